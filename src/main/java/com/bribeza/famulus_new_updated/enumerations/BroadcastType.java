/*
 * Categories of broadcast event, covering printer problems, chat, history, user status and network
 * loss.
 */
package com.bribeza.famulus_new_updated.enumerations;

public enum  BroadcastType {

    OFFLINE_PRINTER,
    PRODUCT_STATUS,
    PRINTER_ERROR,
    CHAT,
    BACKGROUND_WORKER,
    HISTORY,
    USER_STATUS,
    NO_NETWORK
}
