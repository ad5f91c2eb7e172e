package com.epson.epos2.printer;

/**
 * Stand-in for Epson's ePOS2 SDK interface ReceiveListener, which no registry serves: receives the
 * outcome of Printer.sendData, on a background thread.
 */
public interface ReceiveListener {

    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
