/*
 * Drives the ordering screens end to end under Robolectric, from login through table, categories,
 * products, options and basket to saving and printing, against a backend started fresh for each
 * test. Each test reads results from four places: the session and orders tables through Room DAOs,
 * the turnover report built by OrderHistoryViewModel, the print job files in a temporary
 * directory, and the app's crash list. The screens load and save on background threads, so every
 * step waits on a condition through AppRun.waitUntil rather than checking at once. The static
 * helpers find rows, dialogs and popup menus, sum session quantities, run database work off the
 * main thread and read printed tickets; the tests share only the ticket directory and the crash
 * baseline.
 */
package com.bribeza.famulus_new_updated.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.order.OrderActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryViewModel;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductFragment;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductModeFragment;
import com.bribeza.famulus_new_updated.activities.product.ProductViewModel;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.CashRegisterCounterDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;
import com.bribeza.famulus_new_updated.network.turn_over.TOrderCategories;
import com.bribeza.famulus_new_updated.network.turn_over.TOrderOptions;
import com.bribeza.famulus_new_updated.network.turn_over.TOrderProducts;
import com.bribeza.famulus_new_updated.network.turn_over.TOrders;
import com.bribeza.famulus_new_updated.popup_menu.IconPowerMenuItem;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** Ordering from the start: table, categories, products, options, basket, save, kitchen tickets. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * The backend started in start(); stop() ends it after every test, so each test talks to a
     * fresh one.
     */
    Backend backend;
    /**
     * Size of AppRun.crashes when the test began; a test that ends with the same size recorded no
     * new crash.
     */
    int crashes;
    /**
     * Static so that the static tickets() helper can read it; start() replaces it with a new
     * temporary directory before each test, so files from one test never count in another.
     */
    static File tickets;

    /**
     * The print output directory goes into a system property before any screen opens, so every job
     * the test triggers lands where tickets() reads. The crash baseline is taken last, after
     * backend and WorkManager start.
     */
    @Before
    public void start() throws Exception {
        backend = AppRun.startBackend();
        AppRun.initWorkManager();
        tickets = Files.createTempDirectory("tickets").toFile();
        System.setProperty("printer.output.dir", tickets.getPath());
        crashes = AppRun.crashes.size();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void waiterOrdersForATableAndTheKitchenGetsItsTickets() throws Exception {
        // Keys 1, 2, 3, backspace, Next enter table 12: the backspace removes the 3 before Next is
        // pressed.
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        wifi();
        for (int key : new int[]{R.id.buttonOne, R.id.buttonTwo, R.id.buttonThree, R.id.relativeLayoutBackspace, R.id.buttonNext})
            table.findViewById(key).performClick();
        // Category position 0 opens the drinks list; each tap waits for the session count of
        // product 1 (Water) to reach 1 and then 2.
        Activity drinks = category(AppRun.next().get(), 0);
        tap(drinks, "Water", R.id.buttonIncrement, 1, 1);
        tap(drinks, "Water", R.id.buttonIncrement, 1, 2);
        row(drinks, "Cola").findViewById(R.id.textViewQuantity).performClick();
        dialog().findViewById(R.id.buttonCancel).performClick(); // closed before it asks for the keyboard
        row(drinks, "Cola").findViewById(R.id.textViewQuantity).performClick();
        // The second open of the Cola dialog stays up until the soft keyboard shows, so the
        // quantity is typed into a dialog that is ready for input.
        Dialog quantity = dialog();
        AppRun.waitUntil("the keyboard", () -> shadowOf((InputMethodManager) AppRun.app().getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        ((TextView) quantity.findViewById(R.id.editTextQuantity)).setText("3");
        quantity.findViewById(R.id.buttonOK).performClick();
        // Cola is product 2; the wait also asks that the window takes touches again, as the screen
        // blocks input while it saves.
        AppRun.waitUntil("3 Cola", () -> quantity(2) == 3 && (drinks.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);

        drinks.findViewById(R.id.linearLayoutBack).performClick();
        Activity food = category(AppRun.next().get(), 1);
        // Sausage is product 4; popup item 1 opens the options dialog, which is cancelled here
        // while it still loads and then reopened in optionAndNote.
        tap(food, "Sausage", R.id.buttonIncrement, 4, 1);
        row(food, "Sausage").findViewById(R.id.imageViewItem).performClick();
        ListView menu = popup();
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        // The options dialog is a child fragment of the mainContent fragment, so pending
        // transactions run on that child manager before and after the cancel.
        FragmentManager dialogs = ((FragmentActivity) food).getSupportFragmentManager().findFragmentById(R.id.mainContent).getChildFragmentManager();
        dialogs.executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick(); // closed before its options are shown
        dialogs.executePendingTransactions();
        optionAndNote(food, "Sausage", "Ketchup", "no onions");
        tap(food, "Fries", R.id.buttonIncrement, 5, 1);
        tap(food, "Fries", R.id.buttonIncrement, 5, 2);
        food.findViewById(R.id.linearLayoutNext).performClick();

        Activity basket = AppRun.next().get();
        assertTrue(basket instanceof OrderActivity);
        // 2 Water at 2.50, 3 Cola at 3.00, 1 Sausage at 4.50 with Ketchup at 0.30 and 2 Fries at
        // 3.50 give 5.00 + 9.00 + 4.80 + 7.00 = 25.80.
        AppRun.waitUntil("the basket", () -> AppRun.screen(basket).contains("Total: € 25.80"));
        assertTrue(AppRun.screen(basket).contains("Table 12"));
        tap(basket, "Water", R.id.buttonIncrement, 1, 3);
        // Cola goes from 3 down to 0 one tap at a time, each tap waiting for its count, so no tap
        // is lost while the previous one saves.
        for (int left = 2; left >= 0; left--) tap(basket, "Cola", R.id.buttonDecrement, 2, left);
        basket.findViewById(R.id.linearLayoutNext).performClick();

        Activity payment = AppRun.next().get();
        assertTrue(payment instanceof PaymentActivity);
        // One saved order whose id is the orderId extra of the payment screen, still unpaid at
        // this point.
        List<Orders> orders = off(() -> App.get().getDatabaseManager().getOrdersDao().get());
        assertEquals(1, orders.size());
        assertEquals(orders.get(0).getId().intValue(), payment.getIntent().getIntExtra("orderId", 0));
        assertEquals(PaymentStatus.NONE.ordinal(), orders.get(0).getPaymentStatus().intValue());
        // Water to 3 adds 2.50 and removing Cola takes 9.00, so 25.80 + 2.50 − 9.00 = 19.30; Cola
        // is gone from the turnover.
        assertEquals("12 19.30 Drinks[3 Water] Food[1 Sausage+1 Ketchup 'no onions', 2 Fries]\n", off(OrderingTest::turnover));
        // Saving the order empties the session and clears the stored table.
        assertEquals(0, (int) off(() -> App.get().getDatabaseManager().getSessionProductsDao().getSessionCount()));
        assertEquals("", Storage.get("table", ""));

        // Sorted by name, the printer ending 55 comes before the one ending 66, so index 0 is the
        // drinks ticket and 1 the food ticket. Each ticket holds only its own printer's
        // categories.
        List<String> printed = tickets(2);
        String bar = printed.get(0), kitchen = printed.get(1);
        System.out.println("Kitchen ticket:\n" + kitchen);
        assertTrue(bar, bar.startsWith("TCP_00_11_22_33_44_55: ") && bar.contains("Table 12\n") && bar.contains("3 x Water\n") && !bar.contains("Cola") && !bar.contains("Sausage"));
        assertTrue(kitchen, kitchen.startsWith("TCP_00_11_22_33_44_66: ") && kitchen.contains("Table 12\n") && kitchen.contains("1 x Sausage\n[feed 1]\n  with bread\n[feed 1]\n+ Ketchup\n")
                && kitchen.contains("Note: no onions\n") && kitchen.contains("2 x Fries\n") && !kitchen.contains("Water"));
        // The print status is written after the jobs, so it is polled rather than read once.
        AppRun.waitUntil("the order marked printed", () -> off(() -> App.get().getDatabaseManager().getOrdersDao()
                .getPrintStatus(orders.get(0).getId())) == PrintStatus.PRINTED.ordinal());
        assertEquals(crashes, AppRun.crashes.size());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void cashierOnATabletOrdersInProductModeWithOneTicketPerItem() throws Exception {
        // With the landscape tablet qualifiers the cashier lands on ProductLandscapeActivity,
        // which holds the product list and the basket on one screen.
        Activity land = AppRun.login("cashier1", "cashier1pass").get();
        assertTrue(land instanceof ProductLandscapeActivity);
        wifi();
        ((Spinner) land.findViewById(R.id.spinnerPrintingMode)).setSelection(1);
        ((Spinner) land.findViewById(R.id.spinnerViewMode)).setSelection(1);
        AppRun.waitUntil("product mode", () -> ((FragmentActivity) land).getSupportFragmentManager()
                .findFragmentById(R.id.productContainer) instanceof ProductModeFragment);
        // Spinner position 1 of the printing mode is stored as PrintingOption.PRODUCT, one ticket
        // per unit.
        assertEquals(PrintingOption.PRODUCT.ordinal(), Storage.get("printing_option", -1));
        tap(land, "Water", R.id.buttonIncrement, 1, 1);
        tap(land, "Water", R.id.buttonIncrement, 1, 2);
        tap(land, "Sausage", R.id.buttonIncrement, 4, 1);
        // 2 × 2.50 Water + 4.50 Sausage = 9.50.
        AppRun.waitUntil("the basket", () -> AppRun.screen(land).contains("Total: € 9.50"));
        land.findViewById(R.id.linearLayoutTopBarPrint).performClick();

        // Three units give three tickets. The regex keeps the printer name, the "Coupon N" line
        // and the "1 x name" line, so the sorted list shows coupons numbered 1 to 3 across both
        // printers.
        assertTrue(AppRun.next().get() instanceof PaymentLandscapeActivity);
        List<String> coupons = new ArrayList<>();
        for (String t : tickets(3)) coupons.add(t.replaceAll("(?s)(\\w+): .*\n(Coupon \\d+)\n.*\n(1 x \\w+)\n.*", "$1 $2 $3"));
        Collections.sort(coupons);
        assertEquals("[TCP_00_11_22_33_44_55 Coupon 1 1 x Water, TCP_00_11_22_33_44_55 Coupon 2 1 x Water, "
                + "TCP_00_11_22_33_44_66 Coupon 3 1 x Sausage]", coupons.toString());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void theTabletScreenLeftWhileItsFirstCategoryLoadsDoesNotCrash() throws Exception {
        AppRun.login("cashier1", "cashier1pass");
        // One screen is created, started and stopped; a second is only created and is destroyed
        // once both have had time to read their first category.
        ActivityController<ProductLandscapeActivity> stopped = Robolectric.buildActivity(ProductLandscapeActivity.class).create().start().stop();
        ActivityController<ProductLandscapeActivity> destroyed = Robolectric.buildActivity(ProductLandscapeActivity.class).create();
        Thread.sleep(1000); // both have read their first category by now
        destroyed.destroy();
        // The stopped screen must still add its ProductFragment and resume it after restart, with
        // no crash from the destroyed one.
        AppRun.waitUntil("the first category", () -> stopped.get().getSupportFragmentManager().findFragmentById(R.id.productContainer) instanceof ProductFragment);
        assertTrue(stopped.restart().resume().get().getSupportFragmentManager().findFragmentById(R.id.productContainer).isResumed());
        assertEquals(crashes, AppRun.crashes.size());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void theTabletScreenRestoredInProductModeHidesTheCategories() throws Exception {
        ActivityController<? extends Activity> land = AppRun.login("cashier1", "cashier1pass");
        ((Spinner) land.get().findViewById(R.id.spinnerViewMode)).setSelection(1);
        AppRun.waitUntil("product mode", () -> ((FragmentActivity) land.get()).getSupportFragmentManager()
                .findFragmentById(R.id.productContainer) instanceof ProductModeFragment);
        // The state is saved in product mode; the rebuilt screen must come back in product mode
        // with the category list hidden.
        Bundle state = new Bundle();
        land.pause().stop().saveInstanceState(state);
        ProductLandscapeActivity restored = Robolectric.buildActivity(ProductLandscapeActivity.class).setup(state).get();
        assertTrue(restored.getSupportFragmentManager().findFragmentById(R.id.productContainer) instanceof ProductModeFragment);
        assertEquals(View.GONE, restored.findViewById(R.id.categoryContainer).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void aQuantityDialogOpenWhenTheTabletScreenIsRestoredCloses() throws Exception {
        ActivityController<? extends Activity> land = AppRun.login("cashier1", "cashier1pass");
        row(land.get(), "Water").findViewById(R.id.textViewQuantity).performClick();
        dialog();
        // The state is saved while the quantity dialog is open; after the restore the
        // QuantityDialog fragment must be removed from the child manager of productContainer.
        Bundle state = new Bundle();
        land.pause().stop().saveInstanceState(state);
        ProductLandscapeActivity restored = Robolectric.buildActivity(ProductLandscapeActivity.class).setup(state).get();
        AppRun.waitUntil("the dialog closed", () -> restored.getSupportFragmentManager().findFragmentById(R.id.productContainer)
                .getChildFragmentManager().findFragmentByTag("QuantityDialog") == null);
    }

    @Test
    public void waiterWithTheIntegratedPrinterOrdersInProductModeAndStartsTheNextTable() throws Exception {
        Activity table = AppRun.login("waiter-sunmi", "sunmipass").get();
        wifi();
        // This view opens the header menu, where "Product mode" is chosen before table 7 is
        // entered.
        table.findViewById(R.id.imageView4).performClick();
        menu("Product mode");
        table.findViewById(R.id.buttonSeven).performClick();
        table.findViewById(R.id.buttonNext).performClick();
        FragmentActivity products = (FragmentActivity) AppRun.next().get();
        assertTrue(products.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof ProductModeFragment);
        tap(products, "Cola", R.id.buttonIncrement, 2, 1);
        tap(products, "Fries", R.id.buttonIncrement, 5, 1);
        products.findViewById(R.id.linearLayoutNext).performClick();
        Activity basket = AppRun.next().get();
        // 3.00 Cola + 3.50 Fries = 6.50.
        AppRun.waitUntil("the basket", () -> AppRun.screen(basket).contains("Total: € 6.50"));
        basket.findViewById(R.id.linearLayoutNext).performClick();

        // With this user, saving from the basket goes straight back to the table screen, and the
        // order is stored as paid.
        assertTrue(AppRun.next().get() instanceof TableActivity);
        Orders order = off(() -> App.get().getDatabaseManager().getOrdersDao().get().get(0));
        AppRun.waitUntil("the order marked printed", () -> off(() -> App.get().getDatabaseManager().getOrdersDao()
                .getPrintStatus(order.getId())) == PrintStatus.PRINTED.ordinal());
        assertEquals("7", order.getTable());
        assertEquals(PaymentStatus.PAID.ordinal(), order.getPaymentStatus().intValue());
        // The receipt is the single job at this point; its lines carry the product description and
        // price in fixed columns.
        String receipt = tickets(1).get(0);
        assertTrue(receipt, receipt.startsWith("sunmi: ") && receipt.contains("  1 Cola 0.33 l       3.00\n  1 Fries portion     3.50\n")
                && receipt.contains("Total: 6.50\n"));
        // The same order as coupons, one a unit: each is a ticket of its own, with the event and date on top of its line.
        off(() -> {
            // Prints the same order as coupons, one per unit; with the receipt, tickets(3) expects
            // exactly two more jobs, for the Cola and the Fries.
            new SunmiPrinter(AppRun.app()).printCoupon("Summer fest", order.getId());
            return null;
        });
        // The receipt is skipped by comparing the whole text, so only the two coupons are matched.
        for (String coupon : tickets(3))
            if (!coupon.equals(receipt))
                assertTrue(coupon, coupon.matches("(?s)sunmi: \\[align center]\n.*Summer fest\n.*\n\\d.*\n.*\\[align left]\n.*(Cola|Fries).*"));
    }

    @Test
    public void anOrderKeepsEachLineWithItsOwnOptionsAndTheRegisterCountsIt() throws Exception {
        AppRun.login("cashier1", "cashier1pass");
        ProductViewModel session = new ProductViewModel(AppRun.app());
        OrderManager orders = new OrderManager(AppRun.app());
        int first = off(() -> {
            // Arguments as used here: product id, category id, category name, product name,
            // description, unit price, quantity, note and option ids. Two Sausage lines that
            // differ only in option and note are saved before the order.
            session.saveProductSession(4, 2, "Food", "Sausage", "with bread", 4.5, 2, "", List.of(1), "a");
            session.saveProductSession(4, 2, "Food", "Sausage", "with bread", 4.5, 1, "hot", List.of(2), "b");
            // Returns the id of the saved order. No table is set in Storage, and the turnover
            // shows "_" for the table.
            return orders.saveOrder(0, false);
        });
        int second = off(() -> {
            session.saveProductSession(1, 1, "Drinks", "Water", "0.5 l", 2.5, 1, "", List.of(), "c");
            return orders.saveOrder(0, false);
        });
        // Each Sausage line keeps its own option, counted once per unit (2 Ketchup for 2 Sausage)
        // and its own note. The amount is 2 × 4.50 + 2 × 0.30 + 4.50 = 14.10; the second order,
        // 2.50, is listed on its own.
        assertEquals("_ 14.10 Food[2 Sausage+2 Ketchup, 1 Sausage+1 Mustard 'hot']\n_ 2.50 Drinks[1 Water]\n", off(OrderingTest::turnover));
        CashRegisterCounterDao counter = App.get().getDatabaseManager().getCashRegisterCounterDao();
        // The register counter numbers the orders 1 and 2 in the order they were saved, and the
        // session is gone afterwards.
        assertEquals(List.of(1, 2), off(() -> List.of(counter.get(first), counter.get(second))));
        assertFalse(off(session::isSessionExist));
    }

    @Test
    public void eachPrinterGetsOneJobForItsCategoriesWithTheEventsCopies() throws Exception {
        AppRun.login("cashier1", "cashier1pass");
        wifi();
        ProductViewModel session = new ProductViewModel(AppRun.app());
        EventsDao events = App.get().getDatabaseManager().getEventsDao();
        int order = off(() -> {
            Events event = events.get();
            // Two prints for the event give copies 0 and 1 for each category, so three categories
            // make six jobs.
            event.setPrints(2);
            events.update(event);
            session.saveProductSession(1, 1, "Drinks", "Water", "0.5 l", 2.5, 1, "", List.of(), "a");
            session.saveProductSession(4, 2, "Food", "Sausage", "with bread", 4.5, 1, "", List.of(), "b");
            session.saveProductSession(6, 3, "Dessert", "Ice cream", "2 scoops", 3.2, 1, "", List.of(), "c");
            // Passing true sends the order to the printers as it is saved.
            return new OrderManager(AppRun.app()).saveOrder(0, true);
        });
        List<String> jobs = new ArrayList<>();
        // The regex keeps the printer name, the category line after "Bon 1" and the "Client copy"
        // header when present, so each job becomes "printer category [Client copy]".
        for (String t : tickets(6))
            jobs.add(t.replaceAll("(?s)(\\w+): (\\[align center]\n\\[size 2x2]\n(Client copy)\n)?.*?Bon 1\n\\[feed 1]\n(?:\\[.*?]\n)*(\\w+)\n.*", "$1 $4 $3").trim());
        Collections.sort(jobs);
        assertEquals("[TCP_00_11_22_33_44_55 Drinks, TCP_00_11_22_33_44_55 Drinks Client copy, TCP_00_11_22_33_44_66 Dessert, "
                + "TCP_00_11_22_33_44_66 Dessert Client copy, TCP_00_11_22_33_44_66 Food, TCP_00_11_22_33_44_66 Food Client copy]", jobs.toString());
        PrintedOrderCategoriesDao rows = App.get().getDatabaseManager().getPrintedOrderCategoriesDao();
        StringBuilder split = new StringBuilder();
        for (int category : new int[]{1, 2, 3})
            for (PrintedOrderCategories row : off(() -> rows.getPrintedCategories(order, category)))
                split.append(row.getCategoryId()).append(':').append(row.getPrinterId()).append('/').append(row.getCopies()).append(' ');
        // Read as category:printer/copies. Drinks go to printer 1 and Food and Dessert to printer
        // 2, each in copies 0 and 1.
        assertEquals("1:1/0 1:1/1 2:2/0 2:2/1 3:2/0 3:2/1 ", split.toString());
        // Two categories on the Kitchen printer still give one WorkManager job per printer tag.
        for (String printer : new String[]{"Bar", "Kitchen"})
            assertEquals(printer, 1, WorkManager.getInstance(AppRun.app()).getWorkInfosByTag(printer).get().size());
    }

    @Test
    public void savingIsRefusedWithoutAPrinterAfterTheEventAndPastTheTestOrderLimit() throws Exception {
        AppRun.login("waiter1", "waiter1pass");
        wifi();
        Storage.save("table", "4");
        ProductViewModel session = new ProductViewModel(AppRun.app());
        off(() -> {
            session.saveProductSession(1, 1, "Drinks", "Water", "0.5 l", 2.5, 1, "", List.of(), "a");
            session.saveProductSession(4, 2, "Food", "Sausage", "with bread", 4.5, 1, "", List.of(), "b");
            return null;
        });
        Activity basket = AppRun.start(new Intent(AppRun.app(), OrderActivity.class)).get();
        // 2.50 Water + 4.50 Sausage = 7.00.
        AppRun.waitUntil("the basket", () -> AppRun.screen(basket).contains("Total: € 7.00"));

        PrintersCategoriesDao mapping = App.get().getDatabaseManager().getPrintersCategoriesDao();
        List<PrintersCategories> all = off(mapping::get);
        off(() -> {
            // Category 2 (Food) loses its printer mapping; the other mappings are written back, so
            // saving is refused until Food's rows are put back.
            mapping.delete();
            for (PrintersCategories m : all) if (m.getProductCategoryId() != 2) mapping.insert(m);
            return null;
        });
        refused(basket, "Not all categories are assigned to a printer.");
        off(() -> {
            for (PrintersCategories m : all) if (m.getProductCategoryId() == 2) mapping.insert(m);
            return null;
        });

        EventsDao events = App.get().getDatabaseManager().getEventsDao();
        Events event = off(events::get);
        String end = event.getEndDate();
        // An end date of yesterday refuses saving; the old end date is restored before the next
        // case.
        event.setEndDate(LocalDate.now().minusDays(1).toString());
        off(() -> { events.update(event); return null; });
        refused(basket, "The event has finished.");

        event.setEndDate(end);
        // A start date of tomorrow makes this a test order, refused while the stored count of
        // printed test orders is above Constants.maxTestOrders.
        event.setStartDate(LocalDate.now().plusDays(1).toString());
        off(() -> { events.update(event); return null; });
        Storage.save("printed_test_order", Constants.maxTestOrders + 1);
        refused(basket, "The event has not started yet. Only a limited number of test orders can be printed.");
        // At exactly the limit, saving goes through and raises the count to maxTestOrders + 1.
        Storage.save("printed_test_order", Constants.maxTestOrders);
        basket.findViewById(R.id.linearLayoutNext).performClick();
        assertTrue(AppRun.next().get() instanceof PaymentActivity);
        assertEquals(Constants.maxTestOrders + 1, Storage.get("printed_test_order", 0));
        assertEquals("4 7.00 Drinks[1 Water] Food[1 Sausage]\n", off(OrderingTest::turnover));
    }

    @Test
    public void quickTapsOnTheBasketEndWithTheirTotal() throws Exception {
        AppRun.login("waiter1", "waiter1pass");
        Storage.save("table", "4");
        off(() -> {
            ProductViewModel session = new ProductViewModel(AppRun.app());
            session.saveProductSession(1, 1, "Drinks", "Water", "0.5 l", 2.5, 1, "", List.of(), "w");
            // Thirty Sausage lines with Ketchup make a long basket: 2.50 + 30 × (4.50 + 0.30) =
            // 146.50.
            for (int i = 0; i < 30; i++) session.saveProductSession(4, 2, "Food", "Sausage", "with bread", 4.5, 1, "", List.of(1), "s" + i);
            return null;
        });
        Activity basket = AppRun.start(new Intent(AppRun.app(), OrderActivity.class)).get();
        AppRun.waitUntil("the basket", () -> AppRun.screen(basket).contains("Total: € 146.50"));
        View water = row(basket, "Water");
        // Ten clicks come at once, without waiting between them, and all must be counted: 11 Water
        // adds 10 × 2.50, giving 171.50.
        for (int i = 0; i < 10; i++) water.findViewById(R.id.buttonIncrement).performClick();
        AppRun.waitUntil("11 Water and their total", () -> quantity(1) == 11 && AppRun.screen(basket).contains("Total: € 171.50"));
    }

    @Test
    public void aNewItemCountedWhileItFlashesKeepsTheLookOfACountedItem() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        table.findViewById(R.id.buttonOne).performClick();
        table.findViewById(R.id.buttonNext).performClick();
        Activity food = category(AppRun.next().get(), 1);
        tap(food, "Sausage", R.id.buttonIncrement, 4, 1);
        View sausage = row(food, "Sausage");
        RecyclerView list = food.findViewById(R.id.recyclerViewProducts);
        // The new item is expected on the row just below the Sausage it was made from.
        int position = list.getChildAdapterPosition(sausage) + 1;
        sausage.findViewById(R.id.imageViewItem).performClick();
        ListView items = popup();
        // Popup item 0 adds that new line at quantity 0; one increment on it brings product 4's
        // total across both lines to 2.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        AppRun.waitUntil("the new item", () -> list.findViewHolderForAdapterPosition(position) != null
                && ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textViewQuantity)).getText().toString().equals("0"));
        View added = list.findViewHolderForAdapterPosition(position).itemView;
        added.findViewById(R.id.buttonIncrement).performClick();
        AppRun.waitUntil("2 Sausage", () -> quantity(4) == 2);
        // Runs the main looper one second ahead so the new row's flash animation can finish before
        // its image is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, added.findViewById(R.id.imageViewItem).getVisibility());
    }

    @Test
    public void closingTheOptionsOfAnItemKeepsTheirPriceInThePayableAmount() throws Exception {
        Activity table = AppRun.login("waiter1", "waiter1pass").get();
        // The flag is set before the products screen opens, and a Sausage with Ketchup is already
        // in the session.
        Storage.save("pwopk", true);
        off(() -> {
            new ProductViewModel(AppRun.app()).saveProductSession(4, 2, "Food", "Sausage", "with bread", 4.5, 1, "", List.of(1), "a");
            return null;
        });
        table.findViewById(R.id.buttonOne).performClick();
        table.findViewById(R.id.buttonNext).performClick();
        Activity food = category(AppRun.next().get(), 1);
        row(food, "Sausage").findViewById(R.id.imageViewItem).performClick();
        ListView menu = popup();
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        Dialog options = dialog();
        AppRun.waitUntil("the options", () -> ((ViewGroup) options.findViewById(R.id.linearLayoutOptions)).getChildCount() > 0);
        // Cancelling the options dialog must keep Ketchup: 4.50 + 0.30 + 3.50 Fries = 8.30.
        options.findViewById(R.id.buttonCancel).performClick();
        tap(food, "Fries", R.id.buttonIncrement, 5, 1);
        AppRun.waitUntil("the amount with the Ketchup", () -> AppRun.screen(food).contains("€ 8.30"));
    }

    /** Print on the basket shows this message, and no order is written. */
    static void refused(Activity basket, String message) {
        // Polls until the latest dialog is showing this exact message, then dismisses it and
        // checks that the orders table is still empty.
        basket.findViewById(R.id.linearLayoutNext).performClick();
        Dialog[] shown = new Dialog[1];
        AppRun.waitUntil(message, () -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && message.equals(((TextView) shown[0].findViewById(android.R.id.message)).getText().toString()));
        shown[0].dismiss();
        assertTrue(off(() -> App.get().getDatabaseManager().getOrdersDao().get()).isEmpty());
    }

    /** The device is on Wi-Fi, as the printing code asks before it sends tickets. */
    static void wifi() {
        // Registers a connected network of type Wi-Fi with the shadow ConnectivityManager; tests
        // that check printing call this first.
        shadowOf((ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(7),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Waits until the category at this adapter position has a view holder, clicks its name, and
     * returns the product screen it opens.
     */
    static Activity category(Activity categories, int position) throws ClassNotFoundException {
        RecyclerView list = categories.findViewById(R.id.recyclerViewCategories);
        AppRun.waitUntil("the categories", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textViewCategory).performClick();
        return AppRun.next().get();
    }

    /** The row of a product on a product or order list, scrolled into view. */
    static View row(Activity screen, String product) {
        // Screens with an order list search that list, except the tablet screen, which has both
        // lists and is searched in its product list.
        RecyclerView list = screen.findViewById(screen.findViewById(R.id.recyclerViewOrder) != null
                && !(screen instanceof ProductLandscapeActivity) ? R.id.recyclerViewOrder : R.id.recyclerViewProducts);
        View[] found = new View[1];
        int[] next = {0};
        // On each poll the visible children are checked by name; if none matches, the list scrolls
        // to the next position, wrapping with the modulo, so a long list is walked through until
        // the row is bound.
        AppRun.waitUntil(product, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.textViewProductName);
                if (name != null && name.getText().toString().equals(product)) return (found[0] = list.getChildAt(i)) != null;
            }
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0)
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        return found[0];
    }

    /** Clicks a product's button and waits until the basket (the session) holds it that many times and the screen takes input again. */
    static void tap(Activity screen, String product, int button, int productId, int expected) {
        row(screen, product).findViewById(button).performClick();
        // The wait ends only when the session total for the product id equals expected and the
        // window no longer has FLAG_NOT_TOUCHABLE set.
        AppRun.waitUntil(expected + " " + product, () -> quantity(productId) == expected
                && (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }

    /**
     * Sums over all session rows of the product, so a product split across lines with different
     * options counts as one total: 1 + 1 gives 2.
     */
    static int quantity(int productId) {
        int sum = 0;
        for (SessionProducts p : off(() -> App.get().getDatabaseManager().getSessionProductsDao().getSessionProduct(productId))) sum += p.getQuantity();
        return sum;
    }

    /** Runs database work off the main thread, as Room asks. */
    static <T> T off(Callable<T> work) {
        // Each call submits to a new single-thread executor and blocks on its result; any failure,
        // including one thrown by the work, becomes an AssertionError so the test fails there.
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the latest dialog once one is showing; a dialog closed earlier is not returned, as
     * isShowing is part of the wait.
     */
    static Dialog dialog() {
        Dialog[] open = new Dialog[1];
        AppRun.waitUntil("a dialog", () -> (open[0] = ShadowDialog.getLatestDialog()) != null && open[0].isShowing());
        return open[0];
    }

    /** The root item's menu, "options + description", then one option switched on and a note. */
    static void optionAndNote(Activity screen, String product, String option, String note) {
        // Checks every option row whose text starts with the given name, sets the note, and waits
        // for the dialog to close after OK so the option is saved before the caller goes on.
        row(screen, product).findViewById(R.id.imageViewItem).performClick();
        ListView items = popup();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Dialog dialog = dialog();
        ViewGroup options = dialog.findViewById(R.id.linearLayoutOptions);
        AppRun.waitUntil("the options", () -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++)
            if (((TextView) options.getChildAt(i)).getText().toString().startsWith(option)) ((Checkable) options.getChildAt(i)).setChecked(true);
        ((TextView) dialog.findViewById(R.id.editTextDescription)).setText(note);
        dialog.findViewById(R.id.buttonOK).performClick();
        AppRun.waitUntil("the option saved", () -> !dialog.isShowing());
    }

    /** Clicks the item of the header menu that has this title. */
    static void menu(String title) {
        // Every item whose title matches is clicked; a title that is not found clicks nothing.
        ListView items = popup();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((IconPowerMenuItem) items.getAdapter().getItem(i)).getTitle().equals(title))
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
    }

    /**
     * Waits for the latest popup window to show, then finds the first ListView inside its content
     * view.
     */
    static ListView popup() {
        PopupWindow[] shown = new PopupWindow[1];
        AppRun.waitUntil("a menu", () -> (shown[0] = shadowOf(AppRun.app()).getLatestPopupWindow()) != null && shown[0].isShowing());
        return find(shown[0].getContentView(), ListView.class);
    }

    /**
     * Depth-first search: the view itself first, then each child in order, returning the first
     * view of the type, or null if none is found.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The print jobs that the printer stand-ins kept, as "printer: text", sorted, once there are that many. */
    static List<String> tickets(int count) throws IOException {
        // The wait also asks for no pending printed-category rows, so the files counted are all
        // the jobs of the order and not only the first ones.
        AppRun.waitUntil(count + " print jobs", () -> tickets.list().length >= count
                && off(() -> App.get().getDatabaseManager().getPrintedOrderCategoriesDao().pending()) == 0);
        List<String> out = new ArrayList<>();
        // The "-digits.txt" suffix is cut from the file name, so a file named "sunmi-1.txt"
        // becomes "sunmi: " followed by its text.
        for (File f : tickets.listFiles())
            out.add(f.getName().replaceAll("-\\d+\\.txt$", ": ") + new String(Files.readAllBytes(f.toPath())));
        Collections.sort(out);
        // The count is checked once more after reading, so an extra job fails the test instead of
        // being ignored.
        assertEquals(out.toString(), count, out.size());
        return out;
    }

    /** The saved orders as the turnover upload reads them: table, amount, categories, products, options, notes. */
    static String turnover() {
        StringBuilder s = new StringBuilder();
        for (TOrders o : new OrderHistoryViewModel(AppRun.app()).getTurnOver().getOrdersList()) {
            // Locale.ROOT keeps the decimal point, as in "12 19.30".
            s.append(o.getTable()).append(String.format(java.util.Locale.ROOT, " %.2f", o.getAmount()));
            for (TOrderCategories c : o.getOrderCategoriesList()) {
                s.append(' ').append(c.getName()).append('[');
                for (TOrderProducts p : c.getOrderProductsList()) {
                    // A separator goes in only when the last character is not the opening bracket,
                    // so the first product of a category has no leading ", ".
                    if (s.charAt(s.length() - 1) != '[') s.append(", ");
                    s.append(p.getQuantity()).append(' ').append(p.getName());
                    for (TOrderOptions op : p.getOrderOptionsList()) s.append('+').append(op.getQuantity()).append(' ').append(op.getName());
                    // A note is added in quotes only when the description is not empty, as in "1
                    // Sausage+1 Ketchup 'no onions'".
                    if (!p.getDescription().isEmpty()) s.append(" '").append(p.getDescription()).append('\'');
                }
                s.append(']');
            }
            s.append('\n');
        }
        return s.toString();
    }
}
