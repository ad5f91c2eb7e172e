package com.sunmi.printerx.enums;

/**
 * Stand-in for the Sunmi printer SDK's Command, which no registry serves: commands for the
 * customer display (LcdApi.config).
 */
public enum Command {
    CLEAR
}
