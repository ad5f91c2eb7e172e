/*
 * Shows the amount due for one order or a set of combined orders, computes change from the cash
 * given, and settles the payment in cash or hands it to a card provider screen. The arguments
 * bundle supplies the order id or ids, the full/partial flag and the amount. The host must call
 * setPaymentItems and the two fragment setters before the view is created, because the partial sum
 * and the online-button lookup both run in onViewCreated. Background work goes to a single-thread
 * executor, and UI changes are posted back through a main-looper Handler. Both the Handler and the
 * view model are nulled in onDestroyView.
 */
package com.bribeza.famulus_new_updated.activities.payment;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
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
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnClickListener so that one onClick method dispatches every button by its view id.
 */
public class PaymentPaneFragment extends Fragment implements View.OnClickListener {
    private FragmentPaymentDialogBinding binding;
    private PaymentViewModel mViewModel;
    private Handler handler;
    /**
     * With a single thread, the button lookup, payment and online-check tasks run one at a time in
     * the order they are submitted. onDestroy shuts it down, and after that execute rejects any
     * new task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final int payment;
    /**
     * This is null only through the no-arg constructor, and onCreate treats null as a rebuilt
     * pane. Otherwise it is handed to fiscal receipt saving and to partial payment so that the
     * caller can close the dialog.
     */
    private final PaymentDialogCloseCallBack paymentDialogCloseCallBack;

    /**
     * These are set by the host. If combinePaymentFragment is set before the view exists, the
     * online buttons stay hidden. On a partial OK, each fragment that is set is asked to pay.
     */
    private PaymentFragment paymentFragment;
    private CombinePaymentFragment combinePaymentFragment;

    /**
     * Only items with type 1 and a positive entered quantity count toward the partial amount and
     * the online payment key.
     */
    private List<PaymentItem> paymentItems = new ArrayList<>();
    /**
     * Used only when paymentType is not "combine". orderIds is used otherwise and stays null in
     * that case.
     */
    private int orderId = 0;
    private double payableAmount = 0.0;
    private boolean isFullPayment = false;
    /**
     * The value "history" sends the user back to order history after payment and sets the odd
     * prefix in the stored payment key.
     */
    private String type = "";
    private String paymentType = "";

    private String isvClientId = "";
    private String isvClientSecret = "";
    private String affiliatedKey = "";
    /**
     * A fresh UUID is written here on every fiscal or online attempt, so it holds the last one
     * issued.
     */
    private String requestCode = "";
    private ArrayList<Integer> orderIds;

    public PaymentPaneFragment(PaymentDialogCloseCallBack paymentDialogCloseCallBack) {
        this.payment = 0;
        this.paymentDialogCloseCallBack = paymentDialogCloseCallBack;
    }

    /**
     * Used by the system when it recreates the screen (rotation, restored process). Such a pane
     * has no payment to complete, so it removes itself in onCreate.
     */
    public PaymentPaneFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain fields are not restored when the system recreates a fragment; only arguments are.
        // A null callback therefore marks a pane with no payment to finish.
        if (paymentDialogCloseCallBack == null) getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPaymentDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so it goes away with the fragment.
        mViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Tasks on the executor post their view changes through this handler, because views may
        // only be touched on the main thread.
        handler = new Handler(Looper.getMainLooper());

        Bundle bundle = getArguments();
        // Without arguments, orderId stays 0, the amount stays 0.0 and full payment is off, so the
        // pane falls back to summing the items.
        if (bundle != null) {
            this.paymentType = bundle.getString("paymentType", "");
            this.type = bundle.getString("type", "");

            if (this.paymentType.equalsIgnoreCase("combine")) {
                orderIds = bundle.getIntegerArrayList("orderIds");
            } else {
                this.orderId = bundle.getInt("orderId", 0);
            }

            this.isFullPayment = bundle.getBoolean("isFullPayment", false);
            this.payableAmount = bundle.getDouble("payableAmount", 0.0);
        }

        binding.textViewTitle.setText(getString(R.string.payment_title));

