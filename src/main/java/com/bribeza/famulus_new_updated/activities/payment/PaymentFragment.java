/*
 * Shows the products of one order grouped by category and lets the user pay in full, pay a chosen
 * part, or mark items as free. onViewCreated reads the arguments and starts getOrder, which loads
 * the order on a worker thread. getOrder builds paymentItems as a flat list of category header
 * rows (type 0) and product rows (type 1), then binds the adapter and totals it with updateAmounts
 * on the main thread. Footer clicks go through onClick to a payment dialog, a host-provided pane,
 * or a free-payment confirmation. payPartialOrFree stores the paid quantities through the view
 * model on a worker thread, prunes the list and posts the outcome back through handler: either a
 * fiscal dialog, a refresh, or navigation away with move.
 */
package com.bribeza.famulus_new_updated.activities.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.databinding.FragmentPaymentBinding;
import com.bribeza.famulus_new_updated.dialogs.FiscalPaymentDialog;
import com.bribeza.famulus_new_updated.dialogs.PaymentFragmentDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.PaymentDialogCloseCallBack;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registered as the click listener of the three footer layouts, so every payment path, including
 * the public trigger methods, ends up in onClick.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener {
    private PaymentViewModel mViewModel;
    private FragmentPaymentBinding binding;
    /**
     * Stays 0 when no "orderId" argument is passed, and that 0 is then used to load the order.
     */
    private int orderId = 0;
    private ArrayList<Integer> orderIds = new ArrayList<>();
    /**
     * orderAmount is the total of the remaining unpaid quantities, recomputed by updateAmounts;
     * fiscalOrderAmount comes from the view model and is the fallback payable amount when a fiscal
     * callback passes 0.
     */
    private double orderAmount = 0.0, fiscalOrderAmount = 0.0;
    /**
     * Total of the quantities currently entered for partial or free payment, recomputed together
     * with orderAmount.
     */
    private double partialAmount = 0.0;
    private final double tempAmount = 0.0;

    /**
     * Header and product rows in display order; the same instance is handed to the adapter, the
     * dialog and the pane, so it is only ever cleared and refilled, never replaced, while the
     * screen is alive. onDestroy sets it to null, which the posted payment result checks.
     */
    private List<PaymentItem> paymentItems = new ArrayList<>();
    private PaymentAdapter paymentAdapter;
    private PaymentFragmentDialog paymentFragmentDialog;
    private PaymentPaneFragment paymentPaneFragment;
    /**
     * Set by payPartialOrFree when a fiscal flag is on, and forwarded to the fiscal dialog.
     */
    String requestCode;
    private FiscalPaymentDialog fiscalPaymentDialog;
    private Activity activity;
    /**
     * type is compared with "history" in move and passed on to the dialogs; paymentType is read
     * from the arguments.
     */
    private String type = "", paymentType = "";
    /**
     * Main-thread handler used to post UI work from the executor threads.
     */
    private Handler handler;
    private BroadcastReceiver broadcastReceiver;
    private ServiceManagement serviceManagement;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context given here is cast to Activity, so the fragment must be hosted by an
        // Activity; the reference is later checked for PaymentPaneHost.
        activity = (Activity) context;
        // Registered at attach and unregistered in onDetach, so the receiver lives exactly as long
        // as the fragment is attached.
        registerReceiver();
    }

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A new BroadcastMessages is built for each broadcast, and it decides what the
                // intent means for this fragment and its activity.
                BroadcastMessages broadcastMessages = new BroadcastMessages(requireActivity(), intent, PaymentFragment.this, activity);
                broadcastMessages.handleMessage();
            }

        };

        // From Tiramisu the overload with an export flag is used, and RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (broadcastReceiver != null) {
            // Removes the receiver added in registerReceiver.
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    private void initializeObservables() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentPaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so a recreated view of the same fragment gets the same view
        // model.
        mViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        binding.headerLayout.imageView1.setVisibility(View.GONE);

        // Replaces the process-wide default handler, so it also covers uncaught exceptions on the
        // executor threads started here.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type", "");
            paymentType = bundle.getString("paymentType", "");
            orderId = bundle.getInt("orderId", 0);
            // Bundle.getIntegerArrayList returns null when the key is absent, replacing the empty
            // list set at declaration.
            orderIds = bundle.getIntegerArrayList("orderIds");
        }

        handler = new Handler(Looper.getMainLooper());

        binding.headerLayout.textViewTitle.setText(getString(R.string.payment_title));
        binding.headerLayout.imageView4.setVisibility(View.GONE);
        // The shared footer is repurposed: Next is full payment, Middle is free payment, and Back
        // is partial payment; onClick maps them by id.
        binding.footerLayout.buttonNext.setBackgroundResource(R.drawable.cash);
        binding.footerLayout.buttonMiddle.setBackgroundResource(R.drawable.cash_free);
        binding.footerLayout.buttonBack.setBackgroundResource(R.drawable.cash_multiple);
        binding.footerLayout.textViewNext.setText(getString(R.string.footer_full_payment));
        binding.footerLayout.textViewMiddle.setText(getString(R.string.footer_free_payment));
        binding.footerLayout.textViewBack.setText(getString(R.string.footer_partial_payment));
        binding.footerLayout.linearLayoutMiddle.setVisibility(View.VISIBLE);

        binding.footerLayout.linearLayoutBack.setOnClickListener(this);
        binding.footerLayout.linearLayoutMiddle.setOnClickListener(this);
        binding.footerLayout.linearLayoutNext.setOnClickListener(this);

        // Must run after mViewModel and handler are set, because the background task uses both.
        getOrder();
        initializeObservables();
        // onResume calls start again on every resume, including the first one right after this.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();

        // When the host shows the payment pane itself, the footer and header are hidden and the
        // host drives payments through the trigger methods.
        if (activity instanceof PaymentPaneHost) {
            binding.footerLayout.getRoot().setVisibility(View.GONE);

            // Reorganize layout
            RelativeLayout root = binding.getRoot();
            RecyclerView recyclerViewOrder = binding.recyclerViewOrder;
            View linearLayoutOrderPrice = binding.linearLayoutOrderPrice;

            // Save margins and remove views from layout
            ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams) linearLayoutOrderPrice.getLayoutParams();
            // A view must be removed from its parent before addView puts it in the new
            // LinearLayout; adding a view that still has a parent throws IllegalStateException.
            root.removeView(recyclerViewOrder);
            root.removeView(linearLayoutOrderPrice);

            // Create a new vertical LinearLayout and add both views
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.VERTICAL);

            // Create new layout params with saved margins and add views to LinearLayout
            LinearLayout.LayoutParams paramsT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            layout.addView(recyclerViewOrder, paramsT);

            LinearLayout.LayoutParams paramsBL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsBL.setMargins(linearLayoutParams.leftMargin, linearLayoutParams.topMargin, linearLayoutParams.rightMargin, linearLayoutParams.bottomMargin);
            layout.addView(linearLayoutOrderPrice, paramsBL);

            // Set relative layout params for linear layout
            RelativeLayout.LayoutParams paramsR = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The wrapper is anchored between the header and footer ids, the places the two moved
            // views occupied in the RelativeLayout.
            paramsR.addRule(RelativeLayout.BELOW, R.id.headerLayout);
            paramsR.addRule(RelativeLayout.ABOVE, R.id.footerLayout);
            root.addView(layout, paramsR);

            binding.headerLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * performClick calls the registered listener even though the footer is hidden in pane mode, so
     * these run the same checks as a tap.
     */
    public void triggerFullPayment() {
        binding.footerLayout.linearLayoutNext.performClick();
    }

    public void triggerFreePayment() {
        binding.footerLayout.linearLayoutMiddle.performClick();
    }

    public void triggerPartialPayment() {
        binding.footerLayout.linearLayoutBack.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (serviceManagement != null) {
            serviceManagement.start();
        }
    }

    /**
     * Reads the products and the fiscal amount on a worker thread and fills paymentItems there,
     * then posts the RecyclerView setup to the main thread. For an order without products nothing
     * is posted, so no adapter is set and the amount texts are not filled. Any exception is only
     * printed.
     */
    private void getOrder() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    List<OrderProducts> orderProducts = mViewModel.get(orderId);
                    // Written on the worker thread and read later on the main thread when a fiscal
                    // dialog is opened.
                    fiscalOrderAmount = mViewModel.getOrderAmount(orderId);
                    if (!orderProducts.isEmpty()) {
                        for (OrderProducts product : orderProducts) {
                            add(product);
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                                binding.recyclerViewOrder.setLayoutManager(linearLayoutManager);
                                binding.recyclerViewOrder.setItemAnimator(new DefaultItemAnimator());
                                // The adapter gets the same list instance, so later in-place
                                // changes show after notifyDataSetChanged.
                                paymentAdapter = new PaymentAdapter(requireActivity(), paymentItems, PaymentFragment.this);
                                binding.recyclerViewOrder.setAdapter(paymentAdapter);
                                updateAmounts();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Sums only product rows, using quantity for the order total and the entered quantity for the
     * split total, with each option price counted per unit. Example: price 2.50, quantity 3,
     * entered 1, one option at 0.50 gives orderAmount 3×2.50 + 3×0.50 = 9.00 and partialAmount
     * 1×2.50 + 1×0.50 = 3.00.
     */
    public void updateAmounts() {
        orderAmount = 0.0;
        partialAmount = 0.0;
        try {

            for (PaymentItem paymentItem : paymentItems) {
                // Type 1 marks a product row, type 0 a category header
                if (paymentItem.getType() == 1) {
                    orderAmount = orderAmount + (paymentItem.getQuantity() * paymentItem.getPrice());
                    partialAmount = partialAmount + (paymentItem.getEnterQuantity() * paymentItem.getPrice());
                    if (!paymentItem.getOptions().isEmpty()) {
                        for (OrderOptions orderOption : paymentItem.getOptions()) {
                            orderAmount = orderAmount + (paymentItem.getQuantity() * orderOption.getPrice());
                            partialAmount = partialAmount + (paymentItem.getEnterQuantity() * orderOption.getPrice());
                        }
                    }
                }
            }
            // Uses the stored "currency" symbol or the given default; Locale.getDefault sets the
            // decimal separator, so 9.00 shows as "9,00" in a comma locale.
            binding.textViewRemainingAmount.setText(
                    getString(R.string.order_total, String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "\u20ac"), orderAmount))
            );

            binding.textViewSplitAmount.setText(
                    getString(R.string.print_order_split, String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "\u20ac"), partialAmount))
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A header row is inserted only for the first product of a category; a later product of a
     * category already seen is appended at the end, so grouping on screen follows the order the
     * view model returns. A failure, such as a null category id in intValue, skips only this
     * product.
     */
    private void add(OrderProducts orderProduct) {
        try {
            boolean categoryExists = false;
            for (PaymentItem item : paymentItems) {
                if (orderProduct.getCategoryId().intValue() == item.getCategoryId()) {
                    categoryExists = true;
                    break;
                }
            }
            String categoryName = mViewModel.getCategoryName(orderProduct.getCategoryId());
            if (!categoryExists) {
                // Header row: type 0, no product id, price 0 and quantity 0, so updateAmounts and
                // the payment loops ignore it.
                PaymentItem paymentItemC = new PaymentItem(orderProduct.getOrderId(), 0, orderProduct.getCategoryId(), categoryName, 0, "", "", 0.00, 0, "", null, "", 0);
                paymentItems.add(paymentItemC);
            }

            // The quantity argument is what is still unpaid. Example: ordered 5, 1 paid free and 2
            // paid partially gives 5 − 1 − 2 = 2.
            PaymentItem paymentItem = new PaymentItem(
                    orderProduct.getOrderId(),
                    orderProduct.getId(),
                    orderProduct.getCategoryId(),
                    categoryName,
                    orderProduct.getProductId(),
                    orderProduct.getName(),
                    orderProduct.getExtraInfo(),
                    orderProduct.getPrice(),
                    (orderProduct.getQuantity() - orderProduct.getFreePaid()) - orderProduct.getPartialPaid(),
                    orderProduct.getDescription(),
                    mViewModel.getOrderOptions(orderProduct.getId()),
                    "",
                    1
            );

            paymentItems.add(paymentItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In pane mode the same setup goes to the host's pane instead. Full payment passes orderAmount
     * + partialAmount as the payable amount (9.00 + 3.00 = 12.00 in the updateAmounts example),
     * and partial payment passes 0. The callback posts to the main handler, so it may be called
     * from a worker thread.
     */
    private void showPaymentDialog(boolean isFullPayment) {
        if (activity instanceof PaymentPaneHost) {
            showPaymentPane(isFullPayment);
            return;
        }
        paymentFragmentDialog = new PaymentFragmentDialog(new PaymentDialogCloseCallBack() {
            @Override
            public void showFiscalDialog(boolean closePaymentDialog, String requestCode, double amount) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (closePaymentDialog) {
                            paymentFragmentDialog.dismiss();
                        }

                        fiscalPaymentDialog = new FiscalPaymentDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderId);
                        bundle.putString("type", type);
                        bundle.putBoolean("isFullPayment", isFullPayment);
                        // An amount of exactly 0.0 means no amount was supplied, and the
                        // whole-order amount from the view model is used instead.
                        if (amount == 0.0)
                            bundle.putDouble("payableAmount", fiscalOrderAmount);
                        else
                            bundle.putDouble("payableAmount", amount);
                        bundle.putString("requestCode", requestCode);
                        fiscalPaymentDialog.setArguments(bundle);
                        fiscalPaymentDialog.show(getChildFragmentManager(), "fiscalPaymentDialog");
                    }
                });
            }
        });

        // The dialog works on the same list instance and gets this fragment, so its changes to
        // entered quantities are seen here.
        paymentFragmentDialog.setPaymentItems(paymentItems);
        paymentFragmentDialog.setPaymentFragment(this);
        Bundle bundle = new Bundle();

        bundle.putInt("orderId", orderId);
        bundle.putBoolean("isFullPayment", isFullPayment);
        bundle.putString("type", type);
        if (isFullPayment) {
            bundle.putDouble("payableAmount", orderAmount + partialAmount);
        } else {
            bundle.putDouble("payableAmount", 0.0);
        }
        paymentFragmentDialog.setArguments(bundle);
        paymentFragmentDialog.show(getChildFragmentManager(), "PaymentFragmentDialog");

    }

    /**
     * Mirrors showPaymentDialog, except that closing means asking the host to clear its pane
     * instead of dismissing a dialog.
     */
    private void showPaymentPane(boolean isFullPayment) {
        paymentPaneFragment = new PaymentPaneFragment(new PaymentDialogCloseCallBack() {
            @Override
            public void showFiscalDialog(boolean closePaymentDialog, String requestCode, double amount) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (closePaymentDialog) {
                            ((PaymentPaneHost) activity).clearPaymentPane();
                        }

                        fiscalPaymentDialog = new FiscalPaymentDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderId);
                        bundle.putString("type", type);
                        bundle.putBoolean("isFullPayment", isFullPayment);
                        if (amount == 0.0)
                            bundle.putDouble("payableAmount", fiscalOrderAmount);
                        else
                            bundle.putDouble("payableAmount", amount);
                        bundle.putString("requestCode", requestCode);
                        fiscalPaymentDialog.setArguments(bundle);
                        fiscalPaymentDialog.show(getChildFragmentManager(), "fiscalPaymentDialog");
                    }
                });
            }
        });

        paymentPaneFragment.setPaymentItems(paymentItems);
        paymentPaneFragment.setPaymentFragment(this);
        Bundle bundle = new Bundle();

        bundle.putInt("orderId", orderId);
        bundle.putBoolean("isFullPayment", isFullPayment);
        bundle.putString("type", type);
        if (isFullPayment) {
            bundle.putDouble("payableAmount", orderAmount + partialAmount);
        } else {
            bundle.putDouble("payableAmount", 0.0);
        }
        paymentPaneFragment.setArguments(bundle);
        ((PaymentPaneHost) activity).showPaymentPane(paymentPaneFragment);
    }

    /**
     * True as soon as any row has an entered quantity above 0; an empty list or an exception gives
     * false.
     */
    private boolean isValid() {
        try {

            for (PaymentItem paymentItem : paymentItems) {
                if (paymentItem.getEnterQuantity() > 0) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Marks the whole order free by passing the order id of the first product row, then stops at
     * that row. After a 1000 ms delay on the main thread it closes the confirmation and leaves the
     * screen; the delay is posted even when the list has no product rows.
     */
    public void payFullFree(DialogInterface dialogInterface) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    for (PaymentItem paymentItem : paymentItems) {
                        if (paymentItem.getType() == 1) {
                            mViewModel.paidFullFree(paymentItem.getOrderId());
                            break;
                        }
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogInterface.dismiss();
                            move();
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on a worker thread. When a fiscal flag is on, it first creates a new request code,
     * saves it, and stores a fiscal receipt whose returned amount is kept for the fiscal dialog.
     * Each selected product row then has its entered quantity added to its free or partial counter
     * and saved through the view model. After that, empty rows and orphaned headers are pruned and
     * the paid state of the order is re-read before the result is posted.
     */
    public void payPartialOrFree(boolean isFree, DialogInterface dialogInterface, PaymentDialogCloseCallBack paymentDialogCloseCallBack) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    double finalPayableAmount = 0.0;
                    //Fiscal
                    boolean fiscalApiHFM = Storage.get("hfisk", false);
                    if (Storage.get("hfk", false) || fiscalApiHFM) {
                        requestCode = UUID.randomUUID().toString();
                        Storage.save("oprqk", requestCode);
                        PaymentManager paymentManager = new PaymentManager(requireActivity());

                        finalPayableAmount = paymentManager.saveFiscalReceipt(orderId, requestCode, paymentItems);
                    }
                    // The copy is shallow, so the quantity updates below also change the rows
                    // still shown through paymentItems; only removals are kept off the visible
                    // list until the main thread swaps it in.
                    List<PaymentItem> remainingItems = new ArrayList<>(paymentItems);
                    ListIterator<PaymentItem> iterator = remainingItems.listIterator();
                    while (iterator.hasNext()) {
                        PaymentItem paymentItem = iterator.next();
                        if (paymentItem.getType() == 1 && paymentItem.getEnterQuantity() > 0) {

                            if (isFree) {
                                paymentItem.setFreeQuantity(paymentItem.getFreeQuantity() + paymentItem.getEnterQuantity());
                                mViewModel.paidFree(paymentItem.getLocalProductId(), paymentItem.getEnterQuantity());
                            } else {
                                paymentItem.setPartialQuantity(paymentItem.getPartialQuantity() + paymentItem.getEnterQuantity());
                                mViewModel.paidPartial(paymentItem.getLocalProductId(), paymentItem.getEnterQuantity());
                            }

                            paymentItem.setEnterQuantity(0);

                            // A row whose quantity reads 0 after this update is dropped from the
                            // remaining list.
                            if (paymentItem.getQuantity() == 0) {
                                iterator.remove();
                            }
                        }
                    }

                    //Check if category has products, if not then remove category item
                    List<Integer> missingProductCategoryIds = new ArrayList<>();
                    // A header is kept as soon as one product row of its category still has
                    // quantity above 0, and the labelled continue jumps to the next header.
                    // Example: if category 7's only product was just removed, no match is found
                    // and 7 is marked for removal.
                    outerLoop:
                    for (PaymentItem paymentItemCategory : remainingItems) {
                        if (paymentItemCategory.getType() == 0) {
                            int categoryId = paymentItemCategory.getCategoryId();

                            for (PaymentItem paymentItem : remainingItems) {
                                if (paymentItem.getType() == 1) {
                                    if (categoryId == paymentItem.getCategoryId() && paymentItem.getQuantity() > 0) {
                                        continue outerLoop;
                                    }
                                }
                            }
                            missingProductCategoryIds.add(categoryId);
                        }
                    }

                    if (!missingProductCategoryIds.isEmpty()) {
                        for (int id : missingProductCategoryIds) {
                            ListIterator<PaymentItem> listIterator = remainingItems.listIterator();
                            while (listIterator.hasNext()) {
                                PaymentItem paymentItem = listIterator.next();
                                if (paymentItem.getType() == 0) {
                                    if (paymentItem.getCategoryId() == id) {
                                        listIterator.remove();
                                    }
                                }
                            }

                        }
                    }
                    // Persisting and both paid checks run here, off the main thread, before
                    // anything is posted.
                    mViewModel.updateProductsPaid(orderId);
                    boolean isPaidFully = mViewModel.checkIfPaidFully(orderId);
                    boolean isPaidFullyFree = mViewModel.checkIfPaidFullyFree(orderId);

                    //Fiscal
                    double finalPayableAmount2 = finalPayableAmount;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The screen was left before the payment's result came.
                            if (paymentItems == null) {
                                return;
                            }
                            // The list is refilled in place so the adapter, dialog and pane that
                            // hold this instance see the new rows.
                            paymentItems.clear();
                            paymentItems.addAll(remainingItems);

                            //Fiscal
                            if (!isFree && (Storage.get("hfk", false) || Storage.get("hfisk", false))) {
                                paymentAdapter.notifyDataSetChanged();
                                updateAmounts();
                                if (paymentDialogCloseCallBack != null) {
                                    paymentDialogCloseCallBack.showFiscalDialog(true, requestCode, finalPayableAmount2);
                                }
                            } else {
                                // When the order is now fully paid or fully free the screen is
                                // left; otherwise the list is refreshed and the first available
                                // closer is used: the given dialog, then the payment dialog, then
                                // the host's pane.
                                resetLcd();
                                if (isPaidFullyFree || isPaidFully) {
                                    move();
                                } else {
                                    paymentAdapter.notifyDataSetChanged();
                                    updateAmounts();
                                    if (dialogInterface != null) {
                                        dialogInterface.dismiss();
                                    } else if (paymentFragmentDialog != null) {
                                        paymentFragmentDialog.dismiss();
                                    } else if (paymentPaneFragment != null && activity instanceof PaymentPaneHost) {
                                        ((PaymentPaneHost) activity).clearPaymentPane();
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void resetLcd() {
        // Only runs when the stored "intprik" value is 1.
        if (Storage.get("intprik", 0) == 1)
            SunmiPrinter.resetLcd();
    }

    /**
     * From history the user goes back to order history. Otherwise the user type and view mode pick
     * the target: a waiter goes to TableActivity; any other user goes to ProductLandscapeActivity
     * when "porky" is false, to CategoryActivity when "porky" is true and the view mode is
     * Category, and to ProductActivity when it is not. The current activity is then finished so
     * back does not return here.
     */
    private void move() {
        try {
            boolean porky = Storage.get("porky", false);

            if (type.equalsIgnoreCase("history")) {
                Intent intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                startActivity(intent);
            } else {
                // Defaults are the WAITER and Category ordinals, so with nothing stored the target
                // is TableActivity.
                int utk = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                int vm = Storage.get("vm", ViewMode.Category.ordinal());

                Class<?> toClass = (utk == DeviceUserType.WAITER.ordinal()) ? TableActivity.class :
                        (!porky) ? ProductLandscapeActivity.class :
                                (vm == ViewMode.Category.ordinal()) ? CategoryActivity.class : ProductActivity.class;

                Intent intent = new Intent(requireActivity(), toClass);
                startActivity(intent);
            }
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Partial payment needs at least one entered quantity; otherwise an error dialog is shown
        // instead.
        if (view.getId() == R.id.linearLayoutBack) {
            if (isValid()) {
                showPaymentDialog(false);
            } else {
                DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.payment_err_select_product));
            }
        }
        // Full payment opens without any selection check.
        if (view.getId() == R.id.linearLayoutNext) {
            showPaymentDialog(true);
        }
        if (view.getId() == R.id.linearLayoutMiddle) {
            // With items selected, only those are made free through payPartialOrFree, passing no
            // callback; with none selected, the whole order is made free through payFullFree. The
            // status is fixed here, before the confirmation, and the message shown matches it.
            boolean status = isValid();
            String message = getString(R.string.payment_free_product_message);
            if (!status) {
                message = getString(R.string.payment_all_free_product_message);
            }
            DialogUtils.confirmYesNo(requireActivity(), getString(R.string.payment_free_product), message, getString(R.string.footer_free_payment), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (status) {
                                payPartialOrFree(true, dialogInterface, null);
                            } else {
                                payFullFree(dialogInterface);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Releases the view model and drops the references. The list is emptied before being set to
     * null, which also empties the instance the adapter and dialogs share. A payment result posted
     * later sees the null list and stops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mViewModel.clean();
            paymentItems.clear();
            paymentAdapter = null;
            paymentItems = null;
            mViewModel = null;
            activity = null;
            handler = null;
            binding = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
