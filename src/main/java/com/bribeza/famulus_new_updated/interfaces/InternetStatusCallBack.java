/*
 * Reports whether the internet is reachable; failure carries a status code and message.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface InternetStatusCallBack {
    void onInternetConnected();
    void onInternetFailure(int status, String message);
}
