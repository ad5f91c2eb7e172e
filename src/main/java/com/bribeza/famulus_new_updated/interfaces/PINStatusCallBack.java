/*
 * Single-method callback passing a PIN-locked flag together with a separate response flag.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface PINStatusCallBack {
    void onState(boolean isPinLocked, boolean response);
}
