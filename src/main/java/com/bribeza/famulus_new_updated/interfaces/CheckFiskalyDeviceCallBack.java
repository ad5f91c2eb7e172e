/*
 * Reports the result of a fiscal device check; failure carries a status code and message.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface CheckFiskalyDeviceCallBack {
    void onCheckFiskalyDeviceSuccess();
    void onCheckFiskalyDeviceFailure(int status, String message);
}
