/*
 * Callback that reports a login result: a device name, or an error code and message.
 */
package com.bribeza.famulus_new_updated.activities.login;

public interface LoginCallBack {
    void onLoginSuccess(String deviceName);
    void onLoginFailure(int error, String message);
}
