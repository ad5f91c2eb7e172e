package com.sunmi.printerx;

/**
 * Stand-in for the Sunmi printer SDK's SdkException, which no registry serves: the checked
 * exception PrinterSdk.getPrinter declares. The stand-in never throws it.
 */
public class SdkException extends Exception {
}
