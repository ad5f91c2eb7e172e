/*
 * Static helpers that read network state from Android system services and Java's network
 * interfaces. They report whether the active network is Wi-Fi or cellular and whether any Wi-Fi
 * network is connected. They also return the first non-loopback address, the current Wi-Fi name
 * and a Wi-Fi signal level. No state is kept between calls.
 */
package com.bribeza.famulus_new_updated.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class InternetConnection {

    /**
     * Decided by transport type alone: Wi-Fi or cellular gives true, while no active network, no
     * capabilities or any other transport, such as Ethernet, gives false.
     */
    public static boolean hasInternetAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = cm.getActiveNetwork();
        if (network == null)
            return false;

        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        if (networkCapabilities == null)
            return false;

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            return true;

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean checkWifiOnAndConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Networks without NetworkInfo are skipped, so a connected Wi-Fi network is still
        // reported.
        Network[] networks = connectivityManager.getAllNetworks();

        boolean connected = false;
        // The result becomes true once any Wi-Fi network is connected or connecting, and the OR
        // keeps a later disconnected Wi-Fi entry from clearing it.
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);

            if (networkInfo == null) {
                continue;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                connected |= networkInfo.isConnectedOrConnecting();

            }
        }


        return connected;
    }

    /**
     * Returns the first non-loopback address of the requested family, in interface enumeration
     * order, or "" when there is none or the lookup throws. An address counts as IPv4 when its
     * text has no colon; IPv6 results lose their zone suffix and are uppercased, e.g.
     * fe80::1%wlan0 becomes FE80::1.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {

                            if (isIPv4){
                                return sAddr;
                            }
                        }
                        else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) { }
        return "";
    }

    /**
     * Returns "-1" when a system service is missing and the SSID without its surrounding quotes
     * when the active network is connected Wi-Fi, e.g. "Office" in quotes becomes Office. Every
     * other case gives "", including an SSID that is not quoted.
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return "-1";

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null)
            return "-1";

            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {

                        String name = wifiInfo.getSSID();
                        if(name.startsWith("\"") && name.endsWith("\"")) {
                            return name.substring(1, name.length()-1);
                        }
                    }
                }
            }

            return "";
    }

    /**
     * Returns -1 when no Wi-Fi network is connected and 0 when WifiManager is missing; otherwise
     * the RSSI is mapped onto 100 levels, giving 0 to 99.
     */
    public static int getSignalStrength(Context context) {
        if (!checkWifiOnAndConnected(context))
            return -1;

        final WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {

            WifiInfo info = wifiManager.getConnectionInfo();
            return WifiManager.calculateSignalLevel(info.getRssi(), 100);
        }

        return 0;

    }
}
