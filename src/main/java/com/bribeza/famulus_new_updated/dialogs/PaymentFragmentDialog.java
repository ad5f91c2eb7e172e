/*
 * Runs the payment step for one order or a combined set of orders inside an alert dialog. It takes
 * a cash amount and shows the change, then either marks the orders paid locally or hands off to a
 * card-terminal flow. onViewCreated reads the arguments (payment type, order id or ids,
 * full-or-partial flag, amount). For a partial payment the amount is recomputed from the items
 * passed to setPaymentItems, once, so items set afterwards do not change the shown total. Order
 * updates and event lookups run on short-lived single-thread executors and post UI work back
 * through a main-looper handler. onDestroyView clears that handler together with the binding and
 * view model, and the background tasks check for this.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.CombinePaymentFragment;
import com.bribeza.famulus_new_updated.activities.payment.PaymentFragment;
import com.bribeza.famulus_new_updated.activities.payment.PaymentItem;
import com.bribeza.famulus_new_updated.activities.payment.PaymentManager;
import com.bribeza.famulus_new_updated.activities.payment.PaymentViewModel;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.sum_up.SumUpActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.activities.world_line.WorldLineActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.databinding.FragmentPaymentDialogBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.OnlinePaymentType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.CheckOnlinePaymentCallBack;
import com.bribeza.famulus_new_updated.interfaces.PaymentDialogCloseCallBack;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnClickListener so the layout's OK, cancel and the three terminal buttons all go to
 * one onClick, which branches on the view id.
 */
public class PaymentFragmentDialog extends DialogFragment implements View.OnClickListener {
    private final int payment = 0;

    private FragmentPaymentDialogBinding binding;
    /**
     * Items of a partial payment. Only entries with type 1 and a positive entered quantity count
     * toward the total and the stored item string. The list starts empty, so a partial payment
     * with no items set totals 0.
     */
    private List<PaymentItem> paymentItems = new ArrayList<>();

    /**
     * Created in onCreateDialog, which runs before onCreateView and onViewCreated, so it is
     * already non-null when onViewCreated attaches the view and the show listener.
     */
    private AlertDialog alertDialog;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;

    private PaymentViewModel mViewModel;

    /**
     * Supplied by the host. For a partial payment, payOrder delegates to whichever of these two is
     * non-null, possibly both. A non-null combinePaymentFragment also keeps the online terminal
     * buttons from being revealed.
     */
    private PaymentFragment paymentFragment;
    private CombinePaymentFragment combinePaymentFragment;

    /**
     * Passed on to fiscal receipt saving and to the partial payment, so the fiscal flow closes the
     * dialog. It is null only for the instance built by the no-argument constructor.
     */
    private final PaymentDialogCloseCallBack paymentDialogCloseCallBack;

    public PaymentFragmentDialog(PaymentDialogCloseCallBack paymentDialogCloseCallBack) {
        this.paymentDialogCloseCallBack = paymentDialogCloseCallBack;
    }

