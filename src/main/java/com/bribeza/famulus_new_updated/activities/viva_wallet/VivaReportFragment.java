/*
 * Shows the outcome of a Viva Wallet payment that returns to the hosting activity as a deep link,
 * and on success records the payment and leaves the screen. The first character of the stored
 * "opdk" string selects the flow: '0' or '1' settles one whole order, and any other value settles
 * listed products of an order. Database, fiscal and printer work runs on single-thread executors.
 * Screen changes are posted to a main-looper handler after three seconds and are skipped once the
 * fragment is detached. A failed or status-less link shows a retry button that charges the link's
 * amount again.
 */
package com.bribeza.famulus_new_updated.activities.viva_wallet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentManager;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentVivaReportBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.OnlinePaymentType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.interfaces.SaleTransactionCallBack;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.web.FiscalManagement;
import com.bribeza.famulus_new_updated.web.FiskalyManagement;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VivaReportFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the link's "status" query parameter, which is null when the link has none; the null
     * case is shown as a failure.
     */
    private String status = "";
    /**
     * First character of the "opdk" value; it picks the whole-order or product-level flow and, in
     * the delayed runnables, whether to open order history or go home.
     */
    private char activity = '0';
    /**
     * Raw "amount" query parameter in minor units, kept as the string that was parsed into
     * payableAmount.
     */
    private String pay = "";
    /**
     * Link amount divided by 100, e.g. "1250" gives 12.5; set on a background thread on success
     * and on the main thread on failure, and charged again by the retry button.
     */
    private double payableAmount = 0;
    /**
     * Created in onViewCreated and used by the background success flows; the retry click builds
     * its own instance.
     */
    private PaymentManager paymentManager;
    /**
     * Order id parsed from the first "|" segment of "opdk" in the product-level flow and read
     * later by the delayed runnables when reopening the payment screen.
     */
    private int orderId = 0;
    /**
     * Main-looper handler; toasts and navigation started from background threads or callbacks are
     * posted through it.
     */
    private Handler handler;
    /**
     * Snapshot of "oprqk" taken before the fiscal upload, because the upload callbacks remove
     * "oprqk" before the receipt row is written with this key.
     */
    private String requestCode = "";

    public VivaReportFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onCreateView; every view change in onViewCreated goes through it.
     */
    private FragmentVivaReportBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root view itself.
        binding = FragmentVivaReportBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Reads the deep link and the stored payment data, fills in the result views, and on
        // success starts the background flow that records the payment and schedules navigation.
        super.onViewCreated(view, savedInstanceState);

        binding.buttonVivaWallet.setOnClickListener(this);
        // Created before any background task is started, so every callback below has a handler to
        // post to.
        handler = new Handler(Looper.getMainLooper());

        // Replaces the process-wide default uncaught exception handler each time this view is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        paymentManager = new PaymentManager(requireActivity());
        // Data Uri of the intent that launched the hosting activity; it is null when the activity
        // was not opened from a link, which leads to the plain failure view.
        Uri data = requireActivity().getIntent().getData();
        // The stored value must be non-empty: charAt(0) on the default "" throws before any view
        // is filled in.
        final String paymentData = Storage.get("opdk", "");
        activity = paymentData.charAt(0);

        final String TAG = "deeplinkResponsePath:";
        if (data != null) {
            Log.d(TAG, data.toString());
            // If 'status' query parameter was provided, use it
            status = data.getQueryParameter("status");
            if (status != null) {
                // Compared case-insensitively; any other non-null status falls through to the
                // failure view with a retry button.
                if (status.equalsIgnoreCase("success")) {
                    binding.imageViewStatus.setBackgroundResource(R.drawable.success);
                    binding.textViewStatus.setText(getString(R.string.online_payment_success));
                    binding.textViewDescription.setText(getString(R.string.online_payment_success_description));
                    binding.buttonVivaWallet.setVisibility(View.GONE);
                    if (activity == '0' || activity == '1') {
                        // In this flow everything after the first character is a plain order id,
                        // e.g. "1142" gives activity '1' and oId "142".
                        final String oId = paymentData.substring(1);
                        // Payment recording and fiscal work run off the main thread; shutdown
                        // afterwards lets the submitted task finish and then frees the thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    pay = data.getQueryParameter("amount");
                                    // A missing or non-numeric amount throws here; the catch below
                                    // ends the task without saving the payment or scheduling
                                    // navigation, so the success screen stays up.
                                    payableAmount = Integer.parseInt(pay) / 100.0;
                                    String ti = data.getQueryParameter("transactionId");
                                    String st = data.getQueryParameter("status");
                                    String msg = data.getQueryParameter("message");
                                    // Records the whole-order payment with the link's transaction
                                    // id, status and message, passing false where the
                                    // product-level flow passes true.
                                    paymentManager.saveOnlinePayment(Integer.parseInt(oId), OnlinePaymentType.VivaWallet.ordinal(), payableAmount, false, ti, st, msg);
                                    // The order is marked fully paid only after the online payment
                                    // row has been saved.
                                    paymentManager.paidOrderFully(Integer.parseInt(oId));
                                    // Taken before the upload, since both upload callbacks remove
                                    // "oprqk" before they are done.
                                    requestCode = Storage.get("oprqk","");
                                    // "hfisk" takes precedence: when both flags are set only the
                                    // Fiskaly upload runs, and the fiscal printer is used only
                                    // when "hfk" alone is set.
                                    if (Storage.get("hfk", false) || Storage.get("hfisk", false)) {
                                        if (Storage.get("hfisk", false)) {
                                            FiskalyManagement fiskalyManagement = new FiskalyManagement(requireActivity());
                                            fiskalyManagement.uploadFiskalyOrder(Integer.parseInt(oId), Storage.get("oprqk",""), 2, new SaleTransactionCallBack() {
                                                @Override
                                                public void onSaleTransactionSuccess(String recordId, String complianceData, String complianceUrl, String complianceDateTime, double paidAmount) {
                                                    // Cleared on success and on failure, so a later
                                                    // payment does not reuse this request key.
                                                    Storage.remove("oprqk");
                                                    // The receipt insert and printing run on a fresh
                                                    // single-thread executor rather than directly inside
                                                    // the callback.
                                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                                    executor.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Keyed by the requestCode snapshot, because "oprqk"
                                                            // was removed just above.
                                                            App.get().getDatabaseManager().getReceiptsDao()
                                                                    .created(requestCode, recordId,complianceData,complianceUrl,
                                                                            complianceDateTime,paidAmount);
                                                            // The fiscal receipt is printed on the Sunmi printer
                                                            // only when "pfrk" is set.
                                                            if (Storage.get("pfrk", false)) {
                                                                SunmiPrinter sunmiPrinter = new SunmiPrinter(requireActivity());
                                                                sunmiPrinter.printFiscal(recordId, false);
                                                            }
                                                            // The three-second delay keeps the result screen
                                                            // visible before it leaves.
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // If the fragment was detached during the delay,
                                                                    // requireActivity would throw, so the runnable
                                                                    // returns without navigating.
                                                                    if (!isAdded()) return;
                                                                    // '1' opens order history; every other value goes to
                                                                    // the home screen chosen by moveToHome.
                                                                    if (activity == '1') {
                                                                        Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                                        startActivity(i);
                                                                    } else {
                                                                        moveToHome();
                                                                    }
                                                                    // Finishing the hosting activity keeps Back from
                                                                    // returning to this result screen.
                                                                    requireActivity().finish();
                                                                }
                                                            }, 3000L);
                                                        }
                                                    });
                                                    // Shuts down the receipt executor once its single
                                                    // task is submitted.
                                                    executor.shutdown();
                                                }

                                                @Override
                                                public void onSaleTransactionFailure(int errorCode, String message) {
                                                    Storage.remove("oprqk");
                                                    // Toast has to be shown on the main thread, so it is
                                                    // posted to the handler.
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                    // On upload failure the navigation is the same as on
                                                    // success, but no receipt row is written and nothing
                                                    // is printed.
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isAdded()) return;
                                                            if (activity == '1') {
                                                                Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                                startActivity(i);
                                                            } else {
                                                                moveToHome();
                                                            }
                                                            requireActivity().finish();
                                                        }
                                                    }, 3000L);
                                                };

                                            }, OnlinePaymentType.VivaWallet.ordinal());
                                        } else {
                                            // Fiscal printer client built with the stored "fipk"
                                            // value.
                                            final FiscalManagement fiscalManagement = new FiscalManagement(requireActivity(), Storage.get("fipk",""));
                                            // The printer response is not inspected: status and
                                            // message are ignored and navigation is scheduled
                                            // either way.
                                            fiscalManagement.printOrder(Integer.parseInt(oId), 2, new FPStatusCallBack() {
                                                @Override
                                                public void onFPResponse(int orderID, boolean status, String message) {
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isAdded()) return;
                                                            if (activity == '3') {
                                                                Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                                startActivity(i);
                                                            } else {
                                                                moveToHome();
                                                            }
                                                            requireActivity().finish();
                                                        }
                                                    }, 3000L);
                                                }
                                            });
                                        }
                                    } else {
                                        // With neither fiscal flag set, the flow only waits three
                                        // seconds and navigates.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) return;
                                                if (activity == '1') {
                                                    Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                    startActivity(i);
                                                } else {
                                                    moveToHome();
                                                }
                                                requireActivity().finish();
                                            }
                                        }, 3000L);
                                    }
                                } catch (Exception e) {
                                    // Any exception in the steps above ends the task here; no
                                    // navigation is scheduled, so the screen stays as it is.
                                    e.printStackTrace();
                                }
                            }
                        });
                        executor.shutdown();
                    } else {
                        // Product-level flow for any first character other than '0' or '1'.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The rest of "opdk" is "orderId|productId:qty|...", e.g.
                                    // "257|8:2|9:1" gives orderId 57, product 8 with quantity 2
                                    // and product 9 with quantity 1.
                                    final String[] paymentSplit = paymentData.substring(1).split("\\|");
                                    if (paymentSplit.length > 0) {
                                        orderId = Integer.parseInt(paymentSplit[0]);
                                        if (paymentSplit.length > 1) {
                                            for (int i = 1; i < paymentSplit.length; i++) {
                                                // A segment without ":" or with a non-numeric part
                                                // throws, and the catch below ends the whole task
                                                // before any payment is saved.
                                                final String[] productData = paymentSplit[i].split(":");
                                                final int productID = Integer.parseInt(productData[0]);
                                                final int qty = Integer.parseInt(productData[1]);
                                                // Each listed product quantity is marked paid before
                                                // updateProductsPaid runs for the order.
                                                paymentManager.paidPartial(productID, qty);
                                            }
                                        }
                                    }
                                    paymentManager.updateProductsPaid(orderId);
                                    pay = data.getQueryParameter("amount");
                                    payableAmount = Integer.parseInt(pay) / 100.0;
                                    // Fully paid when isPaidFully returns 0; this decides below
                                    // whether to leave the flow or reopen the payment screen for
                                    // the rest of the order.
                                    boolean payFull = App.get().getDatabaseManager().getOrderProductsDao().isPaidFully(orderId) == 0;
                                    String ti = data.getQueryParameter("transactionId");
                                    String st = data.getQueryParameter("status");
                                    String msg = data.getQueryParameter("message");
                                    // Records the online payment with true as the fourth argument,
                                    // unlike the whole-order flow.
                                    paymentManager.saveOnlinePayment(orderId, OnlinePaymentType.VivaWallet.ordinal(), payableAmount, true, ti, st, msg);
                                    // Taken before the upload, since both upload callbacks remove
                                    // "oprqk".
                                    requestCode = Storage.get("oprqk","");
                                    if (Storage.get("hfk", false) || Storage.get("hfisk", false)) {
                                        if (Storage.get("hfisk", false)) {
                                            // Final copy captured by the delayed runnable inside
                                            // the upload callback.
                                            final boolean finalPayFull = payFull;
                                            FiskalyManagement fiskalyManagement = new FiskalyManagement(requireActivity());
                                            fiskalyManagement.uploadFiskalyOrder(orderId, Storage.get("oprqk",""), 2, new SaleTransactionCallBack() {
                                                @Override
                                                public void onSaleTransactionSuccess(String recordId, String complianceData, String complianceUrl, String complianceDateTime, double paidAmount) {
                                                    Storage.remove("oprqk");
                                                    // This flow resets the customer display after the
                                                    // upload on success and on failure; the whole-order
                                                    // flow does not.
                                                    resetLcd();
                                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                                    executor.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Receipt row keyed by the requestCode snapshot,
                                                            // since "oprqk" has already been removed.
                                                            App.get().getDatabaseManager().getReceiptsDao()
                                                                    .created(requestCode, recordId,complianceData,complianceUrl,
                                                                            complianceDateTime,paidAmount);
                                                            // Prints the fiscal receipt only when "pfrk" is set.
                                                            if (Storage.get("pfrk", false)) {
                                                                SunmiPrinter sunmiPrinter = new SunmiPrinter(requireActivity());
                                                                sunmiPrinter.printFiscal(recordId, false);
                                                            }
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Returns if the fragment was detached during the
                                                                    // three-second delay.
                                                                    if (!isAdded()) return;
                                                                    // A fully paid order leaves to order history ('3')
                                                                    // or home; otherwise the payment screen is reopened
                                                                    // for the same order so the rest can be paid.
                                                                    if (finalPayFull) {
                                                                        if (activity == '3') {
                                                                            Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                                            startActivity(i);
                                                                        } else {
                                                                            moveToHome();
                                                                        }
                                                                    } else {
                                                                        try {
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt("orderId", orderId);
                                                                            // "type" is "history" when activity is '1' or '3',
                                                                            // and empty otherwise.
                                                                            bundle.putString("type", (activity == '1' || activity == '3') ? "history" : "");
                                                                            Class goTo;
                                                                            // A waiter device always gets the portrait payment
                                                                            // screen; other users get the landscape one unless
                                                                            // the device is in portrait.
                                                                            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
                                                                                goTo = PaymentActivity.class;
                                                                            } else {
                                                                                if (!Constants.isPortrait(requireActivity())) {
                                                                                    goTo = PaymentLandscapeActivity.class;
                                                                                } else {
                                                                                    goTo = PaymentActivity.class;
                                                                                }
                                                                            }
                                                                            Intent intent = new Intent(requireActivity(), goTo);
                                                                            intent.putExtras(bundle);
                                                                            startActivity(intent);
                                                                            // "opdk" is removed only after the payment screen
                                                                            // has been started; if anything above throws, the
                                                                            // catch leaves it in place.
                                                                            Storage.remove("opdk");
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                    // Runs for both outcomes, so the hosting activity
                                                                    // closes whether it went home, to history or back to
                                                                    // payment.
                                                                    requireActivity().finish();
                                                                }
                                                            }, 3000L);
                                                        }
                                                    });
                                                    // Shuts down the receipt executor after submitting
                                                    // its one task.
                                                    executor.shutdown();

                                                }

                                                @Override
                                                public void onSaleTransactionFailure(int errorCode, String message) {
                                                    Storage.remove("oprqk");
                                                    resetLcd();
                                                    // Shows the upload error on the main thread.
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                    // On upload failure the payment screen is not
                                                    // reopened, even for a partly paid order; the screen
                                                    // goes to history when activity is '1' and home
                                                    // otherwise.
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isAdded()) return;
                                                            if (activity == '1') {
                                                                Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                                startActivity(i);
                                                            } else {
                                                                moveToHome();
                                                            }
                                                            requireActivity().finish();
                                                        }
                                                    }, 3000L);
                                                };

                                            }, OnlinePaymentType.VivaWallet.ordinal());
                                        } else {
                                            final FiscalManagement fiscalManagement = new FiscalManagement(requireActivity(), Storage.get("fipk",""));
                                            // As in the whole-order flow, the printer's status and
                                            // message are ignored and navigation is scheduled
                                            // either way.
                                            fiscalManagement.printOrder(orderId, 2, new FPStatusCallBack() {
                                                @Override
                                                public void onFPResponse(int orderID, boolean status, String message) {
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!isAdded()) return;
                                                            if (activity == '3') {
                                                                Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                                startActivity(i);
                                                            } else {
                                                                moveToHome();
                                                            }
                                                            requireActivity().finish();
                                                        }
                                                    }, 3000L);
                                                }
                                            });
                                        }
                                    } else {
                                        // Without a fiscal flag the flow navigates after three
                                        // seconds, whether or not the order is fully paid.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) return;
                                                if (activity == '3') {
                                                    Intent i = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                    startActivity(i);
                                                } else {
                                                    moveToHome();
                                                }
                                                requireActivity().finish();
                                            }
                                        }, 3000L);
                                    }
                                } catch (Exception e) {
                                    // An exception here ends the task quietly and no navigation is
                                    // scheduled.
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Lets the submitted task finish and then frees the executor thread.
                        executor.shutdown();
                    }
                } else {
                    // A status other than "success" shows the failure state with the retry button.
                    binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
                    binding.textViewStatus.setText(getString(R.string.online_payment_failure));
                    binding.textViewDescription.setText(getString(R.string.online_payment_failure_description));
                    binding.buttonVivaWallet.setVisibility(View.VISIBLE);
                    pay = data.getQueryParameter("amount");
                    // Parsed on the main thread here, so a missing or non-numeric amount throws
                    // out of onViewCreated instead of being caught.
                    payableAmount = Integer.parseInt(pay) / 100.0;
                    // Two decimals in the default locale, e.g. 12.5 shows as "12.50", or "12,50"
                    // in a locale that uses a decimal comma.
                    binding.buttonVivaWallet.setText(getString(R.string.online_payment_retry_pay_online, String.format(Locale.getDefault(), "%.2f", payableAmount)));
                }
            } else {
                // A link with no status is treated like a failed payment and also offers a retry.
                binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
                binding.textViewStatus.setText(getString(R.string.online_payment_failure));
                binding.textViewDescription.setText(getString(R.string.online_payment_failure_description));
                binding.buttonVivaWallet.setVisibility(View.VISIBLE);
                pay = data.getQueryParameter("amount");
                payableAmount = Integer.parseInt(pay) / 100.0;
                binding.buttonVivaWallet.setText(getString(R.string.online_payment_retry_pay_online, String.format(Locale.getDefault(), "%.2f", payableAmount)));
            }
        } else {
            // Without the link there is no amount, so no retry is offered; Back returns to the
            // payment screen of the order noted under "opdk".
            binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
            binding.textViewStatus.setText(getString(R.string.online_payment_failure));
            binding.textViewDescription.setText(getString(R.string.online_payment_failure_description));
        }
    }

    /**
     * Clears the Sunmi customer display only when "intprik" is 1.
     */
    private void resetLcd() {
        if (Storage.get("intprik", 0) == 1) {
            SunmiPrinter.resetLcd();
        }
    }

    /**
     * Chooses the start screen: waiter devices go to tables, other users in landscape go to the
     * landscape product screen whatever the "vm" mode is, and in portrait "vm" picks categories or
     * products.
     */
    private void moveToHome() {
        try {
            int type = Storage.get("utk", DeviceUserType.WAITER.ordinal());
            int mode = Storage.get("vm", ViewMode.Category.ordinal());
            final Class goTo;
            if (type == DeviceUserType.WAITER.ordinal()) {
                goTo = TableActivity.class;
            } else {
                if (!Constants.isPortrait(requireActivity())) {
                    goTo = ProductLandscapeActivity.class;
                } else {
                    if (mode == ViewMode.Category.ordinal()) {
                        goTo = CategoryActivity.class;
                    } else {
                        goTo = ProductActivity.class;
                    }
                }
            }
            final Intent intent = new Intent(requireActivity(), goTo);
            // CLEAR_TOP removes any activities above an existing instance of the target in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // "opdk" is removed only after startActivity returns; an exception above skips this
            // and keeps the stored payment data.
            Storage.remove("opdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry button charges payableAmount again; it is made visible only in the failure views
     * that have already parsed the amount from the link.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonVivaWallet) {
            // Uses a new PaymentManager for each click instead of the field.
            PaymentManager paymentManager = new PaymentManager(requireActivity());
            paymentManager.pay(payableAmount);
        }
    }
}
