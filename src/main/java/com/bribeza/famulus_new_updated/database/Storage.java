package com.bribeza.famulus_new_updated.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Static access to one private SharedPreferences file. init must run before any save, get or
 * remove; until then pref is null and every call throws NullPointerException.
 */
public class Storage {


    /**
     * File name on disk; changing it starts from an empty file and leaves earlier values unread.
     */
    private static final String storageName = "famulus";
    /**
     * Key strings are what is stored on disk: changing a value orphans data saved under the old
     * one. Two constants that share a value overwrite each other.
     */
    public static final String pingStartedKey = "psk";//ping started key
    public static final String myIp = "myip";
    public static final String viewMode = "vm";

    public static final String usernameKey = "unk"; //username key
    public static final String passwordKey = "pwk"; //password key
    public static final String printerUSBKey = "usb_address"; //printer usb key
    public static final String deviceSyncAtKey = "client_sync_at";
    public static final String deviceSyncRetryAt = "dsra";
    public static final String historySyncAtKey = "client_history_sync_at";
    public static final String lastOrderDateKey = "last_order_at";
    public static final String lastPrintedNetworkNameKey = "lp_network_name";

    public static final String enableDebuggingKey = "endegk"; //enable/disable debug screen key

    public static final String lastOpenedCategoryIdKey = "locik"; //last opened categoryId key
    public static final String lastOpenedCategoryNameKey = "locnk"; //last opened categoryName key

    public static final String hasMainDeviceKey = "has_main_device";
    public static final String isMainDeviceUserKey = "imduk";
    public static final String configureMainDeviceIPKey = "cmdip"; //configure main device IP key
    public static final String wrongMainDeviceIPKey = "wmdip";
    public static final String errorWrongMainDeviceIPKey = "ewmdip";
    public static final String hasFiscalKey = "hfk"; //has fiscal printer key
    public static final String hasStockKey = "hsk"; //has stock key
    public static final String currencyKey = "currency"; //currency key
    public static final String showSalesKey = "ssk"; //show sales key
    public static final String rescueModeKey = "rescue_mode"; //rescue mode key
    public static final String demoAppKey = "dak"; //demo app key
    public static final String fiscalIPKey = "fipk"; //fiscal ip key
    public static final String offlinePrintersKey = "opk"; //offline printers key
    public static final String integratedPrinterKey = "intprik"; //integrated printer key
    public static final String cashRegisterCounterKey = "crc"; //cash register counter key
    public static final String networkNameKey = "network_name"; //network name (IP) key
    public static final String loginTimeKey = "login_time"; //login time key
    public static final String eventStartDateTimeKey = "event_start_date_time"; //event start date key
    public static final String eventEndDateTimeKey = "event_end_date_time"; //event end date time key
    public static final String printedTestOrderKey = "printed_test_order"; //test order print is successful key
    public static final String printedTestOrderEventIDKey = "printed_test_order_event"; //test order print successful event key

    public static final String backgroundWorkerCounterKey = "background_worker_counter"; //background worker counter key
    public static final String backgroundWorkerCounterDialogKey = "background_worker_counter_shown"; //background worker dialog appeared
    public static final String backgroundWorkerCounterReceiptKey = "background_worker_counter_receipt"; //background worker receipt counter key
    public static final String lowSignal = "ls"; //low signal

    public static final String onlinePaymentAmount = "opa"; //online payment amount
    public static final String onlinePaymentClientTransactionId = "opcti"; //online payment clientTransactionId

    public static final String jobIDKey = "jobid_key";
    public static final String printerUSBTypeKey = "usb_type";

    public static final String paidWithOutPrintingKey = "pwopk";

    public static final String printFiscalReceiptKey = "pfrk";

    public static final String sessionKey = "sessionKey"; //session key

    public static final String printingOptionKey = "printing_option";
    public static final String portraitKey = "porky";
    public static final String languageKey = "app_lang"; //app language
    public static final String stockUpdatedKey = "suk"; //update stock key
    public static final String uploadOrderImmediatelyKey = "uoik"; //upload order immediately key
    public static final String syncKey = "sync_status";
    public static final String lastUploadedOrderIdKey = "luoid";
    public static final String lastUploadedAtKey = "luatk";
    public static final String userTypeKey = "utk";
    public static final String customPrintingKey = "custom_pri_status"; //custom printing key
    public static final String mainDeviceIp = "ip"; //main device ip
    public static final String mainDeviceConnected = "mdc"; //main device connected
    public static final String showBackgroundWorkerMessageAtKey = "sbwmak"; //when to show this Error
    public static final String showCategoryPrinterKey = "ct_pri_msg"; //show category printer key
    public static final String showMainDeviceMessageAtKey = "smdmak"; //when to show this Error
    public static final String productRequestIdKey = "prik"; //product request id key
    public static final String showNotAssignedCategoryMessageAtKey = "snacmak"; //when to show this Error
    public static final String showOfflinePrintersMessageAtKey = "sopmak"; //when to show this Error
    public static final String showPrinterErrorMessageAtKey = "spemak"; //when to show this Error
    public static final String onlinePaymentDataKey = "opdk"; //online payment data
    public static final String onlinePaymentRequestCodeKey = "oprqk"; //online payment requestCode key
    public static final String crashlyticsEnableKey = "crashlytics_enable"; //crashlytics enable key