    /**
     * Used by the system when it recreates a shown dialog (rotation, restored process). Such a
     * dialog has no payment to complete, so it closes in onCreate.
     */
    public PaymentFragmentDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (paymentDialogCloseCallBack == null) dismiss();
    }

    /**
     * Main-looper handler, created in onViewCreated and nulled in onDestroyView. Background tasks
     * copy it to a local and stop if it is already null.
     */
    private Handler handler;

    /**
     * Used when paymentType is not "combine". In that case orderIds stays null; in the combine
     * case this stays 0.
     */
    private int orderId = 0;
    private ArrayList<Integer> orderIds;
    /**
     * For a full payment this is taken from the bundle as is. For a partial payment
     * updatePartialAmounts overwrites it with the sum of the selected items.
     */
    private double payableAmount = 0;

    private boolean isFullPayment = false;
    /**
     * A type of "history" sends the user back to the order history and sets the leading digit of
     * the stored payment key to 1 or 3 instead of 0 or 2. Both strings are compared ignoring case.
     */
    private String type = "", paymentType = "";

    /**
     * requestCode gets a fresh UUID for every receipt saved, so the last value written is the one
     * kept here.
     */
    private String isvClientId = "", isvClientSecret = "", affiliatedKey = "", requestCode = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // The null listener is replaced in onShow by one that calls payOrder. Setting the click
        // handler on the button itself stops AlertDialog from dismissing the dialog automatically
        // before the payment runs.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        // This builder listener only dismisses. onShow replaces it with one that also resets the
        // customer display.
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPaymentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so it lives as long as the dialog and is dropped again in
        // onDestroyView.
        mViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        handler = new Handler(Looper.getMainLooper());

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            paymentType = bundle.getString("paymentType", "");
            type = bundle.getString("type", "");
            // Only one of orderIds and orderId is read, depending on the payment type; the other
            // keeps its default.
            if (paymentType.equalsIgnoreCase("combine")) {
                orderIds = bundle.getIntegerArrayList("orderIds");
            } else {
                orderId = bundle.getInt("orderId", 0);
            }
            isFullPayment = bundle.getBoolean("isFullPayment", false);
            payableAmount = bundle.getDouble("payableAmount", 0);
        }

        binding.textViewTitle.setText(getString(R.string.payment_title));
        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        binding.buttonVivaWallet.setOnClickListener(this);
        binding.buttonSumUp.setOnClickListener(this);
        binding.buttonWorldLine.setOnClickListener(this);

        // The inflated layout goes into the alert dialog created earlier. Because the dialog is
        // not cancelable, back presses and outside taps do nothing and only the buttons close it.
        alertDialog.setView(binding.getRoot());
        alertDialog.setCancelable(false);

        // The positive and neutral buttons exist only once the dialog is shown, so their listeners
        // are attached here rather than in onCreateDialog.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonOK = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payOrder();
                    }
                });

                Button buttonCancel = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetLcd();
                        dismiss();
                    }
                });
            }
        });

        // Any exception from the event lookup setup or the amount update is printed and swallowed,
        // so the dialog still opens, just without a total.
        try {
            showOnlinePayment();

            if (isFullPayment) {
                updateFullAmounts();
            } else {
                updatePartialAmounts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.editTextGiven.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the change as given minus payable. For example, with payable 12.50, typing
            // "20,5" becomes 20.5 after the comma swap and shows "8.00", while typing "10" shows
            // "-2.50". Input that does not parse, such as a lone ".", throws and leaves the
            // previous text in place.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String given = s.toString();
                    if (!s.toString().isEmpty()) {
                        double givenAmount = Double.parseDouble(given.replace(",", "."));
                        // Formats with the device locale, so the decimal separator shown can
                        // differ from the one typed.
                        binding.textViewRemaining.setText(String.format(Locale.getDefault(), "%.2f", (givenAmount - payableAmount)));
                    } else {
                        binding.textViewRemaining.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The keyboard request is posted so it runs after the field is attached and focused.
        binding.editTextGiven.requestFocus();
        binding.editTextGiven.post(new Runnable() {
            public void run() {
                UIUtil.showKeyboard(requireActivity(), binding.editTextGiven);
            }
        });

        // The Done action pays just as the OK buttons do. Returning true for every action id means
        // the field consumes all editor actions.
        binding.editTextGiven.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    payOrder();
                }
                return true;
            }
        });
    }

    /**
     * Reveals the Viva Wallet, SumUp and WorldLine buttons according to the event settings, and
     * only when no combine fragment is set. The event is read on a background thread and each
     * visibility change is posted to the main thread. A null flag counts as off.
     */
    private void showOnlinePayment() {
        if (combinePaymentFragment == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    PaymentViewModel viewModel = mViewModel;
                    Handler mainHandler = handler;
                    // The fields are copied because onDestroyView can null them while this task
                    // runs. Returning early leaves all three buttons as they were.
                    if (viewModel == null || mainHandler == null) return;
                    Events event = viewModel.getEvent();
                    if (event.getHasVivaWallet() != null && event.getHasVivaWallet()) {
                        // The Viva Wallet client id and secret are stored in fields here.
                        isvClientId = event.getIsvClientId();
                        isvClientSecret = event.getIsvClientSecret();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (binding != null)
                                    binding.buttonVivaWallet.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    if (event.getHasSumUp() != null && event.getHasSumUp()) {
                        affiliatedKey = event.getAffiliateKey();
                        // SumUp needs a non-empty affiliate key as well as the flag, because that
                        // key is passed on to SumUpActivity. With an empty or null key the button
                        // stays as it was.
                        if (affiliatedKey != null && !affiliatedKey.equalsIgnoreCase("")) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (binding != null)
                                        binding.buttonSumUp.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    if (event.getHasWorldLine() != null && event.getHasWorldLine()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (binding != null)
                                    binding.buttonWorldLine.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
            // Shutdown stops the executor from taking new work but lets the queued task finish,
            // after which its thread ends.
            executor.shutdown();
        }
    }

    /**
     * Shows the amount given in the arguments and sends it to the customer display.
     */
    public void updateFullAmounts() {
        binding.textViewPayable.setText(String.format(Locale.getDefault(), "%.2f", (payableAmount)));
        sendAmountToLcd(payableAmount);
    }

    private void sendAmountToLcd(double amount) {
        // Output to the Sunmi customer display happens only when the stored value under "intprik"
        // is 1. Any other value, or a missing entry, skips it. resetLcd below uses the same rule.
        if (Storage.get("intprik", 0) == 1) {
            SunmiPrinter.sendLcd(amount);
        }
    }

    private void resetLcd() {
        if (Storage.get("intprik", 0) == 1) {
            SunmiPrinter.resetLcd();
        }
    }

    /**
     * Sums quantity times price, plus quantity times each option price, for every type-1 item with
     * a positive quantity. For example, quantity 2 at 3.00 with options at 0.50 and 0.20 gives
     * 6.00 + 1.00 + 0.40 = 7.40. Items of other types, and items with quantity 0, add nothing.
     */
    public void updatePartialAmounts() {
        payableAmount = 0;
        for (PaymentItem item : paymentItems) {
            if (item.getType() == 1) {
                if (item.getEnterQuantity() > 0) {
                    payableAmount += ((double) item.getEnterQuantity() * item.getPrice());
                    if (!item.getOptions().isEmpty()) {
                        for (OrderOptions ops : item.getOptions()) {
                            payableAmount += ((double) item.getEnterQuantity() * ops.getPrice());
                        }
                    }
                }
            }
        }
        binding.textViewPayable.setText(String.format(Locale.getDefault(), "%.2f", (payableAmount)));
        sendAmountToLcd(payableAmount);
    }

    /**
     * Completes the payment on a background thread. A full payment marks the orders paid and then
     * either saves fiscal receipts or navigates away. A partial payment delegates to the host
     * fragment or fragments. Exceptions are printed and dropped.
     */
    private void payOrder() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isFullPayment) {
                        // The orders are marked paid before any receipt is saved or any navigation
                        // happens.
                        paidFully();

                        boolean haveFiscalDevice = Storage.get("hfisk", false),
                                hasFiscalPrinter = Storage.get("hfk", false);

                        // With a fiscal device or a fiscal printer, closing is left to the fiscal
                        // receipt flow through paymentDialogCloseCallBack. Otherwise the LCD is
                        // reset and the dialog navigates away itself. A combine payment saves one
                        // receipt per combined order, each with its own request code.
                        if (hasFiscalPrinter || haveFiscalDevice) {
                            requestCode = UUID.randomUUID().toString();
                            PaymentManager paymentManager = new PaymentManager(requireActivity());
                            if (paymentType.equalsIgnoreCase("combine")) {
                                for (int id : orderIds) {
                                    requestCode = UUID.randomUUID().toString();
                                    paymentManager.saveFullFiscalReceipt(id, requestCode, paymentDialogCloseCallBack);
                                }
                            } else {
                                paymentManager.saveFullFiscalReceipt(orderId, requestCode, paymentDialogCloseCallBack);
                            }
                        } else {
                            // With no fiscal device the display is reset here. Navigation and
                            // dismiss are posted to the main thread because they start activities
                            // and touch the dialog.
                            resetLcd();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    move();
                                    dismiss();
                                }
                            });
                        }
                    } else {
                        if (paymentFragment != null) {
                            // The single-order fragment also receives the close callback. The
                            // combine fragment's call receives only null.
                            paymentFragment.payPartialOrFree(false, null, paymentDialogCloseCallBack);
                        }
                        if (combinePaymentFragment != null) {
                            combinePaymentFragment.payPartial(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * History payments return to OrderHistoryActivity. Otherwise a waiter device goes to
     * TableActivity, and other user types go to CategoryActivity or ProductActivity depending on
     * the stored view mode. The defaults are waiter and category, so a device with nothing stored
     * lands on TableActivity. The host activity is finished in every case.
     */
    private void move() {
        try {
            if (type.equalsIgnoreCase("history")) {
                Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                startActivity(intent);
            } else {
                int utk = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                int vmk = Storage.get("vm", ViewMode.Category.ordinal());

                Class<?> clazz;
                if (utk == DeviceUserType.WAITER.ordinal()) {
                    clazz = TableActivity.class;
                } else {
                    if (vmk == ViewMode.Category.ordinal()) {
                        clazz = CategoryActivity.class;
                    } else {
                        clazz = ProductActivity.class;
                    }
                }

                Intent intent = new Intent(requireActivity(), clazz);
                startActivity(intent);
            }
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks either the whole list of combined orders or the single order as paid through the view
     * model.
     */
    private void paidFully() {
        if (paymentType.equalsIgnoreCase("combine")) {
            mViewModel.paidOrderFully(orderIds);
        } else {
            mViewModel.paidOrderFully(orderId);
        }
    }

    /**
     * Only the reference is stored. The total is computed from it once, in onViewCreated.
     */
    public void setPaymentItems(List<PaymentItem> paymentItems) {
        this.paymentItems = paymentItems;
    }

    /**
     * The checks are separate ifs, but a view has a single id, so at most one branch runs per
     * click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonOK) {
            payOrder();
        }

        // Unlike the dialog's neutral button, the layout's cancel button does not reset the
        // customer display.
        if (view.getId() == R.id.buttonCancel) {
            dismiss();
        }

        if (view.getId() == R.id.buttonWorldLine) {
            try {
                // The connection is checked first. When offline, no request code or receipt is
                // written and only a message is shown.
                boolean internetAvailable = InternetConnection.hasInternetAvailable(requireActivity());
                if (internetAvailable) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {

                            // Runs off the main thread: a new request code is stored under
                            // "oprqk", then a fiscal receipt is saved for the single orderId. The
                            // receipt covers the whole order for a full payment, or the selected
                            // items for a partial one. No close callback is passed.
                            PaymentManager paymentManager = new PaymentManager(requireActivity());
                            requestCode = UUID.randomUUID().toString();
                            Storage.save("oprqk", requestCode);

                            if (isFullPayment) {
                                paymentManager.saveFullFiscalReceipt(orderId, requestCode, null);
                            } else {
                                paymentManager.saveFiscalReceipt(orderId, requestCode, paymentItems);
                            }

                            // A true status stores the payment key and opens the terminal screen.
                            // A false status shows "Payment failed". A failure shows the returned
                            // message. Every outcome dismisses the dialog.
                            paymentManager.checkOnlinePayment(OnlinePaymentType.WorldLine.ordinal(), new CheckOnlinePaymentCallBack() {
                                @Override
                                public void onCheckOnlinePaymentSuccess(final boolean status) {
                                    if (status) {
                                        if (isFullPayment) {
                                            // The key is a leading digit plus the order id. For
                                            // example, order 42 from history gives "142", and from
                                            // anywhere else "042".
                                            String value = (type.equalsIgnoreCase("history") ? "1" : "0") + orderId;
                                            Storage.save("opdk", value);
                                        } else {
                                            // This local shadows the orderId field and takes the
                                            // order id of the first counted item. For example,
                                            // items from order 7 with product 15 quantity 2 and
                                            // product 18 quantity 1, outside history, build
                                            // "|15:2|18:1", then "7|15:2|18:1", then
                                            // "27|15:2|18:1". With no counted items the key is
                                            // just "20".
                                            int orderId = 0;

                                            StringBuilder value = new StringBuilder();
                                            for (PaymentItem item : paymentItems) {
                                                if (item.getType() == 1) {
                                                    if (item.getEnterQuantity() > 0) {
                                                        if (orderId == 0) {
                                                            orderId = item.getOrderId();
                                                        }
                                                        String manageValue = String.format("|%s:%s", item.getLocalProductId(), item.getEnterQuantity());
                                                        value.append(manageValue);
                                                    }
                                                }
                                            }

                                            value.insert(0, orderId);

                                            String kValue = (type.equalsIgnoreCase("history") ? "3" : "2") + value;
                                            Storage.save("opdk", kValue);
                                        }

                                        Bundle bundle = new Bundle();
                                        bundle.putDouble("amount", payableAmount);

                                        // The terminal activity is started from the callback,
                                        // while dismissing is handed to the UI thread.
                                        Intent intent = new Intent(requireActivity(), WorldLineActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                            }
                                        });
                                    } else {
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.show(requireActivity(), getString(R.string.payment_title), "Payment failed");
                                                dismiss();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCheckOnlinePaymentFailure(int code, String message) {
                                    requireActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.show(requireActivity(), getString(R.string.payment_title), message);
                                            dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    });
                    executor.shutdown();
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.discover_printer_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Follows the WorldLine flow, but on success it calls paymentManager.pay with the amount
        // instead of starting an activity.
        if (view.getId() == R.id.buttonVivaWallet) {
            try {
                boolean internetAvailable = InternetConnection.hasInternetAvailable(requireActivity());
                if (internetAvailable) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {

                            PaymentManager paymentManager = new PaymentManager(requireActivity());
                            requestCode = UUID.randomUUID().toString();
                            Storage.save("oprqk", requestCode);

                            if (isFullPayment) {
                                paymentManager.saveFullFiscalReceipt(orderId, requestCode, null);
                            } else {
                                paymentManager.saveFiscalReceipt(orderId, requestCode, paymentItems);
                            }

                            paymentManager.checkOnlinePayment(OnlinePaymentType.VivaWallet.ordinal(), new CheckOnlinePaymentCallBack() {
                                @Override
                                public void onCheckOnlinePaymentSuccess(final boolean status) {
                                    if (status) {
                                        if (isFullPayment) {
                                            String value = (type.equalsIgnoreCase("history") ? "1" : "0") + orderId;
                                            Storage.save("opdk", value);
                                        } else {
                                            int orderId = 0;

                                            StringBuilder value = new StringBuilder();
                                            for (PaymentItem item : paymentItems) {
                                                if (item.getType() == 1) {
                                                    if (item.getEnterQuantity() > 0) {
                                                        if (orderId == 0) {
                                                            orderId = item.getOrderId();
                                                        }
                                                        String manageValue = String.format("|%s:%s", item.getLocalProductId(), item.getEnterQuantity());
                                                        value.append(manageValue);
                                                    }
                                                }
                                            }

                                            value.insert(0, orderId);

                                            String kValue = (type.equalsIgnoreCase("history") ? "3" : "2") + value;
                                            Storage.save("opdk", kValue);
                                        }

                                        // The payment call is made before the dialog is dismissed
                                        // on the UI thread.
                                        paymentManager.pay(payableAmount);
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                            }
                                        });
                                    } else {
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.show(requireActivity(), getString(R.string.payment_title), "Payment failed");
                                                dismiss();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCheckOnlinePaymentFailure(int code, String message) {
                                    requireActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.show(requireActivity(), getString(R.string.payment_title), message);
                                            dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    });
                    executor.shutdown();
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.discover_printer_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on the main thread without saving a receipt or a request code. It stores the same
        // payment key format as the other flows, then opens SumUpActivity with the amount and the
        // affiliate key read in showOnlinePayment.
        if (view.getId() == R.id.buttonSumUp) {
            try {
                boolean internetAvailable = InternetConnection.hasInternetAvailable(requireActivity());
                if (internetAvailable) {
                    if (isFullPayment) {
                        String value = (type.equalsIgnoreCase("history") ? "1" : "0") + orderId;
                        Storage.save("opdk", value);
                    } else {
                        int orderId = 0;

                        StringBuilder value = new StringBuilder();
                        for (PaymentItem item : paymentItems) {
                            if (item.getType() == 1) {
                                if (item.getEnterQuantity() > 0) {
                                    if (orderId == 0) {
                                        orderId = item.getOrderId();
                                    }
                                    String manageValue = String.format("|%s:%s", item.getLocalProductId(), item.getEnterQuantity());
                                    value.append(manageValue);
                                }
                            }
                        }

                        value.insert(0, orderId);

                        String kValue = (type.equalsIgnoreCase("history") ? "3" : "2") + value;
                        Storage.save("opdk", kValue);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putDouble("amount", payableAmount);
                    bundle.putString("affiliateKey", affiliatedKey);

                    Intent intent = new Intent(requireActivity(), SumUpActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dismiss();
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.discover_printer_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needed for a partial payment of a single order, because payOrder delegates to it.
     */
    public void setPaymentFragment(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    /**
     * Besides handling partial combine payments, a non-null value here keeps the online terminal
     * buttons from being revealed when the view is created.
     */
    public void setCombinePaymentFragment(CombinePaymentFragment combinePaymentFragment) {
        this.combinePaymentFragment = combinePaymentFragment;
    }

    /**
     * Releases the handler, view model and binding with the view. Background tasks and posted
     * runnables check for these nulls before touching the UI.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            handler = null;
            mViewModel = null;

            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only requests a collection, which the runtime may ignore.
        System.gc();
    }
}
