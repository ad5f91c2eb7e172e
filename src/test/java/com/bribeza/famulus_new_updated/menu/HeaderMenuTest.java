/*
 * Exercises the app's header menu entries end to end. Each test logs in through AppRun, opens a
 * menu with menu(), clicks one entry and checks what follows: the next screen, the app's database,
 * Storage values, printed files or the backend's output files. setUp gives each test a fresh
 * backend, a temporary directory that receives printed jobs, one discovered printer, WorkManager
 * on real executors, a fixed device ID and a Wi-Fi network. DAO calls go through off(), which runs
 * them on another thread, since the app's DAOs refuse the main thread.
 */
package com.bribeza.famulus_new_updated.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.Configuration;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.debug.DebuggingActivity;
import com.bribeza.famulus_new_updated.activities.login.LoginFragment;
import com.bribeza.famulus_new_updated.database.DatabaseManager;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.popup_menu.IconPowerMenuItem;
import com.bribeza.famulus_new_updated.utilities.CurrencyPair;
import com.bribeza.famulus_new_updated.utilities.DebugManager;
import com.bribeza.famulus_new_updated.utilities.MyTimePickerDialog;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The entries of the screens' header menu (popup_menu/PopupMenu), each from the start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HeaderMenuTest {
    /**
     * Printer targets. Files printed to a target start with the target's name, its unsafe
     * characters replaced, as printed() expects.
     */
    static final String BAR = "TCP:00:11:22:33:44:55", KITCHEN = "TCP:00:11:22:33:44:66";
    private Backend backend;
    /**
     * The directory the printer output goes to through printer.output.dir, created anew for each
     * test.
     */
    private File prints;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.startBackend();
        prints = Files.createTempDirectory("prints").toFile();
        System.setProperty("printer.output.dir", prints.getPath());
        // Discovery reports one printer, Bar at the BAR target, so the screens find 1 of the
        // event's 2 printers.
        System.setProperty("epson.discovery.printers", "Bar@TCP:00:11:22:33:44:55");
        // WorkManager runs its workers off the main thread, as on a device (their DAOs refuse the main thread)
        WorkManagerTestInitHelper.initializeTestWorkManager(AppRun.app(),
                new Configuration.Builder().build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
        Settings.Secure.putString(AppRun.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7e2b1d4086");
        // the device is on Wi-Fi, as printing and discovery ask
        ConnectivityManager cm = AppRun.app().getSystemService(ConnectivityManager.class);
        // Adds a connected Wi-Fi network alongside the networks Robolectric already has.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("epson.discovery.printers");
    }

    static DatabaseManager db() {
        return App.get().getDatabaseManager();
    }

    /**
     * Opens the header menu of the screen (on the landscape product screen: its top bar's menu), clicks this entry and
     * gives the titles of the header menu's entries.
     */
    static List<String> menu(Activity screen, int title) {
        // Titles are compared with the resource's text in the current configuration.
        String text = screen.getString(title);
        ViewGroup topBar = screen.findViewById(R.id.iconBarContainer);
        // Screens with iconBarContainer open their menu from its first child as an
        // android.widget.PopupMenu. Other screens open it from imageView4 as a popup window
        // holding a ListView.
        if (topBar != null) {
            topBar.getChildAt(0).performClick();
            android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            List<String> titles = IntStream.range(0, popup.getMenu().size())
                    .mapToObj(i -> popup.getMenu().getItem(i).getTitle().toString()).collect(Collectors.toList());
            assertTrue(text + " in " + titles, titles.contains(text));
            // Calls the popup's click listener directly with the matching item, as a tap would.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(titles.indexOf(text)));
            // The titles were read before the click, so they are the entries of the menu as it was
            // opened.
            return titles;
        }
        screen.findViewById(R.id.imageView4).performClick();
        AppRun.waitUntil("the menu", () -> shadowOf(AppRun.app()).getLatestPopupWindow() != null
                && shadowOf(AppRun.app()).getLatestPopupWindow().isShowing());
        // The first ListView found depth-first in the popup's content.
        ListView list = find(shadowOf(AppRun.app()).getLatestPopupWindow().getContentView(), ListView.class::isInstance);
        List<String> titles = IntStream.range(0, list.getCount())
                .mapToObj(i -> ((IconPowerMenuItem) list.getItemAtPosition(i)).getTitle()).collect(Collectors.toList());
        assertTrue(text + " in " + titles, titles.contains(text));
        // performItemClick with a null view and id 0 runs the list's item listener for that
        // position.
        list.performItemClick(null, titles.indexOf(text), 0);
        return titles;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Predicate<View> which) {
        // Searches depth-first, parent before children, and the first match wins; null if nothing
        // in the tree matches. The cast is unchecked, so a wrong T fails only where the result is
        // used.
        if (which.test(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), which);
                if (found != null) return (T) found;
            }
        return null;
    }

    /** Types the PIN into the PIN dialog and confirms it. */
    static void pin(String pin) {
        // Waits for the newest dialog to be showing and to hold the PIN field.
        AppRun.waitUntil("the PIN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.editTextPIN) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editTextPIN)).setText(pin);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The jobs the printer stand-in printed on this Epson target, oldest first. */
    List<String> printed(String target) {
        // Characters other than letters, digits, '.', '_' and '-' become '_': BAR gives the prefix
        // "TCP_00_11_22_33_44_55-".
        String prefix = target.replaceAll("[^A-Za-z0-9._-]", "_") + "-";
        return Arrays.stream(prints.listFiles()).filter(f -> f.getName().startsWith(prefix))
                .sorted(Comparator.comparingInt(f -> Integer.parseInt(f.getName().substring(prefix.length()).replace(".txt", ""))))
                .map(f -> {
                    try {
                        return new String(Files.readAllBytes(f.toPath()));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }).collect(Collectors.toList());
    }

    /** Reads or writes through the app's DAOs off the main thread, as the app does. */
    static <T> T off(Callable<T> work) {
        try {
            // Each call makes its own single-thread executor and blocks until the work is done.
            // Any exception, from the work or from the wait, becomes an AssertionError so the test
            // fails.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void printerSettingsSaveTheMappingPrintItAndThePriceListGoesToTheOthersPrinter() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        menu(table, R.string.menu_printer_setting);
        Activity settings = AppRun.next().get();
        RecyclerView rows = settings.findViewById(R.id.recyclerViewPrinters);
        // discovery finds Bar only: 1 of 2 printers online
        AppRun.waitUntil("the discovery", () -> text(settings, R.id.textViewTitle).endsWith("1 / 2"));
        // The fifth row of the list holds the switch of the "Others" category.
        View others = find(rows.getChildAt(4), v -> v.getId() == R.id.switchCategory);
        assertEquals("Others", ((TextView) others).getText().toString());
        // the event maps "Others" (category 0) to Bar
        assertTrue(((android.widget.CompoundButton) others).isChecked());
        // Next saves the mapping and prints one test page on each printer, so two files appear.
        settings.findViewById(R.id.linearLayoutNext).performClick();
        AppRun.waitUntil("the test prints", () -> prints.list().length == 2);
        // Each page lists its printer and then its categories: Bar with Drinks and Others, Kitchen
        // with Food and Dessert.
        assertTrue(printed(BAR).get(0), printed(BAR).get(0).matches("(?s).*Bar\\n.*Drinks\\n.*Others\\n.*"));
        assertTrue(printed(KITCHEN).get(0), printed(KITCHEN).get(0).matches("(?s).*Kitchen\\n.*Food\\n.*Dessert\\n.*"));
        settings.findViewById(R.id.linearLayoutBack).performClick();
        // Leaving the settings screen needs the PIN 1234.
        pin("1234");
        Activity back = AppRun.next().get();
        assertEquals("TableActivity", back.getClass().getSimpleName());
        // printerId:categoryId pairs sorted as strings: printer 1 serves categories 0 and 1,
        // printer 2 serves 2 and 3.
        assertEquals("[1:0, 1:1, 2:2, 2:3]", off(() -> db().getPrintersCategoriesDao().get().stream()
                .map(pc -> pc.getPrinterId() + ":" + pc.getProductCategoryId()).sorted().collect(Collectors.toList())).toString());

        // the price list (print products, App info) goes to the printer of "Others"
        menu(back, R.string.menu_info);
        Activity info = AppRun.next().get();
        AppRun.waitUntil("the event", () -> text(info, R.id.txtEventInfoName).equals("Summer fair"));
        info.findViewById(R.id.buttonPriceList).performClick();
        // The price list needs a different PIN.
        pin("54321");
        // A third file appears: the price list, the second job on BAR.
        AppRun.waitUntil("the price list", () -> prints.list().length == 3);
        String prices = printed(BAR).get(1);
        // Water's price of 2.50, with either decimal mark, appears between Drinks and Ice cream.
        assertTrue(prices, prices.matches("(?s).*Drinks.*Water.*2[.,]50.*Ice cream.*"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void appInfoShowsTheEventPrintersOrdersTotalAndKeepsCurrencyAndOrientation() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        menu(table, R.string.menu_info);
        Activity info = AppRun.next().get();
        // discovery finds Bar, counted once although the screen starts a search twice
        AppRun.waitUntil("the event and the printers found", () -> text(info, R.id.txtEventInfoName).equals("Summer fair")
                && text(info, R.id.txtPrinterCount).equals("1 / 2"));
        // Waits past the second search, so a double count would show.
        Thread.sleep(1500);
        AppRun.waitUntil("the searches to end", () -> true);
        // The count is still 1 / 2 after both searches.
        assertEquals("1 / 2", text(info, R.id.txtPrinterCount));
        assertEquals("Anna", text(info, R.id.txtWaiter));
        assertEquals("Standard", text(info, R.id.txtPriceListNameValue));
        assertEquals("0", text(info, R.id.txtPendingOrderCount));
        assertEquals("0", text(info, R.id.txtOrderPrintedCount));
        assertEquals("€ 0.00", text(info, R.id.txtTotalAmountCount));

        AdapterView<?> currency = info.findViewById(R.id.spinnerCurrency);
        // Finds the spinner position of the USD CurrencyPair; getAsInt throws if there is none.
        int usd = IntStream.range(0, currency.getCount()).filter(i -> ((CurrencyPair) currency.getItemAtPosition(i))
                .getCurrencyCode().equals("USD")).findFirst().getAsInt();
        currency.setSelection(usd);
        AppRun.waitUntil("the currency", () -> text(info, R.id.txtTotalAmountCount).equals("$ 0.00"));
        // The chosen currency's symbol is kept in Storage under "currency".
        assertEquals("$", Storage.get("currency", ""));

        // An info screen left at once: its printer search reports to no screen, and nothing crashes.
        AppRun.start(new Intent(info, info.getClass())).pause().stop().destroy();
        AppRun.waitUntil("the app's crash handler", () -> true);
        Thread.sleep(1500); // the search answers after a second
        // Any crash recorded by AppRun fails the test, with the list in the message.
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());

        // The orientation button stores "porky" as true and returns to the login screen.
        info.findViewById(R.id.imageViewOrientation).performClick();
        assertTrue(Storage.get("porky", false));
        assertEquals("LoginActivity", AppRun.next().get().getClass().getSimpleName());
    }

    @Test
    public void appInfoRegistersTheFiskalyDeviceAndFindsItRegistered() throws Exception {
        Activity products = AppRun.login("cashier-fiskaly", "fiskalypass").get();
        menu(products, R.string.menu_info);
        Activity info = AppRun.next().get();
        TextView fiskaly = info.findViewById(R.id.buttonFiskaly);
        AppRun.waitUntil("the Fiskaly row", () -> fiskaly.isShown());
        assertTrue(fiskaly.isEnabled());
        fiskaly.performClick();
        // After registration the button is disabled and shows the registered text.
        AppRun.waitUntil("the registration", () -> !fiskaly.isEnabled());
        assertEquals(info.getString(R.string.fiskaly_registered_device), fiskaly.getText().toString());
        // The backend writes each registration as a JSON line, and this one names device user 14.
        String devices = new String(Files.readAllBytes(backend.outDir().resolve("fiskaly-devices.jsonl")));
        assertTrue(devices, devices.contains("\"deviceUserId\":14"));

        // the screen opened again asks the backend, which finds this device registered
        info.finish();
        Activity again = AppRun.start(new Intent(info, info.getClass())).get();
        TextView checked = again.findViewById(R.id.buttonFiskaly);
        // The button becomes disabled without a click, so the screen's check found the
        // registration.
        AppRun.waitUntil("the check", () -> !checked.isEnabled());
    }

    @Test
    public void appInfoSavesTheVivaWalletAndSumUpKeysToTheEvent() throws Exception {
        Activity products = AppRun.login("cashier-sumup", "sumuppass").get();
        menu(products, R.string.menu_info);
        Activity info = AppRun.next().get();
        TextView sumUp = info.findViewById(R.id.editTextSumUp);
        // The field is first filled with the event's key from the backend.
        AppRun.waitUntil("the SumUp key of the event", () -> sumUp.isShown() && sumUp.getText().toString().equals("affiliate-key-1"));
        ((TextView) info.findViewById(R.id.editTextClientId)).setText(" client-1 ");
        ((TextView) info.findViewById(R.id.editTextClientSecret)).setText("secret-1");
        info.findViewById(R.id.buttonSaveVivaWallet).performClick();
        // Each save is confirmed by a toast.
        AppRun.waitUntil("the Viva Wallet keys", () -> info.getString(R.string.online_payment_viva_wallet_saved).equals(ShadowToast.getTextOfLatestToast()));
        sumUp.setText("affiliate-key-2");
        info.findViewById(R.id.buttonSaveSumUp).performClick();
        AppRun.waitUntil("the SumUp key", () -> info.getString(R.string.online_payment_sum_up_saved).equals(ShadowToast.getTextOfLatestToast()));
        Events event = off(() -> db().getEventsDao().get());
        // All three values end up on the event row: the trimmed client id, the secret and the
        // second affiliate key.
        assertEquals("client-1/secret-1/affiliate-key-2", event.getIsvClientId() + "/" + event.getIsvClientSecret() + "/" + event.getAffiliateKey());
    }

    @Test
    public void appInfoTestsTheFiscalPrinterAddressAndKeepsIt() throws Exception {
        Activity products = AppRun.login("cashier-fiscal", "fiscalpass").get();
        menu(products, R.string.menu_info);
        Activity info = AppRun.next().get();
        // The backend's own port, which accepts the connection test.
        String address = "127.0.0.1:" + backend.port();
        AppRun.waitUntil("the fiscal printer row", () -> info.findViewById(R.id.txtPrinterIP).isShown());
        info.findViewById(R.id.txtPrinterIP).performClick();
        AppRun.waitUntil("the fiscal printer dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtPrinterIp) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView log = dialog.findViewById(R.id.editTextInfo);
        ((TextView) dialog.findViewById(R.id.edtPrinterIp)).setText("127.0.0.1:1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the failed test", () -> log.getText().length() > 0);
        assertTrue(log.getText().toString(), !log.getText().toString().startsWith("Success"));
        ((TextView) dialog.findViewById(R.id.edtPrinterIp)).setText(address);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the printer found", () -> log.getText().toString().contains("Success: "));
        // A successful test keeps the address in Storage under "fipk" and on the event.
        assertEquals(address, Storage.get("fipk", ""));
        assertEquals(address, off(() -> db().getEventsDao().get().getFiscalPrinterIP()));
    }

    static int logs() {
        // Counts every debug_logs row through the DAO's raw-query get.
        return off(() -> db().getDebugLogsDao().get(new SimpleSQLiteQuery("SELECT * FROM debug_logs")).size());
    }

    /** A log line as the app's code writes it through DebugManager (off the main thread). */
    static void saveLog(String header) {
        off(() -> {
            // The header is the fifth argument; the filter test later matches it with header =
            // 'Signal'.
            DebugManager.newInstance().save("", "", "HeaderMenuTest", "saveLog()", header, " message", "", 2, false);
            return null;
        });
    }

    static void pickDate(Dialog filter, int layout, int field, LocalDate day) {
        // The field's end icon opens its date picker.
        filter.findViewById(layout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence the minus 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The field shows the date as LocalDate.toString gives it, year-month-day.
        AppRun.waitUntil("the date", () -> ((TextView) filter.findViewById(field)).getText().toString().equals(day.toString()));
    }

    @Test
    public void debuggingTurnedOnByTapsShowsPagesFiltersDeletesAndStops() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        saveLog("App");
        // Debugging is off at first, so the log is not saved.
        assertEquals(0, logs());
        menu(table, R.string.menu_info);
        Activity info = AppRun.next().get();
        AppRun.waitUntil("the event", () -> text(info, R.id.txtWaiter).equals("Anna"));
        // Ten taps on the waiter's name turn debugging on.
        for (int i = 0; i < 10; i++) info.findViewById(R.id.txtWaiter).performClick();
        assertEquals(info.getString(R.string.yes), text(info, R.id.txtDebuggingValue));
        // The setting is kept both in Storage under "endegk" and on the event.
        assertTrue(Storage.get("endegk", false));
        AppRun.waitUntil("debugging on in the event", () -> Boolean.TRUE.equals(off(() -> db().getEventsDao().get().getEnableDebugging())));
        // 25 logs in all, one of them with the header Signal.
        for (int i = 0; i < 24; i++) saveLog("App");
        saveLog("Signal");
        // the paged get applies its condition
        assertEquals(1, off(() -> db().getDebugLogsDao().get(0, 20, "header = 'Signal'")).size());
        ((FragmentActivity) info).getOnBackPressedDispatcher().onBackPressed();
        Activity back = AppRun.next().get();

        menu(back, R.string.debug_menu);
        Activity debug = AppRun.next().get();
        RecyclerView rows = debug.findViewById(R.id.recyclerView);
        // The first page holds 20 of the 25 rows.
        AppRun.waitUntil("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        AppRun.screen(debug); // lays the list out, so it can scroll
        // Scrolling far past the end asks for the next page, which brings the count to 25.
        rows.scrollBy(0, 100000);
        AppRun.waitUntil("the next page", () -> rows.getAdapter().getItemCount() == 25);

        menu(debug, R.string.debug_menu_filter);
        AppRun.waitUntil("the filter", () -> ShadowDialog.getLatestDialog().findViewById(R.id.autoCompleteLayoutType) != null);
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) filter.findViewById(R.id.autoCompleteLayoutType)).setText("Signal", false);
        // from yesterday 00:00 to tomorrow, through the filter's date and time pickers
        pickDate(filter, R.id.layoutFromDate, R.id.editTextFromDate, LocalDate.now().minusDays(1));
        pickDate(filter, R.id.layoutToDate, R.id.editTextToDate, LocalDate.now().plusDays(1));
        filter.findViewById(R.id.layoutFromTime).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The time picker is open once the newest dialog is no longer the filter.
        AppRun.waitUntil("the time picker", () -> ShadowDialog.getLatestDialog() != filter);
        // The picker is a child fragment of the filter dialog, which is itself a child fragment of
        // the fragment in mainContent.
        MaterialTimePicker time = (MaterialTimePicker) ((DialogFragment) ((FragmentActivity) debug).getSupportFragmentManager()
                .findFragmentById(R.id.mainContent).getChildFragmentManager().findFragmentByTag("DebugFilterDialog"))
                .getChildFragmentManager().findFragmentByTag("MATERIAL_TIME_PICKER");
        time.setHour(0);
        time.setMinute(0);
        time.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        assertEquals("00:00", ((TextView) filter.findViewById(R.id.editTextFromTime)).getText().toString());
        // Only the Signal log matches both the type and the date range.
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the Signal log", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // the picker through its own show call, as a dialog fragment is shown
        MyTimePickerDialog own = new MyTimePickerDialog();
        int[] set = new int[2];
        // The listener records the hour and minute it receives.
        own.setOnTimeSetListener((hour, minute) -> { set[0] = hour; set[1] = minute; });
        FragmentManager fragments = ((FragmentActivity) debug).getSupportFragmentManager();
        own.show(fragments, "MyTimePickerDialog");
        AppRun.waitUntil("its time picker", () -> fragments.findFragmentByTag("MATERIAL_TIME_PICKER") != null
                && fragments.findFragmentByTag("MATERIAL_TIME_PICKER").getView() != null);
        MaterialTimePicker picker = (MaterialTimePicker) fragments.findFragmentByTag("MATERIAL_TIME_PICKER");
        picker.setHour(7);
        picker.setMinute(5);
        picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        // The values are ints, so 7 and 5 are printed without padding.
        assertEquals("7:5", set[0] + ":" + set[1]);

        menu(debug, R.string.debug_menu_delete_logs);
        // Deleting empties both the list and the table.
        AppRun.waitUntil("the logs deleted", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, logs());
        menu(debug, R.string.debug_menu_stop_debugging);
        assertEquals("TableActivity", AppRun.next().get().getClass().getSimpleName());
        // Debugging is off both in Storage and on the event after stopping.
        assertTrue(!Storage.get("endegk", false) && !off(() -> db().getEventsDao().get().getEnableDebugging()));
        saveLog("App");
        // With debugging off, a new log is not saved.
        assertEquals(0, logs());
    }

    @Test
    public void theDebugFilterAndThePinDialogShownWhenTheScreenIsRecreatedClose() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        // The debugging screen is started directly, on top of the table screen.
        ActivityController<? extends Activity> debug = AppRun.start(new Intent(AppRun.app(), DebuggingActivity.class));
        menu(debug.get(), R.string.debug_menu_filter);
        AppRun.waitUntil("the filter", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.autoCompleteLayoutType) != null);
        // recreate rebuilds the activity; the filter dialog fragment must not come back under its
        // tag.
        debug.recreate();
        AppRun.waitUntil("the filter closed", () -> ((FragmentActivity) debug.get()).getSupportFragmentManager().findFragmentById(R.id.mainContent)
                .getChildFragmentManager().findFragmentByTag("DebugFilterDialog") == null);
        menu(table, R.string.menu_printer_setting);
        ActivityController<? extends Activity> settings = AppRun.next();
        settings.get().findViewById(R.id.linearLayoutBack).performClick();
        AppRun.waitUntil("the PIN dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editTextPIN) != null);
        // The PIN dialog fragment must likewise not come back after the settings screen is
        // recreated.
        settings.recreate();
        AppRun.waitUntil("the PIN dialog closed", () -> ((FragmentActivity) settings.get()).getSupportFragmentManager().findFragmentById(R.id.mainContent)
                .getChildFragmentManager().findFragmentByTag("PinDialog") == null);
    }

    @Test
    public void categoryAndProductModeAreKeptAndMessagesOpen() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        // The table screen's menu entries, in order.
        assertEquals(Arrays.asList("Info", "Order history", "Messages", "Printer settings", "Update event", "Category mode",
                "Product mode", "Test order", "Logout"), menu(table, R.string.menu_product_mode));
        // The view mode is stored under "vm" as the enum's ordinal.
        assertEquals(ViewMode.Product.ordinal(), Storage.get("vm", -1));
        menu(table, R.string.menu_category_mode);
        assertEquals(ViewMode.Category.ordinal(), Storage.get("vm", -1));
        menu(table, R.string.menu_message);
        assertEquals("DeviceMessagesActivity", AppRun.next().get().getClass().getSimpleName());
    }

    @Test
    public void aCashierChoosesNormalOrOneTicketPrinting() throws Exception {
        Activity products = AppRun.login("cashier1", "cashier1pass").get();
        AdapterView<?> printing = products.findViewById(R.id.spinnerPrintingMode);
        // A cashier is offered two printing modes.
        AppRun.waitUntil("the printing modes", () -> printing.getCount() == 2);
        printing.setSelection(1);
        // Position 1 stores the ordinal of PrintingOption.PRODUCT, and position 0 stores that of
        // CATEGORY.
        AppRun.waitUntil("one ticket", () -> Storage.get("printing_option", -1) == PrintingOption.PRODUCT.ordinal());
        printing.setSelection(0);
        AppRun.waitUntil("normal printing", () -> Storage.get("printing_option", -1) == PrintingOption.CATEGORY.ordinal());
    }

    @Test
    public void updateEventReloadsTheEventFromTheBackend() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        // The stored event name is made stale first, so the reload is visible.
        off(() -> {
            Events event = db().getEventsDao().get();
            event.setName("stale");
            db().getEventsDao().update(event);
            return null;
        });
        menu(table, R.string.menu_update_event);
        pin("1234");
        AppRun.waitUntil("the update", () -> table.getString(R.string.main_device_info_success).equals(ShadowToast.getTextOfLatestToast()));
        // The backend's event name is back after the update.
        assertEquals("Summer fair", off(() -> db().getEventsDao().get().getName()));
    }

    @Test
    public void testOrderFillsTheBasketWithOneProductOfEachCategory() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        menu(table, R.string.test_order);
        assertEquals("OrderActivity", AppRun.next().get().getClass().getSimpleName());
        // The session basket holds one product from each of categories 1, 2 and 3.
        assertEquals("[1, 2, 3]", off(() -> db().getSessionProductsDao().getSessionProducts().stream()
                .map(p -> p.getCategoryId()).sorted().collect(Collectors.toList())).toString());
        // A table number from 1 to 199 is stored under "table"; parseInt fails the test if the
        // value is not a number.
        int tableNumber = Integer.parseInt(Storage.get("table", ""));
        assertTrue(tableNumber >= 1 && tableNumber <= 199);
    }

    @Test
    public void logoutTellsTheBackendClearsTheDeviceAndShowsTheLogin() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        menu(table, R.string.menu_logout);
        pin("1234");
        // The confirmation is the AlertDialog that has a positive button and no PIN field, so the
        // PIN dialog is not taken for it.
        AppRun.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.editTextPIN) == null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FragmentActivity login = (FragmentActivity) AppRun.next().get();
        AppRun.waitUntil("the login form", () -> login.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof LoginFragment);
        String logins = new String(Files.readAllBytes(backend.outDir().resolve("logins.jsonl")));
        // The backend logged a logout for device user 11.
        assertTrue(logins, logins.matches("(?s).*\"type\":\"logout\".*\"deviceUserId\":11.*"));
        // The session token and the event are cleared, and "utk" no longer holds a value, so
        // Storage gives the default -1.
        assertEquals(null, off(() -> db().getLoginDao().getSessionToken()));
        assertEquals(null, off(() -> db().getEventsDao().get()));
        assertEquals(-1, Storage.get("utk", -1));
    }
}
