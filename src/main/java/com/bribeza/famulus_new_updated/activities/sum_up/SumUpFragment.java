/*
 * Runs a SumUp card payment for an amount passed in as arguments. onViewCreated opens the SumUp
 * login, pay starts checkout once the host activity relays a login result, and checkResult handles
 * the checkout result. On success, checkResult records the payment through PaymentManager on a
 * background thread, then posts navigation to the main thread after a 3-second delay. The first
 * character of the stored "opdk" string picks the flow: '0' and '1' settle a whole order whose id
 * is the rest of the string, and any other character parses a partial-payment list. The amount,
 * that character, orderId and handler are shared between the methods and their delayed runnables.
 */
package com.bribeza.famulus_new_updated.activities.sum_up;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentManager;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentSumUpBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.OnlinePaymentType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.web.FiscalManagement;
import com.sumup.merchant.reader.api.SumUpAPI;
import com.sumup.merchant.reader.api.SumUpLogin;
import com.sumup.merchant.reader.api.SumUpPayment;
import com.sumup.merchant.reader.models.TransactionInfo;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SumUpFragment extends Fragment {
    private FragmentSumUpBinding binding;
    /**
     * Results of these requests arrive at the host activity, not here, because SumUpAPI is given
     * requireActivity().
     */
    private static final int REQUEST_CODE_LOGIN = 1;
    private static final int REQUEST_CODE_PAYMENT = 2;
    private static final int REQUEST_CODE_CARD_READER_PAGE = 4;
    private int orderId;
    /**
     * First character of "opdk", set in checkResult and read again later inside the delayed
     * navigation runnables.
     */
    private char activity;
    private PaymentManager paymentManager;
    private Handler handler;
    /**
     * With no arguments, the login is opened with an empty key and checkout uses an amount of 0.
     */
    private String affiliateKey = "";
    private double amount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSumUpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the main looper so the background payment task can post its navigation back to
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
        paymentManager = new PaymentManager(requireActivity());

        Bundle bundle = getArguments();
        if (bundle != null) {
            amount = bundle.getDouble("amount", 0);
            affiliateKey = bundle.getString("affiliateKey", "");
        }


        // The login screen opens every time the view is created; the host activity passes its
        // result to pay.
        SumUpLogin sumUpLogin = SumUpLogin.builder(affiliateKey).build();
        SumUpAPI.openLoginActivity(requireActivity(), sumUpLogin, REQUEST_CODE_LOGIN);


    }


    /**
     * Any "smp-result-code" other than 1 or 11 is treated as a login failure. getInt returns 0
     * when the key is absent, which also counts as a failure. A failure shows the sad status and
     * starts no checkout.
     */
    public void pay(@NonNull Intent data) {
        Bundle extra = data.getExtras();
        if (extra != null) {
            int resultCode = extra.getInt("smp-result-code");
            if (resultCode != 1 && resultCode != 11) {
                binding.imageViewStatus.setVisibility(View.VISIBLE);
                binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
                binding.textViewStatus.setText(getString(R.string.online_payment_failure));
                binding.textViewDescription.setText(getString(R.string.online_payment_login_failure));
                return;
            }
            // BigDecimal.valueOf uses the double's shortest string form, so 12.5 becomes exactly
            // 12.5. The currency is fixed to EUR, and SumUp's own result screens are skipped so
            // this fragment shows the outcome.
            SumUpPayment payment = SumUpPayment.builder()
                    .total(BigDecimal.valueOf(amount))
                    .currency(SumUpPayment.Currency.EUR)
                    .skipFailedScreen()
                    .skipSuccessScreen()
                    .build();

            // The checkout result reaches the host activity under code 2, which forwards it to
            // checkResult.
            SumUpAPI.checkout(requireActivity(), payment, REQUEST_CODE_PAYMENT);
        }
        else {
            binding.imageViewStatus.setVisibility(View.VISIBLE);
            binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
            binding.textViewStatus.setText(getString(R.string.online_payment_failure));
            binding.textViewDescription.setText(getString(R.string.online_payment_login_failure));
        }
    }

    public void checkResult(@NonNull Intent data) {
        Bundle extra = data.getExtras();
        String opdk = Storage.get("opdk", "");
        // This reads "opdk" before the extras are checked; the rest of the string carries the
        // order data for the chosen flow.
        activity = opdk.charAt(0);
        if (extra != null) {
            int resultCode = extra.getInt("smp-result-code");
            binding.imageViewStatus.setVisibility(View.VISIBLE);
            // Only code 1 counts as success here; every other code, including 11, takes the
            // failure branch.
            if(resultCode == 1) {
                binding.imageViewStatus.setBackgroundResource(R.drawable.success);
                binding.textViewStatus.setText(getString(R.string.online_payment_success));
                binding.textViewDescription.setText(getString(R.string.online_payment_success_description));
                binding.buttonVivaWallet.setVisibility(View.GONE);
                if (activity == '0' || activity == '1') {
                    // Example: an "opdk" of "1245" gives activity '1' and order id 245.
                    String oId = opdk.substring(1);
                    // A fresh single-thread executor runs the database and fiscal work off the UI
                    // thread. shutdown lets its thread end once this one task finishes.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String smpMessage = extra.getString("smp-message");
                                // The transaction code and status from "tx-info" are stored in the
                                // installment fields, and stay empty strings when no info is
                                // present.
                                TransactionInfo txInfo = (TransactionInfo) extra.get("tx-info");
                                String installmentNumber = "";
                                String installmentWorkingKey = "";
                                if (txInfo != null) {
                                    installmentNumber = txInfo.getTransactionCode();
                                    installmentWorkingKey = txInfo.getStatus();
                                }
                                // The false flag marks a whole-order payment; the partial path
                                // passes true.
                                paymentManager.saveOnlinePayment(Integer.parseInt(oId), OnlinePaymentType.SumUp.ordinal(), amount, false, installmentNumber, installmentWorkingKey, smpMessage);
                                paymentManager.paidOrderFully(Integer.parseInt(oId));
                                // When the "hfk" flag is set, the order is printed through
                                // FiscalManagement and navigation waits for the printer callback.
                                // Navigation runs whatever isSuccess reports.
                                if (Storage.get("hfk", false)) {
                                    FiscalManagement fiscalManagement = new FiscalManagement(requireActivity(), Storage.get("fipk", ""));
                                    fiscalManagement.printOrder(Integer.parseInt(oId), 2, new FPStatusCallBack() {
                                        @Override
                                        public void onFPResponse(int orderId, boolean isSuccess, String error) {
                                            // The 3-second delay keeps the success status visible
                                            // before the screen is left.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // '1' opens order history; '0' goes to the home
                                                    // screen chosen by moveToHome.
                                                    if (activity == '1') {
                                                        Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                        startActivity(intent);
                                                    }
                                                    else {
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
                                            }
                                            else {
                                                moveToHome();
                                            }
                                            requireActivity().finish();
                                        }
                                    }, 3000);
                                }
                            } catch (Exception e) {
                                // An exception anywhere in the task is only printed, so no
                                // navigation is posted and the success screen stays up.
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
                                // Expected form is the flow character, the order id, then
                                // "|amount:id" pairs. Example: "257|300:12|150:14" gives order 57,
                                // then paidPartial(300, 12) and paidPartial(150, 14).
                                String[] details = opdk.substring(1).split("\\|");
                                boolean isPaid;
                                if (details.length > 0) {
                                    orderId = Integer.parseInt(details[0]);
                                    for (int i = 1; i < details.length; i++) {
                                        String[] subDetail = details[i].split(":");
                                        int totalPriceReduced = Integer.parseInt(subDetail[0]);
                                        int productsIds = Integer.parseInt(subDetail[1]);
                                        paymentManager.paidPartial(totalPriceReduced, productsIds);
                                    }
                                }
                                // Runs after all partial entries are applied, so it reflects every
                                // item from this payment.
                                paymentManager.updateProductsPaid(orderId);
                                String smpMessage = extra.getString("smp-message");
                                TransactionInfo txInfo = (TransactionInfo) extra.get("tx-info");
                                String installmentNumber = "";
                                String installmentWorkingKey = "";
                                if (txInfo != null) {
                                    installmentNumber = txInfo.getTransactionCode();
                                    installmentWorkingKey = txInfo.getStatus();
                                }
                                paymentManager.saveOnlinePayment(orderId, OnlinePaymentType.SumUp.ordinal(), amount, true, installmentNumber, installmentWorkingKey, smpMessage);
                                // The fully-paid check decides between closing the order and
                                // returning to the payment screen.
                                isPaid = paymentManager.checkIfPaidFully(orderId);

                                if (isPaid) {
                                    paymentManager.paidOrderFully(orderId);
                                    if (Storage.get("hfk", false)) {
                                        FiscalManagement fiscal = new FiscalManagement(requireActivity(), Storage.get("fipk", ""));
                                        fiscal.printOrder(orderId, 2, new FPStatusCallBack() {
                                            public void onFPResponse(int orderId, boolean isSuccess, String error) {
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        // In this flow '3' opens order history; any other
                                                        // character goes home.
                                                        if (activity == '3') {
                                                            Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                                                            startActivity(intent);
                                                        }
                                                        else {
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
                                                }
                                                else {
                                                    moveToHome();
                                                }
                                                requireActivity().finish();
                                            }
                                        }, 3000);
                                    }
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            // The order is still open, so the payment screen is
                                            // reopened: PaymentActivity in portrait or
                                            // ProductLandscapeActivity in landscape. It carries
                                            // orderId, with type "history" for '1' or '3', and
                                            // CLEAR_TOP.
                                            Intent intent = new Intent(requireActivity(), Constants.isPortrait(requireActivity()) ? PaymentActivity.class : ProductLandscapeActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("orderId", orderId);
                                            bundle.putString("type", (activity == '1' || activity == '3') ? "history" : "");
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
                // On failure, the status shows SumUp's own message text.
                binding.imageViewStatus.setBackgroundResource(R.drawable.sad);
                binding.textViewStatus.setText(getString(R.string.online_payment_failure));
                binding.textViewDescription.setText(extra.getString("smp-message"));
            }
        }
    }

    /**
     * Picks the home screen: a waiter goes to TableActivity, and any other user type goes to
     * ProductLandscapeActivity in landscape. Otherwise the stored view mode chooses between
     * CategoryActivity and ProductActivity.
     */
    private void moveToHome() {
        try {
            // With no stored values, the user type defaults to WAITER and the view mode to
            // Category.
            int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
            int viewMode = Storage.get("vm", ViewMode.Category.ordinal());
            Class<?> activityClass;
            if (userType == DeviceUserType.WAITER.ordinal()) {
                activityClass = TableActivity.class;
            } else if (!Constants.isPortrait(requireActivity())) {
                activityClass = ProductLandscapeActivity.class;
            } else if (viewMode == ViewMode.Category.ordinal()) {
                activityClass = CategoryActivity.class;
            } else {
                activityClass = ProductActivity.class;
            }

            Intent intent = new Intent(requireActivity(), activityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // "opdk" is removed only on this path, after the home screen has been started; the
            // order-history and payment-screen paths leave it stored.
            Storage.remove("opdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
