/*
 * Drives the order history screen the way a user would, against a test backend, with printer
 * output written to files and Wi-Fi switchable. Orders are first saved on a background thread
 * through the same view models and OrderManager that the ordering and payment screens use. The
 * test then reaches the history through the header menu and finds rows by their amount text.
 * Popups, dialogs and toasts are found by polling through AppRun.waitUntil, which also runs the
 * main looper. Checks read the screen, Storage, the printed files and the backend's record files
 * in its output directory.
 */
package com.bribeza.famulus_new_updated.activities.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentViewModel;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingItem;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingsViewModel;
import com.bribeza.famulus_new_updated.activities.product.ProductViewModel;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import backend.Backend;

/** The order history and the turnover upload, from the start, with orders saved the way the ordering and payment screens save them. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private Backend backend;
    /**
     * Directory the printing writes its jobs into, one file each; tests count the files and read
     * their text.
     */
    private File printed;

    @Before
    public void setUp() throws Exception {
        printed = Files.createTempDirectory("printed").toFile();
        // Set before the backend starts and the app is launched, so the printing code finds the
        // directory when it first prints.
        System.setProperty("printer.output.dir", printed.getPath());
        backend = AppRun.startBackend();
        // Work that WorkManager schedules runs at once on the calling thread, so uploads and
        // prints finish inside the waits.
        AppRun.initWorkManager();
        wifi(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The Wi-Fi NetworkInfo remembered from the last call that had one, so wifi(true) after
     * wifi(false) can restore it. It is static and so shared by all tests in the JVM.
     */
    private static NetworkInfo active;

    /** The device on a connected Wi-Fi (the kitchen printing needs it), or with no network at all. */
    static void wifi(boolean on) {
        ConnectivityManager cm = AppRun.app().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi NetworkInfo that replaces the info of every Wi-Fi network the shadow
        // knows.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        for (Network n : cm.getAllNetworks())
            if (cm.getNetworkInfo(n).getType() == ConnectivityManager.TYPE_WIFI) shadowOf(cm).addNetwork(n, wifi);
        // Only a non-null active network is remembered. After wifi(false) the earlier value stays,
        // so the next wifi(true) brings it back.
        if (cm.getActiveNetworkInfo() != null) active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? active : null);
    }

    /** Runs DB work off the main thread, as the app does, and waits for it. */
    static <T> T bg(Callable<T> work) {
        // out[0] receives the result and out[1] any Throwable.
        Object[] out = new Object[2];
        boolean[] done = new boolean[1];
        new Thread(() -> {
            try {
                out[0] = work.call();
            } catch (Throwable t) {
                out[1] = t;
            }
            done[0] = true;
        }).start();
        // Polls rather than joining the thread, so anything the work posts to the main looper
        // still runs while the test waits.
        AppRun.waitUntil("background work", () -> done[0]);
        // A failure on the worker fails the test here, with the worker's Throwable as its cause.
        if (out[1] != null) throw new AssertionError((Throwable) out[1]);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    static <M extends AndroidViewModel> M vm(FragmentActivity screen, Class<M> type) {
        // Scoped to the screen, so repeated calls with the same activity return the same view
        // model.
        return new ViewModelProvider(screen).get(type);
    }

    /** An order as the ordering screens save it: basket lines "product x quantity [+option]" through ProductViewModel, then OrderManager.saveOrder. */
    static int order(FragmentActivity screen, String table, boolean print, String... lines) {
        // The view model is fetched on the test thread; only the saving runs in the background.
        ProductViewModel basket = vm(screen, ProductViewModel.class);
        return bg(() -> save(screen, basket, table, print, lines));
    }

    static int save(FragmentActivity screen, ProductViewModel basket, String table, boolean print, String... lines) {
        {
            Storage.save("table", table);
            for (String line : lines) {
                // Splitting on x and + turns "4x2+1" into product 4, quantity 2 and option 1,
                // while "1x1" gives two fields and no option. A line therefore carries at most one
                // option.
                String[] f = line.split("[x+]");
                Products p = App.get().getDatabaseManager().getProductsDao().getProduct(Integer.parseInt(f[0]));
                List<Integer> options = new ArrayList<>();
                if (f.length > 2) options.add(Integer.parseInt(f[2]));
                // Each basket line gets a new random UUID.
                basket.saveProductSession(p.getId(), p.getCategoryId(), basket.getCategoryName(p.getCategoryId()), p.getName(),
                        p.getExtraInfo(), p.getPrice(), Integer.parseInt(f[1]), "", options, UUID.randomUUID().toString());
            }
            OrderManager manager = new OrderManager(screen);
            // Returns the saved order's id, which the tests use later for payments, cancels and
            // checks against uploads.
            return manager.saveOrder(manager.calculateOrderAmount(), print);
        }
    }

    /** Printer settings: the named printer takes the "others" category (receipts and history). */
    static void othersPrinter(FragmentActivity screen, String printer) {
        PrinterSettingsViewModel settings = vm(screen, PrinterSettingsViewModel.class);
        // Building the printer categories runs in the background, as database work.
        List<PrinterSettingItem> items = bg(settings::generatePrinterCategories);
        // Category 0 is the one the method comment calls "others"; only the named printer's entry
        // is switched on.
        for (PrinterSettingItem item : items)
            if (item.getCategoryId() == 0 && item.getPrinterName().equals(printer)) item.setEnabled(true);
        boolean[] saved = new boolean[1];
        settings.save(items, ok -> saved[0] = ok);
        // If save reports false the flag never sets, and the wait fails after its timeout.
        AppRun.waitUntil("printer settings saved", () -> saved[0]);
    }

    /** From a screen's header menu to the order history. */
    static FragmentActivity openHistory(Activity screen) throws Exception {
        // imageView4 opens the header menu; the history entry is then chosen by its title.
        screen.findViewById(R.id.imageView4).performClick();
        clickPopup(screen.getString(R.string.menu_order_history));
        return shown((FragmentActivity) AppRun.next().get());
    }

    /** Waits for the order list and lays the screen out. */
    static FragmentActivity shown(FragmentActivity history) {
        // Waits for an adapter with at least one row, so it cannot be used for an empty history.
        AppRun.waitUntil("the order list", () -> list(history).getAdapter() != null && list(history).getAdapter().getItemCount() > 0);
        return history;
    }

    static RecyclerView list(Activity history) {
        return history.findViewById(R.id.recyclerViewOrderHistory);
    }

    /** The row of the order list whose amount reads so. */
    static View row(Activity history, String amount) {
        RecyclerView list = list(history);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling binds the position, and screen() measures and lays the window out at 480
            // by 800, so a holder for it exists before it is read.
            list.scrollToPosition(i);
            AppRun.screen(history);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Rows are matched by their amount text exactly as shown, for example "€ 9.50".
            if (row != null && text(row.itemView, R.id.textViewOrderAmount).equals(amount)) return row.itemView;
        }
        throw new AssertionError("no order of " + amount + " in\n" + AppRun.screen(history));
    }

    static void select(Activity history, String amount, boolean on) {
        // A recycled row's switch may show another order's state: it is set both ways so the order gets the change.
        android.widget.CompoundButton select = row(history, amount).findViewById(R.id.switchSelect);
        select.setChecked(!on);
        select.setChecked(on);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits until the row of that amount reads the text in the view. */
    static void rowShows(Activity history, String amount, int id, String expected) {
        // The row is found again on each poll, because a rebound holder can show another order.
        AppRun.waitUntil(amount + " shows " + expected, () -> text(row(history, amount), id).equals(expected));
    }

    /** The order's Options menu entry. */
    static void option(Activity history, String amount, int title) {
        row(history, amount).findViewById(R.id.buttonOrderSettings).performClick();
        clickPopup(history.getString(title));
    }

    /** Clicks the entry of the popup list that shows, by its title, once it shows. */
    static void clickPopup(String title) {
        View[] found = new View[1];
        AppRun.waitUntil("the popup entry " + title, () -> {
            try {
                for (View item : popupItems()) {
                    TextView text = find(item, TextView.class);
                    // The assignment inside the return keeps the matched entry for the click
                    // below, and the expression is always true.
                    if (text != null && text.getText().toString().equals(title)) return (found[0] = item) != null;
                }
            } catch (AssertionError none) {
                // no popup yet
            }
            return false;
        });
        ((ListView) found[0].getTag()).performItemClick(found[0], (Integer) found[0].getTag(R.id.textViewTitle), 0);
    }

    /** The entries of the last popup list shown, each tagged with its list and position. */
    static List<View> popupItems() {
        // WindowManagerGlobal's mViews holds every root view added to a window, read here by
        // reflection.
        List<View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        // Searches from the last root added, so the most recent popup wins.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = find(roots.get(r), ListView.class);
            if (list == null || !roots.get(r).isShown()) continue;
            List<View> items = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Builds fresh entry views from the adapter (a null convertView) instead of
                // reading the ones on screen. Each carries its ListView as the plain tag and its
                // position under the textViewTitle key, which is used only as a tag key.
                View item = list.getAdapter().getView(i, null, list);
                item.setTag(list);
                item.setTag(R.id.textViewTitle, i);
                items.add(item);
            }
            return items;
        }
        // Callers catch this AssertionError and poll again until a popup shows.
        throw new AssertionError("no popup");
    }

    /** The view of the first entry of the popup list that shows it, once it shows. */
    static View popupItem(int viewId) {
        View[] found = new View[1];
        AppRun.waitUntil("a popup entry", () -> {
            try {
                for (View item : popupItems()) if ((found[0] = item.findViewById(viewId)) != null) return true;
            } catch (AssertionError none) {
                // no popup yet
            }
            return false;
        });
        return found[0];
    }

    static <V extends View> V find(View v, Class<V> type) {
        // Depth-first and parent before children, so the first match in layout order is returned.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    /** The dialog on top once it shows the view. */
    static AlertDialog dialogWith(int viewId) {
        // Checks isShowing as well, so a dialog already dismissed is never taken.
        AppRun.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog on top, once one shows a message. */
    static String message() {
        AppRun.waitUntil("a message", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
            return m != null && m.getText().length() > 0;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The message of the dialog that shows, closed with its positive button. */
    static String answer() {
        String text = message();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Closing with the positive button accepts whatever the dialog asks, for example a cancel
        // or a payment confirmation.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the dialog closed", () -> !d.isShowing());
        return text;
    }

    static List<SoldProducts> sold(String key) {
        List<SoldProducts> out = new ArrayList<>();
        // Each entry of the Storage string set is one SoldProducts in JSON.
        for (String json : Storage.get(key, new java.util.HashSet<>())) out.add(new com.google.gson.Gson().fromJson(json, SoldProducts.class));
        // Sorted by product name, because the set has no order and the tests compare whole lists.
        out.sort(java.util.Comparator.comparing(SoldProducts::getProductName));
        return out;
    }

    static String line(SoldProducts p) {
        // For example "Ice cream 50 x 3.2".
        return p.getProductName() + " " + p.getQuantity() + " x " + p.getPrice();
    }

    /** Types the PIN into the PIN dialog and presses OK. */
    static void pin(String pin) {
        AlertDialog d = dialogWith(R.id.editTextPIN);
        ((TextView) d.findViewById(R.id.editTextPIN)).setText(pin);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    String printedText() {
        StringBuilder all = new StringBuilder();
        File[] files = printed.listFiles();
        // Sorted by file name so the text comes in a stable order; the file names begin each job,
        // which lets callers split on "TCP_".
        Arrays.sort(files);
        for (File f : files) {
            try {
                all.append(f.getName()).append('\n').append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return all.toString();
    }

    @Test
    public void listAndOrderActions() throws Exception {
        FragmentActivity table = (FragmentActivity) AppRun.login("waiter1", "waiter1pass").get();
        othersPrinter(table, "Bar");
        // Two waters at 2.50 and one sausage at 4.50 make 9.50.
        int paid = order(table, "5", true, "1x2", "4x1");   // Water (Bar) and Sausage (Kitchen): 9.50
        int part = order(table, "7", true, "6x3");          // Ice cream (Kitchen): 9.60
        // Three files: the first order prints once on Bar and once on Kitchen, and the ice cream
        // prints on Kitchen.
        AppRun.waitUntil("kitchen tickets", () -> printed.list().length == 3);
        int unpaid = order(table, "5", false, "2x1");       // Cola, not printed: 3.00
        order(table, "5", false, "3x1");                    // Beer, not printed: 4.20
        int fries = order(table, "8", false, "5x1");        // Fries, not printed: 3.50
        PaymentViewModel pay = vm(table, PaymentViewModel.class);
        // The first order is paid fully. Of the three ice creams one is paid and one is given
        // free, so that order stays partly paid and can join the combined payment below.
        bg(() -> {
            pay.paidOrderFully(paid);
            int line = pay.get(part).get(0).getId();
            pay.paidPartial(line, 1);
            pay.paidFree(line, 1);
            pay.updateProductsPaid(part);
            return pay.checkIfPaidFully(part);
        });

        FragmentActivity history = openHistory(table);
        rowShows(history, "€ 9.50", R.id.textViewStatus, "Printed");
        rowShows(history, "€ 9.60", R.id.textViewStatus, "Printed");
        assertEquals("Not printed", text(row(history, "€ 3.00"), R.id.textViewStatus));
        assertEquals("Table 7", text(row(history, "€ 9.60"), R.id.textViewTableNumber));
        // The one free ice cream makes 3.20. The orders add up to 29.80, and taking off the free
        // 3.20 leaves the total of 26.60.
        AppRun.waitUntil("the sums", () -> text(history.getWindow().getDecorView(), R.id.textViewFree).equals("Free: € 3.20"));
        assertEquals("Total: € 26.60", text(history.getWindow().getDecorView(), R.id.textViewSales));
        assertEquals("0 of 5 orders uploaded", text(history.getWindow().getDecorView(), R.id.textViewUploaded));
        // The products of an order, each category with its printers
        row(history, "€ 9.50").findViewById(R.id.buttonHideShowProducts).performClick();
        AppRun.waitUntil("the products", () -> AppRun.screen(history).contains("Kitchen"));
        String products = AppRun.screen(history);
        assertTrue(products, products.contains("Drinks") && products.contains("Bar") && products.contains("Sausage"));
        // Back from the product view returns to the list, not to the previous screen.
        history.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitUntil("the list again", () -> list(history).getVisibility() == View.VISIBLE);

        // Change table
        option(history, "€ 9.60", R.string.table_txt_change_tableno);
        // Moving the ice-cream order to table 8 puts it on the same table as the fries, which the
        // combined payment below relies on.
        AlertDialog change = dialogWith(R.id.editTextTableNumber);
        ((TextView) change.findViewById(R.id.editTextTableNumber)).setText("8");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rowShows(history, "€ 9.60", R.id.textViewTableNumber, "Table 8");

        // Reprint: the order's summary on the "others" printer
        option(history, "€ 9.60", R.string.print);
        // The fourth printed file is the reprint.
        AppRun.waitUntil("the reprint", () -> printed.list().length == 4);
        // Each printed job begins with "TCP_", so splitting on it looks at one job at a time.
        AppRun.waitUntil("the order's summary", () -> Arrays.stream(printedText().split("TCP_")).anyMatch(
                job -> job.contains("Order history") && job.contains("Ice cream")));

        // Cancel
        option(history, "€ 9.50", R.string.cancel);
        answer();
        rowShows(history, "€ 9.50", R.id.textViewStatus, "Cancelled");
        AppRun.waitUntil("the cancelled sum", () -> text(history.getWindow().getDecorView(), R.id.textViewCancelled).equals("Cancelled: € 9.50"));

        // Pay from history: the payment screen of that order, paid free, and back to the history
        option(history, "€ 3.00", R.string.payment_title);
        FragmentActivity payment = (FragmentActivity) AppRun.next().get();
        assertTrue(payment instanceof PaymentActivity);
        assertEquals("history", payment.getIntent().getStringExtra("type"));
        assertEquals(unpaid, payment.getIntent().getIntExtra("orderId", 0));
        AppRun.waitUntil("the payment screen", () -> AppRun.screen(payment).contains("Cola"));
        payment.findViewById(R.id.linearLayoutMiddle).performClick();
        answer();
        FragmentActivity back = shown((FragmentActivity) AppRun.next().get());
        // The free sum grows by the Cola: 3.20 plus 3.00 makes 6.20.
        AppRun.waitUntil("free 6.20", () -> text(back.getWindow().getDecorView(), R.id.textViewFree).equals("Free: € 6.20"));

        // Combined payment: two unpaid orders of one table
        back.findViewById(R.id.imageView2).performClick();
        // After imageView2 is clicked the screen is laid out, so the rows' switches can be found.
        AppRun.screen(back);
        select(back, "€ 9.60", true);
        select(back, "€ 3.50", true);
        AppRun.waitUntil("combine", () -> back.findViewById(R.id.buttonCombinePayment).getVisibility() == View.VISIBLE);
        // The beer order is on table 5, so with it selected the orders span two tables and the
        // combine button hides.
        select(back, "€ 4.20", true);
        AppRun.waitUntil("no combine for two tables", () -> back.findViewById(R.id.buttonCombinePayment).getVisibility() == View.GONE);
        select(back, "€ 4.20", false);
        AppRun.waitUntil("combine again", () -> back.findViewById(R.id.buttonCombinePayment).getVisibility() == View.VISIBLE);
        back.findViewById(R.id.buttonCombinePayment).performClick();
        Intent combine = AppRun.next().get().getIntent();
        assertEquals("combine", combine.getStringExtra("paymentType"));
        // The payment intent must carry the two ids in exactly this order, fries first.
        assertEquals(Arrays.asList(fries, part), combine.getIntegerArrayListExtra("orderIds"));
        // AppRun collects uncaught exceptions from the app's threads; none may have happened.
        assertTrue(AppRun.crashes.isEmpty());
    }

    @Test
    public void footerPrintUploadAndDeleteBehindPin() throws Exception {
        FragmentActivity table = (FragmentActivity) AppRun.login("waiter1", "waiter1pass").get();
        othersPrinter(table, "Bar");
        // Two sausages at 4.50 with Ketchup at 0.30 each, plus one water at 2.50, make 12.10.
        int sausages = order(table, "3", false, "4x2+1", "1x1");   // 2 x (4.50 + Ketchup 0.30) + Water 2.50
        int cola = order(table, "4", false, "2x1");
        ProductViewModel basket = vm(table, ProductViewModel.class);
        bg(() -> {
            // Fifty single-ice-cream orders on table 9, saved without printing, give 52 orders in
            // all.
            for (int i = 0; i < 50; i++) save(table, basket, "9", false, "6x1");
            return null;
        });
        PaymentViewModel pay = vm(table, PaymentViewModel.class);
        OrderHistoryViewModel model = vm(table, OrderHistoryViewModel.class);
        bg(() -> {
            // Only one of the two sausages is made free, so one sausage and its Ketchup count as
            // free and the rest as paid.
            for (var line : pay.get(sausages)) if (line.getName().equals("Sausage")) pay.paidFree(line.getId(), 1);
            pay.paidOrderFully(sausages);
            model.cancelOrder(cola);
            return null;
        });
        // Batches: at most 50 orders, halved until the packed payload fits
        assertEquals(50, bg(() -> model.getTurnOverWithinSizeLimit(Long.MAX_VALUE)).getOrdersList().size());
        long three = bg(() -> model.getUploadPayloadSize(model.getTurnOver(3)));
        // The limit equals the size of a three-order payload, so the batch must shrink from 50 to
        // 3; halving reaches it through 25, 12 and 6.
        assertEquals(3, bg(() -> model.getTurnOverWithinSizeLimit(three)).getOrdersList().size());

        FragmentActivity history = openHistory(table);
        // Print: a wrong PIN is refused, the event's level-1 PIN prints the sold-products summary
        history.findViewById(R.id.linearLayoutNext).performClick();
        // A wrong PIN leaves the PIN dialog in place, so the second pin call finds it again.
        pin("9999");
        AppRun.waitUntil("the PIN refused", () -> "Wrong PIN.".equals(ShadowToast.getTextOfLatestToast()));
        pin("1234");
        // 160.00 of ice cream, 12.10 for the sausage order and 3.00 for the cancelled Cola make
        // 175.10.
        AppRun.waitUntil("the summary printed", () -> printedText().contains("Total: € 175.10"));
        String summary = printedText();
        // Paid: 160.00 plus one sausage, the water and one Ketchup, 167.30. Free: one sausage with
        // its Ketchup, 4.80. Cancelled: the Cola, 3.00.
        assertTrue(summary, summary.contains("Total: 167.30") && summary.contains("Total: 4.80") && summary.contains("Total: 3.00"));
        // The sums of all orders (an empty id list), as the print gets them: paid, free and cancelled products and options
        bg(() -> {
            model.getOrderHistoryItems(new ArrayList<>());
            return null;
        });
        // One sausage is counted here because the other was given free.
        assertEquals("[Ice cream 50 x 3.2, Sausage 1 x 4.5, Water 1 x 2.5]", sold("phk").stream().map(OrderHistoryTest::line).toList().toString());
        assertEquals("[Sausage 1 x 4.5]", sold("phfk").stream().map(OrderHistoryTest::line).toList().toString());
        assertEquals("[Cola 1 x 3.0]", sold("phck").stream().map(OrderHistoryTest::line).toList().toString());
        assertEquals("[Ketchup 1 x 0.3]", sold("phok").stream().map(OrderHistoryTest::line).toList().toString());
        assertEquals("[Ketchup 1 x 0.3]", sold("phfok").stream().map(OrderHistoryTest::line).toList().toString());

        // Upload: refused without network, while another upload runs, and for test data (before the event starts)
        wifi(false);
        history.findViewById(R.id.linearLayoutMiddle).performClick();
        // Without network the upload stops before any PIN is asked.
        assertEquals("No internet connection.", answer());
        wifi(true);
        // A shared flag held by Constants; it is cleared again right after so later uploads can
        // run.
        com.bribeza.famulus_new_updated.utilities.Constants.orderUploadInProgress.set(true);
        history.findViewById(R.id.linearLayoutMiddle).performClick();
        pin("54321");
        assertEquals("An upload is already in progress.", answer());
        com.bribeza.famulus_new_updated.utilities.Constants.orderUploadInProgress.set(false);
        String start = Storage.get("event_start_date_time", "");
        // An event start in the future makes the saved orders test data.
        Storage.save("event_start_date_time", "2099-01-01 00:00:00");
        history.findViewById(R.id.linearLayoutMiddle).performClick();
        pin("54321");
        assertEquals("Test orders are not uploaded.", answer());
        Storage.save("event_start_date_time", start);
        // The upload in batches with the global PIN; the stand-in unpacks each and answers the ids, which are marked
        history.findViewById(R.id.linearLayoutMiddle).performClick();
        pin("54321");
        assertEquals("Turnover uploaded.", answer());
        // The cancelled Cola order is uploaded too, so all 52 count.
        assertEquals("52 of 52 orders uploaded", text(history.getWindow().getDecorView(), R.id.textViewUploaded));
        assertEquals(0, (int) bg(model::getPendingUploadingOrders));
        List<String> uploads = Files.readAllLines(backend.outDir().resolve("uploads.jsonl"));
        // uploads.jsonl holds one line per uploaded order.
        assertEquals(52, uploads.size());
        // Fifty lines carry uploadId 1, the first batch of 50; the other two came in a later
        // batch.
        assertEquals(50, uploads.stream().filter(u -> u.contains("\"uploadId\":1,")).count());
        // The first line is the sausage order, with its Ketchup option.
        assertTrue(uploads.get(0), uploads.get(0).contains("\"appOrderId\":" + sausages) && uploads.get(0).contains("Ketchup"));
        history.findViewById(R.id.linearLayoutMiddle).performClick();
        pin("54321");
        assertEquals("There are no orders to upload.", answer());

        // Delete the whole history
        history.findViewById(R.id.linearLayoutBack).performClick();
        // Deleting the whole history asks for the level-1 PIN and then a confirmation.
        pin("1234");
        answer();
        AppRun.waitUntil("the history empty", () -> list(history).getAdapter().getItemCount() == 0);

        // Options count with their own order: a selected order, and a cancelled order of the same product
        int cancelled = order(table, "3", false, "4x1+1");
        int selected = order(table, "3", false, "4x1+1");
        bg(() -> {
            model.cancelOrder(cancelled);
            model.getOrderHistoryItems(List.of(selected));
            return null;
        });
        assertEquals("[Ketchup 1 x 0.3]", sold("phok").stream().map(OrderHistoryTest::line).toList().toString());
        // The cancelled order is not in the id list, so its Ketchup counts in no cancelled-options
        // sum, though it is the same product.
        assertEquals("[]", sold("phcok").stream().map(OrderHistoryTest::line).toList().toString());
        assertTrue(AppRun.crashes.isEmpty());
    }

    @Test
    public void fiskalyReceiptUploadShareAndCancel() throws Exception {
        FragmentActivity till = (FragmentActivity) AppRun.login("cashier-fiskaly", "fiskalypass").get();
        boolean[] registered = new boolean[1];
        // The device is registered with fiskaly through the backend first. The failure callback
        // throws, so a refusal never sets the flag and the wait fails.
        vm(till, com.bribeza.famulus_new_updated.activities.app_info.AppInfoViewModel.class).registerFiskalyDevice(till,
                new com.bribeza.famulus_new_updated.interfaces.RegisterFiskalyDeviceCallBack() {
                    public void onRegisterFiskalyDeviceSuccess() {
                        registered[0] = true;
                    }

                    public void onRegisterFiskalyDeviceFailure(int code, String message) {
                        throw new AssertionError(message);
                    }
                });
        AppRun.waitUntil("the fiskaly device registered", () -> registered[0]);
        order(till, "_", false, "5x1");
        // Two ice creams at 3.20 make 6.40. The first order stays unpaid.
        int paid = order(till, "_", false, "6x2");   // 6.40, paid in cash, its receipt not yet signed
        com.bribeza.famulus_new_updated.activities.payment.PaymentManager payment = new com.bribeza.famulus_new_updated.activities.payment.PaymentManager(till);
        bg(() -> {
            payment.paidOrderFully(paid);
            // Stores the receipt of this order under a new random id, with null as the last
            // argument.
            payment.saveFullFiscalReceipt(paid, UUID.randomUUID().toString(), null);
            return null;
        });
        ((ViewGroup) till.findViewById(R.id.iconBarContainer)).getChildAt(0).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu's listener is called directly with the "Order history" item, as a tap on
        // it would do.
        for (int i = 0; i < menu.getMenu().size(); i++)
            if (menu.getMenu().getItem(i).getTitle().toString().equals("Order history"))
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
        FragmentActivity history = shown((FragmentActivity) AppRun.next().get());

        // The receipt's status icon: the sale signed for this order
        View receipts = row(history, "€ 6.40").findViewById(R.id.buttonFiskalyReceipts);
        AppRun.waitUntil("the receipts button", () -> receipts.getVisibility() == View.VISIBLE);
        receipts.performClick();
        // The status icon is found in the receipts popup; its confirmation is accepted and the
        // cash button is then chosen in the next dialog.
        popupItem(R.id.imageViewReceiptStatus).performClick();
        answer();
        dialogWith(R.id.buttonCash).findViewById(R.id.buttonCash).performClick();
        // The history opens again as a new activity after the receipt is signed.
        FragmentActivity back = shown((FragmentActivity) AppRun.next().get());
        String sale = Files.readAllLines(backend.outDir().resolve("fiskaly-transactions.jsonl")).get(0);
        // The backend's first transaction record must name this order and the cash payment.
        assertTrue(sale, sale.contains("\"appOrderId\":" + paid + ",") && sale.contains("\"paymentType\":\"CASH\""));

        // The payment icon: share the QR code image through the FileProvider
        View signed = row(back, "€ 6.40").findViewById(R.id.buttonFiskalyReceipts);
        // The payment-type icon shows only once the row reflects the signed receipt.
        AppRun.waitUntil("the signed receipt", () -> row(back, "€ 6.40").findViewById(R.id.imageViewOrderPaymentType).getVisibility() == View.VISIBLE);
        row(back, "€ 6.40").findViewById(R.id.imageViewOrderPaymentType).performClick();
        android.widget.PopupMenu actions = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The payment icon's menu offers one action, the share, which is invoked directly.
        assertEquals(1, actions.getMenu().size());
        shadowOf(actions).getOnMenuItemClickListener().onMenuItemClick(actions.getMenu().getItem(0));
        Intent[] chooser = new Intent[1];
        AppRun.waitUntil("the share", () -> (chooser[0] = shadowOf(AppRun.app()).getNextStartedActivity()) != null);
        // The started activity is a chooser; the share intent sits inside it as EXTRA_INTENT, and
        // the QR image's uri is its EXTRA_STREAM.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri qr = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AppRun.app().getPackageName() + ".fileprovider", qr.getAuthority());
        // The file must exist under qr_codes in the app's cache directory and not be empty.
        assertTrue(new File(AppRun.app().getCacheDir(), "qr_codes/" + qr.getLastPathSegment()).length() > 0);

        // The cancel icon: the sale cancelled on the backend, the receipt marked
        row(back, "€ 6.40").findViewById(R.id.buttonFiskalyReceipts).performClick();
        popupItem(R.id.imageViewReceiptCancel).performClick();
        answer();
        AppRun.waitUntil("the cancel", () -> "Receipt cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel is the backend's second transaction record.
        String cancel = Files.readAllLines(backend.outDir().resolve("fiskaly-transactions.jsonl")).get(1);
        assertTrue(cancel, cancel.contains("\"kind\":\"cancel\""));
        assertTrue(AppRun.crashes.isEmpty());
    }

    @Test
    public void demoOrdersPrintTheirTicketsAndAnUploadTheBackendRefusesKeepsThemPending() throws Exception {
        FragmentActivity table = (FragmentActivity) AppRun.login("demo-waiter", "demo").get();
        // The demo event maps beverages and food to its two printers; "Others" is assigned in Printer settings
        othersPrinter(table, "Printer 1");
        // Printing is on for this order, so both demo printers get a ticket.
        order(table, "3", true, "3x2", "5x1");
        AppRun.waitUntil("the demo tickets", () -> printedText().contains("House sausage") && printedText().contains("Cola"));
        String tickets = printedText();
        // Each printer's file name starts its ticket. The decimal separator may be a point or a
        // comma, as "6[.,]00" allows.
        assertTrue(tickets, tickets.matches("(?s)TCP_B0_E8_92_FC_0E_BC.*2 x Cola .*6[.,]00.*TCP_B0_E8_92_FC_1C_E0.*1 x House sausage.*4[.,]50.*"));
        FragmentActivity history = openHistory(table);
        // The event has started, so the orders go to the backend, which knows no demo user and answers 601
        Storage.save("event_start_date_time", "2000-01-01 09:00:00");
        history.findViewById(R.id.linearLayoutMiddle).performClick();
        pin("1234");
        assertEquals("The turnover could not be uploaded.", answer());
        // The refused upload marks nothing, so the order stays pending.
        assertEquals("0 of 1 orders uploaded", text(history.getWindow().getDecorView(), R.id.textViewUploaded));
        assertEquals(1, (int) bg(vm(table, OrderHistoryViewModel.class)::getPendingUploadingOrders));
        assertTrue(AppRun.crashes.isEmpty());
    }
}
