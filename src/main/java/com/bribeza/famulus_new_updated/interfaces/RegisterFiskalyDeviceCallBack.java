/*
 * Reports the result of a fiscal device registration; failure carries a status code and message.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface RegisterFiskalyDeviceCallBack {
    void onRegisterFiskalyDeviceSuccess();
    void onRegisterFiskalyDeviceFailure(int status, String message);
}
