/*
 * Receives a cancel-transaction outcome: a JSON body on success, or a status code and message on
 * failure.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface CancelTransactionCallBack {
    void onCancelTransactionSuccess(String jsonBody);
    void onCancelTransactionFailure(int status, String message);
}
