package com.epson.epos2.discovery;

/**
 * Stand-in for Epson's ePOS2 SDK class FilterOption, which no registry serves: what Discovery
 * searches for. The port type (0 all, 1 TCP, 2 Bluetooth, 3 USB) limits the printers reported.
 * Broadcast address, device model, Epson filter and device type are accepted and not used: the
 * stand-in searches no network, and every printer named to it is an Epson printer.
 */
public class FilterOption {

    private int portType = 0;

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public void setBroadcast(String broadcast) {
    }

    public void setDeviceModel(int deviceModel) {
    }

    public void setEpsonFilter(int epsonFilter) {
    }

    public void setDeviceType(int deviceType) {
    }

    int getPortType() {
        return portType;
    }
}
