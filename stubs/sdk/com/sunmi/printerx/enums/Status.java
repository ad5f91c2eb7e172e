package com.sunmi.printerx.enums;

/**
 * Stand-in for the Sunmi printer SDK's Status, which no registry serves: the printer state
 * QueryApi.getStatus answers.
 */
public enum Status {
    READY
}
