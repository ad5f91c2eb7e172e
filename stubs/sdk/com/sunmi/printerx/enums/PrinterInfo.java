package com.sunmi.printerx.enums;

/**
 * Stand-in for the Sunmi printer SDK's PrinterInfo, which no registry serves: the keys
 * QueryApi.getInfo answers.
 */
public enum PrinterInfo {
    PAPER
}
