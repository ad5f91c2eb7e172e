package com.sunmi.printerx.api;

import com.sunmi.printerx.enums.Command;

/**
 * Stand-in for the Sunmi printer SDK's LcdApi, which no registry serves: the customer display.
 * PrinterSdk.Printer.lcdApi() gives the implementation, which writes each display command to a
 * text file.
 */
public interface LcdApi {

    void config(Command command);

    void showDigital(String digital);
}
