package com.epson.epos2.discovery;

/**
 * Stand-in for Epson's ePOS2 SDK class DeviceInfo, which no registry serves: one printer found by
 * Discovery. The address part of its target (after "TCP:", "BT:" or "USB:") is its IP address
 * when it has the form of an IPv4 address and its MAC address otherwise; the other one is "".
 */
public class DeviceInfo {

    private final String deviceName;
    private final String ipAddress;
    private final String macAddress;

    DeviceInfo(String deviceName, String target) {
        this.deviceName = deviceName;
        String address = target.substring(target.indexOf(':') + 1);
        boolean isIp = address.matches("\\d{1,3}(\\.\\d{1,3}){3}");
        this.ipAddress = isIp ? address : "";
        this.macAddress = isIp ? "" : address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
