/*
 * Runs one card payment through an external payment app using the WPI protocol and records the
 * result. Once the view exists, it reads the amount from the arguments and the mode string from
 * "opdk", then launches a purchase intent half a second later. The result comes back through
 * onWpiResponse. On success, a single-use background thread writes the payment to the order: the
 * whole order for modes '0' and '1', the listed items otherwise. It may print a fiscal receipt,
 * then after three seconds moves on the main thread to order history, the home screen or the
 * payment screen. On failure, a retry button starts another transaction.
 */
package com.bribeza.famulus_new_updated.activities.world_line;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentManager;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentWorldLineBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.OnlinePaymentType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.web.FiscalManagement;
import com.bribeza.famulus_new_updated.wpi.WpiProtocol;
import com.bribeza.famulus_new_updated.wpi.model.WpiPurchaseRequest;
import com.bribeza.famulus_new_updated.wpi.model.WpiPurchaseResponse;
import com.bribeza.famulus_new_updated.wpi.model.WpiResponseStatus;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorldLineFragment extends Fragment implements View.OnClickListener {

    private FragmentWorldLineBinding binding;
    /**
     * Registered in onViewCreated; every launch returns to onWpiResponse.
     */
    private ActivityResultLauncher<Intent> launcher;
    private PaymentManager paymentManager;
    /**
     * Bound to the main looper, so the background work schedules its view changes and navigation
     * on the UI thread.
     */
    private Handler handler;

    private final String status = "";
    /**
     * First character of paymentData. '0' and '1' book the whole order; any other mode books a
     * partial payment with item pairs.
     */
    private char activity = '0';
    private final String pay = "";
    /**
     * Taken from the "amount" argument. It stays 0.0 when there are no arguments, and then
     * startTransaction does nothing.
     */
    private double payableAmount = 0.0;
    /**
     * Written only in the partial path on the background thread, then read by the runnables that
     * thread posts.
     */
    private int orderId = 0;
    private String paymentData = "";

    /**
     * A single protocol instance builds every request intent and parses every response for this
     * fragment.
     */
    private final WpiProtocol wpi;

    public WorldLineFragment() {
        // Required empty public constructor
        wpi = new WpiProtocol();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentWorldLineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        paymentManager = new PaymentManager(requireActivity());
        binding.buttonWorldLine.setOnClickListener(this);

        Bundle b = getArguments();
        if(b != null) {
            payableAmount = b.getDouble("amount", 0.0);
        }

        handler = new Handler(Looper.getMainLooper());
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(),
                requireContext()));

        // Registered here, while the fragment is created and before it is started, which the
        // Activity Result API requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onWpiResponse);

        paymentData = Storage.get("opdk", "");

        binding.imageViewStatus.setVisibility(View.GONE);
        binding.textViewDescription.setText(getString(R.string.please_wait));

        // paymentData must not be empty, or this line throws before the transaction is scheduled.
        activity = paymentData.charAt(0);
        // The transaction starts 500 ms after the view is set up, with the "please wait" text
        // already shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTransaction();
            }
        }, 500);
    }

    private void startTransaction() {
        // A zero or negative amount leaves the screen waiting and launches nothing.
        if (payableAmount > 0) {
            binding.imageViewStatus.setVisibility(View.GONE);
            binding.textViewStatus.setText("");
            binding.textViewDescription.setText(getString(R.string.please_wait));

            // Rounded to the nearest cent: 12.5 becomes 1250 cents and 1.15 becomes 115.
            long amountInCent = Math.round(payableAmount * 100);
            WpiPurchaseRequest wpiPurchaseRequest = WpiPurchaseRequest.builder()
                    .requestedAmount(amountInCent)
                    .currency("EUR")
                    .build();
            // A fresh random UUID for each launch gives every attempt, retries included, its own
            // request id.
            Intent purchaseIntent = wpi.formatPurchaseRequest(UUID.randomUUID().toString(), wpiPurchaseRequest);
            launcher.launch(purchaseIntent);
        }
    }

    private void onWpiResponse(ActivityResult result) {
        try {
            // A result without a data intent throws here and ends in the outer catch, leaving the
            // screen unchanged.
            Log.i("WPI", "Received response: " + result.getData().getStringExtra("WPI_RESPONSE"));
            WpiPurchaseResponse resp = wpi.parsePurchaseResponse(result);
            // Only WPI_RESULT_SUCCESS records the payment; any other status shows the failure view
            // with a retry button.
            if(WpiResponseStatus.WPI_RESULT_SUCCESS.equals(resp.getResult())) {
                binding.imageViewStatus.setVisibility(View.VISIBLE);
                binding.imageViewStatus.setBackgroundResource(R.drawable.success);
                binding.textViewStatus.setText(getString(R.string.online_payment_success));
                binding.textViewDescription.setText(getString(R.string.online_payment_success_description));
                binding.buttonWorldLine.setVisibility(View.GONE);

                // In whole-order modes, the text after the mode character is the order id, so
                // "012" records order 12.
                if(activity == '0' || activity == '1') {
                    final String oId = paymentData.substring(1);
                    // The database and printer work runs on a single-use thread. shutdown below
                    // lets the queued task finish and then ends the thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The payment record stores the session id, the status name, and
                                // the application label joined with the error condition.
                                paymentManager.saveOnlinePayment(Integer.parseInt(oId),
                                        OnlinePaymentType.WorldLine.ordinal(),
                                        payableAmount,
                                        false,
                                        resp.getSessionId(),
                                        resp.getResult().name(),
                                        resp.getApplicationLabel() + " " + resp.getErrorCondition());

                                // In whole-order modes, the order is marked fully paid as soon as
                                // the payment is stored.
                                paymentManager.paidOrderFully(Integer.parseInt(oId));

                                // If "hfk" is set, navigation waits for the fiscal printer's
                                // callback, using the "fipk" setting; otherwise it is scheduled at
                                // once.
                                if(Storage.get("hfk", false)) {
                                    FiscalManagement helper = new FiscalManagement(requireActivity(), Storage.get("fipk", ""));
                                    helper.printOrder(Integer.parseInt(oId), 2, new FPStatusCallBack() {
                                        @Override
                                        public void onFPResponse(int orderId, boolean result, String response) {
                                            // Whatever the print result, the success view stays up
                                            // for three seconds before the screen changes.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Mode '1' goes to order history; mode '0' goes to
                                                    // the home screen that moveToHome chooses.
                                                    if (activity == '1') {
                                                        Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        moveToHome();
                                                    }

                                                    requireActivity().finish();
                                                }
                                            }, 3000);
                                        }
                                    });
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (activity == '1') {
                                                Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                startActivity(intent);
                                            } else {
                                                moveToHome();
                                            }

                                            requireActivity().finish();
                                        }
                                    }, 3000);
                                }
                            } catch (Exception e) {
                                // A failure while recording or parsing is only printed. No
                                // navigation is scheduled, so the success view stays on screen.
                                e.printStackTrace();
                            }
                        }
                    });
                    executor.shutdown();
                } else {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The partial format is "orderId|oId:tId|...". For example,
                                // "212|5:3|6:4" sets orderId to 12 and passes the pairs (5,3) and
                                // (6,4) to paidPartial.
                                String[] arr = paymentData.substring(1).split("\\|");
                                if(arr.length > 0) {
                                    orderId = Integer.parseInt(arr[0]);
                                    for (int i = 1; i < arr.length; i++) {
                                        String[] a = arr[i].split(":");
                                        // Each entry needs a colon and two numbers. If one lacks
                                        // them, this throws into the catch below and the remaining
                                        // pairs are skipped.
                                        int oId = Integer.parseInt(a[0]);
                                        int tId = Integer.parseInt(a[1]);

                                        paymentManager.paidPartial(oId, tId);
                                    }
                                }

                                // The item payments are recorded first, then the online payment is
                                // saved with the partial flag set to true.
                                paymentManager.updateProductsPaid(orderId);

                                paymentManager.saveOnlinePayment(orderId,
                                        OnlinePaymentType.WorldLine.ordinal(),
                                        payableAmount,
                                        true,
                                        resp.getSessionId(),
                                        resp.getResult().name(),
                                        resp.getApplicationLabel() + " " + resp.getErrorCondition());

                                // Only if the order now counts as fully paid is it marked so and
                                // the receipt path taken; otherwise the payment screen reopens.
                                boolean result = paymentManager.checkIfPaidFully(orderId);
                                if(result) {
                                    paymentManager.paidOrderFully(orderId);

                                    if(Storage.get("hfk", false)) {
                                        FiscalManagement helper = new FiscalManagement(requireActivity(), Storage.get("fipk", ""));
                                        helper.printOrder(orderId, 2, new FPStatusCallBack() {
                                            @Override
                                            public void onFPResponse(int orderId, boolean result, String response) {
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // In partial modes, '3' leads to order history and
                                                        // every other mode to the home screen.
                                                        if (activity == '3') {
                                                            Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            moveToHome();
                                                        }

                                                        requireActivity().finish();
                                                    }
                                                }, 3000);
                                            }
                                        });
                                    } else {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (activity == '3') {
                                                    Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    moveToHome();
                                                }

                                                requireActivity().finish();
                                            }
                                        }, 3000);
                                    }
                                } else {
                                    // The order is not settled yet, so after three seconds the
                                    // payment screen reopens for the same order, as the activity's
                                    // back button does. Type is "history" for modes '1' and '3'.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent;
                                            if(Constants.isPortrait(requireActivity())) {
                                                intent = new Intent(requireActivity(), PaymentActivity.class);
                                            } else {
                                                intent = new Intent(requireActivity(), PaymentLandscapeActivity.class);
                                            }

                                            Bundle bundle = new Bundle();
                                            bundle.putInt("orderId", orderId);
                                            bundle.putString("type", activity == '1' || activity == '3' ? "history" : "");
                                            intent.putExtras(bundle);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            requireActivity().finish();
                                        }
                                    }, 3000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    executor.shutdown();
                }
            } else {
                // Every non-success status ends here, including a response that parsed with an
                // error.
                Log.i("WPI", "Error parsing response" + resp.getErrorCondition());
                binding.imageViewStatus.setVisibility(View.VISIBLE);
                binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
                binding.textViewStatus.setText(getString(R.string.online_payment_failure));
                binding.textViewDescription.setText(getString(R.string.online_payment_failure_description));
                binding.buttonWorldLine.setVisibility(View.VISIBLE);
                // The retry label shows the amount with two decimals in the device locale, so 12.5
                // becomes "12.50" or "12,50".
                binding.buttonWorldLine.setText(getString(R.string.online_payment_retry_pay_online, String.format(Locale.getDefault(), "%.2f", payableAmount)));
            }
        } catch (Exception e) {
            // Parse errors and view failures are only logged, and the screen keeps its last state.
            Log.i("WPI", "Error parsing response", e);
        }
    }

    /**
     * Picks the start screen from stored settings. When "utk" equals WAITER (also the default),
     * the target is TableActivity. Other users get ProductLandscapeActivity in landscape. In
     * portrait they get CategoryActivity or ProductActivity depending on "vm", which defaults to
     * Category.
     */
    private void moveToHome() {
        try {
            Class targetClass;

            int utk = Storage.get("utk", DeviceUserType.WAITER.ordinal());
            int vm = Storage.get("vm", ViewMode.Category.ordinal());

            if (utk == DeviceUserType.WAITER.ordinal()) {
                targetClass = TableActivity.class;
            } else {
                if (!Constants.isPortrait(requireActivity())) {
                    targetClass = ProductLandscapeActivity.class;
                } else {
                    if (vm == ViewMode.Category.ordinal()) {
                        targetClass = CategoryActivity.class;
                    } else {
                        targetClass = ProductActivity.class;
                    }
                }
            }

            Intent intent = new Intent(requireActivity(), targetClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // "opdk" is removed only after the home screen starts. This route alone clears it; the
            // order-history routes leave it stored.
            Storage.remove("opdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The retry button runs the same transaction again with a new request id.
        if(id == R.id.buttonWorldLine) {
            startTransaction();
        }
    }
}
