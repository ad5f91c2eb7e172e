/*
 * Callback that reports a data fetch's result: an int size, or an error code and message.
 */
package com.bribeza.famulus_new_updated.activities.login;

public interface GetDataCallBack {
    void onGetDataSuccess(int size);
    void onGetDataFailure(int error, String message);
}
