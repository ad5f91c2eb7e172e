/*
 * Reports a turnover upload: success passes a list of integers, failure a response code and error.
 */
package com.bribeza.famulus_new_updated.interfaces;

import java.util.List;

public interface TurnoverUploadedCallBack {
    void onSuccessUpload(List<Integer> list);

    void onFailureUpload(int responseCode, String error);
}
