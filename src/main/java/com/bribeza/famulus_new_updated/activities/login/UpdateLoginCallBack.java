/*
 * Callback for reporting a session update's success, or its failure code and message.
 */
package com.bribeza.famulus_new_updated.activities.login;

public interface UpdateLoginCallBack {

    void onUpdateLoginSuccess();

    void onUpdateLoginFailure(int responseCode, String errorFaultMessage);
}
