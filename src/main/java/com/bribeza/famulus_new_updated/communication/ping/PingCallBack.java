/*
 * Receives the outcome of a ping as one success flag.
 */
package com.bribeza.famulus_new_updated.communication.ping;

public interface PingCallBack {
    void onPingResponse(boolean isSuccess);
}
