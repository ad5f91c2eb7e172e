package com.sunmi.printerx.enums;

/**
 * Stand-in for the Sunmi printer SDK's ImageAlgorithm, which no registry serves: how a bitmap is
 * turned into printer dots.
 */
public enum ImageAlgorithm {
    DITHERING
}
