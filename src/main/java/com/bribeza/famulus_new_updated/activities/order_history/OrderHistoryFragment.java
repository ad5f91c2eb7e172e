/*
 * Shows the order history for the host OrderHistoryActivity: a list of orders with running totals,
 * a drill-down view of one order's products, and actions to search by table, select, print,
 * delete, pay, cancel, print fiscally and upload orders in batches. Orders arrive through the view
 * model's LiveData. The observer keeps the full set in originalOrders, while orders holds the
 * filtered or sorted set that the adapter shows and that the actions read. Database reads, totals
 * and upload batches run on background executors and post their UI work back through a main-looper
 * Handler. The print, delete and upload footer actions each need a successful PinDialog first. An
 * upload run holds the shared Constants.orderUploadInProgress flag, so a second run cannot start
 * while one is active.
 */
package com.bribeza.famulus_new_updated.activities.order_history;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderItem;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.databinding.FragmentOrderHistoryBinding;
import com.bribeza.famulus_new_updated.dialogs.ChangeTableFragment;
import com.bribeza.famulus_new_updated.dialogs.FiscalPaymentDialog;
import com.bribeza.famulus_new_updated.dialogs.PinDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.UploadStatus;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.interfaces.CancelTransactionCallBack;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.interfaces.PaymentFiscalDialogCallBack;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.interfaces.TurnoverUploadedCallBack;
import com.bribeza.famulus_new_updated.network.turn_over.TurnOver;
import com.bribeza.famulus_new_updated.popup_menu.ReceiptMenuAdapter;
import com.bribeza.famulus_new_updated.popup_menu.ReceiptMenuItem;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.sunmi.SunmiPrinter;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.StringUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;
import com.bribeza.famulus_new_updated.web.InternetConnection;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements PrintedCallBack so the view model can report a finished print through onSuccessPrint.
 * Clicks from the header icons, the footer and the combine-payment button all go to the single
 * onClick.
 */
public class OrderHistoryFragment extends Fragment implements View.OnClickListener, PrintedCallBack {

    /**
     * Set in onViewCreated and set to null in onDestroy, so it is only usable between those two
     * callbacks.
     */
    private OrderHistoryViewModel mViewModel;
    private FragmentOrderHistoryBinding binding;
    private OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Registered on the host activity in onAttach and unregistered in onDetach. The activity owns
     * the registration, so the two calls must stay paired.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Reassigned by every action that shows a spinner, so the field points at the most recent one.
     * Callbacks that dismiss through the field later dismiss whichever spinner is current at that
     * moment.
     */
    private KProgressHUD kProgressHUD;

    /**
     * Totals for the visible view. The order-list pass resets them to zero and writes the final
     * values only on the main thread when its background work ends, so a read in between sees
     * zero. The product view fills sales synchronously instead.
     */
    private double sales = 0d;
    private double cancelled = 0d;
    private double freeAmount = 0.0;
    /**
     * True while the list is in multi-select mode; print and delete then act only on orders whose
     * isSelected is set.
     */
    private boolean showSelection = false;
    /**
     * True while the search field is open; print then sends every order in the current filtered
     * list.
     */
    private boolean showTable = false;
    /**
     * Read once from the "ssk" setting in onViewCreated; decides whether the totals block is shown
     * at all.
     */
    private boolean showSales = false;
    /**
     * Set when an upload batch fails. uploadNextBatch checks it before each batch, and the upload
     * button resets it to false before a new run starts.
     */
    private boolean interrupted = false;
    /**
     * Bound to the main looper, so every Runnable posted to it may touch views.
     */
    private Handler handler;
    /**
     * The percentage spinner for a turnover upload. It is created only when pending orders exist,
     * and updateUploadHUDProgress and finishUpload rely on it existing by the time they run.
     */
    private KProgressHUD deterministicKProgressHUD;
    /**
     * Byte counters for the upload progress label. The total is read once before the first batch,
     * and each successful batch adds its own payload size to uploadedBytesSoFar. Both are written
     * on executor threads and read on the main thread.
     */
    private long totalPendingUploadBytes = 0;
    private long uploadedBytesSoFar = 0;
    /**
     * One thread, so totals passes queue and run in the order they were requested, and the last
     * requested pass writes the final values. It is shut down in onDestroy.
     */
    private final ExecutorService salesExecutor = Executors.newSingleThreadExecutor();

    /**
     * orders is what the adapter shows and what selection, print, delete and sorting act on.
     * originalOrders keeps the full LiveData set so a search can be undone.
     */
    private List<Orders> orders = new ArrayList<>();
    private final List<Orders> originalOrders = new ArrayList<>();
    /**
     * The rows of the product view, with category header rows and product rows in one list.
     */
    private List<OrderItem> orderItems = new ArrayList<>();

    private PowerMenu powerMenu;
    /**
     * Reused by every buildPowerMenu call and cleared before each new menu is assembled.
     */
    private List<PowerMenuItem> powerMenuItems = new ArrayList<>();
    private OrderHistoryActivity orderHistoryActivity;

    /**
     * The host must be an OrderHistoryActivity, since the cast throws ClassCastException for any
     * other context. The receiver is registered here, before the view exists.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        orderHistoryActivity = (OrderHistoryActivity) context;
        registerReceiver();
    }

    private void registerReceiver() {
        // Each broadcast is handed to BroadcastMessages together with this fragment and the host
        // activity, which handles it through handleMessage.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new BroadcastMessages(requireActivity(), intent, OrderHistoryFragment.this, orderHistoryActivity).handleMessage();
            }
        };

        // From Android 13 (TIRAMISU) a receiver registered at runtime for non-system broadcasts
        // must state whether it is exported; RECEIVER_NOT_EXPORTED keeps other apps from sending
        // to it. Older versions have no such flag, so the two-argument call is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else{
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach without a registered receiver; registration and removal
        // both go through the host activity.
        if (broadcastReceiver != null)
            requireActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is kept in a field, and every later view access goes through it until
        // onDestroy sets it to null.
        binding = FragmentOrderHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it lasts as long as
        // the fragment rather than the view.
        mViewModel = new ViewModelProvider(this).get(OrderHistoryViewModel.class);

        // Replaces the process-wide handler for uncaught exceptions on every thread, not only this
        // fragment's, and does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        // The shared footer is repurposed here: the right button prints, the middle one uploads
        // and the left one deletes. onClick tells them apart by the ids of their containing
        // layouts.
        binding.footerLayout.buttonNext.setBackgroundResource(R.drawable.printer2);
        binding.footerLayout.buttonMiddle.setBackgroundResource(R.drawable.upload);
        binding.footerLayout.linearLayoutMiddle.setVisibility(View.VISIBLE);
        binding.footerLayout.buttonBack.setBackgroundResource(R.drawable.delete);

        // The search icon is shown only when the "utk" setting equals the WAITER ordinal. The
        // default is WAITER, so an unset value also shows it. For other values imageView1 keeps
        // its layout visibility but still gets the click listener below.
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
            binding.headerLayout.imageView1.setVisibility(View.VISIBLE);
            binding.headerLayout.imageView1.setBackgroundResource(R.drawable.search);
            binding.headerLayout.imageView1.setContentDescription(getString(R.string.search));
        }

        // Only the select icon is shown among the other header icons; it switches selection mode
        // in onClick.
        binding.headerLayout.imageView4.setVisibility(View.GONE);
        binding.headerLayout.imageView2.setVisibility(View.VISIBLE);
        binding.headerLayout.imageView2.setBackgroundResource(R.drawable.select);
        binding.headerLayout.imageView2.setContentDescription(getString(R.string.history_select));

        binding.headerLayout.imageView1.setOnClickListener(this);
        binding.headerLayout.imageView2.setOnClickListener(this);
        binding.footerLayout.textViewBack.setText(getString(R.string.delete));
        binding.footerLayout.textViewNext.setText(getString(R.string.print));
        binding.footerLayout.textViewMiddle.setText(getString(R.string.footer_upload));
        binding.footerLayout.linearLayoutNext.setOnClickListener(this);
        binding.footerLayout.linearLayoutMiddle.setOnClickListener(this);
        binding.footerLayout.linearLayoutBack.setOnClickListener(this);
        binding.buttonCombinePayment.setOnClickListener(this);
        // setSelected(true) puts each label in the selected state, which a TextView needs before a
        // marquee ellipsis will scroll.
        binding.textViewUploaded.setSelected(true);
        binding.textViewUploadedAt.setSelected(true);
        binding.textViewFree.setSelected(true);
        binding.textViewCancelled.setSelected(true);
        binding.textViewSales.setSelected(true);

        // Created before initializeObservables so that any posted callback already has a handler
        // to use.
        handler = new Handler(Looper.getMainLooper());

        binding.headerLayout.textViewTitle.setText(getString(R.string.order_history));

        // A one-column grid in portrait, switched to two columns in landscape. The order adapter
        // is attached later, by the LiveData observer.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        binding.recyclerViewOrderHistory.setNestedScrollingEnabled(false);
        binding.recyclerViewOrderHistory.setLayoutManager(gridLayoutManager);
        binding.recyclerViewOrderHistory.setItemAnimator(new DefaultItemAnimator());
        boolean portrait = Constants.isPortrait(requireActivity());
        if (!portrait) {
            ((GridLayoutManager) binding.recyclerViewOrderHistory.getLayoutManager()).setSpanCount(2);
        }

        // The product view uses a plain vertical list in every orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerViewOrderProducts.setNestedScrollingEnabled(false);
        binding.recyclerViewOrderProducts.setLayoutManager(linearLayoutManager);
        binding.recyclerViewOrderProducts.setItemAnimator(new DefaultItemAnimator());

        // The spinner started here is dismissed by the LiveData observer after the first list
        // arrives, so it stays up until the database answers.
        showSales = Storage.get("ssk", false);
        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.order_history_creating));
        kProgressHUD.show();

        initializeObservables();
    }

    /**
     * Rebuilds orders from originalOrders for one search term and recalculates totals for that
     * subset. It is called from afterTextChanged, which disabled the screen first, so it enables
     * the screen again at the end.
     */
    private void loadOrderHistoryRecyclerview(String table) {
        // Zeroed at once, so until the background pass posts new values the fields hold zero
        // rather than the previous search's totals.
        sales = 0d;
        cancelled = 0d;
        freeAmount = 0.0;

        try {
            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.order_history_creating));
            kProgressHUD.show();

