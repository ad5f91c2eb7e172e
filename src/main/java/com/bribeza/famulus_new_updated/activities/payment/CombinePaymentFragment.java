/*
 * Shows the unpaid products of one or more orders for a table and records partial payments against
 * them. onViewCreated reads the arguments, starts the service and calls getOrder, which loads
 * products off the main thread into paymentItems, a flat list of category header rows and product
 * rows that the adapter, the totals and the payment dialog all read. The footer buttons open
 * PaymentFragmentDialog for a full or a partial payment; payPartial writes a receipt with its
 * products and options, marks the quantities paid, queues a receipt print job and then either
 * refreshes the list or leaves for another screen. A broadcast receiver registered in onAttach and
 * removed in onDetach hands service messages to BroadcastMessages.
 */
package com.bribeza.famulus_new_updated.activities.payment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;
import com.bribeza.famulus_new_updated.database.models.Printers;
import com.bribeza.famulus_new_updated.database.models.PrintersCategories;
import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.databinding.FragmentCombinePaymentBinding;
import com.bribeza.famulus_new_updated.dialogs.FiscalPaymentDialog;
import com.bribeza.famulus_new_updated.dialogs.PaymentFragmentDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.PaymentDialogCloseCallBack;
import com.bribeza.famulus_new_updated.schedular.PrintOrderWorker;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements View.OnClickListener so a single onClick serves the footer buttons wired up in
 * onViewCreated.
 */
public class CombinePaymentFragment extends Fragment implements View.OnClickListener {

    private PaymentViewModel mViewModel;
    private FragmentCombinePaymentBinding binding;
    private ServiceManagement serviceManagement;
    private PaymentAdapter paymentAdapter;
    private String type;
    private String paymentType;
    private String table;
    /**
     * Order ids from the arguments; the same list is passed to the view model query and forwarded
     * to the payment dialog.
     */
    private ArrayList<Integer> orderIds;
    /**
     * Main-thread handler used to hand results from the background executors back to the views.
     */
    private Handler handler;
    /**
     * Type 0 entries are category header rows and type 1 entries are product rows, as set by the
     * last constructor argument in add. Rows are appended on a background thread before the
     * adapter exists, and later removals happen on the main thread.
     */
    private final List<PaymentItem> paymentItems = new ArrayList<>();
    /**
     * Recomputed from scratch by updateAmounts: orderAmount from each product row's quantity,
     * partialAmount from the quantity entered for a partial payment.
     */
    private double orderAmount = 0D, partialAmount = 0D;
    private PaymentActivity paymentActivity;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Kept in a field so the dialog callback and payPartial can dismiss it.
     */
    PaymentFragmentDialog paymentFragmentDialog;
    FiscalPaymentDialog fiscalPaymentDialog;

