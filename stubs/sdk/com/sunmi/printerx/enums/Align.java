package com.sunmi.printerx.enums;

/**
 * Stand-in for the Sunmi printer SDK's Align, which no registry serves: line and text alignment.
 */
public enum Align {
    LEFT,
    CENTER,
    RIGHT
}
