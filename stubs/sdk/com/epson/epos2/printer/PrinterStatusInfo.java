package com.epson.epos2.printer;

/**
 * Stand-in for Epson's ePOS2 SDK class PrinterStatusInfo, which no registry serves: a snapshot of
 * the printer's state, read with the Printer constants. The stand-in printer has no faults: a
 * connected printer is online with paper, closed cover and no error; a printer that is not
 * connected reports connection and online as Printer.FALSE. Values with no reading (battery, the
 * error details) are Printer.UNKNOWN, and the paper-taken sensor reads Printer.TRUE (taken).
 */
public class PrinterStatusInfo {

    /**
     * Paper level with paper loaded, and error status with no error.
     */
    private static final int PAPER_OK = 0;
    private static final int NO_ERR = 0;

    private final int connection;
    private final int online;

    PrinterStatusInfo(boolean connected) {
        connection = connected ? Printer.TRUE : Printer.FALSE;
        online = connected ? Printer.TRUE : Printer.FALSE;
    }

    public int getConnection() {
        return connection;
    }

    public int getOnline() {
        return online;
    }

    public int getCoverOpen() {
        return Printer.FALSE;
    }

    public int getPaper() {
        return PAPER_OK;
    }

    public int getPaperFeed() {
        return Printer.FALSE;
    }

    public int getPanelSwitch() {
        return Printer.FALSE;
    }

    public int getErrorStatus() {
        return NO_ERR;
    }

    public int getAutoRecoverError() {
        return Printer.UNKNOWN;
    }

    public int getUnrecoverError() {
        return Printer.UNKNOWN;
    }

    public int getBatteryLevel() {
        return Printer.UNKNOWN;
    }

    public int getRemovalWaiting() {
        return Printer.UNKNOWN;
    }

    public int getPaperTakenSensor() {
        return Printer.TRUE;
    }
}
