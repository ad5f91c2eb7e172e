package com.bribeza.famulus_new_updated.enumerations;

/**
 * Ordinal is saved under "utk"; WAITER is the fallback when nothing is stored.
 */
public enum DeviceUserType {

    WAITER,         //Service in table
    CASHIER,        //Service order in cash register
    MAIN_DEVICE
}
