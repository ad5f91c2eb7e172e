/*
 * Single no-argument callback that signals a print completed successfully.
 */
package com.bribeza.famulus_new_updated.interfaces;

public interface PrintedCallBack {
    void onSuccessPrint();
}
