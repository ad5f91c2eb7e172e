package com.sumup.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sumup.merchant.reader.models.TransactionInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the card-reader SDK's SumUpAPI, which no registry serves: sign-in and card
 * checkout. Neither call opens a screen or reaches a card reader or a server. The answer goes to
 * the calling Activity as the SDK's own screens send it: through the Activity's
 * onActivityResult(requestCode, resultCode, data) with the request code it was given, posted to
 * the main looper so it arrives after the caller's current work (an Activity destroyed by then
 * gets nothing). onActivityResult is protected and the stand-in has no screen of its own in the
 * manifest to return from, so it calls the method by reflection. The Intent carries
 * "smp-result-code" (int), "smp-message" (String) and, for a checkout, "tx-info"
 * (TransactionInfo).
 * openLoginActivity signs in with any affiliate key: result code 1 (successful), RESULT_OK.
 * checkout, once signed in, declines the payment: result code 2 (transaction failed),
 * RESULT_CANCELED, and a TransactionInfo with status "FAILED", a new transaction code and the
 * amount and currency asked for. After standInApproveNextCheckout() the next checkout is paid
 * instead: result code 1, RESULT_OK, status "SUCCESSFUL". Before any sign-in, checkout answers
 * result code 8 (not logged in) with no TransactionInfo.
 */
public class SumUpAPI {

    private static final int RESULT_SUCCESSFUL = 1;
    private static final int RESULT_TRANSACTION_FAILED = 2;
    private static final int RESULT_NOT_LOGGED_IN = 8;

    private static boolean loggedIn = false;
    private static boolean approveNextCheckout = false;

    /**
     * Only tests call this: the next checkout is paid instead of declined.
     */
    public static synchronized void standInApproveNextCheckout() {
        approveNextCheckout = true;
    }

    public static synchronized void openLoginActivity(Activity activity, SumUpLogin login, int requestCode) {
        loggedIn = true;
        Intent data = new Intent();
        data.putExtra("smp-result-code", RESULT_SUCCESSFUL);
        data.putExtra("smp-message", "Logged in with affiliate key " + login.getAffiliateKey());
        deliver(activity, requestCode, Activity.RESULT_OK, data);
    }

    public static synchronized void checkout(Activity activity, SumUpPayment payment, int requestCode) {
        Intent data = new Intent();
        if (!loggedIn) {
            data.putExtra("smp-result-code", RESULT_NOT_LOGGED_IN);
            data.putExtra("smp-message", "Not logged in");
            deliver(activity, requestCode, Activity.RESULT_CANCELED, data);
            return;
        }
        boolean paid = approveNextCheckout;
        approveNextCheckout = false;
        String transactionCode = UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase(Locale.ROOT);
        TransactionInfo txInfo = new TransactionInfo(transactionCode, paid ? "SUCCESSFUL" : "FAILED",
                payment.getTotal(), payment.getCurrency().name());
        data.putExtra("smp-result-code", paid ? RESULT_SUCCESSFUL : RESULT_TRANSACTION_FAILED);
        data.putExtra("smp-message", String.format("Payment of %s %s %s",
                payment.getTotal().setScale(2, RoundingMode.HALF_UP).toPlainString(),
                payment.getCurrency().name(), paid ? "approved" : "declined"));
        data.putExtra("tx-info", txInfo);
        deliver(activity, requestCode, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    private static void deliver(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    if (e.getCause() instanceof Error) {
                        throw (Error) e.getCause();
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
