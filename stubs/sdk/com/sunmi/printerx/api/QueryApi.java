package com.sunmi.printerx.api;

import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.Status;

/**
 * Stand-in for the Sunmi printer SDK's QueryApi, which no registry serves: printer information
 * and state. PrinterSdk.Printer.queryApi() gives the implementation.
 */
public interface QueryApi {

    String getInfo(PrinterInfo info);

    Status getStatus();
}
