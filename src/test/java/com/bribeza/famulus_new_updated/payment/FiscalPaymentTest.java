package com.bribeza.famulus_new_updated.payment;

import static com.bribeza.famulus_new_updated.payment.PaymentRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.web.FiscalManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** A full payment with a fiscal device: Fiskaly through the backend, or the fiscal printer over HTTP; FiscalPaymentDialog shows the outcome. */
@RunWith(RobolectricTestRunner.class)
public class FiscalPaymentTest {
    private Backend backend;
    private File printer;

    @Before
    public void start() throws Exception {
        // Set before any app code runs so printing goes to a folder of this test alone, and
        // printed() sees no jobs from other tests.
        printer = printerOutput();
        AppRun.initWorkManager();
        // A backend per test; its outDir holds the fiscaly-transactions and fiscal-prints files
        // that kept() reads.
        backend = AppRun.startBackend();
    }

    @After
    public void stop() {
        // JUnit runs this even when a test fails, so each test's backend is stopped before the
        // next one starts its own.
        backend.stop();
    }

    /** Pays the whole order in cash on PaymentActivity and returns the FiscalPaymentDialog that follows. */
    private static Dialog payFully(int orderId) throws Exception {
        FragmentActivity screen = pay(PaymentActivity.class, orderId);
        // Waits until the order's rows are shown, so Next acts on a loaded order.
        rows(screen);
        screen.findViewById(R.id.linearLayoutNext).performClick();
        // The cash dialog is the first shown dialog that has the given-amount field.
        Dialog payment = nextDialog(null, R.id.editTextGiven);
        ((AlertDialog) payment).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passing the cash dialog as the one to skip keeps it from being returned again; the next
        // dialog with a cash button is the fiscal dialog.
        return nextDialog(payment, R.id.buttonCash);
    }

