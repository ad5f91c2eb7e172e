/*
 * Drives the card-payment screens end to end under Robolectric against a backend started before
 * each test and stopped after it. Each test logs in, builds an order, reaches a card option either
 * through the payment screens or by saving the payment state a screen would leave in Storage and
 * firing the callback link. It then checks the visible result, the backend's kept logs and the
 * order's payment status in the database. Tests end by asserting that AppRun recorded no crashes.
 */
package com.bribeza.famulus_new_updated.payment;

import static com.bribeza.famulus_new_updated.payment.PaymentRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bribeza.famulus_new_updated.AppRun;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentItem;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentManager;
import com.bribeza.famulus_new_updated.activities.sum_up.SumUpActivity;
import com.bribeza.famulus_new_updated.activities.viva_wallet.VivaReportActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.sumup.merchant.reader.api.SumUpAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Card terminals: the online-payment licence check for Viva Wallet and WorldLine, SumUp through the card reader, the Viva Wallet callback. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {
    /**
     * Kept as an int ordinal so it can be compared with the values the orders DAO returns.
     */
    private static final int PAID = PaymentStatus.PAID.ordinal();
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Work manager setup comes before the backend so that work queued by the screens can run.
        AppRun.initWorkManager();
        backend = AppRun.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void vivaWalletAndWorldLineAreRefusedByTheOnlinePaymentLicenceCheck() throws Exception {
        login("cashier1", "cashier1pass");
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        // A portrait payment screen for this order; the SumUp test uses the landscape one.
        FragmentActivity screen = pay(PaymentActivity.class, id);
        rows(screen);
        // Null on the first pass; on the second pass it holds the alert closed at the end of the
        // first pass.
        Dialog refused = null;
        for (int button : new int[]{R.id.buttonVivaWallet, R.id.buttonWorldLine}) {
            screen.findViewById(R.id.linearLayoutNext).performClick();
            Dialog payment = nextDialog(refused, R.id.editTextGiven);
            // The card buttons turn visible asynchronously, so the click waits for that rather
            // than firing at once.
            AppRun.waitUntil("the card button", () -> payment.findViewById(button).getVisibility() == View.VISIBLE);
            payment.findViewById(button).performClick();
            refused = nextAlert(payment);
            assertEquals("Payment failed", message(refused));
            // The refusal alert replaces the payment dialog rather than stacking above it.
            assertTrue(!payment.isShowing());
            ((AlertDialog) refused).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        String checks = kept(backend, "licence-checks.jsonl");
        // Both flags must appear, which shows that each button sent its own licence check.
        assertTrue(checks, checks.contains("\"checkVivaWallet\":true") && checks.contains("\"checkWorldLine\":true"));
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity()); // neither card app was opened
        // A refused check leaves no pending payment in Storage, unlike the SumUp path, which saves
        // it even when the checkout fails.
        assertEquals("", Storage.get("opdk", ""));
        assertEquals(PaymentStatus.NONE.ordinal(), (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void sumUpCheckoutUnpaidLeavesTheOrderOpenAndPaidSavesThePayment() throws Exception {
        login("cashier-sunmi", "sunmipass");
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        FragmentActivity screen = pay(PaymentLandscapeActivity.class, id);
        rows(screen);
        ((ViewGroup) screen.findViewById(R.id.iconBarContainer)).getChildAt(2).performClick(); // Pay
        // The pane is read from the fragment container only after the Pay icon, the third child of
        // the icon bar, has been clicked.
        View pane = screen.getSupportFragmentManager().findFragmentById(R.id.paymentPaneContainer).getView();
        AppRun.waitUntil("the SumUp button", () -> pane.findViewById(R.id.buttonSumUp).getVisibility() == View.VISIBLE);

        pane.findViewById(R.id.buttonSumUp).performClick();
        ActivityController<? extends Activity> sumUp = AppRun.next();
        assertEquals(SumUpActivity.class, sumUp.get().getClass());
        // The affiliate key reaches the SumUp screen as an intent extra.
        assertEquals("AFFILIATE-KEY-1", sumUp.getIntent().getStringExtra("affiliateKey"));
        AppRun.waitUntil("the checkout answered", () -> sumUp.get().findViewById(R.id.imageViewStatus).getVisibility() == View.VISIBLE);
        assertEquals(sumUp.get().getString(R.string.online_payment_failure), text(sumUp.get(), R.id.textViewStatus));
        // The pending payment stays saved after a failed checkout, while nothing reaches
        // payments.jsonl and the order stays unpaid.
        assertEquals("0" + id, Storage.get("opdk", ""));
        assertEquals("", kept(backend, "payments.jsonl"));
        assertEquals(PaymentStatus.NONE.ordinal(), (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        // The failed SumUp screen is taken through its full lifecycle before the second attempt
        // starts a new one.
        sumUp.pause().stop().destroy();

        // Without this call the first checkout above ended in failure; with it, the next checkout
        // succeeds.
        SumUpAPI.standInApproveNextCheckout();
        pane.findViewById(R.id.buttonSumUp).performClick();
        Activity paid = AppRun.next().get();
        AppRun.waitUntil("the checkout answered", () -> paid.findViewById(R.id.imageViewStatus).getVisibility() == View.VISIBLE);
        assertEquals(paid.getString(R.string.online_payment_success), text(paid, R.id.textViewStatus));
        // After a successful checkout the app moves on to the category screen.
        assertEquals(CategoryActivity.class, AppRun.next().get().getClass());
        // The payment is sent to the backend asynchronously, so the test waits until the log is no
        // longer empty.
        AppRun.waitUntil("the payment saved", () -> !kept(backend, "payments.jsonl").isEmpty());
        String payment = kept(backend, "payments.jsonl");
        // 10.8 is the same order total that the Viva callback test sends as 1080 cents.
        assertTrue(payment, payment.contains("\"appOrderId\":" + id) && payment.contains("\"paidBySumUp\":true")
                && payment.contains("\"amount\":10.8") && payment.contains("\"transactionStatus\":\"SUCCESSFUL\""));
        assertEquals(PAID, (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    /** The callback link of the card payment app, resolved through the manifest as the system would. */
    private static Activity callback(String query) throws Exception {
        return callbackScreen(query).get();
    }

    private static ActivityController<? extends Activity> callbackScreen(String query) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mycallbackscheme://result?" + query));
        // An explicit component is set from the manifest's resolution; resolveActivity returns
        // null when no activity matches, so a missing intent filter fails here.
        link.setComponent(AppRun.app().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        ActivityController<? extends Activity> report = AppRun.start(link);
        assertEquals(VivaReportActivity.class, report.get().getClass());
        return report;
    }

    @Test
    public void vivaWalletCallbackShowsAFailureWithRetry() throws Exception {
        login("cashier1", "cashier1pass");
        int id = order(new int[]{2, 2}, new int[]{4, 1, 1});
        // As the payment dialog leaves it before the card payment app opens: a full payment of this order.
        Storage.save("opdk", "0" + id);

        Activity failed = callback("status=fail&amount=1080&transactionId=T-1&message=declined");
        assertEquals(failed.getString(R.string.online_payment_failure), text(failed, R.id.textViewStatus));
        // The callback's amount is in cents: 1080 is shown as 10.80.
        assertEquals("Retry payment of 10.80", text(failed, R.id.buttonVivaWallet));
        failed.findViewById(R.id.buttonVivaWallet).performClick();
        Uri retry = shadowOf(AppRun.app()).getNextStartedActivity().getData();
        assertEquals("vivapayclient", retry.getScheme());
        // The retry link carries the amount back in cents, unchanged.
        assertEquals("1080", retry.getQueryParameter("amount"));
        // An amount whose double times 100 falls just below a whole cent is still asked in full.
        callback("status=fail&amount=460&transactionId=T-2&message=declined").findViewById(R.id.buttonVivaWallet).performClick();
        // 4.60 as a double times 100 is 459.99999999999994, so a truncating conversion would give
        // 459 instead of 460.
        assertEquals("460", shadowOf(AppRun.app()).getNextStartedActivity().getData().getQueryParameter("amount"));
        // Opened without the callback's link: the failure shows, with no amount to retry.
        Activity noLink = AppRun.start(new Intent(AppRun.app(), VivaReportActivity.class)).get();
        assertEquals(noLink.getString(R.string.online_payment_failure), text(noLink, R.id.textViewStatus));
        assertEquals(View.GONE, noLink.findViewById(R.id.buttonVivaWallet).getVisibility());
        // None of these failure callbacks marks the order as paid.
        assertEquals(PaymentStatus.NONE.ordinal(), (int) bg(() -> db().getOrdersDao().getPaymentStatus(id)));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void vivaWalletPaymentLeftBeforeItsScreenMovesOnDoesNotCrash() throws Exception {
        login("cashier1", "cashier1pass");
        int id = order(new int[]{2, 2});
        Storage.save("opdk", "0" + id);
        // The controller is kept rather than the activity so that the screen can be destroyed
        // below.
        ActivityController<? extends Activity> paid = callbackScreen("status=success&amount=600&transactionId=T-4&message=approved");
        AppRun.waitUntil("the payment saved", () -> {
            try {
                // bg throws a checked exception, which the waitUntil condition cannot throw, so it
                // is rethrown as an AssertionError.
                return PAID == bg(() -> db().getOrdersDao().getPaymentStatus(id));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        paid.pause().stop().destroy();
        int[] steps = {0};
        // The counter becomes true only on the 41st check, which keeps waitUntil running long
        // enough for any work the destroyed screen left pending to run.
        AppRun.waitUntil("the screen's three seconds", () -> ++steps[0] > 40);
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }

    @Test
    public void vivaWalletSplitPaymentSignedByFiskalyIsStoredOnItsReceipt() throws Exception {
        login("cashier-fiskaly", "fiskalypass");
        // The Fiskaly device is registered before the order is created and the receipt is signed.
        registerFiskalyDevice();
        int id = order(new int[]{2, 2});
        // The id of the order's first product row, which is the Cola line the split pays for.
        int cola = bg(() -> db().getOrderProductsDao().get(id)).get(0).getId();
        // As the payment pane leaves it before the card payment app opens: one of the two Colas, on a receipt of its own.
        PaymentItem one = new PaymentItem(id, cola, 1, "Drinks", 2, "Cola", "0.33 l", 3.0, 2, "", new ArrayList<>(), "", 1);
        one.setEnterQuantity(1);
        // The receipt is stored before the callback arrives, so the callback finds an existing
        // receipt to attach the signature to.
        bg(() -> new PaymentManager(App.get()).saveFiscalReceipt(id, "split-1", List.of(one)));
        // The same "split-1" key that saveFiscalReceipt was given, which ties the callback to that
        // receipt.
        Storage.save("oprqk", "split-1");
        Storage.save("opdk", "2" + id + "|" + cola + ":1");

        // 300 cents is one Cola at 3.0, matching the single item on the split receipt.
        callback("status=success&amount=300&transactionId=T-3&message=approved");
        assertEquals(PaymentActivity.class, AppRun.next().get().getClass()); // the other Cola is still to pay
        Receipts receipt = bg(() -> db().getReceiptsDao().getByOrderId(id)).get(0);
        assertNotNull(receipt.getReceiptRecordId());
        // The record id saved on the receipt must appear in the Fiskaly transactions the backend
        // kept, which shows it came from the signing.
        assertTrue(kept(backend, "fiskaly-transactions.jsonl").contains(receipt.getReceiptRecordId()));
        assertTrue(AppRun.crashes.toString(), AppRun.crashes.isEmpty());
    }
}
