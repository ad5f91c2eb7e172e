package com.bribeza.famulus_new_updated.payment;

import static com.bribeza.famulus_new_updated.payment.PaymentRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentItem;
import com.bribeza.famulus_new_updated.activities.payment.PaymentManager;
import com.bribeza.famulus_new_updated.activities.payment.PaymentViewModel;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingItem;
import com.bribeza.famulus_new_updated.activities.printer_settings.PrinterSettingsViewModel;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** Paying an order on the payment screens: cash with change, partial per item, free, several orders combined. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * DAOs return the status as an int, so it is compared against the enum's ordinal.
     */
    private static final int PAID = PaymentStatus.PAID.ordinal();
    private Backend backend;
    private File printer;

    @Before
    public void start() throws Exception {
        printer = printerOutput();
        AppRun.initWorkManager();
        backend = AppRun.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void fullCashPaymentShowsTheChangeAndMarksTheOrderPaid() throws Exception {
        login("cashier1", "cashier1pass");
        // 2 x Cola 3.00 and a Sausage 4.50 with Ketchup 0.30
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        FragmentActivity screen = pay(PaymentActivity.class, id);
        rows(screen);
        // 2 × 3.00 + (4.50 + 0.30) = 10.80.
        assertEquals("Total: € 10.80", text(screen, R.id.textViewRemainingAmount));

        screen.findViewById(R.id.linearLayoutNext).performClick();
        Dialog dialog = nextDialog(null, R.id.editTextGiven);
        assertEquals("10.80", text(dialog, R.id.textViewPayable));
        ((TextView) dialog.findViewById(R.id.editTextGiven)).setText("10,5"); // a decimal comma is read as a point
        // The remaining amount is given minus payable: 10.5 − 10.80 = −0.30 when too little is
        // given.
        assertEquals("-0.30", text(dialog, R.id.textViewRemaining));
        ((TextView) dialog.findViewById(R.id.editTextGiven)).setText("20");
        // 20 − 10.80 = 9.20 in change.
        assertEquals("9.20", text(dialog, R.id.textViewRemaining));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After a full payment the app moves on to CategoryActivity.
        assertEquals(CategoryActivity.class, AppRun.next().get().getClass());
        assertEquals(PAID, (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void thePaymentDialogAndPaneOpenWhenTheirScreenIsRecreatedClose() throws Exception {
        login("cashier1", "cashier1pass");
        int id = order(new int[]{2, 2});
        // The controller is kept so the screen can be recreated below.
        ActivityController<? extends Activity> screen = AppRun.start(new Intent(AppRun.app(), PaymentActivity.class).putExtra("orderId", id));
        rows((FragmentActivity) screen.get());
        screen.get().findViewById(R.id.linearLayoutNext).performClick();
        nextDialog(null, R.id.editTextGiven);
        // Recreating the screen must drop the dialog fragment instead of restoring it.
        screen.recreate();
        AppRun.waitUntil("the dialog closed", () -> ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentById(R.id.mainContent)
                .getChildFragmentManager().findFragmentByTag("PaymentFragmentDialog") == null);

        ActivityController<? extends Activity> land = AppRun.start(new Intent(AppRun.app(), PaymentLandscapeActivity.class).putExtra("orderId", id));
        // Selects one unit so that the Split action has something to pay.
        plus(rows((FragmentActivity) land.get()), 1);
        ((ViewGroup) land.get().findViewById(R.id.iconBarContainer)).getChildAt(0).performClick(); // Split
        land.recreate();
        AppRun.waitUntil("the pane closed", () -> ((FragmentActivity) land.get()).getSupportFragmentManager().findFragmentById(R.id.paymentPaneContainer) == null);
        // Neither the dismissed dialog nor the dismissed pane paid anything, so the status stays
        // NONE.
        assertEquals(PaymentStatus.NONE.ordinal(), (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
    }

    @Test
    public void partialPaymentPerItemThenTheRestOnTheLandscapePaneWithTheCustomerDisplay() throws Exception {
        // This cashier has the Sunmi customer display whose output is checked at the end.
        login("cashier-sunmi", "sunmipass");
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        FragmentActivity screen = pay(PaymentLandscapeActivity.class, id);
        RecyclerView rows = rows(screen);
        ViewGroup actions = screen.findViewById(R.id.iconBarContainer);

        plus(rows, 1); // one Cola
        // One Cola at 3.00 is selected.
        assertEquals("Split amount: € 3.00", text(screen, R.id.textViewSplitAmount));
        actions.getChildAt(0).performClick(); // Split
        View pane = screen.getSupportFragmentManager().findFragmentById(R.id.paymentPaneContainer).getView();
        assertEquals("3.00", text(pane, R.id.textViewPayable));
        ((TextView) pane.findViewById(R.id.editTextGiven)).setText("5");
        // 5 − 3.00 = 2.00 back.
        assertEquals("2.00", text(pane, R.id.textViewRemaining));
        pane.findViewById(R.id.buttonOK).performClick();
        // The pane closes once the payment is saved; the totals are read only after that.
        AppRun.waitUntil("the pane closed", () -> screen.getSupportFragmentManager().findFragmentById(R.id.paymentPaneContainer) == null);
        // 10.80 − 3.00 = 7.80 still to pay.
        assertEquals("Total: € 7.80", text(screen, R.id.textViewRemainingAmount));
        // The first order line is the Cola, with one of its two units paid.
        OrderProducts cola = bg(() -> db().getOrderProductsDao().get(id)).get(0);
        assertEquals(1, (int) cola.getPartialPaid());
        // A partial payment must not mark the order paid.
        assertFalse(PAID == bg(() -> db().getOrdersDao().getPaymentStatus(id)));

        actions.getChildAt(2).performClick(); // Pay the rest
        pane = screen.getSupportFragmentManager().findFragmentById(R.id.paymentPaneContainer).getView();
        // The rest is offered whole; OK is pressed without entering a given amount.
        assertEquals("7.80", text(pane, R.id.textViewPayable));
        pane.findViewById(R.id.buttonOK).performClick();
        // Paying on the landscape screen leads to ProductLandscapeActivity, not CategoryActivity.
        assertEquals(ProductLandscapeActivity.class, AppRun.next().get().getClass());
        assertEquals(PAID, (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        // The customer display shows each amount to pay and is cleared after each payment.
        String lcd = printed(printer, "sunmi-lcd-");
        // The display shows 3.00, clears, shows 7.80, then clears again, in the file order that
        // printed() sorts by.
        assertTrue(lcd, lcd.startsWith("[digital 3.00]\n\n[clear]\n\n[digital 7.80]\n\n[clear]\n"));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void freeItemsThenTheWholeOrderFree() throws Exception {
        login("cashier1", "cashier1pass");
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        FragmentActivity screen = pay(PaymentActivity.class, id);
        RecyclerView rows = rows(screen);

        // Position 3 is the Sausage row, and its 4.50 + 0.30 = 4.80 is selected.
        plus(rows, 3); // the Sausage
        // The middle action makes the selection free once the alert is confirmed.
        screen.findViewById(R.id.linearLayoutMiddle).performClick();
        Dialog confirm = nextAlert(null);
        assertEquals(screen.getString(R.string.payment_free_product_message), message(confirm));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Right after confirming, the split amount still shows 4.80; it drops to 0.00 only after
        // the free payment completes, which the next line waits for.
        assertEquals("Split amount: € 4.80", text(screen, R.id.textViewSplitAmount));
        AppRun.waitUntil("the free item paid", () -> text(screen, R.id.textViewSplitAmount).equals("Split amount: € 0.00"));
        // 10.80 − 4.80 = 6.00 left, the two Cola.
        assertEquals("Total: € 6.00", text(screen, R.id.textViewRemainingAmount));
        List<OrderProducts> products = bg(() -> db().getOrderProductsDao().get(id));
        // The second order line is the Sausage, now free and paid.
        assertEquals(1, (int) products.get(1).getFreePaid());
        assertEquals(PAID, (int) products.get(1).getPaymentStatus());

        // With nothing selected, the middle action asks to make the whole order free.
        screen.findViewById(R.id.linearLayoutMiddle).performClick(); // nothing selected: the whole order
        confirm = nextAlert(confirm);
        assertEquals(screen.getString(R.string.payment_all_free_product_message), message(confirm));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The whole order made free ends the payment like a full payment on this screen.
        assertEquals(ProductLandscapeActivity.class, AppRun.next().get().getClass());
        assertEquals(PAID, (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        // The two Cola not yet paid are both counted as free.
        assertEquals(2, (int) bg(() -> db().getOrderProductsDao().get(id)).get(0).getFreePaid());
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void combinedOrdersArePaidOnOneReceiptPrintedOnTheReceiptPrinter() throws Exception {
        // Turned on before login because the receipt printers need Wi-Fi.
        wifiOn();
        login("waiter1", "waiter1pass");
        // The receipt printer is the one given "Others" in the printer settings.
        assertTrue(bg(() -> {
            PrinterSettingsViewModel settings = new PrinterSettingsViewModel(App.get());
            List<PrinterSettingItem> items = settings.generatePrinterCategories();
            // Leaves only the type 1 entry of printer 1 enabled.
            for (PrinterSettingItem item : items) item.setEnabled(item.getType() == 1 && item.getPrinterId() == 1);
            boolean[] saved = new boolean[2];
            // Saving is asynchronous; the loop below waits for the callback on this worker thread,
            // and the callback's ok becomes the result.
            settings.save(items, ok -> { saved[0] = true; saved[1] = ok; });
            while (!saved[0]) Thread.sleep(10);
            return saved[1];
        }));
        // The table is kept in Storage and also passed in the intent.
        Storage.save("table", "5");
        int first = order(new int[]{2, 2});
        int second = order(new int[]{6, 1}, new int[]{3, 1});
        FragmentActivity screen = pay(new Intent(AppRun.app(), PaymentActivity.class).putExtra("table", "5").putExtra("paymentType", "combine")
                .putExtra("type", "history").putIntegerArrayListExtra("orderIds", new ArrayList<>(Arrays.asList(first, second))));
        rows(screen);
        // 2 × 3.00 Cola plus one Ice cream and one Beer at 4.20 make 13.40.
        assertEquals("Total: € 13.40", text(screen, R.id.textViewRemainingAmount));

        screen.findViewById(R.id.linearLayoutNext).performClick();
        Dialog dialog = nextDialog(null, R.id.editTextGiven);
        assertEquals("13.40", text(dialog, R.id.textViewPayable));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A payment opened from history returns to OrderHistoryActivity.
        assertEquals(OrderHistoryActivity.class, AppRun.next().get().getClass());
        assertEquals(PAID, (int) bg(() -> db().getOrdersDao().getPaymentStatus(first)));
        assertEquals(PAID, (int) bg(() -> db().getOrdersDao().getPaymentStatus(second)));
        // Here the combined payment keeps a single receipt for both orders.
        List<Receipts> receipts = bg(() -> db().getReceiptsDao().get());
        assertEquals(1, receipts.size());
        assertEquals(13.4, receipts.get(0).getAmount(), 0.001);
        // [cut] ends a print job, so the wait stops only when that printer's receipt is complete.
        AppRun.waitUntil("the receipt printed", () -> printed(printer, "TCP_00_11_22_33_44_55").contains("[cut]"));
        // All TCP jobs are read, so the items of both orders are looked for on the receipt.
        String receipt = printed(printer, "TCP");
        assertTrue(receipt, receipt.contains("Cola") && receipt.contains("Ice cream") && receipt.contains("Beer") && receipt.contains("13.40"));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void amountRulesForPartialAndFreeQuantitiesAndFiscalReceipts() throws Exception {
        login("cashier1", "cashier1pass");
        // 3 × 3.00 + 2 × (4.50 + 0.30) = 18.60.
        int id = order(new int[]{2, 3}, new int[]{4, 2, 1}); // 3 x Cola 3.00, 2 x Sausage 4.50 with Ketchup 0.30
        int free = order(new int[]{6, 2});
        // 18.6 holds only if option prices count once per unit, not once per line.
        assertEquals(18.6, bg(() -> db().getOrdersDao().getOrderAmount(id)), 0.001); // options count per unit
        // The view model, manager and DAOs are called directly, so all of this runs on the worker
        // thread.
        bg(() -> {
            PaymentViewModel payments = new PaymentViewModel(App.get());
            PaymentManager manager = new PaymentManager(App.get());
            List<OrderProducts> lines = db().getOrderProductsDao().get(id);
            int cola = lines.get(0).getId(), sausage = lines.get(1).getId();
            payments.paidPartial(cola, 1);
            payments.paidFree(sausage, 1);
            // Recomputes the products' payment state from the partial and free counts just set.
            payments.updateProductsPaid(id);
            assertFalse(payments.checkIfPaidFully(id));
            assertFalse(payments.checkIfPaidFullyFree(id));

            // The full receipt bills only what is neither paid nor free: 2 x 3.00 + 1 x (4.50 + 0.30).
            double[] billed = new double[1];
            manager.saveFullFiscalReceipt(id, "rest", (close, code, amount) -> billed[0] = amount);
            assertEquals(10.8, billed[0], 0.001);
            // The receipt is found by the key passed to saveFullFiscalReceipt.
            Receipts rest = db().getReceiptsDao().get("rest");
            assertTrue(rest.getPartial());
            List<ReceiptProducts> items = db().getReceiptProductsDao().get(rest.getId().intValue());
            // 3 Cola minus 1 paid leaves 2, and 2 Sausage minus 1 free leaves 1.
            assertEquals(2, (int) items.get(0).getQuantity());
            assertEquals(1, (int) items.get(1).getQuantity());
            // The Sausage price on the receipt includes the option: 4.50 + 0.30.
            assertEquals(4.8, items.get(1).getPrice(), 0.001);

            // A partial receipt bills the entered quantities with their options.
            PaymentItem chosen = new PaymentItem(
                    id, sausage, 2, "Food", 4, "Sausage", "with bread", 4.5, 0, "", db().getOrderOptionsDao().get(sausage), "", 1);
            // Bills one of the two Sausage: 4.50 + 0.30 = 4.80.
            chosen.setEnterQuantity(1);
            assertEquals(4.8, manager.saveFiscalReceipt(id, "part", List.of(chosen)), 0.001);

            payments.paidPartial(cola, 2);
            payments.paidPartial(sausage, 1);
            // Together with the earlier calls, the paid and free units now cover all 3 Cola and 2
            // Sausage.
            payments.updateProductsPaid(id);
            assertTrue(payments.checkIfPaidFully(id)); // and marks the order paid
            assertEquals(PAID, db().getOrdersDao().getPaymentStatus(id));

            int iceCream = db().getOrderProductsDao().get(free).get(0).getId();
            // Both Ice cream units free is what checkIfPaidFullyFree needs.
            payments.paidFree(iceCream, 2);
            assertTrue(payments.checkIfPaidFullyFree(free));
            // Callable must return a value; the checks above are the point.
            return null;
        });
    }
}
