/*
 * Reports an online payment check; success says whether the payment was already made.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface CheckOnlinePaymentCallBack {
    void onCheckOnlinePaymentSuccess(boolean isAlreadyPaid);
    void onCheckOnlinePaymentFailure(int status, String message);
}
