package com.epson.epos2.discovery;

/**
 * Stand-in for Epson's ePOS2 SDK interface DiscoveryListener, which no registry serves: receives
 * each printer Discovery finds, on a background thread.
 */
public interface DiscoveryListener {

    void onDiscovery(DeviceInfo deviceInfo);
}