    public CombinePaymentFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is a PaymentActivity; any other host throws ClassCastException
        // here.
        paymentActivity = (PaymentActivity) context;
        // Registered at attach time so messages can arrive before the view exists; onDetach holds
        // the matching unregister.
        registerReceiver();
    }

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every service broadcast is delegated, together with this fragment and the
                // activity, to BroadcastMessages.
                new BroadcastMessages(requireActivity(), intent, CombinePaymentFragment.this, paymentActivity).handleMessage();
            }
        };
        // From API 33 a receiver for non-system broadcasts must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver,
                    new IntentFilter(ServiceManagement.SERVICE_INTENT),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver,
                    new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // broadcastReceiver is assigned in onAttach, so this check only matters if registration
        // never ran.
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCombinePaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        binding.headerLayout.imageView1.setVisibility(View.GONE);
        // Installs a process-wide handler for uncaught exceptions on any thread, not just for this
        // fragment.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        Bundle extras = getArguments();
        // Without arguments, type, paymentType, table and orderIds stay null.
        if (extras != null) {
            // Missing keys fall back to an empty string.
            type = extras.getString("type", "");
            paymentType = extras.getString("paymentType", "");
            table = extras.getString("table", "");
            orderIds = extras.getIntegerArrayList("orderIds");
        }
        handler = new Handler(Looper.getMainLooper());
        binding.headerLayout.textViewTitle.setText(getString(R.string.payment_title));
        binding.headerLayout.imageView4.setVisibility(View.GONE);
        binding.footerLayout.buttonNext.setBackgroundResource(R.drawable.cash);
        binding.footerLayout.buttonMiddle.setBackgroundResource(R.drawable.cash_free);
        binding.footerLayout.buttonBack.setBackgroundResource(R.drawable.cash_multiple);
        binding.footerLayout.textViewNext.setText(getString(R.string.footer_full_payment));
        binding.footerLayout.textViewMiddle.setText(getString(R.string.footer_free_payment));
        binding.footerLayout.textViewBack.setText(getString(R.string.footer_partial_payment));
        // The free-payment button is hidden, and onClick has no branch for it, so only full and
        // partial payments are offered.
        binding.footerLayout.linearLayoutMiddle.setVisibility(View.GONE);
        binding.footerLayout.linearLayoutBack.setOnClickListener(this);
        binding.footerLayout.linearLayoutMiddle.setOnClickListener(this);
        binding.footerLayout.linearLayoutNext.setOnClickListener(this);
        // Replaces the title set above with one that also names the table.
        binding.headerLayout.textViewTitle.setText(String.format("%s -> %s", getString(R.string.payment_title), getString(R.string.order_table, table)));
        serviceManagement = new ServiceManagement(requireActivity());
        // start is also called in onResume, which follows onViewCreated, so the first display
        // reaches it twice.
        serviceManagement.start();
        getOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (serviceManagement != null) {
            serviceManagement.start();
        }
    }

    /**
     * Loads the order products for orderIds on a single background thread and turns them into rows
     * via add. It then builds the RecyclerView and fills in the totals on the main thread. When
     * the query returns no products, no adapter is set and the totals are not shown.
     */
    private void getOrder() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<OrderProducts> orderProducts = mViewModel.get(orderIds);
                    if (!orderProducts.isEmpty()) {
                        for (OrderProducts item : orderProducts) {
                            add(item);
                        }
                        // Views may only be touched on the main thread, so the adapter is created
                        // there after every row has been added.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                binding.recyclerViewOrder.setLayoutManager(layoutManager);
                                binding.recyclerViewOrder.setItemAnimator(new DefaultItemAnimator());
                                paymentAdapter = new PaymentAdapter(requireActivity(), paymentItems, CombinePaymentFragment.this);
                                binding.recyclerViewOrder.setAdapter(paymentAdapter);
                                updateAmounts();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown lets the submitted task finish and then lets the thread end, so each call uses
        // a fresh short-lived executor.
        executor.shutdown();
    }

    /**
     * Appends one product row, preceded by a header row the first time an orderId and categoryId
     * pair is seen. Example: two products of order 5 in category 3 give one header titled like "5.
     * <category> ( <time> )" followed by two product rows, while a product of order 6 in the same
     * category gets its own header. On an exception the trace is printed and the product is
     * skipped.
     */
    private void add(OrderProducts orderProduct) {
        try {
            // Despite its name, true means a header for this pair already exists.
            boolean newOrder = false;
            for (PaymentItem item : paymentItems) {
                if (orderProduct.getOrderId() == item.getOrderId() && orderProduct.getCategoryId() == item.getCategoryId()) {
                    newOrder = true;
                    break;
                }
            }
            String categoryName = mViewModel.getCategoryName(orderProduct.getCategoryId());
            if (!newOrder) {
                String time = DateTimeUtils.parseUTCDateTimeToHistoryTime(mViewModel.getCreatedAt(orderProduct.getOrderId()));
                String categoryTitle = String.format("%s. %s ( %s )", orderProduct.getOrderId() + "", categoryName, time);
                paymentItems.add(new PaymentItem(orderProduct.getOrderId(), 0, orderProduct.getCategoryId(), categoryTitle,
                        0, "", "", 0D, 0,
                        "", null, "", 0));
            }
            // The row quantity is what is still open: ordered quantity minus the free-paid and
            // partial-paid amounts, so 5 ordered, 1 free and 2 paid gives 3. The last argument, 1,
            // marks it as a product row.
            paymentItems.add(new PaymentItem(orderProduct.getOrderId(), orderProduct.getId(), orderProduct.getCategoryId(), categoryName,
                    orderProduct.getProductId(), orderProduct.getName(),
                    orderProduct.getExtraInfo(),
                    orderProduct.getPrice(), orderProduct.getQuantity() - orderProduct.getFreePaid() - orderProduct.getPartialPaid(),
                    orderProduct.getDescription(), mViewModel.getOrderOptions(orderProduct.getId()), "", 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums only product rows and adds each option price at the row's quantity too. Example:
     * quantity 2 at 3.50 with one 0.50 option adds 8.00 to orderAmount, and entering 1 for a
     * partial payment adds 4.00 to partialAmount. Both labels use the stored currency, with € as
     * the default, and two decimals in the device locale.
     */
    public void updateAmounts() {
        orderAmount = 0D;
        partialAmount = 0D;
        try {
            for (PaymentItem item : paymentItems) {
                if (item.getType() == 1) {
                    orderAmount += (item.getQuantity() * item.getPrice());
                    partialAmount += (item.getEnterQuantity() * item.getPrice());
                    if (!item.getOptions().isEmpty()) {
                        for (OrderOptions option : item.getOptions()) {
                            orderAmount += (item.getQuantity() * option.getPrice());
                            partialAmount += (item.getEnterQuantity() * option.getPrice());
                        }
                    }
                }
            }
            binding.textViewRemainingAmount.setText(getString(R.string.order_total, String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), orderAmount)));
            binding.textViewSplitAmount.setText(getString(R.string.print_order_split, String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), partialAmount)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the payment screen. Opened with type "history", it returns to the order history;
     * otherwise it goes to a start screen chosen from stored settings. Either way it finishes the
     * host activity so that activity is not left on the back stack.
     */
    private void move() {
        try {
            Intent intent;
            if (type.equalsIgnoreCase("history")) {
                intent = new Intent(requireActivity(), OrderHistoryActivity.class);
                startActivity(intent);
            } else {
                int utk = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                int utm = Storage.get("vm", ViewMode.Category.ordinal());
                // Example: when "utk" holds the WAITER ordinal, the table list opens; otherwise
                // "vm" equal to the Category ordinal opens CategoryActivity, and any other value
                // opens ProductActivity. Missing keys default to WAITER and Category.
                Class<?> cls = utk == DeviceUserType.WAITER.ordinal() ? TableActivity.class : (utm == ViewMode.Category.ordinal() ? CategoryActivity.class : ProductActivity.class);
                intent = new Intent(requireActivity(), cls);
                startActivity(intent);
            }
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A partial payment needs at least one row with a positive entered quantity; an exception
     * counts as invalid.
     */
    private boolean isValid() {
        try {
            for (PaymentItem item : paymentItems) {
                if (item.getEnterQuantity() > 0) return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the payment dialog for a full payment (true) or a partial one (false), handing it the
     * shared row list and this fragment. The callback only closes the dialog when asked to, and it
     * posts the dismiss to the main thread.
     */
    private void showPaymentDialog(boolean isFullPaymentFlag) {
        paymentFragmentDialog = new PaymentFragmentDialog(new PaymentDialogCloseCallBack() {
            @Override
            public void showFiscalDialog(boolean closePaymentDialog, String amountReceived, double totalAmount) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (closePaymentDialog) {
                            paymentFragmentDialog.dismiss();
                        }
                    }
                });
            }
        });
        paymentFragmentDialog.setPaymentItems(paymentItems);
        paymentFragmentDialog.setCombinePaymentFragment(this);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("orderIds", orderIds);
        bundle.putString("paymentType", "combine");
        bundle.putBoolean("isFullPayment", isFullPaymentFlag);
        bundle.putString("type", type);
        // For a full payment the dialog gets orderAmount plus partialAmount as the payable amount;
        // a partial payment passes 0.0.
        if (isFullPaymentFlag) {
            bundle.putDouble("payableAmount", orderAmount + partialAmount);
        } else {
            bundle.putDouble("payableAmount", 0.0);
        }
        paymentFragmentDialog.setArguments(bundle);
        paymentFragmentDialog.show(getChildFragmentManager(), "PaymentFragmentDialog");
    }


    /**
     * Records the entered quantities as one receipt on a background thread. It inserts the
     * receipt, then writes a receipt product and its options for each product row and marks those
     * quantities paid. It then prunes emptied rows and headers, queues a receipt print and checks
     * whether the touched orders are settled. dialogInterface is the dialog to close afterwards;
     * null falls back to paymentFragmentDialog.
     */
    public void payPartial(@Nullable DialogInterface dialogInterface) {
        // Distinct order ids that received any payment in this call, used later to update paid
        // state and to test for full payment.
        List<Integer> localOrderIds = new ArrayList<>();
        List<PaymentItem> removedItems = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Events events = mViewModel.getEvent();
                    Receipts receipts = new Receipts();
                    receipts.setTable(table);
                    receipts.setAmount(partialAmount);
                    receipts.setDeviceUserId(events.getDeviceUserId());
                    receipts.setPrinted("");
                    receipts.setDeviceUserName(events.getDeviceUserName());
                    receipts.setStatus(0);
                    // The receipt is inserted first so its id can link every receipt product and
                    // option written below. Its amount is the partialAmount last computed by
                    // updateAmounts.
                    long receiptId = App.get().getDatabaseManager().getReceiptsDao().insert(receipts);
                    for (ListIterator<PaymentItem> iter = paymentItems.listIterator(); iter.hasNext(); ) {
                        PaymentItem item = iter.next();
                        // Header rows and rows with nothing entered are skipped.
                        if (item.getType() == 1 && item.getEnterQuantity() > 0) {
                            item.setPartialQuantity(item.getPartialQuantity() + item.getEnterQuantity());
                            ReceiptProducts receiptProducts = new ReceiptProducts();
                            receiptProducts.setLocalProductId(item.getLocalProductId());
                            receiptProducts.setCategoryId(item.getCategoryId());
                            receiptProducts.setCategoryName(item.getCategoryName());
                            receiptProducts.setQuantity(item.getEnterQuantity());
                            receiptProducts.setProductId(item.getProductId());
                            receiptProducts.setProductName(item.getProductName());
                            receiptProducts.setOrderId(item.getOrderId());
                            receiptProducts.setExtraInfo(item.getExtraInfo());
                            receiptProducts.setPrice(item.getPrice());
                            receiptProducts.setReceiptId(receiptId);
                            App.get().getDatabaseManager().getReceiptProductsDao().insert(receiptProducts);
                            // Options are re-read from the database for this product, and each one
                            // gets the same entered quantity as the product.
                            List<OrderOptions> orderOptions = App.get().getDatabaseManager().getOrderOptionsDao().get(item.getLocalProductId());
                            for (OrderOptions option : orderOptions) {
                                ReceiptOptions receiptOptions = new ReceiptOptions();
                                receiptOptions.setProductId(option.getProductId());
                                receiptOptions.setOptionId(option.getOptionId());
                                receiptOptions.setName(option.getName());
                                receiptOptions.setQuantity(item.getEnterQuantity());
                                receiptOptions.setPrice(option.getPrice());
                                receiptOptions.setExtraInfo(option.getExtraInfo());
                                receiptOptions.setOrderId(item.getOrderId());
                                receiptOptions.setReceiptId(receiptId);
                                App.get().getDatabaseManager().getReceiptOptionsDao().insert(receiptOptions);
                            }
                            // Persists the paid quantity for the stored order product.
                            mViewModel.paidPartial(item.getLocalProductId(), item.getEnterQuantity());
                            if (!localOrderIds.contains(item.getOrderId())) {
                                localOrderIds.add(item.getOrderId());
                            }
                            // Cleared so the entered quantity is not counted again by
                            // updateAmounts or by a later payment.
                            item.setEnterQuantity(0);
                            if (item.getQuantity() == 0) {
                                // Rows are only collected here and removed from the list on the
                                // main thread, where the adapter reads it.
                                removedItems.add(item);
                            }
                        }
                    }
                    // Collect category headers that no longer have any unpaid product under them
                    List<String> removeCategoryIds = new ArrayList<>();
                    // A header is kept only if some product row with the same order and category
                    // still reports a positive quantity.
                    for (PaymentItem headerItem : paymentItems) {
                        if (headerItem.getType() == 0) {
                            int orderId = headerItem.getOrderId();
                            int HeaderCategoryId = headerItem.getCategoryId();
                            boolean remove = true;
                            for (PaymentItem item : paymentItems) {
                                if (item.getType() == 1 && (orderId == item.getOrderId()) && (HeaderCategoryId == item.getCategoryId()) && item.getQuantity() > 0) {
                                    remove = false;
                                    break;
                                }
                            }
                            if (remove) {
                                // The key format is orderId|categoryId, so order 5 with category 3
                                // gives "5|3".
                                removeCategoryIds.add(orderId + "|" + HeaderCategoryId);
                            }
                        }
                    }
                    if (!removeCategoryIds.isEmpty()) {
                        for (String key : removeCategoryIds) {
                            for (ListIterator<PaymentItem> iter = paymentItems.listIterator(); iter.hasNext(); ) {
                                PaymentItem headerItem = iter.next();
                                if (headerItem.getType() == 0) {
                                    // split takes a regular expression, so the pipe is escaped;
                                    // "5|3" yields "5" at index 0 (the order) and "3" at index 1
                                    // (the category).
                                    String[] values = key.split("\\|");
                                    if ((headerItem.getCategoryId() == Integer.parseInt(values[1])) && (headerItem.getOrderId() == Integer.parseInt(values[0]))) {
                                        removedItems.add(headerItem);
                                    }
                                }
                            }
                        }
                    }
                    // Printing needs a saved receipt. The printer used is the one linked to the
                    // printers-categories entry fetched with 0.
                    if (receiptId > 0) {
                        PrintersCategories printersCategories = App.get().getDatabaseManager().getPrintersCategoriesDao().get(0);
                        if (printersCategories != null) {
                            Printers printer = App.get().getDatabaseManager().getPrintersDao().getPrinter(printersCategories.getPrinterId());
                            if (printer != null) {
                                // The print record is stored with NOT_PRINTED status before the
                                // work is enqueued.
                                PrintedOrderCategories printedOrderCategories = getPrintedOrderCategory((int) receiptId, printer);
                                App.get().getDatabaseManager().getPrintedOrderCategoriesDao().insert(printedOrderCategories);
                                Data.Builder input = new Data.Builder();
                                input.putInt("type", PrintType.RECEIPT.ordinal());
                                input.putInt("id", printer.getId());
                                input.putInt("receiptId", (int) receiptId);
                                input.putString("name", printer.getName());
                                input.putString("model", printer.getModel());
                                input.putString("mac", printer.getMac());
                                // Tagging with the printer name groups the print work by printer
                                // in WorkManager.
                                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PrintOrderWorker.class).setInputData(input.build()).addTag(printer.getName()).build();
                                WorkManager.getInstance(requireActivity()).enqueue(workRequest);

                            }
                        }
                    }
                    for (int localOrderId : localOrderIds) {
                        // Runs after all paidPartial calls so that each order's paid state
                        // reflects this whole receipt.
                        mViewModel.updateProductsPaid(localOrderId);
                    }
                    // Ends true only if every touched order is fully paid: the loop stops at the
                    // first order that is not, and with no touched orders the value stays false.
                    boolean isPaidFully = false;
                    for (int localOrderId : localOrderIds) {
                        isPaidFully = mViewModel.checkIfPaidFully(localOrderId);
                        if (!isPaidFully) break;
                    }
                    boolean finalIsPaidFully = isPaidFully;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            paymentItems.removeAll(removedItems);
                            // When all touched orders are settled and the "hfk" setting is off
                            // (default false), the screen is left. Otherwise the list and totals
                            // are refreshed and the dialog is closed.
                            if (finalIsPaidFully && !Storage.get("hfk", false)) {
                                move();
                            } else {
                                paymentAdapter.notifyDataSetChanged();
                                updateAmounts();
                                if (dialogInterface != null) {
                                    dialogInterface.dismiss();
                                } else {
                                    if (paymentFragmentDialog != null) {
                                        paymentFragmentDialog.dismiss();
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
        executor.shutdown();
    }

    /**
     * Builds the print queue record for a receipt: order and category 0, receipt type 1, no
     * copies, the CATEGORY printing option, the printer's model, id and MAC, and a fresh request
     * code.
     */
    private static PrintedOrderCategories getPrintedOrderCategory(int receiptId, Printers printer) {
        PrintedOrderCategories printedOrderCategories = new PrintedOrderCategories();
        printedOrderCategories.setOrderId(0);
        printedOrderCategories.setCategoryId(0);
        printedOrderCategories.setDuplicate(0);
        printedOrderCategories.setReceiptType(1);
        printedOrderCategories.setReceiptId(receiptId);
        printedOrderCategories.setCopies(0);
        printedOrderCategories.setPrintingOption(PrintingOption.CATEGORY.ordinal());
        printedOrderCategories.setModel(printer.getModel());
        printedOrderCategories.setPrinterId(printer.getId());
        printedOrderCategories.setMacAddress(printer.getMac());
        printedOrderCategories.setPrintStatus(PrintStatus.NOT_PRINTED.ordinal());
        printedOrderCategories.setRequestCode(Constants.getRequestCode());
        return printedOrderCategories;
    }

    /**
     * Full payment opens the dialog directly. Partial payment needs at least one entered quantity;
     * otherwise an error dialog is shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearLayoutNext) {
            showPaymentDialog(true);
        }
        if (v.getId() == R.id.linearLayoutBack) {
            if (isValid()) {
                showPaymentDialog(false);
            } else {
                DialogUtils.show(requireActivity(), getString(R.string.payment_title), getString(R.string.payment_err_select_product));
            }
        }
    }
}
