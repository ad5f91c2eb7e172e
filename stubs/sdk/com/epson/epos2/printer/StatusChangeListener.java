package com.epson.epos2.printer;

/**
 * Stand-in for Epson's ePOS2 SDK interface StatusChangeListener, which no registry serves: the
 * printer status events listener. The project implements it but never registers it, so the
 * stand-in Printer sends no such events.
 */
public interface StatusChangeListener {

    void onPtrStatusChange(Printer printer, int eventType);
}
