/*
 * Runs the payment step for one order: the dialog shows the payable amount and offers cash, card
 * or cancel. Settings come from the fragment arguments and from Storage flags read in
 * onViewCreated. When "hfk" is set, both payment buttons go through print, which hands the order
 * to FiscalManagement. Otherwise they go through uploadFiskalyOrder, which sends it through
 * FiskalyManagement and stores the returned receipt. Slow work runs on short-lived single-thread
 * executors, and each UI step is posted back through the main-looper handler. Then move opens the
 * next screen and finishes the host activity.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentFiscalPaymentDialogBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.OnlinePaymentType;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.interfaces.SaleTransactionCallBack;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.web.FiscalManagement;
import com.bribeza.famulus_new_updated.web.FiskalyManagement;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FiscalPaymentDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Used only for display, read from the "payableAmount" argument; neither payment path in this
     * class passes it on.
     */
    private double payableAmount;
    /**
     * Set from the "type" argument; "history" in any letter case makes move open
     * OrderHistoryActivity, and any other value picks a sales screen.
     */
    private String type = "";
    /**
     * Passed to FiskalyManagement and used as the key of the receipt row created after a
     * successful sale; stays empty when no arguments are given.
     */
    private String requestCode = "";
    /**
     * The order every query, print and upload here works on; 0 when the dialog gets no arguments.
     */
    private int orderId;
    /**
     * Loaded from "hfisk"; it only controls whether the print-receipt row is shown, while
     * hasFiscal picks the payment path.
     */
    private boolean hasFiskaly = false;
    /**
     * Loaded from "hfk"; when true the buttons print through FiscalManagement even if hasFiskaly
     * is also true.
     */
    private boolean hasFiscal = false;
    private boolean isFullPayment = false;

    private FragmentFiscalPaymentDialogBinding binding;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;
    private AlertDialog alertDialog;
    private KProgressHUD kProgressHUD;
    private FiscalManagement fiscalManagement;
    private FiskalyManagement fiskalyManagement;
    private ArrayList<String> products = new ArrayList<>();
    /**
     * Created in onViewCreated; executor work posts through it because views may only be touched
     * and activities started on the main thread.
     */
    private Handler handler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds an empty themed dialog; the layout is attached later by alertDialog.setView in
        // onViewCreated, which DialogFragment calls after onCreateDialog.
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(),
                R.style.AlertDialogTheme);
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept because onViewCreated and the click handlers read its views.
        binding = FragmentFiscalPaymentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the listeners are set, so any click's background result already has a
        // main-thread target.
        handler = new Handler(Looper.getMainLooper());

        // The printer address is read once from "fipk", so a changed setting only affects dialogs
        // opened later.
        fiscalManagement = new FiscalManagement(requireActivity(), Storage.get("fipk", ""));
        fiskalyManagement = new FiskalyManagement(requireActivity());

        Bundle bundle = getArguments();
        hasFiscal = Storage.get("hfk", false);
        hasFiskaly = Storage.get("hfisk", false);

        // Without arguments the fields keep their defaults: orderId 0, empty type and requestCode,
        // and no amount text.
        if (bundle != null) {
            orderId = bundle.getInt("orderId", 0);
            requestCode = bundle.getString("requestCode", "");
            type = bundle.getString("type", "");
            products = bundle.getStringArrayList("products");
            isFullPayment = bundle.getBoolean("isFullPayment", false);

           // Example: 12.5 with currency "€" under an English locale shows "€ 12.50"; a German
           // locale shows "€ 12,50".
           payableAmount = bundle.getDouble("payableAmount", 0f);
           binding.textViewPayable.setText(String.format("%s %s", Storage.get("currency", "€"),
                   String.format(Locale.getDefault(), "%.2f", payableAmount)));
        }

        // A single-line marquee TextView only scrolls while it is selected.
        binding.textViewPayableTitle.setSelected(true);
        binding.textViewPayable.setSelected(true);
        binding.textViewPayableTitle.setText(String.format("%s:", getString(R.string.payment_payable_amount)));
        alertDialog.setView(binding.getRoot());
        // Back press and outside touches can't close it; it leaves only through cancel or a
        // payment result.
        alertDialog.setCancelable(false);
        setupMarquee(binding.buttonCard);
        setupMarquee(binding.buttonCancel);
        setupMarquee(binding.buttonCash);

        // The print-receipt row appears only when hasFiskaly is true and "intprik" equals 1.
        if(hasFiskaly && Storage.get("intprik", 0) == 1) {
            binding.linearLayoutPrintFiscal.setVisibility(View.VISIBLE);
        }

        binding.buttonCash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cash passes payment type 0 to either path; the print path is called with
                // showError true.
                if(hasFiscal) {
                    print(0, true);
                }else {
                    // Cash sends -1 as the online payment type, while card sends
                    // OnlinePaymentType.Unknown.ordinal().
                    uploadFiskalyOrder(0, -1);
                }
            }
        });

        binding.buttonCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(hasFiscal) {
                    print(2, true);
                }else {
                    uploadFiskalyOrder(2, OnlinePaymentType.Unknown.ordinal());
                }
            }
        });

        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The customer display is reset before the paid check, whichever way the dialog
                // then closes.
                SunmiPrinter.resetLcd();
                dismissDialog();
            }
        });

        // Each toggle saves "pfrk" at once; uploadFiskalyOrder reads it after a successful sale to
        // decide whether to print the receipt.
        binding.switchPrint.setOnCheckedChangeListener((compoundButton, b) -> Storage.save("pfrk", b));

        // When the stored value is true, setChecked fires the listener above, which saves the same
        // value again.
        binding.switchPrint.setChecked(Storage.get("pfrk",false));
    }

    /**
     * Reads the order's stored payment status on a worker thread; a PAID order leaves through move
     * on the main thread, any other status just closes the dialog.
     */
    private void dismissDialog() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                int status = App.get().getDatabaseManager().getOrdersDao()
                    .getPaymentStatus(orderId);
                // The stored status is compared with the enum's ordinal, so it holds the enum
                // position.
                if(status == PaymentStatus.PAID.ordinal()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            move();
                        }
                    });
                }else {
                    dismiss();
                }
            }
        });
        // shutdown lets the queued task finish and then ends the thread; each call makes a new
        // executor.
        executorService.shutdown();
    }

    /**
     * Makes long button labels scroll endlessly instead of being cut; null buttons are skipped.
     */
    private void setupMarquee(Button button) {
        if(button == null) return;
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever
        button.setMarqueeRepeatLimit(-1);
        button.setSelected(true);
    }

    /**
     * Locks input and shows a progress HUD, asks FiscalManagement on a worker thread to print the
     * order with the given payment type, then handles the answer on the main thread. On success
     * fiscalPrinted is recorded on another worker thread before closing and moving on. On failure
     * the HUD and lock are released and the dialog stays open for another try, with the reason
     * toasted only when showError is true.
     */
    private void print(int printPaymentType, boolean showError) {
        DialogUtils.disable(requireActivity());
        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
        kProgressHUD.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                fiscalManagement.printOrder(orderId, printPaymentType, new FPStatusCallBack() {
                    @Override
                    public void onFPResponse(int requestCode, boolean isOK, String reason) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(isOK) {
                                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                                    executorService.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // requestCode here is the callback's parameter, not
                                            // the field, so the row marked is the one
                                            // FiscalManagement reports.
                                            App.get().getDatabaseManager().getOrdersDao().fiscalPrinted(requestCode);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The dialog closes first, then the HUD and input
                                                    // lock are released, and move comes last because it
                                                    // finishes the activity.
                                                    dismiss();
                                                    kProgressHUD.dismiss();
                                                    DialogUtils.enable(requireActivity());
                                                    move();
                                                }
                                            });
                                        }
                                    });
                                    executorService.shutdown();
                                }else{
                                    // Both callers pass true, so the failure reason is always
                                    // shown now.
                                    if(showError) {
                                        Toast.makeText(requireActivity(), reason, Toast.LENGTH_LONG).show();
                                    }
                                    kProgressHUD.dismiss();
                                    DialogUtils.enable(requireActivity());
                                }
                            }
                        });
                    }
                });
            }
        });
        executorService.shutdown();

    }

    /**
     * Uploads only when InternetConnection reports a connection. Otherwise the HUD and lock are
     * released with no message and the dialog stays open. On success the receipt is stored under
     * requestCode, printed when "pfrk" is set, the display is reset and the paid state is read,
     * all off the main thread. On failure the dialog closes and the message is shown under the
     * title "Fiskaly".
     */
    private void uploadFiskalyOrder(int transactionPaymentType, int onlinePaymentType) {
        DialogUtils.disable(requireActivity());
        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
        kProgressHUD.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if(InternetConnection.hasInternetAvailable(requireActivity())) {
                    fiskalyManagement.uploadFiskalyOrder(orderId, requestCode, transactionPaymentType,
                        new SaleTransactionCallBack() {
                        @Override
                        public void onSaleTransactionSuccess(String transactionId, String qr, String qrImageUrl,
                                                             String date, double receiptAmount) {
                            ExecutorService executorService = Executors.newSingleThreadExecutor();
                            executorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    App.get().getDatabaseManager()
                                        .getReceiptsDao().created(requestCode,transactionId,qr,
                                            qrImageUrl,date,receiptAmount);

                                    //print receipt if the setting of receipt printing is on
                                    if(Storage.get("pfrk",false)) {
                                        SunmiPrinter sunmiPrinter
                                            = new SunmiPrinter(requireActivity());
                                        sunmiPrinter.printFiscal(transactionId, false);
                                    }

                                    SunmiPrinter.resetLcd();

                                    // A result of 0 from isPaidFully counts as fully paid; any
                                    // other value closes the dialog but keeps the current
                                    // activity.
                                    boolean isPaidFully =  App.get().getDatabaseManager()
                                        .getOrderProductsDao()
                                        .isPaidFully(orderId) == 0;

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                            kProgressHUD.dismiss();
                                            DialogUtils.enable(requireActivity());
                                            if (isPaidFully) {
                                                move();
                                            }
                                        }
                                    });
                                }
                            });
                            executorService.shutdown();
                        }

                        @Override
                        public void onSaleTransactionFailure(int status,String msg) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the no-connection case, a failed sale closes the
                                    // dialog, so a retry needs it opened again.
                                    dismiss();
                                    SunmiPrinter.resetLcd();
                                    kProgressHUD.dismiss();
                                    DialogUtils.enable(requireActivity());
                                    DialogUtils.show(requireActivity(), "Fiskaly", msg);
                                }
                            });
                        }
                    }, onlinePaymentType);
                } else {
                    // Nothing is uploaded and no message is shown; releasing the lock lets the
                    // user press a payment button again.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.dismiss();
                            DialogUtils.enable(requireActivity());
                        }
                    });
                }
            }
        });
        executorService.shutdown();

    }
    @Override
    public void onClick(View view) {

    }

    /**
     * Opens the next screen and finishes the host activity. Type "history" goes to
     * OrderHistoryActivity. Otherwise a waiter device ("utk" equal to WAITER) goes to
     * TableActivity, portrait goes to CategoryActivity when "vm" is Category or to
     * ProductActivity, and landscape goes to ProductLandscapeActivity. Example: a non-waiter in
     * portrait with "vm" set to Product opens ProductActivity.
     */
    private void move() {
        // requireActivity throws IllegalStateException once the fragment is detached; such
        // failures are only logged.
        try {
            if(type.equalsIgnoreCase("history")) {
                startActivity(new Intent(requireActivity(), OrderHistoryActivity.class));
            }else {
                int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                int mode = Storage.get("vm", ViewMode.Category.ordinal());

                Class cls = userType == DeviceUserType.WAITER.ordinal() ? TableActivity.class :
                    Constants.isPortrait(requireActivity()) ?
                        (mode == ViewMode.Category.ordinal() ?
                            CategoryActivity.class :
                            ProductActivity.class) :
                        ProductLandscapeActivity.class;
                startActivity(new Intent(requireActivity(), cls));
            }
            // Finishing removes the current activity so back doesn't return to it.
            requireActivity().finish();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
