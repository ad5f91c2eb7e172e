/*
 * Collects app-wide settings as public statics, most of them non-final so any code may change them
 * at runtime. It also holds helpers built on the database manager and Storage. These helpers wipe
 * tables and stored keys, compare the stored event's start and end with the clock, ask the server
 * for a fresh event, and check that printers cover the categories. The helpers keep no state of
 * their own and read the database or Storage at call time.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.login.GetDataCallBack;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.web.WebManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class Constants {

    public static String CHANNEL = "47892";
    public static int channelId = 4789;

    public static Activity lastOpenedActivity = null;
    public static String databaseName = "famulus.db";

    public static int maxPrintingRetries = 15;

    public static int maxTestOrders = 40;

    public static int stockBlockBuffer = 5;

    /**
     * The product is computed in int arithmetic: 98 × 1024 × 1024 = 102,760,448 bytes, which stays
     * below Integer.MAX_VALUE before widening to long.
     */
    public static final long maxUploadPayloadBytes = 98 * 1024 * 1024; // 98 MB max
    public static int maxUploadOrdersOneTry = 50;
    public final static AtomicBoolean orderUploadInProgress = new AtomicBoolean(false);

    public static int maxTimeOut = 300;
    // The setting "backend.type" (a system property) chooses another backend; see web/URL.
    public static int backEndType = Integer.getInteger("backend.type", 2);

    public static String appFolderName = "famulus";

    public static String GlobalPIN = "54321";

    public static double isvPercentage = 0.30;

    public static int port = 9556;

    /**
     * The event, price list, category, product and option tables are cleared on every call, as are
     * the printer, session, device user, settings, alert, communication, receipt and company
     * tables. Orders, login, debug logs and the keys removed by cleanStorage survive unless
     * clearOrderHistory is true. A call with false therefore keeps the login row that updateEvent
     * reads its token from.
     */
    public static void cleanDatabase(boolean clearOrderHistory) {

        App.get().getDatabaseManager().getEventsDao().delete();
        App.get().getDatabaseManager().getPriceListsDao().delete();
        App.get().getDatabaseManager().getCategoriesDao().delete();
        App.get().getDatabaseManager().getProductsDao().delete();
        App.get().getDatabaseManager().getOptionsDao().delete();

        if (clearOrderHistory) {
            App.get().getDatabaseManager().getOrdersDao().delete();
            App.get().getDatabaseManager().getOrderCategoriesDao().delete();
            App.get().getDatabaseManager().getOrderProductsDao().delete();
            App.get().getDatabaseManager().getOrderOptionsDao().delete();

            App.get().getDatabaseManager().getLoginDao().delete();
            App.get().getDatabaseManager().getDebugLogsDao().delete();

            cleanStorage();
        }


        App.get().getDatabaseManager().getPrintedOrderCategoriesDao().delete();
        App.get().getDatabaseManager().getPrintersDao().delete();
        App.get().getDatabaseManager().getPrintersCategoriesDao().delete();

        App.get().getDatabaseManager().getSessionCategoriesDao().delete();
        App.get().getDatabaseManager().getSessionProductsDao().delete();
        App.get().getDatabaseManager().getSessionOptionsDao().delete();

        App.get().getDatabaseManager().getDeviceUsersDao().delete();
        App.get().getDatabaseManager().getAppSettingsDao().delete();
        App.get().getDatabaseManager().getAlertsDao().delete();

        App.get().getDatabaseManager().getCommunicationsDao().delete();
        App.get().getDatabaseManager().getCashRegisterCounterDao().delete();
        App.get().getDatabaseManager().getDeviceUserDetailsDao().delete();

        App.get().getDatabaseManager().getProductsStockDao().delete();
        App.get().getDatabaseManager().getReceiptsDao().delete();
        App.get().getDatabaseManager().getReceiptProductsDao().delete();
        App.get().getDatabaseManager().getReceiptOptionsDao().delete();
        App.get().getDatabaseManager().getCompaniesDao().delete();
    }



    /**
     * Removes a fixed list of keys. Any key not listed, such as "endegk" read by DebugManager or
     * "porky" read by isPortrait, keeps its value across a wipe.
     */
    public static void cleanStorage() {
        Storage.remove("ip");
        Storage.remove("imduk");
        Storage.remove("activityKey");
        Storage.remove("activityDataKey");
        Storage.remove("phk");
        Storage.remove("opk");
        Storage.remove("utk");
        Storage.remove("psk");
        Storage.remove("crc");
        Storage.remove("vm");
        Storage.remove("has_main_device");
        Storage.remove("event_start_date_time");
        Storage.remove("event_end_date_time");
        Storage.remove("printing_option");
        Storage.remove("table");

        Storage.remove("locik");
        Storage.remove("locnk");
        Storage.remove("pwopk");
        Storage.remove("ssk");

        Storage.remove("client_sync_at");
        Storage.remove("sync_status");

        Storage.remove("client_history_sync_at");
        Storage.remove("hsk");

        Storage.remove("suk");

        Storage.remove("hfk");
        Storage.remove("fipk");
        Storage.remove("opdk");

        Storage.remove("sbwmak");
        Storage.remove("smdmak");
        Storage.remove("sopmak");
        Storage.remove("spemak");

        Storage.remove("lp_network_name");
        Storage.remove("network_name");
    }

    /**
     * The token is read from the login table at call time, and the outcome reaches getDataCallBack
     * rather than being returned.
     */
    public static void updateEvent(Context context, GetDataCallBack getDataCallBack) {
        WebManager webManager = new WebManager(context);
        String token = App.get().getDatabaseManager().getLoginDao().getSessionToken();
        webManager.getEvent(token, getDataCallBack, true);
    }

    /**
     * The start date and time are joined with a space and parsed as yyyy-MM-dd HH:mm:ss. If there
     * is no event row or parsing fails, the exception is printed and eventStart keeps the moment
     * it was created. That moment is no later than current, so the method then returns true.
     * Comparing with >= counts the exact start second as started.
     */
    public static boolean isEventStarted() {
        Events events = App.get().getDatabaseManager().getEventsDao().get();
        Calendar eventStart = new GregorianCalendar();
        Calendar current = new GregorianCalendar();
        current.setTime(new Date());

        try {
            eventStart.setTime(DateTimeUtils.getCurrentDateTimeCalendar(events.getStartDate() + " " + events.getStartTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return current.compareTo(eventStart) >= 0;
    }


    /**
     * A strict > means the exact end second is not yet expired. On a missing event or an
     * unparseable end, eventEnd stays at its creation time, just before current is set, so the
     * result is true only if the clock advanced between the two.
     */
    public static boolean isEventExpired() {
        Events events = App.get().getDatabaseManager().getEventsDao().get();

        Calendar eventEnd = new GregorianCalendar();
        Calendar current = new GregorianCalendar();
        current.setTime(new Date());

        try {
            eventEnd.setTime(DateTimeUtils.getCurrentDateTimeCalendar(events.getEndDate() + " " + events.getEndTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return current.compareTo(eventEnd) > 0;
    }

    /**
     * A random UUID with its four hyphens removed, leaving 32 hex characters.
     */
    public static String getRequestCode() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }


    public static boolean hasUsbHostFeature(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    /**
     * With imduk off and pwopk on, the method answers true without touching the database.
     * Otherwise it gathers ids: every category when imduk is off, none when it is on, plus id 0,
     * which is always checked. The map only serves as a set of distinct ids. Each id needs a
     * printer-category row. For example, with both flags off and categories 3 and 7, ids 0, 3 and
     * 7 are looked up, and a missing row for 7 returns false.
     */
    public static boolean isAllCategoriesAssigned() {
        boolean paidWithoutPrint = Storage.get("pwopk", false);
        if (!Storage.get("imduk", false) && paidWithoutPrint) {
            return true;
        }
        List<Categories> categories = App.get().getDatabaseManager().getCategoriesDao().get();
        Map<Integer, Boolean> allCategories = new HashMap<>();
        if (!Storage.get("imduk", false)) {
            for (Categories category : categories) {
                allCategories.put(category.getId(), false);
            }
        }
        allCategories.put(0, false);
        for (int id : allCategories.keySet()) {
            if (App.get().getDatabaseManager().getPrintersCategoriesDao().get(id) == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPortrait(Context context) {
        // Either the resource or the stored "porky" flag forces portrait; the flag cannot turn
        // portrait off when the resource is true.
        boolean portrait = context.getResources().getBoolean(R.bool.portrait_only);

        return portrait || Storage.get("porky", false);
    }


    public static final Pattern IPv4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");

    /**
     * The same expression as IPv4_PATTERN in string form, for String.matches and similar calls.
     */
    public static final String IPV4_REGEX = "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
            "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
            "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
            "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";

    public static int minutesNotConnected = 3;
    public static int minutesHideMessageBox = 5;
    public static int maxRetries = 3;

    public static int minSignalStrengthForPrinting = 20;

}
