package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Epson's ePOS2 SDK class Discovery, which no registry serves: the search for
 * printers. The stand-in finds only the printers a run names to it in the system property
 * "epson.discovery.printers": comma-separated "name@target" entries, such as
 * "Kitchen@TCP:192.168.1.20,Bar@TCP:00:11:62:AA:BB:CC". start reports each entry whose target
 * fits the filter's port type to the listener's onDiscovery, on a background thread; with the
 * property unset it reports nothing. As on a network, a search finds nothing in its first moment
 * (FIRST_ANSWER_MS); a new start or a stop ends the search under way, so each printer is reported
 * once, by the newest search.
 */
public class Discovery {

    private static final int PORTTYPE_ALL = 0;
    private static final int PORTTYPE_TCP = 1;
    private static final int PORTTYPE_BLUETOOTH = 2;
    private static final int PORTTYPE_USB = 3;

    private static final long FIRST_ANSWER_MS = 1000;

    private static final AtomicInteger search = new AtomicInteger();

    public static void start(Context context, FilterOption filterOption, final DiscoveryListener listener) throws Epos2Exception {
        String prefix;
        switch (filterOption.getPortType()) {
            case PORTTYPE_ALL:
                prefix = "";
                break;
            case PORTTYPE_TCP:
                prefix = "TCP:";
                break;
            case PORTTYPE_BLUETOOTH:
                prefix = "BT:";
                break;
            case PORTTYPE_USB:
                prefix = "USB:";
                break;
            default:
                throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        final List<DeviceInfo> found = new ArrayList<>();
        for (String entry : System.getProperty("epson.discovery.printers", "").split(",")) {
            int at = entry.lastIndexOf('@');
            String target = entry.substring(at + 1).trim();
            if (!target.isEmpty() && target.toUpperCase(Locale.ROOT).startsWith(prefix)) {
                found.add(new DeviceInfo(at < 0 ? "" : entry.substring(0, at).trim(), target));
            }
        }
        final int thisSearch = search.incrementAndGet();
        Thread reporter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(FIRST_ANSWER_MS);
                } catch (InterruptedException e) {
                    return;
                }
                for (DeviceInfo deviceInfo : found) {
                    if (search.get() != thisSearch) {
                        return;
                    }
                    listener.onDiscovery(deviceInfo);
                }
            }
        }, "epos2-discovery");
        reporter.setDaemon(true);
        reporter.start();
    }

    public static void stop() throws Epos2Exception {
        search.incrementAndGet();
    }
}