        binding.linearLayoutButtons.setVisibility(View.VISIBLE);
        binding.line.setVisibility(View.INVISIBLE);

        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        binding.buttonVivaWallet.setOnClickListener(this);
        binding.buttonSumUp.setOnClickListener(this);
        binding.buttonWorldLine.setOnClickListener(this);

        // showOnlinePayment only queues work and returns at once. The amount update runs right
        // away, and the partial path replaces the passed payableAmount with the item sum.
        try {
            showOnlinePayment();

            if (this.isFullPayment)
                updateFullAmounts();
            else
                updatePartialAmounts();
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

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String txt = s.toString();
                    if (s.length() > 0) {
                        // The comma is replaced so that input such as "20,00" parses. With a
                        // payable of 12.50 this shows 7.50. A smaller amount shows a negative
                        // value. Non-numeric text throws, the exception is caught, and the old
                        // remaining text stays.
                        double result = Double.parseDouble(txt.replace(",", "."));
                        binding.textViewRemaining.setText(String.format(Locale.getDefault(), "%.2f", (result - payableAmount)));
                    } else {
                        binding.textViewRemaining.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.editTextGiven.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key acts like OK. Returning true consumes every editor action,
                // including ones other than Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    payOrder();
                }
                return true;
            }
        });
    }

    private void showOnlinePayment() {
        // For a combined payment no lookup runs, so no provider button is revealed and
        // affiliatedKey stays empty.
        if (combinePaymentFragment == null)

            executor.execute(() -> {
                // The fields are copied into locals because onDestroyView may null them while this
                // task waits in the queue.
                PaymentViewModel viewModel = mViewModel;
                Handler mainHandler = handler;
                if (viewModel == null || mainHandler == null) return;
                Events event = viewModel.getEvent();

                // The flags are Boolean objects, so null is tested first and is treated as off.
                if (event.getHasVivaWallet() != null && event.getHasVivaWallet()) {
                    isvClientId = event.getIsvClientId();
                    isvClientSecret = event.getIsvClientSecret();

                    mainHandler.post(() -> {
                        // The view may be destroyed before the posted task runs, so binding is
                        // checked on the main thread at run time.
                        if (binding != null)
                            binding.buttonVivaWallet.setVisibility(View.VISIBLE);
                    });
                }

                if (event.getHasSumUp() != null && event.getHasSumUp()) {
                    affiliatedKey = event.getAffiliateKey();
                    // SumUp also needs a non-empty affiliate key, because that key is passed to
                    // SumUpActivity.
                    if (affiliatedKey != null && !affiliatedKey.equalsIgnoreCase("")) {
                        mainHandler.post(() -> {
                            if (binding != null)
                                binding.buttonSumUp.setVisibility(View.VISIBLE);
                        });
                    }
                }

                if (event.getHasWorldLine() != null && event.getHasWorldLine()) {
                    mainHandler.post(() -> {
                        if (binding != null)
                            binding.buttonWorldLine.setVisibility(View.VISIBLE);
                    });
                }
            });
    }


    /**
     * Shows the passed amount unchanged. sendAmountToLcd mirrors it to the customer display.
     */
    public void updateFullAmounts() {
        binding.textViewPayable.setText(String.format(Locale.getDefault(), "%.2f", payableAmount));
        sendAmountToLcd(payableAmount);
    }

    /**
     * Each counted item adds its quantity times the sum of its price and its option prices. For
     * example, with quantity 2, price 3.50 and options 0.50 and 1.00, the total is 7.00 + 1.00 +
     * 2.00 = 10.00.
     */
    public void updatePartialAmounts() {
        payableAmount = 0.0;

        for (PaymentItem paymentItem : paymentItems) {
            if (paymentItem.getType() == 1 && paymentItem.getEnterQuantity() > 0) {
                payableAmount += (paymentItem.getEnterQuantity() * paymentItem.getPrice());

                if (!paymentItem.getOptions().isEmpty()) {
                    for (OrderOptions orderOptions : paymentItem.getOptions()) {
                        payableAmount += (paymentItem.getEnterQuantity() * orderOptions.getPrice());
                    }
                }
            }
        }

        binding.textViewPayable.setText(String.format(Locale.getDefault(), "%.2f", payableAmount));
        sendAmountToLcd(payableAmount);
    }

    /**
     * Runs on the executor, so the view model and Storage calls stay off the main thread. Both
     * full-payment branches return, so the partial calls at the end run only when isFullPayment is
     * false.
     */
    private void payOrder() {
        executor.execute(() -> {
            try {
                if (isFullPayment) {
                    // The order is marked paid before the fiscal or navigation step, so it is
                    // recorded even if the next step throws.
                    paidFully();

                    boolean hideFiscalPrint = Storage.get("hfisk", false);
                    boolean isFiscalPrintEnable = Storage.get("hfk", false);

                    // If either fiscal flag is set, a fresh request code goes with the receipt and
                    // the callback takes over closing. The pane does not navigate itself. A combine
                    // payment saves one receipt per combined order, each with its own request code.
                    if (isFiscalPrintEnable || hideFiscalPrint) {
                        PaymentManager paymentManager = new PaymentManager(requireActivity());
                        requestCode = UUID.randomUUID().toString();

                        if (paymentType.equalsIgnoreCase("combine")) {
                            for (int id : orderIds) {
                                requestCode = UUID.randomUUID().toString();
                                paymentManager.saveFullFiscalReceipt(id, requestCode, paymentDialogCloseCallBack);
                            }
                        } else {
                            paymentManager.saveFullFiscalReceipt(orderId, requestCode, paymentDialogCloseCallBack);
                        }
                        return;
                    } else {
                        SunmiPrinter.resetLcd();

                        // move starts activities, so it is posted to the main thread. After
                        // onDestroyView the handler is null, the call throws, the catch below logs
                        // it, and no navigation happens.
                        handler.post(() -> {
                            int intPrinterKey = Storage.get("intprik", 0);
                            if (intPrinterKey > 0) {
                                if (intPrinterKey == 1) {
                                    SunmiPrinter.resetLcd();
                                }
                            }

                            move();
                        });
                        return;
                    }

                } else if (paymentFragment != null) {
                    // The argument false and the null pass the close callback through, so the
                    // payment fragment can finish the dialog.
                    paymentFragment.payPartialOrFree(false, null, paymentDialogCloseCallBack);
                }

                // This is not an else branch. If both fragments are set, both are asked to pay.
                if (combinePaymentFragment != null) {
                    combinePaymentFragment.payPartial(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * History payments go back to order history. Otherwise the stored user type picks the table
     * screen for waiters and the landscape product screen for everyone else, and the host activity
     * is then finished.
     */
    private void move() {
        try {
            boolean isPorky = Storage.get("porky", false);

            if (type.equalsIgnoreCase("history")) {
                Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                startActivity(intent);
            } else {
                // When nothing is stored, the user counts as a waiter, so the table screen opens.
                int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                int viewMode = Storage.get("vm", ViewMode.Category.ordinal());

                Intent intent;
                Class activityClass;
                if (userType == DeviceUserType.WAITER.ordinal()) {
                    activityClass = TableActivity.class;
                } else {
                    activityClass = ProductLandscapeActivity.class;
                }

                intent = new Intent(requireActivity(), activityClass);
                startActivity(intent);
            }

            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A combined payment passes the whole id list to the list overload, while a single payment
     * passes one id.
     */
    private void paidFully() {
        if (paymentType.equalsIgnoreCase("combine")) {
            mViewModel.paidOrderFully(orderIds);
        } else {
            mViewModel.paidOrderFully(orderId);
        }
    }

    private void sendAmountToLcd(double amount) {
        // Only printer key 1 drives the customer LCD; every other value, including the default 0,
        // skips it.
        int intPrinterKey = Storage.get("intprik", 0);
        if (intPrinterKey == 1) {
            SunmiPrinter.sendLcd(amount);
        }
    }

    public void setPaymentItems(List<PaymentItem> paymentItems) {
        // The list is kept by reference. It must be set before onViewCreated for the partial sum,
        // and the online keys read it again later when the user pays.
        this.paymentItems = paymentItems;
    }

    @Override
    public void onClick(View v) {
        // The button ids are distinct, so at most one of these independent checks matches each
        // click.
        if (v.getId() == R.id.buttonOK) {
            payOrder();
        }

        if (v.getId() == R.id.buttonCancel) {
            // Cancel does nothing unless the host activity implements PaymentPaneHost. If it does,
            // the LCD is cleared and the host removes the pane.
            if (requireActivity() instanceof PaymentPaneHost) {
                SunmiPrinter.resetLcd();
                ((PaymentPaneHost) requireActivity()).clearPaymentPane();
            }
        }

        if (v.getId() == R.id.buttonWorldLine) {
            try {
                // Connectivity is checked on the main thread. The receipt save and the online
                // check run on the executor.
                if (InternetConnection.hasInternetAvailable(requireActivity())) {
                    executor.execute(() -> {
                        PaymentManager paymentManager = new PaymentManager(requireActivity());
                        // Each attempt gets a new request code. It is stored under "oprqk" and
                        // attached to the fiscal receipt saved just below.
                        requestCode = UUID.randomUUID().toString();

                        // Save request code
                        Storage.save("oprqk", requestCode);

                        // A full payment saves the whole order's receipt without a close callback.
                        // A partial payment saves a receipt for the current items only.
                        if (this.isFullPayment) {
                            paymentManager.saveFullFiscalReceipt(orderId, requestCode, null);
                        } else {
                            paymentManager.saveFiscalReceipt(orderId, requestCode, paymentItems);
                        }

                        // The ordinal tells the payment manager which provider's availability to
                        // check.
                        paymentManager.checkOnlinePayment(OnlinePaymentType.WorldLine.ordinal(), new CheckOnlinePaymentCallBack() {
                            @Override
                            public void onCheckOnlinePaymentSuccess(boolean status) {
                                if (status) {
                                    if (isFullPayment) {
                                        // Prefix 0/1: full payment, 2/3: partial payment; odd prefixes come from history
                                        Storage.save("opdk", (type.equalsIgnoreCase("history") ? "1" : "0") + orderId);
                                    } else {
                                        // For example, a partial history payment of product 7 with
                                        // quantity 2 and product 9 with quantity 1 from order 42
                                        // becomes "342|7:2|9:1". The order id comes from the first
                                        // counted item, and with no counted items the key is "20"
                                        // or "30".
                                        int orderid = 0;
                                        StringBuilder keyBuilder = new StringBuilder();

                                        for (PaymentItem item : paymentItems) {
                                            if (item.getType() == 1 && item.getEnterQuantity() > 0) {
                                                if (orderid == 0) {
                                                    orderid = item.getOrderId();
                                                }

                                                keyBuilder.append(String.format("|%s:%s", item.getLocalProductId(), item.getEnterQuantity()));
                                            }
                                        }

                                        // The order id is inserted at the front only after the
                                        // loop, because it is known only once the first counted
                                        // item has been seen.
                                        keyBuilder.insert(0, orderid);
                                        Storage.save("opdk", (type.equalsIgnoreCase("history") ? "3" : "2") + keyBuilder);
                                    }

                                    Bundle bundle = new Bundle();
                                    // WorldLineActivity reads the charge from the "amount" extra.
                                    // A full payment uses the passed amount; a partial one uses
                                    // the item sum.
                                    bundle.putDouble("amount", payableAmount);
                                    Intent intent = new Intent(requireActivity(), WorldLineActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    requireActivity().runOnUiThread(() -> {
                                        DialogUtils.show(requireActivity(), getString(R.string.payment_title), "Payment failed");
                                    });
                                }
                            }

                            @Override
                            public void onCheckOnlinePaymentFailure(int statusCode, String message) {
                                requireActivity().runOnUiThread(() -> {
                                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), message);
                                });
                            }
                        });
                    });
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.discover_printer_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (v.getId() == R.id.buttonVivaWallet) {
            try {
                if (InternetConnection.hasInternetAvailable(requireActivity())) {
                    executor.execute(() -> {
                        PaymentManager paymentManager = new PaymentManager(requireActivity());
                        requestCode = UUID.randomUUID().toString();

                        // Save request code
                        Storage.save("oprqk", requestCode);

                        if (this.isFullPayment) {
                            paymentManager.saveFullFiscalReceipt(orderId, requestCode, null);
                        } else {
                            paymentManager.saveFiscalReceipt(orderId, requestCode, paymentItems);
                        }

                        // This runs the same sequence as the WorldLine button, except that a
                        // successful check charges through paymentManager.pay instead of opening a
                        // provider screen.
                        paymentManager.checkOnlinePayment(OnlinePaymentType.VivaWallet.ordinal(), new CheckOnlinePaymentCallBack() {
                            @Override
                            public void onCheckOnlinePaymentSuccess(boolean status) {
                                if (status) {
                                    if (isFullPayment) {
                                        // Prefix 0/1: full payment, 2/3: partial payment; odd prefixes come from history
                                        Storage.save("opdk", (type.equalsIgnoreCase("history") ? "1" : "0") + orderId);
                                    } else {
                                        int orderid = 0;
                                        StringBuilder keyBuilder = new StringBuilder();

                                        for (PaymentItem item : paymentItems) {
                                            if (item.getType() == 1 && item.getEnterQuantity() > 0) {
                                                if (orderid == 0) {
                                                    orderid = item.getOrderId();
                                                }

                                                keyBuilder.append(String.format("|%s:%s", item.getLocalProductId(), item.getEnterQuantity()));
                                            }
                                        }

                                        keyBuilder.insert(0, orderid);
                                        Storage.save("opdk", (type.equalsIgnoreCase("history") ? "3" : "2") + keyBuilder);
                                    }

                                    // The pending-payment key is stored before charging, so it is
                                    // already set when the charge starts.
                                    paymentManager.pay(payableAmount);
                                } else {
                                    requireActivity().runOnUiThread(() -> {
                                        DialogUtils.show(requireActivity(), getString(R.string.payment_title), "Payment failed");
                                    });
                                }
                            }

                            @Override
                            public void onCheckOnlinePaymentFailure(int statusCode, String message) {
                                requireActivity().runOnUiThread(() -> {
                                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), message);
                                });
                            }
                        });
                    });
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.discover_printer_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the other two providers, no request code, fiscal receipt or online check comes
        // before the launch. Only the pending-payment key is written, and it is written on the
        // main thread.
        if (v.getId() == R.id.buttonSumUp) {
            try {
                if (InternetConnection.hasInternetAvailable(requireActivity())) {
                    if (isFullPayment) {
                        // Prefix 0/1: full payment, 2/3: partial payment; odd prefixes come from history
                        Storage.save("opdk", (type.equalsIgnoreCase("history") ? "1" : "0") + orderId);
                    } else {
                        int orderid = 0;
                        StringBuilder keyBuilder = new StringBuilder();

                        for (PaymentItem item : paymentItems) {
                            if (item.getType() == 1 && item.getEnterQuantity() > 0) {
                                if (orderid == 0) {
                                    orderid = item.getOrderId();
                                }

                                keyBuilder.append(String.format("|%s:%s", item.getLocalProductId(), item.getEnterQuantity()));
                            }
                        }

                        keyBuilder.insert(0, orderid);
                        Storage.save("opdk", (type.equalsIgnoreCase("history") ? "3" : "2") + keyBuilder);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putDouble("amount", payableAmount);
                    // The key was read by showOnlinePayment. It is still empty if that lookup has
                    // not finished or was skipped for a combined payment.
                    bundle.putString("affiliateKey", affiliatedKey);
                    Intent intent = new Intent(requireActivity(), SumUpActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.discover_printer_no_internet));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPaymentFragment(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    public void setCombinePaymentFragment(CombinePaymentFragment combinePaymentFragment) {
        this.combinePaymentFragment = combinePaymentFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // These are nulled so that queued executor tasks, which check for null, stop touching
            // the destroyed view.
            handler = null;
            mViewModel = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // System.gc only asks the runtime to collect and may do nothing.
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish but rejects new ones.
        executor.shutdown();
    }
}