    public static final String isFiskalyDeviceRegisteredKey = "isfdr";
    public static final String hasFiskalyKey = "hfisk";

    //print history keys
    public static final String printHistoryKey = "phk";

    public static final String printHistoryOptionsKey = "phok";
    public static final String printHistoryFreeKey = "phfk";
    public static final String printHistoryCancelledKey = "phck";

    public static final String printHistoryFreeOptionKey = "phfok";
    public static final String printHistoryCancelledOptionKey = "phcok";

    public static final String enablePaymentScreenKey = "epsk"; //enable payment screen key

    public static final String lastOpenedActivityKey = "activityKey";
    public static final String lastOpenedActivityDataKey = "activityDataKey";

    /**
     * Not used by this class's own methods, which always read and write the famulus file; these
     * name a separate file and key.
     */
    public static final String PREFS_NAME = "app_update_prefs";
    public static final String KEY_LAST_VERSION = "last_version";

    private static SharedPreferences pref = null;

    public static void init(Context context){
        // Only the first call opens the file; later calls keep that instance whatever context they
        // pass.
        if (pref == null) {
            pref = context.getSharedPreferences(
                    Storage.storageName,
                    Context.MODE_PRIVATE
            );
        }
    }

    //this function used to save user last opened activity name in shared prefs
    public static void saveLastOpenedActivity(Context context, String activityName) {
        save(Storage.lastOpenedActivityKey, activityName);
    }

    //this function used to save user last opened activity name and its data in shared prefs
    public static void saveLastOpenedActivity(Context context, String activityName, String data) {
        // Two separate edits: a reader between them can see the new activity name with the
        // previous data.
        save(Storage.lastOpenedActivityKey, activityName);
        save(Storage.lastOpenedActivityDataKey, data);
    }

    /**
     * Save Integer to SharedPreferences with the given key
     *
     * @param key   The key of the field
     * @param value The value of the field
     */
    public static void save(String key, int value) {
        // apply updates memory at once and writes to disk in the background; a process killed
        // before the write finishes loses the value.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Save Long to SharedPreferences with the given key
     *
     * @param key   The key of the field
     * @param value The value of the field
     */
    public static void save(String key, long value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Save String to SharedPreferences with the given key
     *
     * @param key   The key of the field
     * @param value The value of the field
     */
    public static void save(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Save String set to SharedPreferences with the given key
     *
     * @param key   The key of the field
     * @param value The value of the field
     */
    public static void save(String key, Set<String> value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    // writes synchronously instead of in the background
    public static void saveCommit(String key, int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        // commit blocks the calling thread until the value is on disk, so it survives an immediate
        // process exit, at the cost of disk I/O on that thread.
        editor.commit();
    }

    /**
     * Save Boolean to SharedPreferences with the given key
     *
     * @param key   The key of the field
     * @param value The value of the field
     */
    public static void save(String key, boolean value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Get Integer from SharedPreferences with the given key and provide default value if not found
     *
     * @param key          The key of the field
     * @param defaultValue The default value
     */
    public static int get(String key, int defaultValue) {
        // Read a key with the same type it was saved with; a key saved as another type makes
        // getInt throw ClassCastException.
        return pref.getInt(key, defaultValue);
    }

    /**
     * Get Long from SharedPreferences with the given key and provide default value if not found
     *
     * @param key          The key of the field
     * @param defaultValue The default value
     */
    public static long get(String key, long defaultValue) {
        // The overload is picked by the default's type: get(key, 0) reads an int and get(key, 0L)
        // a long. A value saved with save(key, 5L) and read via get(key, 0) therefore throws
        // ClassCastException.
        return pref.getLong(key, defaultValue);
    }

    /**
     * Get String from SharedPreferences with the given key and provide default value if not found
     *
     * @param key          The key of the field
     * @param defaultValue The default value
     */
    public static String get(String key, String defaultValue) {
        // The default is returned only when the key is absent; passing null as the default yields
        // null for a missing key.
        return pref.getString(key, defaultValue);
    }

    /**
     * Get String set from SharedPreferences with the given key and provide default value if not found
     *
     * @param key          The key of the field
     * @param defaultValue The default value
     */
    public static Set<String> get(String key, Set<String> defaultValue) {
        // The returned set must not be modified; copy it, change the copy and save that.
        return pref.getStringSet(key, defaultValue);
    }

    /**
     * Get Boolean from SharedPreferences with the given key and provide default value if not found
     *
     * @param key          The key of the field
     * @param defaultValue The default value
     */
    public static boolean get(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Remove SharedPreferences with the given key
     *
     * @param key The key of the field
     */
    public static void remove(String key) {
        // Removing an absent key does nothing; afterwards every get returns its default.
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }
}
