/*
 * Reports the result of a logout; failure carries a status code and message.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface LogoutCallBack {
    void onLogoutSuccess();
    void onLogoutFailure(int status, String message);
}