            // The list is cleared in place and refilled, so originalOrders must hold its own copy
            // for the full set to survive.
            orders.clear();

            // The match is a case-sensitive substring test on the table, so a search for "1" keeps
            // tables "1", "10" and "21". An empty term restores every order from originalOrders.
            if (!table.isEmpty()) {
                for (Orders order : originalOrders) {
                    if (order.getTable().contains(table)) {
                        orders.add(order);
                    }
                }
            } else {
                orders.addAll(originalOrders);
            }

            // orders now holds the filtered subset, and the sort switch, selection and print all
            // work on that subset.
            orderHistoryAdapter.set(orders);
            // Totals are recomputed for the filtered subset only, so the sales line reflects the
            // search result.
            showOrderHistorySales();
            kProgressHUD.dismiss();

            DialogUtils.enable(requireActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes list totals off the main thread from a copy of orders, so later filtering or
     * sorting cannot change the list during the loop. The first posted block switches the screen
     * back to the order list, which is also how backPressed leaves the product view.
     */
    private void showOrderHistorySales() {
        sales = 0d;
        cancelled = 0d;
        freeAmount = 0.0;

        final List<Orders> snapshot = new ArrayList<>(orders);
        salesExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (showSales)
                                binding.linearLayoutSales.setVisibility(View.VISIBLE);
                            else
                                binding.linearLayoutSales.setVisibility(View.GONE);

                            // Both lists share one screen area; the order list is made visible and
                            // the product list hidden.
                            binding.recyclerViewOrderHistory.setVisibility(View.VISIBLE);
                            binding.recyclerViewOrderProducts.setVisibility(View.GONE);
                        }
                    });

                    int totalOrders = snapshot.size();
                    int totalUploadedOrders = 0;
                    double sumSales = 0d;
                    double sumCancelled = 0d;
                    double sumFree = 0d;

                    // Cancelled orders add only to the cancelled total. Every other status adds
                    // its amount to sales and its free amount, read per order from the view model,
                    // to the free total. Example: a paid 20.00 order with 5.00 free, a cancelled
                    // 10.00 order and an unpaid 15.00 order give sales 35.00, free 5.00 and
                    // cancelled 10.00.
                    for (Orders order : snapshot) {
                        if (order.getPaymentStatus() == PaymentStatus.CANCELLED.ordinal()) {
                            sumCancelled += order.getAmount();
                        } else {
                            sumSales += order.getAmount();
                            // This runs one view model query per non-cancelled order on the totals
                            // thread, which is why the pass stays off the main thread.
                            sumFree += mViewModel.getFreeAmount(order.getId());
                        }

                        // A null upload status counts as not uploaded, the same as any value other
                        // than UPLOADED.
                        if (order.getUploadStatus() != null) {
                            if (order.getUploadStatus() == UploadStatus.UPLOADED.ordinal()) {
                                totalUploadedOrders++;
                            }
                        }
                    }

                    // The sales line shows the net after free amounts, 35.00 - 5.00 = 30.00 in the
                    // example above, while the free line shows the 5.00 separately.
                    double finalSales = sumSales - sumFree;

                    // Copies into effectively final locals so the posted Runnable can capture
                    // them.
                    int finalTotalUploadedOrders = totalUploadedOrders;
                    int finalTotalOrders = totalOrders;
                    double finalCancelled = sumCancelled;
                    double finalFree = sumFree;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are written here on the main thread after the pass, so
                            // main-thread readers never see a sum that is still being built.
                            sales = finalSales;
                            cancelled = finalCancelled;
                            freeAmount = finalFree;
                            // Amounts use the "currency" setting with € as default and the device
                            // locale, so 30 shows as "€ 30.00" or "€ 30,00" depending on the
                            // locale's decimal separator.
                            binding.textViewSales.setText(getString(R.string.order_total, String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), sales)));
                            updateUploadedOrdersText(finalTotalUploadedOrders, finalTotalOrders);

                            // The not_available string doubles as the never-uploaded marker: only
                            // a stored value that differs from it is parsed as a UTC date-time and
                            // reformatted for display.
                            String lastUploadedAt = Storage.get("luatk", getString(R.string.not_available));
                            if (!lastUploadedAt.equalsIgnoreCase(getString(R.string.not_available))) {
                                lastUploadedAt = DateTimeUtils.parseUTCDateTimeToHistoryTime(Storage.get("luatk", ""));
                            }

                            binding.textViewUploadedAt.setText(getString(R.string.history_turn_over_uploaded_at, lastUploadedAt));

                            // The cancelled and free lines are hidden and emptied when their total
                            // is zero, so a zero amount is never shown.
                            if (cancelled > 0) {
                                binding.textViewCancelled.setVisibility(View.VISIBLE);
                                binding.textViewCancelled.setText(String.format("%s: %s", getString(R.string.cancelled), String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), cancelled)));
                            } else {
                                binding.textViewCancelled.setVisibility(View.GONE);
                                binding.textViewCancelled.setText("");
                            }

                            if (freeAmount > 0) {
                                binding.textViewFree.setVisibility(View.VISIBLE);
                                binding.textViewFree.setText(String.format("%s: %s", getString(R.string.footer_free_payment), String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), freeAmount)));
                            } else {
                                binding.textViewFree.setVisibility(View.GONE);
                                binding.textViewFree.setText("");
                            }

                            // Restores the footer, its print and upload buttons, and the upload
                            // area that the product view hides.
                            binding.footerLayout.relativeLayoutFooter.setVisibility(View.VISIBLE);
                            binding.footerLayout.buttonNext.setVisibility(View.VISIBLE);
                            binding.footerLayout.buttonMiddle.setVisibility(View.VISIBLE);
                            binding.linearLayoutUpload.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception ex) {
                    // If the fragment is detached when the pass starts, requireActivity throws
                    // IllegalStateException and the pass ends here without updating the view.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the total of one order's product rows, computed synchronously from orderItems. The
     * cancelled label is reused to show the order's table or the cash register, and the print and
     * upload buttons are hidden because they act on the order list.
     */
    private void showOrderProductSales(String table) {
        sales = 0d;
        cancelled = 0d;
        freeAmount = 0.0;

        try {
            if (showSales)
                binding.linearLayoutSales.setVisibility(View.VISIBLE);
            else
                binding.linearLayoutSales.setVisibility(View.GONE);

            binding.recyclerViewOrderHistory.setVisibility(View.GONE);
            binding.recyclerViewOrderProducts.setVisibility(View.VISIBLE);

            // Each row adds quantity × price, and each option price is multiplied by the same
            // quantity. Example: 2 × 3.50 with one 0.50 option adds 7.00 + 1.00 = 8.00. Rows with
            // null or empty options add only their own price.
            for (OrderItem orderItem : orderItems) {
                sales += orderItem.getQuantity() * orderItem.getPrice();

                if (orderItem.getOptions() != null && !orderItem.getOptions().isEmpty()) {
                    for (OrderOptions orderOption : orderItem.getOptions()) {
                        sales += orderItem.getQuantity() * orderOption.getPrice();
                    }
                }
            }

            binding.textViewSales.setText(getString(R.string.order_total, String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), sales)));

            // The free line does not apply to the product view, so it is hidden whatever the
            // previous view showed.
            binding.textViewFree.setVisibility(View.GONE);

            // The table value "_" is shown with the cashier_register string; any other value is
            // shown through the order_table string with the table text.
            if (table.equalsIgnoreCase("_"))
                binding.textViewCancelled.setText(getString(R.string.cashier_register));
            else
                binding.textViewCancelled.setText(getString(R.string.order_table, table));

            // Print and upload act on the order list, so their buttons are hidden while one
            // order's products are shown.
            binding.footerLayout.buttonNext.setVisibility(View.GONE);
            binding.footerLayout.buttonMiddle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeObservables() {
        // Only afterTextChanged does work; each edit re-filters from the full list rather than
        // narrowing the previous result.
        binding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The screen is disabled before filtering; loadOrderHistoryRecyclerview enables it
                // again when done.
                DialogUtils.disable(requireActivity());

                // Non-empty text is trimmed before matching, so "  5 " searches for "5". Text of
                // only spaces trims to empty and restores the full list.
                if (!editable.toString().isEmpty()) {
                    loadOrderHistoryRecyclerview(editable.toString().trim());
                } else {
                    loadOrderHistoryRecyclerview("");
                }
            }
        });

        mViewModel.getLive().observe(getViewLifecycleOwner(), new Observer<List<Orders>>() {
            @Override
            public void onChanged(List<Orders> orderList) {
                // orders becomes the very list LiveData delivered, while originalOrders gets its
                // own copy. The search filter clears and refills orders, so originalOrders is the
                // only place the full set survives between searches.
                orders = orderList;
                originalOrders.clear();
                originalOrders.addAll(orderList);

                sales = 0d;
                cancelled = 0d;
                try {
                    // A new adapter is created and attached on every delivery.
                    // loadOrderIdsWithReceipts then fills its receipt lookups asynchronously, so
                    // the receipt data reaches the adapter after the list is already shown.
                    orderHistoryAdapter = new OrderHistoryAdapter(requireActivity(), orderList, OrderHistoryFragment.this);
                    binding.recyclerViewOrderHistory.setAdapter(orderHistoryAdapter);

                    // The unpaid switch is revealed as soon as any order has payment status NONE.
                    // This loop only ever shows the switch and does not hide it when no unpaid
                    // order remains.
                    for (Orders order : orderList) {
                        if (order.getPaymentStatus() == PaymentStatus.NONE.ordinal()) {
                            binding.switchUnPaidOrders.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    // Receipt lookups and totals both run on background threads, and neither waits
                    // for the other.
                    loadOrderIdsWithReceipts();
                    showOrderHistorySales();

                    // On the first delivery this dismisses the spinner started in onViewCreated;
                    // on later deliveries it dismisses whichever spinner is current.
                    kProgressHUD.dismiss();
                    DialogUtils.enable(requireActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // On sorts ascending by payment status ordinal; off sorts by id with the highest id first,
        // so ids 3, 7, 5 become 7, 5, 3. List.sort is stable, so orders with equal status keep
        // their previous relative order.
        binding.switchUnPaidOrders.setOnCheckedChangeListener((compoundButton, value) -> {
            if (value) {
                orders.sort(new Comparator<Orders>() {
                    public int compare(Orders o1, Orders o2) {
                        return o1.getPaymentStatus() - o2.getPaymentStatus();
                    }
                });
            } else {
                orders.sort(new Comparator<Orders>() {
                    public int compare(Orders o1, Orders o2) {
                        return o2.getId() - o1.getId();
                    }
                });
            }

            // The adapter is null until the first LiveData delivery, so toggling the switch before
            // that only sorts the list.
            if (orderHistoryAdapter != null)
                orderHistoryAdapter.set(orders);
        });
    }

    /**
     * Disables the screen and shows a spinner. Both are undone in onSuccessPrint, the
     * PrintedCallBack method of this fragment, which is passed to the view model here.
     */
    private void printOrderHistory(List<Integer> orderIds) {
        try {
            DialogUtils.disable(requireActivity());

            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.order_history_printing));
            kProgressHUD.show();

            mViewModel.printOrderHistory(orderHistoryActivity, orderIds, OrderHistoryFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The product rows are built on a background thread. The adapter and totals are posted only
     * when at least one row was built; the spinner is dismissed in every case.
     */
    public void getOrderProducts(int orderId) {
        try {
            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.order_products_fetching));
            kProgressHUD.show();
            // orderItems is cleared here and filled on the worker thread. The product adapter
            // receives it only after the post, once it is fully built.
            orderItems.clear();
            // A local copy of the spinner, so the empty and failure paths dismiss this load's
            // spinner even if another action has replaced the field by then.
            final KProgressHUD hud = kProgressHUD;

            // A new single-thread executor for each call. shutdown right after the submit lets the
            // one task finish and then releases the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each product goes through add, which also inserts a category header the
                        // first time a category appears.
                        for (final OrderProducts orderProduct : mViewModel.getOrderProducts(orderId)) {
                            add(orderItems, orderProduct);
                        }
                        // The table is read on the worker thread too, since it comes from the view
                        // model's data.
                        String table = mViewModel.getTable(orderId);

                        if (!orderItems.isEmpty()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The adapter and totals are set together on the main thread,
                                    // so the total always matches the rows that were just
                                    // attached.
                                    OrderProductsAdapter orderProductsAdapter = new OrderProductsAdapter(requireActivity(), orderItems, OrderHistoryFragment.this);
                                    binding.recyclerViewOrderProducts.setAdapter(orderProductsAdapter);

                                    showOrderProductSales(table);
                                    kProgressHUD.dismiss();
                                }
                            });
                        } else {
                            handler.post(() -> hud.dismiss());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.post(() -> hud.dismiss());
                    }
                }
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to orderItemList a category header row the first time a category id appears, then
     * one product row. Header rows carry the category's printer names and print status; product
     * rows carry the product data, options and that same status.
     */
    private void add(List<OrderItem> orderItemList, OrderProducts orderProduct) {
        // When the "pwopk" setting is on, printer names are never coloured by print status.
        boolean isGastro = Storage.get("pwopk", false);
        try {
            boolean categoryAdded = false;

            // Any existing row with this category id, header or product, counts as already added.
            // A category therefore gets one header at its first product, and later products of
            // that category are appended wherever they arrive.
            for (OrderItem orderItem : orderItemList) {
                if (orderItem.getCategoryId() == orderProduct.getCategoryId()) {
                    categoryAdded = true;
                    break;
                }
            }

            // With no printers assigned to the category the label is the not_assigned string;
            // otherwise it is a comma-separated list of printer names.
            String category = mViewModel.getCategoryName(orderProduct.getCategoryId());
            List<String> printerNames = mViewModel.getPrinterNames(orderProduct.getCategoryId());
            String printerName = getString(R.string.not_assigned);

            if (!printerNames.isEmpty()) {
                printerName = "";

                for (String pName : printerNames) {
                    // Print status is looked up for each printer separately, by order, category
                    // and printer name.
                    int printStatus = mViewModel.getPrintStatus(orderProduct.getOrderId(), orderProduct.getCategoryId(), pName);

                    // With "pwopk" on every name is plain. Otherwise a name whose print status is
                    // not PRINTED is wrapped in a red font tag, which shows as red only where the
                    // text is rendered as HTML.
                    if (isGastro) {
                        printerName += ", " + pName;
                    } else {
                        if (printStatus != PrintStatus.PRINTED.ordinal())
                            printerName += ", <font color='#BA1A1A'>" + pName + "</font>";
                        else
                            printerName += ", " + pName;
                    }
                }

                // Each name was prefixed with ", ", so dropping the first character and trimming
                // removes the leading separator. Example: printers A (printed) and B (not printed)
                // give ", A, <font color='#BA1A1A'>B</font>", which becomes "A, <font
                // color='#BA1A1A'>B</font>".
                if (printerName.startsWith(",")) {
                    printerName = printerName.substring(1).trim();
                }
            }

            // The category status comes from the view model, but an order whose own status is
            // PRINTED forces PRINTED and records it for the category through printedOrderCategory.
            // Building this view therefore also writes to the database for such orders.
            int status = mViewModel.getCategoryPrintStatus(orderProduct.getOrderId(), orderProduct.getCategoryId());
            if (mViewModel.getOrderStatus(orderProduct.getOrderId()) == PrintStatus.PRINTED.ordinal()) {
                status = PrintStatus.PRINTED.ordinal();
                mViewModel.printedOrderCategory(orderProduct.getOrderId(), orderProduct.getCategoryId());
            }

            if (!categoryAdded) {
                // The header row is built with 0d, 0 and null where product rows pass price,
                // quantity and options.
                OrderItem orderItem = new OrderItem(orderProduct.getCategoryId(), category, status, "", printerName, 0d, 0, false, "", null, "", 0, 0);
                orderItemList.add(orderItem);
            }

            List<OrderOptions> options = mViewModel.getOrderOptions(orderProduct.getId());

            // A null free-paid value is passed as 0. The enabled flag is looked up per product
            // through isProductEnabled.
            OrderItem orderItem = new OrderItem(
                    orderProduct.getCategoryId(),
                    category,
                    orderProduct.getProductId(),
                    orderProduct.getName(),
                    orderProduct.getExtraInfo(),
                    orderProduct.getPrice(),
                    orderProduct.getQuantity(),
                    mViewModel.isProductEnabled(orderProduct.getProductId()),
                    orderProduct.getDescription(),
                    options,
                    "",
                    1,
                    orderProduct.getFreePaid() != null ? orderProduct.getFreePaid() : 0);
            // The computed print status is stored on the product row through setLocalProductId.
            orderItem.setLocalProductId(status);

            // Options with a non-zero price show that price in brackets. Example: "Cheese" at 0.50
            // and "Onions" at 0 become "Cheese (€ 0.50), Onions" once the leading separator is
            // stripped. The list is non-empty here, so the string starts with a comma and
            // substring(1) is in range.
            if (!options.isEmpty()) {
                String optionNames = "";
                for (OrderOptions option : options) {

                    if (option.getPrice() != 0d) {
                        optionNames += ", " + String.format("%s (%s)", option.getName(), String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), option.getPrice()));

                    } else {
                        optionNames += ", " + option.getName();
                    }
                }

                orderItem.setOptionNames(optionNames.substring(1).trim());
            }

            orderItemList.add(orderItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles between the order list and one order's product view, depending on whether the order
     * list is currently visible. Opening hides the upload area, footer and unpaid switch and loads
     * the products for orderId; closing shows them again.
     */
    public void showHideOrderProductHistory(int orderId) {
        try {
            if (binding.recyclerViewOrderHistory.getVisibility() == View.VISIBLE) {
                binding.recyclerViewOrderHistory.setVisibility(View.GONE);
                binding.recyclerViewOrderProducts.setVisibility(View.VISIBLE);
                binding.linearLayoutUpload.setVisibility(View.GONE);
                if (binding.switchUnPaidOrders.getVisibility() == View.VISIBLE) {
                    // Tag 1 remembers that the switch was visible, so the way back can restore it.
                    binding.switchUnPaidOrders.setTag(1);
                    binding.switchUnPaidOrders.setVisibility(View.GONE);
                }

                binding.footerLayout.relativeLayoutFooter.setVisibility(View.GONE);

                getOrderProducts(orderId);
            } else {
                // The tag is set only when the switch was visible on the way in, so a switch that
                // was hidden before stays hidden. Once set, the tag keeps the value 1 for later
                // round trips.
                if (binding.switchUnPaidOrders.getTag() != null && Integer.parseInt(binding.switchUnPaidOrders.getTag().toString()) == 1) {
                    binding.switchUnPaidOrders.setVisibility(View.VISIBLE);
                }

                binding.recyclerViewOrderHistory.setVisibility(View.VISIBLE);
                binding.recyclerViewOrderProducts.setVisibility(View.GONE);
                binding.linearLayoutUpload.setVisibility(View.VISIBLE);

                binding.footerLayout.relativeLayoutFooter.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses which order ids to print. In selection mode only selected orders are sent, and
     * nothing happens when none is selected. With the search field open every order in the
     * filtered list is sent. Otherwise, provided the list is not empty, an empty id list is passed
     * to printOrderHistory.
     */
    private void print() {
        List<Integer> ids = new ArrayList<>();

        if (showSelection) {
            for (Orders order : orders) {
                if (order.isSelected())
                    ids.add(order.getId());
            }

            if (!ids.isEmpty())
                printOrderHistory(ids);
        } else {
            if (showTable) {
                for (Orders order : orders) {
                    ids.add(order.getId());
                }

                if (!ids.isEmpty())
                    printOrderHistory(ids);
            } else if (!orders.isEmpty()) {
                printOrderHistory(ids);
            }
        }
    }

    /**
     * Uploads one batch and, on success, calls itself from a fresh executor thread with the new
     * count, so a run is a chain of batches rather than a loop. It stops on interruption, when the
     * counted total is reached, or when a batch returns no order ids. Example: if 250 pending
     * orders go up as batches of 100, 100 and 50, the count reaches 250 on the third success, and
     * the following call finishes the run.
     */
    private void uploadNextBatch(int uploadedOrders, int totalOrders) {

        // Checked first, so a failure reported during the previous batch ends the run before
        // another request is sent.
        if (interrupted) {
            finishUpload(true, totalOrders);
            return;
        }

        if (uploadedOrders >= totalOrders) {
            finishUpload(false, totalOrders);
            return;
        }

        try {
            // Each batch is capped by Constants.maxUploadPayloadBytes. Its measured size is added
            // to the byte progress only after onSuccessUpload.
            TurnOver turnOver = mViewModel.getTurnOverWithinSizeLimit(Constants.maxUploadPayloadBytes);
            long batchBytes = mViewModel.getUploadPayloadSize(turnOver);

            mViewModel.upload(turnOver, new TurnoverUploadedCallBack() {
                @Override
                public void onSuccessUpload(List<Integer> orderIds) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The uploaded ids are marked on this worker thread, and the last id
                            // of the batch is stored under "luoid"; an empty batch stores nothing.
                            mViewModel.uploaded(orderIds);

                            if (!orderIds.isEmpty())
                                Storage.save("luoid", orderIds.get(orderIds.size() - 1).intValue());

                            // The count grows by the ids the batch returned, not by the orders
                            // that were sent.
                            int newUploadedOrders = uploadedOrders + orderIds.size();
                            uploadedBytesSoFar += batchBytes;

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress update is posted, while the next batch starts
                                    // at once on this worker thread, so the label can trail the
                                    // upload slightly.
                                    updateUploadHUDProgress(newUploadedOrders, totalOrders);
                                }
                            });

                            // An empty id list ends the run as a success even if fewer orders than
                            // counted were uploaded, so the chain cannot repeat a batch that
                            // returns nothing.
                            if (orderIds.isEmpty()) {
                                finishUpload(false, totalOrders);
                            } else {
                                uploadNextBatch(newUploadedOrders, totalOrders);
                            }
                        }
                    });
                    executor.shutdown();
                }

                @Override
                public void onFailureUpload(int responseCode, String message) {
                    // The failure callback and the catch below both set interrupted and end the
                    // run with the error dialog. Volley calls this on the main thread, where the
                    // database may not be read, so finishUpload runs on an executor as on success.
                    interrupted = true;
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            finishUpload(true, totalOrders);
                        }
                    });
                    executor.shutdown();
                }
            });
        } catch (Exception e) {
            // An exception while building or sending a batch ends the run the same way as a
            // reported failure, on whichever thread started this batch.
            e.printStackTrace();
            interrupted = true;
            finishUpload(true, totalOrders);
        }
    }

    /**
     * The percent and the label are both capped by the totals, so extra ids returned by a batch
     * never push them past 100% or past the counted total.
     */
    private void updateUploadHUDProgress(int uploadedOrders, int totalOrders) {
        // Example: 3 of 8 orders gives 3 / 8.0 × 100 = 37.5, shown as 37 after the int cast.
        // totalOrders is above zero on every call, because a run starts only when pending orders
        // exist.
        int percent = (int) ((Math.min(uploadedOrders, totalOrders) / (double) totalOrders) * 100);
        deterministicKProgressHUD.setProgress(percent);
        deterministicKProgressHUD.setDetailsLabel(
                getString(R.string.history_turn_over_uploading_progress,
                        Math.min(uploadedOrders, totalOrders),
                        totalOrders,
                        StringUtils.formatBytes(Math.min(uploadedBytesSoFar, totalPendingUploadBytes)),
                        StringUtils.formatBytes(totalPendingUploadBytes))
        );
    }

    /**
     * Used both by the totals pass and at the end of an upload, so the label keeps the same format
     * in both places.
     */
    private void updateUploadedOrdersText(int uploadedOrders, int totalOrders) {
        try {
            binding.textViewUploaded.setText(
                    getString(R.string.history_turn_over_uploaded_count, uploadedOrders, totalOrders));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This may run on a background executor thread, so all UI work is posted to the main handler.
     * The in-progress flag is cleared first so a new upload can start. The counts shown come from
     * the view model's pending count against the size of the full, unfiltered order list, not
     * from totalOrders.
     */
    private void finishUpload(boolean isError, int totalOrders) {

        Constants.orderUploadInProgress.set(false);

        // Example: 40 orders in the unfiltered list with 5 still pending show 35 of 40, whatever
        // the run itself counted.
        int remaining = mViewModel.getPendingUploadingOrders();
        int total = originalOrders.size();
        int uploadedOrders = total - remaining;

        if (isError) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // On error the spinner closes at once and the last-upload time is left
                    // unchanged.
                    deterministicKProgressHUD.dismiss();
                    DialogUtils.show(requireActivity(), getString(R.string.history_turn_over), getString(R.string.history_turn_over_uploading_error));
                    updateUploadedOrdersText(uploadedOrders, total);
                    DialogUtils.enable(requireActivity());
                }
            });

            return;
        }

        // Progress is set to 100 first and the dialog follows one second later, so the full bar is
        // visible before the spinner closes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                deterministicKProgressHUD.setProgress(100);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deterministicKProgressHUD.dismiss();
                DialogUtils.show(requireActivity(), getString(R.string.history_turn_over), getString(R.string.history_turn_over_uploaded));
                // Only a successful run stores a new last-upload time, in the same "luatk" setting
                // that showOrderHistorySales parses. The label is meanwhile set directly to the
                // current time.
                Storage.save("luatk", DateTimeUtils.getCurrentDateTime());
                binding.textViewUploadedAt.setText(getString(R.string.history_turn_over_uploaded_at, DateTimeUtils.getCurrentTime()));
                updateUploadedOrdersText(uploadedOrders, total);
                DialogUtils.enable(requireActivity());
            }
        }, 1000);
    }

    /**
     * One handler for every clickable view. Each branch is a separate if on the view id, and only
     * one id matches per click.
     */
    @Override
    public void onClick(View view) {
        // Collects every selected order; the table passed on is the one from the last selected
        // order in list order. showCombinePayment shows this button only when all selected orders
        // are unpaid and share one table.
        if (view.getId() == R.id.buttonCombinePayment) {
            String table = "";
            List<Integer> orderIds = new ArrayList<>();

            for (Orders order : orders) {
                if (order.isSelected()) {
                    table = order.getTable();
                    orderIds.add(order.getId());
                }
            }

            Intent intent = new Intent(requireActivity(), PaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("table", table);
            bundle.putString("paymentType", "combine");
            bundle.putString("type", "history");
            // The cast holds because orderIds was created as an ArrayList just above. The history
            // screen finishes after the payment screen starts.
            bundle.putIntegerArrayList("orderIds", (ArrayList<Integer>) orderIds);
            intent.putExtras(bundle);
            startActivity(intent);
            requireActivity().finish();
        }

        if (view.getId() == R.id.linearLayoutNext) {
            // The PIN check runs first, and print reads the current selection and search state
            // only after it succeeds.
            new PinDialog(new PINStatusCallBack() {
                @Override
                public void onState(boolean isSuccess, boolean isGlobal) {
                    if (isSuccess) {
                        print();
                    }
                }
            }).show(getChildFragmentManager(), "PinDialog");


        }

        // Opening the search sets showTable, so print sends the filtered list. Closing clears the
        // text, which fires afterTextChanged with an empty string and restores the full list from
        // originalOrders.
        if (view.getId() == R.id.imageView1) {
            try {
                if (binding.editTextSearch.getVisibility() == View.GONE) {
                    binding.editTextSearch.setVisibility(View.VISIBLE);
                    showTable = true;
                    binding.headerLayout.imageView1.setBackgroundResource(R.drawable.close);
                    binding.editTextSearch.requestFocus();
                    UIUtil.showKeyboard(requireActivity(), binding.editTextSearch);
                } else {
                    binding.editTextSearch.setVisibility(View.GONE);
                    binding.headerLayout.imageView1.setBackgroundResource(R.drawable.search);
                    showTable = false;
                    binding.editTextSearch.setText("");
                    UIUtil.hideKeyboard(requireActivity(), binding.editTextSearch);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every order's checkbox visibility is flipped and its selection cleared, so entering or
        // leaving selection mode starts with nothing selected. The icon is chosen from the old
        // value before showSelection flips: entering shows select_off, leaving shows select.
        if (view.getId() == R.id.imageView2) {
            try {
                for (Orders order : orders) {
                    order.setShowSelect(!showSelection);
                    order.setSelected(false);
                }

                if (showSelection) {
                    binding.headerLayout.imageView2.setBackgroundResource(R.drawable.select);
                } else {
                    binding.headerLayout.imageView2.setBackgroundResource(R.drawable.select_off);
                }

                showSelection = !showSelection;
                // The whole list is redrawn because every row's checkbox state changed.
                orderHistoryAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After the PIN, selection mode asks for confirmation only if at least one order is
        // selected; outside selection mode the confirmation is for deleting the whole history.
        if (view.getId() == R.id.linearLayoutBack) {
            try {
                new PinDialog(new PINStatusCallBack() {
                    @Override
                    public void onState(boolean isSuccess, boolean isGlobal) {
                        if (isSuccess) {
                            if (showSelection) {
                                for (Orders order : orders) {
                                    if (order.isSelected()) {
                                        showConfirmDeleteDialog();
                                        break;
                                    }
                                }
                            } else {
                                showConfirmDeleteDialog();
                            }
                        }
                    }
                }).show(getChildFragmentManager(), "PinDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (view.getId() == R.id.linearLayoutMiddle) {
            // Connectivity is checked before the PIN is asked for, so without internet only the
            // no_internet message appears.
            if (InternetConnection.hasInternetAvailable(requireActivity())) {
                new PinDialog(new PINStatusCallBack() {
                    @Override
                    public void onState(boolean isSuccess, boolean isGlobal) {
                        if (isSuccess) {
                            try {
                                // If the current time is before the stored event start, the orders
                                // are treated as test data and nothing is uploaded. If reading or
                                // parsing the start time throws, the exception is printed and the
                                // upload goes ahead.
                                String startDateTime = Storage.get("event_start_date_time", "");
                                Calendar currentCal = new GregorianCalendar();
                                Calendar startCal = new GregorianCalendar();
                                startCal.setTime(DateTimeUtils.getCurrentDateTimeCalendar(startDateTime));

                                if (currentCal.before(startCal)) {
                                    DialogUtils.show(requireActivity(), getString(R.string.history_turn_over), getString(R.string.history_turn_over_test_data));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // interrupted is reset before any batch runs, so a failure from the
                            // previous run does not stop this one at once.
                            interrupted = false;
                            DialogUtils.disable(requireActivity());

                            // An indeterminate spinner covers the pending-count and size queries
                            // until the percentage spinner replaces it.
                            kProgressHUD = DialogUtils.createKProgressHUD(
                                    requireActivity(),
                                    KProgressHUD.Style.SPIN_INDETERMINATE,
                                    getString(R.string.please_wait),
                                    getString(R.string.history_turn_over_uploading_orders)
                            );

                            kProgressHUD.show();

                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // compareAndSet claims the shared upload flag atomically,
                                        // and a run that finds it already held stops with a
                                        // message. The no-orders and exception paths below clear
                                        // the flag, and finishUpload clears it at the end of a
                                        // run.
                                        if (!Constants.orderUploadInProgress.compareAndSet(false, true)) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    kProgressHUD.dismiss();
                                                    DialogUtils.show(requireActivity(), getString(R.string.history_turn_over), getString(R.string.history_turn_over_upload_in_progress));
                                                    DialogUtils.enable(requireActivity());
                                                }
                                            });

                                            return;
                                        }

                                        // The pending count and the byte total are read once,
                                        // before the first batch, and serve as fixed denominators
                                        // for the progress display.
                                        int totalOrders = mViewModel.getPendingUploadingOrders();

                                        if (totalOrders > 0) {
                                            uploadedBytesSoFar = 0;
                                            totalPendingUploadBytes = mViewModel.getPendingUploadSizeBytes();
                                            // The indeterminate spinner is swapped for the
                                            // percentage spinner on the main thread, while the
                                            // first batch starts on this worker thread.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    kProgressHUD.dismiss();

                                                    deterministicKProgressHUD = DialogUtils.createDeterministicKProgressHUD(
                                                            requireActivity(),
                                                            getString(R.string.please_wait),
                                                            getString(R.string.history_turn_over_uploading_orders)
                                                    );

                                                    deterministicKProgressHUD.show();
                                                    deterministicKProgressHUD.setProgress(0);
                                                    updateUploadHUDProgress(0, totalOrders);
                                                }
                                            });

                                            uploadNextBatch(0, totalOrders);

                                        } else {
                                            // With nothing pending the flag is released at once,
                                            // since no batch chain will reach finishUpload.
                                            Constants.orderUploadInProgress.set(false);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    kProgressHUD.dismiss();
                                                    DialogUtils.show(requireActivity(), getString(R.string.history_turn_over), getString(R.string.history_turn_over_no_order));
                                                    DialogUtils.enable(requireActivity());
                                                }
                                            });
                                        }

                                    } catch (Exception e) {
                                        // The flag is released on any exception here, so a failed
                                        // start does not block later uploads.
                                        Constants.orderUploadInProgress.set(false);
                                        e.printStackTrace();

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
                            executor.shutdown();
                        }
                    }
                }).show(getChildFragmentManager(), "PinDialog");
            } else {
                DialogUtils.show(requireActivity(), getString(R.string.history_turn_over), getString(R.string.no_internet));
            }
        }
    }

    /**
     * After confirmation, deletion runs on a worker thread: in selection mode only the selected
     * ids, otherwise the whole history through the no-argument deleteOrderHistory. The dialog is
     * dismissed at once, without waiting for the deletion.
     */
    private void showConfirmDeleteDialog() {
        DialogUtils.confirmYesNo(orderHistoryActivity, getString(R.string.order_history), getString(R.string.order_history_delete_history), getString(R.string.footer_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (showSelection) {
                                List<Integer> ids = new ArrayList<>();

                                // Selected ids are read on the worker thread, from orders as it is
                                // when the task runs.
                                for (Orders order : orders) {
                                    if (order.isSelected())
                                        ids.add(order.getId());
                                }

                                mViewModel.deleteOrderHistory(ids);
                            } else {
                                mViewModel.deleteOrderHistory();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                executor.shutdown();

                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Back from the product view returns to the order list: showOrderHistorySales switches the
     * lists back, restores the footer and recomputes totals, and the unpaid switch returns if tag
     * 1 was set. Back from the order list leaves the history screen for one chosen from settings
     * and finishes this activity.
     */
    public void backPressed() {
        try {
            if (binding.recyclerViewOrderProducts.getVisibility() == View.VISIBLE) {
                showOrderHistorySales();
                if (binding.switchUnPaidOrders.getTag() != null && Integer.parseInt(binding.switchUnPaidOrders.getTag().toString()) == 1) {
                    binding.switchUnPaidOrders.setVisibility(View.VISIBLE);
                }
            } else {
                Intent intent;
                // The table screen opens when "utk" equals WAITER; otherwise the landscape product
                // screen opens in landscape, and in portrait the category or product screen opens
                // depending on the "vm" setting.
                if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
                    intent = new Intent(requireActivity(), TableActivity.class);
                } else {
                    boolean portrait = Constants.isPortrait(requireActivity());
                    if (!portrait) {
                        intent = new Intent(requireActivity(), ProductLandscapeActivity.class);
                    } else {
                        if (Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal()) {
                            intent = new Intent(requireActivity(), CategoryActivity.class);
                        } else {
                            intent = new Intent(requireActivity(), ProductActivity.class);
                        }
                    }
                }

                startActivity(intent);
                requireActivity().finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the per-order menu. Only when the "hfisk" setting is on and the order is paid does it
     * first compare, off the main thread, the order amount with its receipts total; otherwise the
     * menu is built at once with fiskalyError false.
     */
    public void createPowerMenu(final int id, final String table, final boolean isPaid, final boolean isFiskalyColor, final View view, final double amount) {
        try {
            if (Storage.get("hfisk", false) && isPaid) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A difference of more than 0.01 counts as an error, which absorbs
                            // rounding in the doubles. Example: amount 25.00 against receipts of
                            // 24.98 differs by 0.02 and sets fiskalyError; 24.995 differs by 0.005
                            // and does not.
                            boolean fiskalyError = Math.abs(mViewModel.getReceiptsTotal(id) - amount) > 0.01;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    buildPowerMenu(id, table, isPaid, fiskalyError, view, amount);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                executor.shutdown();
            } else {
                buildPowerMenu(id, table, isPaid, false, view, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item list: change table for the WAITER user type, payment for unpaid orders, fiscal printer
     * when "hfk" is on, print always, and cancel only when neither "hfk" nor "hfisk" is on.
     * Example: a paid order on a waiter device with neither flag gives change table, print and
     * cancel.
     */
    private void buildPowerMenu(int id, String table, boolean isPaid, boolean fiskalyError, View view, double amount) {
        try {
            // The shared list is cleared first so items from the previous menu do not carry over.
            powerMenuItems.clear();

            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
                powerMenuItems.add(new PowerMenuItem(getString(R.string.table_txt_change_tableno), false));
            }

            if (!isPaid) {
                powerMenuItems.add(new PowerMenuItem(getString(R.string.payment_title), false));
            }

            if (Storage.get("hfk", false)) {
                powerMenuItems.add(new PowerMenuItem(getString(R.string.dialog_fiscal_printer), false));
            }

            powerMenuItems.add(new PowerMenuItem(getString(R.string.print), false));

            if (!Storage.get("hfk", false) && !Storage.get("hfisk", false)) {
                powerMenuItems.add(new PowerMenuItem(getString(R.string.cancel), false));
            }

            powerMenu = new PowerMenu.Builder(requireActivity())
                    .addItemList(powerMenuItems)
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(10f) // sets the corner radius.
                    .setMenuShadow(10f) // sets the shadow.
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primary))
                    .setTextGravity(Gravity.CENTER)
                    .setTextSize(18)
                    .setAutoDismiss(true)
                    .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                    .setSelectedTextColor(Color.WHITE)
                    .setMenuColor(Color.WHITE)
                    .setWidth(650)
                    .setSelectedMenuColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primaryFixed_mediumContrast))
                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                        @Override
                        public void onItemClick(int position, PowerMenuItem item) {
                            try {
                                // Items are matched by comparing their title with the localized
                                // strings, ignoring case, so the branch depends on the display
                                // text rather than on the position.
                                if (item.title.toString().equalsIgnoreCase(getString(R.string.table_txt_change_tableno))) {
                                    ChangeTableFragment changeTableFragment = new ChangeTableFragment();
                                    changeTableFragment.setOrderId(id);
                                    changeTableFragment.setTableNumber(table);
                                    changeTableFragment.show(getChildFragmentManager(), "ChangeTableFragment");
                                } else if (item.title.toString().equalsIgnoreCase(getString(R.string.payment_title))) {
                                    // The payment item chooses the activity by orientation and
                                    // passes the order id with type "history"; the history screen
                                    // then finishes.
                                    boolean portrait = Constants.isPortrait(requireActivity());
                                    Intent paymentIntent;
                                    if (!portrait) {
                                        paymentIntent = new Intent(requireActivity(), PaymentLandscapeActivity.class);
                                    } else {
                                        paymentIntent = new Intent(requireActivity(), PaymentActivity.class);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "history");
                                    bundle.putInt("orderId", id);
                                    paymentIntent.putExtras(bundle);
                                    startActivity(paymentIntent);
                                    requireActivity().finish();
                                } else if (item.title.toString().equalsIgnoreCase(getString(R.string.dialog_fiscal_printer))) {
                                    // printFiscal reports through onShowDialog, which is posted to
                                    // the main thread before any dialog is shown. show with
                                    // fiscalPrinted asks before reprinting, show without it opens
                                    // FiscalPaymentDialog directly, and no show opens
                                    // PaymentActivity whatever the orientation.
                                    mViewModel.printFiscal(id, new PaymentFiscalDialogCallBack() {
                                        @Override
                                        public void onShowDialog(boolean show, double payableAmount, boolean fiscalPrinted) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (show) {
                                                        if (fiscalPrinted) {
                                                            DialogUtils.confirmYesNo(requireActivity(), getString(R.string.dialog_fiscal_printer), getString(R.string.fiscal_receipt_reprint), getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    FiscalPaymentDialog fiscalPaymentDialog = new FiscalPaymentDialog();
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt("orderId", id);
                                                                    bundle.putString("type", "history");
                                                                    bundle.putDouble("payableAmount", payableAmount);
                                                                    fiscalPaymentDialog.setArguments(bundle);
                                                                    fiscalPaymentDialog.show(getChildFragmentManager(), "fiscalPaymentDialog");
                                                                    dialog.dismiss();
                                                                }
                                                            }, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                        } else {
                                                            FiscalPaymentDialog fiscalPaymentDialog = new FiscalPaymentDialog();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt("orderId", id);
                                                            bundle.putString("type", "history");
                                                            bundle.putDouble("payableAmount", payableAmount);
                                                            fiscalPaymentDialog.setArguments(bundle);
                                                            fiscalPaymentDialog.show(getChildFragmentManager(), "fiscalPaymentDialog");
                                                        }
                                                    } else {
                                                        Intent paymentIntent = new Intent(requireActivity(), PaymentActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("type", "history");
                                                        bundle.putInt("orderId", id);
                                                        paymentIntent.putExtras(bundle);
                                                        startActivity(paymentIntent);
                                                        requireActivity().finish();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else if (item.title.toString().equalsIgnoreCase(getString(R.string.print))) {
                                    // With "intprik" equal to 1, printing goes straight to
                                    // SunmiPrinter on a worker thread using the current event's
                                    // name. Any other value goes through printOrderHistory with
                                    // this single id and its spinner.
                                    if (Storage.get("intprik", 0) == 1) {
                                        ExecutorService executor = Executors.newSingleThreadExecutor();
                                        executor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                Events events = App.get().getDatabaseManager().getEventsDao().get();
                                                SunmiPrinter sunmiPrinter = new SunmiPrinter(requireActivity());
                                                sunmiPrinter.print(events.getName(), id);
                                            }
                                        });
                                        executor.shutdown();
                                    } else {
                                        List<Integer> orderIds = new ArrayList<>();
                                        orderIds.add(id);
                                        printOrderHistory(orderIds);
                                    }
                                }
                                // Cancelling runs on a worker thread and dismisses the
                                // confirmation only after cancelOrder returns; if it throws, the
                                // exception is printed and no dismissal is posted.
                                if (item.title.toString().equalsIgnoreCase(getString(R.string.cancel))) {
                                    DialogUtils.confirmYesNo(requireActivity(), getString(R.string.cancelled), getString(R.string.order_history_delete_order), getString(R.string.footer_delete), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ExecutorService executor = Executors.newSingleThreadExecutor();
                                            executor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        mViewModel.cancelOrder(id);
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        });

                                                        Storage.get("hfisk", false);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            executor.shutdown();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();
            // The menu is shown centred on the tapped view.
            powerMenu.showAsAnchorCenter(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads on a worker thread which orders have receipts and the latest receipt for each order,
     * then hands both to the adapter on the main thread. The null check covers an adapter that
     * onDestroy cleared before the post runs.
     */
    private void loadOrderIdsWithReceipts() {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Set<Integer> orderIdsWithReceipts = mViewModel.getOrderIdsWithReceipts();
                        Map<Integer, Receipts> latestReceiptByOrderId = mViewModel.getLatestReceiptByOrder();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (orderHistoryAdapter != null) {
                                    orderHistoryAdapter.setOrderIdsWithReceipts(orderIdsWithReceipts);
                                    orderHistoryAdapter.setLatestReceiptByOrder(latestReceiptByOrderId);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receipts are read on a worker thread and the menu is built on the main thread, anchored to
     * the tapped view.
     */
    public void showReceiptsMenu(int orderId, View view) {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<Receipts> receipts = mViewModel.getReceipts(orderId);
                        handler.

                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        buildReceiptsMenu(receipts, view);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The print-copy item is added only when "intprik" is 1, and the share item is always present.
     * Items are recognised by title; the print copy sends the receipt record id to printFiscal
     * with true on a worker thread.
     */
    public void showFiscalReceiptQuickActionsMenu(int orderId, Receipts receipt, View anchorView) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), anchorView);

        if (Storage.get("intprik", 0) == 1) {
            popupMenu.getMenu().add(0, 0, 0, getString(R.string.fiskaly_print_receipt_copy));
        }
        popupMenu.getMenu().add(0, 1, 1, getString(R.string.fiskaly_share_qrcode));

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getTitle().toString().equalsIgnoreCase(getString(R.string.fiskaly_print_receipt_copy))) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new SunmiPrinter(requireActivity()).printFiscal(receipt.getReceiptRecordId(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    executor.shutdown();
                }

                if (menuItem.getTitle().toString().equalsIgnoreCase(getString(R.string.fiskaly_share_qrcode))) {
                    shareFiscalReceiptQrCode(receipt);
                }

                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Needs a non-blank compliance URL; without one a toast is shown and nothing is shared.
     */
    private void shareFiscalReceiptQrCode(Receipts receipt) {
        try {
            String qrPayload = receipt.getComplianceUrl();
            if (qrPayload == null || qrPayload.trim().isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.fiskaly_qrcode_unavailable), Toast.LENGTH_SHORT).show();
                return;
            }

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An 800×800 QR bitmap is encoded on the worker thread and saved as a
                        // full-quality PNG under cache/qr_codes with a millisecond timestamp in
                        // its name, so each share writes a new file.
                        Bitmap qrBitmap = new BarcodeEncoder().encodeBitmap(qrPayload, BarcodeFormat.QR_CODE, 800, 800);
                        File shareDir = new File(requireActivity().getCacheDir(), "qr_codes");
                        if (!shareDir.exists()) {
                            shareDir.mkdirs();
                        }

                        File shareFile = new File(shareDir, "fiscal_receipt_qr_" + System.currentTimeMillis() + ".png");
                        // try-with-resources closes the stream even if compress throws, before the
                        // file is handed out.
                        try (FileOutputStream outputStream = new FileOutputStream(shareFile)) {
                            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        }

                        // The authority must match a FileProvider declared in the manifest as the
                        // package name plus ".fileprovider"; getUriForFile throws
                        // IllegalArgumentException when the file lies outside that provider's
                        // configured paths.
                        Uri qrImageUri = FileProvider.getUriForFile(
                                requireActivity(),
                                requireActivity().getPackageName() + ".fileprovider",
                                shareFile
                        );

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The URI is sent both as an extra and as ClipData with
                                    // FLAG_GRANT_READ_URI_PERMISSION, so the chosen app gets
                                    // temporary read access to the cached file; the compliance URL
                                    // also goes along as plain text.
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, qrImageUri);
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fiskaly_share_qrcode));
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, qrPayload);
                                    shareIntent.setClipData(ClipData.newUri(requireActivity().getContentResolver(), "qr_code", qrImageUri));
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, getString(R.string.fiskaly_share_qrcode)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each receipt into a ReceiptMenuItem with an amount label, a status circle, a payment
     * icon and flags for the allowed actions, then shows them in a custom power menu anchored at
     * the view's left top. Three icon listeners handle upload, quick actions and cancellation.
     */
    private void buildReceiptsMenu(List<Receipts> receipts, View view) {
        try {
            boolean isFiskaly = Storage.get("hfisk", false);
            List<ReceiptMenuItem> items = new ArrayList<>();

            for (Receipts receipt : receipts) {
                // A null amount is shown as 0.00, while the raw amount, null included, is still
                // passed to the item.
                double amount = receipt.getAmount() == null ? 0.0 : receipt.getAmount();
                String amountText = String.format(Locale.getDefault(), "%.2f %s", amount, Storage.get("currency", "€"));

                // A receipt record id marks the receipt as uploaded, a cancellation record id
                // marks it cancelled, and an online-payment value of -1 marks cash; a null online
                // payment counts as non-cash.
                boolean uploadedToFiskaly = receipt.getReceiptRecordId() != null;
                boolean cancelled = receipt.getCancellationRecordId() != null;
                boolean cashPayment = receipt.getOnlinePayment() != null && receipt.getOnlinePayment() == -1;

                int circleRes;
                Integer tintRes = null;

                // Cancelled wins over uploaded when choosing the circle. Without "hfisk", a
                // not-uploaded receipt gets printer_offline tinted with the outline colour, while
                // a cancelled one gets the same drawable untinted.
                if (cancelled) {
                    circleRes = isFiskaly ? R.drawable.fiskaly_pending : R.drawable.printer_offline;
                } else if (uploadedToFiskaly) {
                    circleRes = isFiskaly ? R.drawable.fiskaly_uploaded : R.drawable.printer_online;
                } else {
                    circleRes = isFiskaly ? R.drawable.not_fiskaly : R.drawable.printer_offline;
                    if (!isFiskaly) {
                        tintRes = R.color.md_theme_outline;
                    }
                }

                Drawable circleDrawable = ContextCompat.getDrawable(requireActivity(), circleRes);
                if (circleDrawable != null && tintRes != null) {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource.
                    circleDrawable = circleDrawable.mutate();
                    circleDrawable.setTint(ContextCompat.getColor(requireActivity(), tintRes));
                }

                // Example: an uploaded, uncancelled cash receipt with "hfisk" on gives canPrint
                // false, canUploadToFiskaly true and canCancel true. A card receipt in the same
                // state gives false for all three, and a receipt that is neither uploaded nor
                // cancelled gives only canPrint true.
                boolean canPrint = !uploadedToFiskaly && !cancelled;
                boolean canUploadToFiskaly = isFiskaly && uploadedToFiskaly && cashPayment;
                boolean canCancel = canUploadToFiskaly && !cancelled;
                int paymentIconRes = cashPayment ? R.drawable.cash_payment : R.drawable.card_payment;

                items.add(new ReceiptMenuItem(
                        receipt.getId(),
                        receipt.getReceiptRecordId(),
                        amountText,
                        circleDrawable,
                        canPrint,
                        canUploadToFiskaly,
                        canCancel,
                        receipt.getRequestCode(),
                        receipt.getOrderId(),
                        receipt.getAmount(),
                        paymentIconRes,
                        uploadedToFiskaly,
                        receipt));
            }

            ReceiptMenuAdapter receiptMenuAdapter = new ReceiptMenuAdapter();
            receiptMenuAdapter.setOnStatusIconClickListener(new ReceiptMenuAdapter.OnIconClickListener() {
                @Override
                public void onClick(ReceiptMenuItem item) {
                    // Only with "hfisk" on does confirming open FiscalPaymentDialog, passing the
                    // item's order id, amount and request code with type "history".
                    String title = isFiskaly ? getString(R.string.fiskaly_upload) : getString(R.string.dialog_fiscal_printer);
                    String message = isFiskaly
                            ? getString(R.string.receipt_upload_confirm_message)
                            : getString(R.string.receipt_print_confirm_message);
                    DialogUtils.confirmYesNo(requireActivity(), title, message, getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFiskaly) {
                                        FiscalPaymentDialog fiscalPaymentDialog = new FiscalPaymentDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("orderId", item.getOrderId());
                                        bundle.putString("type", "history");
                                        bundle.putDouble("payableAmount", item.getAmount());
                                        bundle.putString("requestCode", item.getRequestCode());
                                        fiscalPaymentDialog.setArguments(bundle);
                                        fiscalPaymentDialog.show(getChildFragmentManager(), "fiscalPaymentDialog");
                                    }
                                }
                            });
                            executor.shutdown();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            });

            receiptMenuAdapter.

                    setOnPaymentIconClickListener(new ReceiptMenuAdapter.OnIconClickListener() {
                        @Override
                        public void onClick(ReceiptMenuItem item) {
                            // The quick-actions popup is anchored to the view the receipts menu
                            // was opened from, not to the tapped row.
                            showFiscalReceiptQuickActionsMenu(item.getOrderId(), item.getReceipt(), view);
                        }
                    });

            receiptMenuAdapter.setOnCancelIconClickListener(new ReceiptMenuAdapter.OnIconClickListener() {
                @Override
                public void onClick(ReceiptMenuItem item) {
                    // Cancellation takes two steps. cancelFiskaly requests it, and on success the
                    // returned cancellation record id is stored for the receipt through
                    // cancelFiscalyOrder on another worker thread, after which a toast confirms
                    // it. A failure shows the reported message in a dialog.
                    DialogUtils.confirmYesNo(requireActivity(),
                            getString(R.string.receipt_cancel_title),
                            getString(R.string.receipt_cancel_confirm_message),
                            getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                    executor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            mViewModel.

                                                    cancelFiskaly((int) item.getReceiptId(), new CancelTransactionCallBack() {
                                                        @Override
                                                        public void onCancelTransactionSuccess(String cancellationRecordId) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                                                    executor.execute(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            mViewModel.cancelFiscalyOrder((int) item.getReceiptId(), cancellationRecordId);
                                                                            handler.post(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    Toast.makeText(requireActivity(), getString(R.string.receipt_cancel_success), Toast.LENGTH_SHORT).show();
                                                                                    dialog.dismiss();
                                                                                }
                                                                            });
                                                                        }
                                                                    });
                                                                    executor.shutdown();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onCancelTransactionFailure(int code, String message) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    DialogUtils.show(requireActivity(), "Fiskaly", message);
                                                                }
                                                            });
                                                        }
                                                    });
                                        }
                                    });
                                    executor.shutdown();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            });

            // Row taps get an empty listener, so actions come only from the three icon listeners
            // set above.
            new CustomPowerMenu.Builder<>(requireActivity(), receiptMenuAdapter).

                    addItemList(items).

                    setOnMenuItemClickListener(new OnMenuItemClickListener<ReceiptMenuItem>() {
                        @Override
                        public void onItemClick(int position, ReceiptMenuItem item) {
                        }
                    }).

                    setAnimation(MenuAnimation.SHOWUP_TOP_LEFT).

                    setMenuRadius(10f).

                    setMenuShadow(10f).

                    setWidth((int) getResources().

                            getDimension(R.dimen.receipt_menu_width)).

                    setAutoDismiss(true).

                    build().

                    showAsAnchorLeftTop(view);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for the WAITER user type and decides on a worker thread whether the combine button
     * is shown. Any selected order whose status is not NONE hides it; otherwise it shows only when
     * at least two selected orders have trimmed tables that match ignoring case. Example: "5" and
     * " 5" show it, "5" and "6" hide it, and a single "5" keeps it hidden because there is nothing
     * to compare with.
     */
    public void showCombinePayment() {
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    List<String> selectedTablesUnPaid = new ArrayList<>();
                    List<String> selectedTablesPaid = new ArrayList<>();
                    for (Orders order : orders) {
                        if (order.isSelected()) {
                            if (order.getPaymentStatus() == PaymentStatus.NONE.ordinal()) {
                                selectedTablesUnPaid.add(order.getTable().trim());
                            } else {
                                selectedTablesPaid.add(order.getTable().trim());
                            }
                        }
                    }

                    boolean showCombinePayment = false;
                    if (selectedTablesPaid.isEmpty()) {
                        String previousTable = "";
                        for (String table : selectedTablesUnPaid) {
                            // An empty previous table means no table has been seen yet, so the
                            // first table only primes the comparison and the first mismatch stops
                            // the loop.
                            if (!previousTable.equalsIgnoreCase("")) {
                                if (previousTable.equalsIgnoreCase(table)) {
                                    showCombinePayment = true;
                                } else {
                                    showCombinePayment = false;
                                    break;
                                }
                            }
                            previousTable = table;
                        }
                    }
                    boolean finalShowCombinePayment = showCombinePayment;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The result is applied on the main thread, replacing whatever
                            // visibility the previous selection produced.
                            if (finalShowCombinePayment) {
                                binding.buttonCombinePayment.setVisibility(View.VISIBLE);
                            } else {
                                binding.buttonCombinePayment.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Posted to the main thread, so it works whichever thread the print code calls it from.
     */
    @Override
    public void onSuccessPrint() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DialogUtils.enable(requireActivity());
                    kProgressHUD.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tears down in order: stops the totals executor from taking new work, though a task already
     * queued still runs, removes LiveData observers, lets the view model clean up, then clears and
     * nulls the lists, menu, adapter and binding. Any exception in this sequence is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        salesExecutor.shutdown();
        try {
            if (mViewModel != null && mViewModel.getLive().hasObservers())
                mViewModel.getLive().removeObservers(this);

            if (mViewModel != null)
                mViewModel.clean();

            mViewModel = null;

            orders.clear();
            orderItems.clear();
            powerMenuItems.clear();
            powerMenu.clearItems();

            orders = null;
            orderItems = null;
            orderHistoryAdapter = null;
            powerMenuItems = null;
            kProgressHUD = null;
            powerMenu = null;
            binding = null;
        } catch (Exception ignored) {
        }
    }
}
