/*
 * Chooses the backend base address from Constants.backEndType and builds every endpoint URL from
 * it as a static constant.
 */
package com.bribeza.famulus_new_updated.web;

import com.bribeza.famulus_new_updated.utilities.Constants;

public class URL {

    private static final String backendURLProduction = "https://backend.prod-api.example/api/v4/app/appUser/";
    private static final String backendURLDevelopment = "https://backend.dev-api.example/api/v4/app/appUser/";
    // With backend.type 0, the setting "backend.url" (a system property) points the local address at another server.
    private static final String backendURL = System.getProperty("backend.url", "http://192.168.1.15:3003/api/v4/app/appUser/");

    /**
     * 2 selects production, 1 development, and any other value the configurable local address.
     */
    public static String getServerURL() {
        switch (Constants.backEndType) {
            case 2:
                return backendURLProduction;
            case 1:
                return backendURLDevelopment;
        }

        return backendURL;
    }

    /**
     * These are computed once when the class is initialised, so backEndType must already hold its
     * final value then, and later changes have no effect on them. They must stay below backendURL,
     * because static fields initialise in order; otherwise, when the local address is selected,
     * they would read null and give URLs like "nulllogin".
     */
    public static final String login = getServerURL() + "login";
    public static final String logout = getServerURL() + "logoutUpdated";
    public static final String uploadTurnOver = getServerURL() + "uploadTurnOverV2";
    public static final String saveOnlinePayment = getServerURL() + "savePayment";
    public static final String checkOnlinePaymentLicenses = getServerURL() + "checkOnlinePaymentLicenses";
    public static final String test = getServerURL() + "test";
    public static final String updateLoginHistory = getServerURL() + "updateLoginHistoryUpdated";
    public static final String registerFiskalyDevice = getServerURL() + "fiskaly/device/register";
    public static final String getFiskalyDevice = getServerURL() + "fiskaly/device/get";
    public static final String createFiskalyTransaction = getServerURL() + "fiskaly/device/sale";
    public static final String cancelFiskalyTransaction = getServerURL() + "fiskaly/device/cancel";
    public static final String eventData = getServerURL() + "get";
}