    @Test
    public void fiskalySaleIsSignedStoredAndPrintedOnTheSunmiPrinterAfterAFailureIsShown() throws Exception {
        login("cashier-fiskaly-sunmi", "fiskalysunmipass");
        // No Fiskaly device is registered yet: the backend refuses the sale and the dialog says why.
        Dialog fiscal = payFully(order(new int[]{2, 1}));
        fiscal.findViewById(R.id.buttonCash).performClick();
        // Skips the fiscal dialog itself and waits for the alert that carries the backend's
        // refusal.
        Dialog failure = nextAlert(fiscal);
        assertTrue(message(failure), message(failure).contains("No fiskaly device registered"));
        // On a refused sale the fiscal dialog closes and only the alert stays.
        assertFalse(fiscal.isShowing());

        // Without this registration the second sale would be refused just like the first one.
        registerFiskalyDevice();

        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        fiscal = payFully(id);
        // 2 × 3.00 for Cola plus a Sausage at 4.50 with Ketchup at 0.30 give 6.00 + 4.80 = 10.80.
        assertEquals("€ 10.80", text(fiscal, R.id.textViewPayable));
        // The print switch shows with the integrated printer, on as the event set it.
        assertEquals(View.VISIBLE, fiscal.findViewById(R.id.linearLayoutPrintFiscal).getVisibility());
        assertTrue(((CompoundButton) fiscal.findViewById(R.id.switchPrint)).isChecked());
        fiscal.findViewById(R.id.buttonCash).performClick();
        // A signed sale leaves the payment flow for CategoryActivity.
        assertEquals(CategoryActivity.class, AppRun.next().get().getClass());

        // kept() returns an empty string when the file was never written, so a sale that never
        // reached the backend fails here with an empty message.
        String sale = kept(backend, "fiskaly-transactions.jsonl");
        // The unit price 4.8 is the Sausage's 4.50 with its option's 0.30 added per unit.
        assertTrue(sale, sale.contains("\"appOrderId\":" + id) && sale.contains("\"paymentType\":\"CASH\"")
                && sale.contains("\"name\":\"Sausage\"") && sale.contains("\"unitPrice\":4.8"));
        Receipts receipt = bg(() -> db().getReceiptsDao().getByOrderId(id)).get(0);
        assertNotNull(receipt.getReceiptRecordId());
        // The record id and compliance data stored with the receipt must be the ones in the
        // backend's transaction line.
        assertTrue(sale, sale.contains(receipt.getReceiptRecordId()) && sale.contains(receipt.getComplianceData()));
        // Joins the Sunmi printer jobs in the numeric order of their file names.
        String printed = printed(printer, "sunmi-");
        assertTrue(printed, printed.contains("DOCUMENTO COMMERCIALE") && printed.contains("T. COMPLESSIVO: 10.80€")
                && printed.contains("DOCUMENTO N. 0001-0001") && printed.contains("Contante: 10.80€"));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void combinedOrdersPaidInFullKeepAFiscalReceiptForEachOrder() throws Exception {
        login("cashier-fiscal", "fiscalpass");
        int first = order(new int[]{2, 2});
        int second = order(new int[]{6, 1});
        // The extras match how the history screen opens a combined payment of several orders.
        FragmentActivity screen = pay(new Intent(AppRun.app(), PaymentActivity.class).putExtra("paymentType", "combine")
                .putExtra("type", "history").putIntegerArrayListExtra("orderIds", new ArrayList<>(Arrays.asList(first, second))));
        rows(screen);
        screen.findViewById(R.id.linearLayoutNext).performClick();
        Dialog payment = nextDialog(null, R.id.editTextGiven);
        ((AlertDialog) payment).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No fiscal dialog is awaited here; the test only needs the cash dialog to close before it
        // reads the receipts.
        AppRun.waitUntil("the payment dialog closed", () -> !payment.isShowing());
        // A combined payment still yields exactly one receipt per order, and that receipt's first
        // product line points back to its own order.
        for (int id : new int[]{first, second}) {
            List<Receipts> receipts = bg(() -> db().getReceiptsDao().getByOrderId(id));
            assertEquals(1, receipts.size());
            assertEquals(id, (int) bg(() -> db().getReceiptProductsDao().get(receipts.get(0).getId().intValue())).get(0).getOrderId());
        }
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void fiscalPrinterPrintsTheReceiptOnceItsAddressIsSetAndShowsAFailureBefore() throws Exception {
        login("cashier-fiscal", "fiscalpass");
        // No address set yet: the print fails, the dialog stays and tells it.
        int unprinted = order(new int[]{2, 1});
        Dialog fiscal = payFully(unprinted);
        fiscal.findViewById(R.id.buttonCash).performClick();
        // The print failure shows up as a toast rather than as an alert.
        AppRun.waitUntil("the failure shown", () -> ShadowToast.getLatestToast() != null);
        assertTrue(fiscal.isShowing());
        // The failed print leaves the order's fiscal-printed flag false.
        assertFalse(bg(() -> db().getOrdersDao().getOrder(unprinted)).getFiscalPrinted());
        // Cancel gives up on the fiscal print and still leaves for CategoryActivity.
        fiscal.findViewById(R.id.buttonCancel).performClick();
        assertEquals(CategoryActivity.class, AppRun.next().get().getClass());

        // The address as FiscalPrinterDialog sets it: tested on the printer, then kept.
        boolean[] found = new boolean[1];
        new FiscalManagement(AppRun.app(), "127.0.0.1:" + backend.port()).testConnection((code, ok, reason) -> found[0] = ok);
        AppRun.waitUntil("the fiscal printer found", () -> found[0]);
        // A successful connection test saves the address under the "fipk" key.
        assertEquals("127.0.0.1:" + backend.port(), Storage.get("fipk", ""));

        // 3 Beer at 4.20 make a sum that is not exact in binary; the amounts go with two decimals.
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1}, new int[]{3, 3});
        fiscal = payFully(id);
        fiscal.findViewById(R.id.buttonCash).performClick();
        assertEquals(CategoryActivity.class, AppRun.next().get().getClass());
        String receipt = kept(backend, "fiscal-prints.jsonl");
        // The comma after "payment":23.4 rules out a longer decimal such as 23.400000000000002.
        assertTrue(receipt, receipt.contains("\"description\":\"Sausage with bread\"") && receipt.contains("\"unitPrice\":4.8")
                && receipt.contains("\"amount\":23.4") && receipt.contains("\"payment\":23.4,") && receipt.contains("\"paymentDescription\":\"CONTANTE\""));
        assertTrue(bg(() -> db().getOrdersDao().getOrder(id)).getFiscalPrinted());
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }
}
