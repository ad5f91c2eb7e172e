/*
 * Finds Epson printers on the local network with the ePOS2 SDK and, when discovery stops, reports
 * saved printers that did not answer. startDiscovery clears the shared map of online MAC addresses
 * and starts the SDK scan, whose listener records each found MAC on the main thread. stopDiscovery
 * halts the scan and can then, on a background thread, compare the stored printers that have
 * categories against that map. Offline printers are logged, saved under "opk", broadcast to the
 * app's service and stored as a communication record, so start must run before stop for the
 * comparison to mean anything.
 */
package com.bribeza.famulus_new_updated.epson_printer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.enumerations.BroadcastType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DebugManager;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterDiscovery
{
    private Handler handler;
    private FilterOption filterOption = null;

    /**
     * MAC addresses of printers seen since the last startDiscovery; the value is always true, so
     * only the keys matter. It is synchronized because it is filled on the main thread and read
     * from the executor thread.
     */
    private final Map<String, Boolean> onlinePrinters = Collections.synchronizedMap(new HashMap<String, Boolean>());

    private final Context context;

    private final PrintersDao printersDao;
    private final PrintersCategoriesDao printersCategoriesDao;

    public PrinterDiscovery(Context context)
    {
        // The DAOs are set before init() so every field is ready before any discovery call.
        this.context = context;
        printersDao = App.get()
                .getDatabaseManager()
                .getPrintersDao();
        printersCategoriesDao = App.get()
                .getDatabaseManager()
                .getPrintersCategoriesDao();
        init();
    }

    private void init()
    {
        // Discovery callbacks are forwarded to the main looper so updates to onlinePrinters come
        // from one thread.
        handler = new Handler(Looper.getMainLooper());
        filterOption = new FilterOption();
        filterOption.setPortType(1);
        // Uses the limited broadcast address, so the scan covers only the local subnet.
        filterOption.setBroadcast("255.255.255.255");
        filterOption.setDeviceModel(0);
        filterOption.setEpsonFilter(0);
        filterOption.setDeviceType(0);

        // This replaces the default handler for every thread in the process, not just for this
        // class.
        Thread.setDefaultUncaughtExceptionHandler(
                new DefaultExceptionHandler(null, context));
    }

    public boolean startDiscovery()
    {
        try
        {
            // Clearing first means a device found in an earlier scan is not counted as online in
            // this one.
            onlinePrinters.clear();
            if (InternetConnection.checkWifiOnAndConnected(context))
            {
                Discovery.start(context, filterOption, discoveryListener);
            }
            // Returns true even when Wi-Fi is off and no scan was started; false comes only from
            // an exception.
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public void stopDiscovery(boolean sendBroadcast)
    {
        try
        {
            // A failure here is swallowed, and the finally block still runs the offline check.
            Discovery.stop();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (sendBroadcast)
            {
                // Each call makes a new single-thread executor, and shutdown() below lets its one
                // task finish while refusing new ones.
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            List<Printers> printers = printersDao.getPrinters();
                            // Printers without any assigned category are not checked
                            for (Iterator<Printers> iterator = printers.listIterator(); iterator.hasNext(); )
                            {
                                Printers printer = iterator.next();
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException while the list is being walked.
                                if (printersCategoriesDao.getPrinterCategoriesCount(printer.getId().intValue()) == 0)
                                    iterator.remove();
                            }


                            List<Printers> offlinePrinters = new ArrayList<>();
                            // An empty map means nothing answered, so every remaining printer
                            // counts as offline.
                            if (!getOnlinePrinters().isEmpty())
                            {
                                for (Printers printer : printers)
                                {
                                    if (!getOnlinePrinters().containsKey(printer.getMac()))
                                        offlinePrinters.add(printer);
                                }
                            } else
                            {
                                offlinePrinters.addAll(printers);
                            }
                            if (!offlinePrinters.isEmpty())
                            {
                                StringBuilder details = new StringBuilder();
                                StringBuilder opk = new StringBuilder();
                                for (Printers printer : offlinePrinters)
                                {
                                    DebugManager.newInstance().save("",
                                            "", "Discovery", "stopDiscovery()",
                                            "Printer ",
                                            "'" + printer.getName() + "' is offline.",
                                            "", 3, false);
                                    // Each item gets a leading separator that is cut off later.
                                    // For printers "A" (m1) and "B" (m2), details becomes ", A, B"
                                    // and then "A, B", and opk becomes ",m1,m2" and then "m1,m2".
                                    details.append(", ").append(printer.getName());
                                    opk.append(",").append(printer.getMac());
                                }
                                // The list is never empty here, so substring(1) is always in
                                // range.
                                Storage.save("opk", opk.substring(1));
                                String message = context.getString(R.string.printers_offline,
                                        details.substring(1).trim());
                                Intent printIntent = new Intent(ServiceManagement.SERVICE_INTENT);
                                printIntent.setPackage(context.getPackageName());
                                Bundle printData = new Bundle();
                                // Receivers get the enum's ordinal, so reordering BroadcastType
                                // would change the value they see.
                                printData.putInt(ServiceManagement.INTENT_TYPE, BroadcastType.OFFLINE_PRINTER.ordinal());
                                printData.putString("title", context.getString(R.string.menu_printer_setting));
                                printData.putString("message", message);
                                printIntent.putExtras(printData);
                                context.sendBroadcast(printIntent);
                                // If a record already exists for this message text, it is
                                // refreshed rather than duplicated.
                                Communications communications = App.get().getDatabaseManager().getCommunicationsDao().get(message);
                                boolean isNew = false;
                                if (communications == null)
                                {
                                    communications = new Communications();
                                    communications.setCommunicationType(MessageType.Printer_Offline.ordinal());
                                    communications.setDeviceUserId(0);
                                    communications.setSent(true);
                                    // A random UUID with its hyphens removed gives a 32-character
                                    // request code.
                                    communications.setRequestCode(UUID.randomUUID().toString().replace("-", ""));
                                    isNew = true;
                                }
                                // Stored as "label|message", with the localized offline label
                                // before the pipe.
                                communications.setData(String.format("%s|%s", context.getString(R.string.printer_offline), message));
                                communications.setCreatedAt(DateTimeUtils.getCurrentDateTime());
                                communications.setReceivedAt(DateTimeUtils.getCurrentDateTime());
                                if (isNew)
                                    App.get().getDatabaseManager().getCommunicationsDao().insert(communications);
                                else
                                    App.get().getDatabaseManager().getCommunicationsDao().update(communications);
                            } else
                            {
                                // When every categorized printer answered, the saved offline list
                                // is cleared.
                                Storage.remove("opk");
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                executor.shutdown();
            }
        }
    }

    /**
     * Returns the live synchronized map, not a copy. Anyone iterating it must synchronize on it.
     */
    public Map<String, Boolean> getOnlinePrinters()
    {
        return onlinePrinters;
    }

    /**
     * This field is set when the object is built, but it uses handler, which exists only after
     * init(), so callbacks are safe only once the constructor has finished.
     */
    private final DiscoveryListener discoveryListener = new DiscoveryListener()
    {
        @Override
        public void onDiscovery(final DeviceInfo deviceInfo)
        {
            handler.post(new Runnable()
            {
                @Override
                public synchronized void run()
                {
                    String name = deviceInfo.getDeviceName();
                    String mac = deviceInfo.getMacAddress();
                    String ip = deviceInfo.getIpAddress();

                    // A MAC is added only once, so repeated replies from the same device are
                    // ignored.
                    if (!getOnlinePrinters().containsKey(mac))
                        getOnlinePrinters().put(mac, true);
                }
            });
        }
    };
}
