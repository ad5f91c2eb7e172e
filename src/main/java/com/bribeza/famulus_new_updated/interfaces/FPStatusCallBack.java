/*
 * Single-method callback delivering a response code, a boolean result and an error string
 * together.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface FPStatusCallBack {
    void onFPResponse(int responseCode, boolean response,String error);
}
