/*
 * Shows the current order session as a list of category header rows and product rows, keeps the
 * running total, and handles the delete, print, pay and back actions. Session products come from
 * OrderViewModel. refreshOrderList runs on listExecutor, builds orderItemList through add, and
 * sums orderAmount including option prices. It then posts to the main-thread handler to bind the
 * adapter and labels. updateQuantity writes a changed quantity back through the view model and
 * re-sums on that same executor. save and triggerPay store the order through OrderManager on
 * one-shot executors and then call move, which chooses the next screen from values in Storage.
 */
package com.bribeza.famulus_new_updated.activities.order;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.databinding.FragmentOrderBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DebugManager;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.PermissionManager;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for its header and footer views. Every view access goes
 * through binding, which onDestroy sets to null.
 */
public class OrderFragment extends Fragment implements View.OnClickListener {

    /**
     * Main-looper handler created in onViewCreated. Background tasks post all view updates through
     * it.
     */
    private Handler handler;
    private FragmentOrderBinding binding;
    private OrderAdapter orderAdapter;
    /**
     * Host activity captured in onAttach. The instanceof checks against ProductLandscapeActivity
     * choose the layout, the refresh strategy and the navigation target.
     */
    private Activity activity;
    private OrderManager orderManager;
    private OrderViewModel mViewModel;
    private PermissionManager permissionManager;
    /**
     * Sum of price times quantity for each product row, plus option price times option quantity
     * for each of its options. For example, a 2.50 product with quantity 2 and a 0.50 option with
     * quantity 1 give 5.50. It is recomputed by refreshOrderList and updateQuantity, and passed to
     * saveOrder.
     */
    private double orderAmount = 0.0;
    /**
     * Id returned by OrderManager.saveOrder. move passes it to the payment screen as the "orderId"
     * extra.
     */
    private int orderId = 0;
    private ServiceManagement serviceManagement;
    /**
     * Flat list shared with the adapter: one header row per category (built with type 0) followed
     * by product rows (type 1). It is cleared and refilled in place, so the adapter keeps the same
     * list object.
     */
    private final List<OrderItem> orderItemList = new ArrayList<>();
    /**
     * Runs refreshOrderList and updateQuantity one after another, in the order they are asked
     * for, as both rebuild or sum orderItemList and orderAmount.
     */
    private final ExecutorService listExecutor = Executors.newSingleThreadExecutor();
    private BroadcastReceiver broadcastReceiver;

    /**
     * Registers the receiver as soon as the fragment is attached, so broadcasts are delivered
     * before the view exists and until onDetach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        registerReceiver();
    }

    private void registerReceiver() {
        // Every broadcast matching ServiceManagement.SERVICE_INTENT is handed to
        // BroadcastMessages, together with this fragment and the host activity.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new BroadcastMessages(requireActivity(), intent, OrderFragment.this, activity)
                        .handleMessage();
            }
        };
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists only from API 33,
        // where it keeps other apps from delivering to this receiver. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver,
                    new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver,
                    new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    /**
     * Unregisters the receiver that onAttach registered, so registration is paired with the attach
     * lifecycle.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here (false), because the fragment manager adds the returned
        // view to the container itself.
        binding = FragmentOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the same view model instance serves a fragment recreated
        // after a configuration change.
        mViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        binding.headerLayout.imageView1.setVisibility(View.GONE);

        // Replaces the process-wide default handler, so it also catches uncaught exceptions on the
        // executor threads started below.
        Thread.setDefaultUncaughtExceptionHandler(
                new DefaultExceptionHandler(requireActivity(), requireContext()));

        // Must exist before initializeObservables, because refreshOrderList posts to it from the
        // background thread.
        handler = new Handler(Looper.getMainLooper());

        binding.headerLayout.textViewTitle.setText(getString(R.string.order_preview_title));
        binding.headerLayout.imageView4.setVisibility(View.GONE);
        // imageView1 stays hidden here, but it keeps this listener, so whenever it is shown a tap
        // runs restartServices through onClick.
        binding.headerLayout.imageView1.setBackgroundResource(R.drawable.sync_off_red);
        binding.headerLayout.imageView1.setOnClickListener(this);

        // Nested scrolling is disabled so the list does not pass its scroll gestures to an
        // enclosing scrolling parent.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerViewOrder.setNestedScrollingEnabled(false);
        binding.recyclerViewOrder.setLayoutManager(mLayoutManager);
        binding.recyclerViewOrder.setItemAnimator(new DefaultItemAnimator());

        binding.footerLayout.buttonMiddle.setBackgroundResource(R.drawable.delete);
        binding.footerLayout.buttonNext.setBackgroundResource(R.drawable.printer_online);

        if (Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal()) {
            binding.footerLayout.textViewBack.setText(getString(R.string.product_title));
        } else {
            binding.footerLayout.textViewBack.setText(getString(R.string.product_title));
        }

        binding.footerLayout.textViewMiddle.setText(getString(R.string.footer_delete));
        binding.footerLayout.textViewNext.setText(getString(R.string.footer_print));

        binding.textViewTableNumber.setSelected(true);
        binding.textViewOrderPrice.setSelected(true);

        // The middle footer button is the delete action and is shown explicitly. onClick routes it
        // to triggerDeleteAll.
        binding.footerLayout.linearLayoutMiddle.setVisibility(View.VISIBLE);
        binding.footerLayout.linearLayoutBack.setOnClickListener(this);
        binding.footerLayout.linearLayoutMiddle.setOnClickListener(this);
        binding.footerLayout.linearLayoutNext.setOnClickListener(this);

        // Owns saving orders, deleting the session and sending order sums. The delete, pay and
        // save paths all use it.
        orderManager = new OrderManager(requireActivity());

        // Runs after mViewModel and handler are set, because the first refresh reads the former
        // and posts to the latter.
        initializeObservables();

        permissionManager = new PermissionManager(requireActivity(), this);

        // Started here and again on every onResume. restartServices stops and restarts this same
        // instance.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();

        /*Set Layout for landscape activity*/
        if (activity instanceof ProductLandscapeActivity) {

            // In the landscape host the fragment sits beside a product pane, so the header and
            // footer are hidden. Their actions are reached through triggerPrint, triggerDeleteAll
            // and triggerPay.
            binding.headerLayout.getRoot().setVisibility(View.GONE);
            binding.footerLayout.getRoot().setVisibility(View.GONE);

            // Moves the list and the price bar out of the RelativeLayout into a vertical
            // LinearLayout. The list, with height 0 and weight 1, takes the remaining height and
            // the price bar stays below it.
            RelativeLayout rLayout = binding.getRoot();
            View recyclerViewOrder = binding.recyclerViewOrder;
            View linearLayoutOrderPrice = binding.linearLayoutOrderPrice;
            // The original margins are read before removeView, because the views are re-added with
            // new LinearLayout params that would otherwise drop them.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayoutOrderPrice.getLayoutParams();

            rLayout.removeView(recyclerViewOrder);
            rLayout.removeView(linearLayoutOrderPrice);

            LinearLayout linearLayout = new LinearLayout(requireContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(recyclerViewOrder,
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            0,
                            1f));

            // The price bar wraps its content and keeps the margins it had in the RelativeLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin
            );
            linearLayout.addView(linearLayoutOrderPrice, layoutParams);

            // The new container fills the root between the header and footer ids, which are both
            // gone in this layout.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            param.addRule(RelativeLayout.BELOW, R.id.headerLayout);
            param.addRule(RelativeLayout.ABOVE, R.id.footerLayout);

            rLayout.addView(linearLayout, param);

        }

    }

    /**
     * Simulates a tap on the Next footer, so printing goes through the same permission check and
     * save path as a real tap. The footer is hidden in landscape but keeps its listener.
     */
    public void triggerPrint() {
        binding.footerLayout.linearLayoutNext.performClick();
    }

    /**
     * Asks for confirmation. On confirm, deleteSession runs on a background thread, and the main
     * thread then either resets the list in place (landscape) or leaves for another screen.
     */
    public void triggerDeleteAll() {
        new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
                .setTitle(getString(R.string.order_preview_title))
                .setMessage(getString(R.string.order_delete_session))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.footer_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Input is disabled while the delete runs and re-enabled in the posted
                        // runnable after deleteSession returns.
                        DialogUtils.disable(getActivity());
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    orderManager.deleteSession();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            DialogUtils.enable(getActivity());
                                            if (activity instanceof ProductLandscapeActivity) {
                                                // Resets the list and shows a 0.00 total at once,
                                                // without waiting for the live session observer,
                                                // then asks the landscape host to reset its product
                                                // pane.
                                                orderItemList.clear();
                                                if (orderAdapter != null) {
                                                    orderAdapter.set(orderItemList);
                                                }
                                                binding.textViewOrderPrice.setText(getString(R.string.order_total,
                                                        String.format(Locale.getDefault(), "%s %.2f",
                                                                Storage.get("currency", "\u20AC"), 0.0)));
                                                ((ProductLandscapeActivity) activity)
                                                        .resetProductPaneAfterSessionDeleted();
                                            } else {
                                                // If "utk" equals the WAITER ordinal, this opens
                                                // TableActivity. Otherwise, if "vm" equals the
                                                // Category ordinal, it opens CategoryActivity, and
                                                // if not, ProductActivity. Because of the defaults,
                                                // missing keys lead to TableActivity.
                                                Intent intent = new Intent(requireActivity(),
                                                        Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal() ?
                                                                TableActivity.class :
                                                                Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal() ?
                                                                        CategoryActivity.class :
                                                                        ProductActivity.class);
                                                startActivity(intent);
                                                requireActivity().finish();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // shutdown does not wait. The queued delete still runs, and the thread
                        // ends once it finishes.
                        executor.shutdown();
                        // The dialog closes immediately. The later dismiss in the posted runnable
                        // acts on an already dismissed dialog.
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Pay path: like save, but with none of save's event, printer or network checks. It stores the
     * order with false as the second saveOrder argument, sends the sum, then calls move.
     */
    public void triggerPay() {
        DialogUtils.disable(getActivity());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A count of 0 shows the no-product message and stores nothing.
                    int count = mViewModel.hasProducts();
                    if (count > 0) {
                        // orderId is written on the background thread before the post, so move on
                        // the main thread reads the new id.
                        orderId = orderManager.saveOrder(orderAmount, false);
                        orderManager.sendOrderSumToMainDevice();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.enable(getActivity());
                                move();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.show(requireActivity(), getString(R.string.order_preview_title),
                                        getString(R.string.product_err_no_product));
                                DialogUtils.enable(getActivity());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Forces a re-layout and a full rebind of the list. It does nothing once binding has been
     * cleared in onDestroy.
     */
    public void forceRecyclerViewRelayout() {
        if (binding != null) {
            binding.recyclerViewOrder.requestLayout();
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts the service again on every resume, in addition to the start in onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (serviceManagement != null) {
            serviceManagement.start();
        }
    }

    private void initializeObservables() {
        if (activity instanceof ProductLandscapeActivity) {
            // In landscape the list follows the session live, so items added from the product pane
            // appear at once. Each change reloads on listExecutor because refreshOrderList
            // reads from the view model synchronously.
            mViewModel.getSessionProductsLive().observe(getViewLifecycleOwner(), new Observer<List<SessionProducts>>() {
                @Override
                public void onChanged(List<SessionProducts> sessionProducts) {
                    listExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            refreshOrderList();
                        }
                    });
                }
            });
        } else {
            // Outside landscape the list is loaded only once per view creation; later changes
            // arrive through updateQuantity or handleProductStatus.
            listExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    refreshOrderList();
                }
            });
        }
        /*Observe Count for unprinted orders*/
        mViewModel.getUnPrintedOrdersCount().observe(getViewLifecycleOwner(), unprintedOrders -> {
            try {
                if (!unprintedOrders.isEmpty()) {
                    binding.headerLayout.imageView3.setBadgeValue(unprintedOrders.size());
                    binding.headerLayout.imageView3.setVisibility(View.VISIBLE);
                } else {
                    binding.headerLayout.imageView3.clearBadge();
                    binding.headerLayout.imageView3.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on listExecutor because it reads session products and options from the view model
     * synchronously. All view work is posted to handler at the end.
     */
    private void refreshOrderList() {
        // The total is reset before the rebuild, so products are not summed twice across
        // refreshes.
        orderAmount = 0.0;
        try {
            // The list is refilled in place because the adapter may hold this same list object.
            orderItemList.clear();
            for (SessionProducts sp : mViewModel.getSessionProducts()) {
                add(orderItemList, sp);
            }
            // In portrait an empty session leaves the adapter and labels untouched. In landscape
            // an empty session still posts, so the total shows 0.00 and the host is told the
            // session is empty.
            if (!orderItemList.isEmpty() || activity instanceof ProductLandscapeActivity) {
                for (OrderItem item : orderItemList) {
                    // Header rows (type 0) carry no price and are skipped.
                    if (item.getType() == 1) {
                        orderAmount += item.getPrice() * item.getQuantity();
                        String optionNames = "";
                        List<SessionOptions> optionsList = mViewModel.getSessionOptions(item.getElementCode());
                        for (SessionOptions options : optionsList) {
                            // Priced options are labelled with the currency, for example "Cheese
                            // (€ 0.50)". Options with a price of 0.0 show only their name.
                            if (options.getOptionPrice() != 0.0) {
                                optionNames += ", " + String.format("%s (%s)", options.getOptionName(),
                                        String.format(
                                                Locale.getDefault(),
                                                "%s %.2f",
                                                Storage.get("currency", "\u20AC"),
                                                options.getOptionPrice()
                                        ));
                            } else {
                                optionNames += ", " + options.getOptionName();
                            }
                            // Each option adds its own price times its own quantity, independent
                            // of the product quantity. For example, a 2.00 product with quantity 2
                            // and a 0.50 option with quantity 2 give 5.00.
                            orderAmount += options.getOptionPrice() * options.getQuantity();
                        }
                        // optionNames starts with ", ", so substring(1).trim() drops the leading
                        // separator: ", Cheese, Ice" becomes "Cheese, Ice".
                        if (!optionNames.isEmpty()) {
                            item.setOptionNames(optionNames.substring(1).trim());
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created lazily on the first refresh with the shared list.
                        // Later refreshes hand the list over through set.
                        if (orderAdapter == null) {
                            orderAdapter = new OrderAdapter(requireActivity(), OrderFragment.this, orderItemList);
                            binding.recyclerViewOrder.setAdapter(orderAdapter);
                        } else {
                            orderAdapter.set(orderItemList);
                        }
                        binding.textViewOrderPrice.setText(getString(R.string.order_total,
                                String.format(Locale.getDefault(), "%s %.2f",
                                        Storage.get("currency", "\u20AC"), orderAmount)));
                        // If "utk" equals the CASHIER ordinal, the label shows the register text.
                        // Otherwise it shows the table from "table", which defaults to an empty
                        // string.
                        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal()) {
                            binding.textViewTableNumber.setText(getString(R.string.cashier_register));
                        } else {
                            binding.textViewTableNumber.setText(getString(R.string.order_table,
                                    Storage.get("table", "")));
                        }
                        // Tells a listening host whether the session has any rows, after every
                        // refresh that reaches this point.
                        if (activity instanceof OrderSessionChangedListener) {
                            ((OrderSessionChangedListener) activity).onOrderSessionChanged(!orderItemList.isEmpty());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one header row the first time a category id is seen, then appends the product row. Each
     * header appears once, so products sit under their own header only if getSessionProducts
     * returns them grouped by category. A product from an earlier category that arrives later is
     * appended at the end.
     */
    private void add(List<OrderItem> orderList, SessionProducts sp) {
        try {
            boolean exists = false;
            for (OrderItem item : orderList) {
                if (item.getCategoryId() == sp.getCategoryId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                // The header row carries only the category id and name, with product id 0, price
                // 0.0 and type 0, the value refreshOrderList uses to skip it.
                orderList.add(new OrderItem(
                        sp.getCategoryId(),
                        sp.getCategoryName(),
                        0, "",
                        "",
                        0.0,
                        0,
                        false,
                        "",
                        null,
                        "",
                        0,
                        0
                ));
            }
            // The product row copies the session fields, including the element code that links it
            // to its session options, and is built with type 1.
            OrderItem product = new OrderItem(

                    sp.getCategoryId(),
                    sp.getCategoryName(),
                    sp.getProductId(),
                    sp.getProductName(),
                    sp.getExtraInfo(),
                    sp.getProductPrice(),
                    sp.getQuantity(),
                    sp.getEnabled(),
                    sp.getDescription(),
                    null,
                    sp.getElementCode(),
                    1,
                    0
            );
            orderList.add(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Persists the new quantity for the product and for its options, both keyed by element code,
     * then re-sums the total. It runs on listExecutor, so it never interleaves with
     * refreshOrderList over orderItemList and orderAmount.
     */
    public void updateQuantity(final OrderItem orderItem) {
        listExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The product session and its option sessions receive the same quantity from
                    // this item.
                    mViewModel.saveProductSession(orderItem.getQuantity(), orderItem.getElementCode());
                    mViewModel.saveOptionSession(orderItem.getQuantity(), orderItem.getElementCode());
                    // The sum uses the quantities currently held by the rows in orderItemList and
                    // re-reads the options, so it matches refreshOrderList's arithmetic without
                    // rebuilding the rows or labels.
                    orderAmount = 0.0;
                    for (OrderItem item : orderItemList) {
                        if (item.getType() == 1) {
                            orderAmount += item.getPrice() * item.getQuantity();
                            List<SessionOptions> optionsList = mViewModel.getSessionOptions(item.getElementCode());
                            for (SessionOptions options : optionsList) {
                                orderAmount += options.getOptionPrice() * options.getQuantity();
                            }
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.textViewOrderPrice.setText(getString(R.string.order_total,
                                    String.format(Locale.getDefault(), "%s %.2f",
                                            Storage.get("currency", "\u20AC"), orderAmount)));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies a product update to every row whose product id matches. A disabled product also gets
     * quantity 0. Only the in-memory rows change; orderAmount and stored session quantities are
     * not touched here.
     */
    public void handleProductStatus(int productCategoryId, int productId, String productName,
                                    String extraInfo, double price, boolean enabled, int quantity) {
        try {
            for (OrderItem items : orderItemList) {
                if (items.getProductId() == productId) {
                    items.setProductName(productName);
                    items.setExtraInfo(extraInfo);
                    items.setPrice(price);
                    items.setEnabled(enabled);
                    if (!enabled) {
                        items.setQuantity(0);
                    }
                }
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each id is checked in turn, and a view matches at most one of them.
        if (view.getId() == R.id.linearLayoutBack) {
            backPressed();
        }
        if (view.getId() == R.id.linearLayoutMiddle) {
            triggerDeleteAll();
        }
        if (view.getId() == R.id.linearLayoutNext) {
            // save runs only when permissions are granted. Otherwise requestPermission is called
            // and nothing is saved on this tap.
            if (permissionManager.isPermissionsGranted()) {
                save();
            } else {
                permissionManager.requestPermission();
            }
        }
        // Service restart errors are caught here, so a failure does not reach the default
        // exception handler.
        if (view.getId() == R.id.imageView1) {
            try {
                restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs its checks in a fixed order on a background thread: event expired; then, when "intprik"
     * is 0, all categories assigned to printers; then the test-order limit before the event
     * starts; then at least one product. The first check that fails shows its message, re-enables
     * input and stops.
     */
    private void save() {
        DialogUtils.disable(getActivity());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Constants.isEventExpired()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.show(activity,
                                        getString(R.string.order_preview_title),
                                        getString(R.string.event_finished));
                                DialogUtils.enable(getActivity());
                            }
                        });
                        return;
                    }
                    // The category-assignment check is applied only when "intprik" is 0 (its
                    // default).
                    if (Storage.get("intprik", 0) == 0) {
                        if (!Constants.isAllCategoriesAssigned()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.show(requireActivity(),
                                            getString(R.string.menu_printer_setting),
                                            getString(R.string.discover_printer_no_all_categories_assigned));
                                    DialogUtils.enable(requireActivity());
                                }
                            });
                            return;
                        }
                    }
                    if (!Constants.isEventStarted()) {
                        // Orders placed before the event starts are limited by
                        // "printed_test_order". Printing is blocked only when the stored count is
                        // strictly greater than Constants.maxTestOrders.
                        int publish = Storage.get("printed_test_order", 0);
                        if (publish > Constants.maxTestOrders) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(getActivity());
                                    DialogUtils.show(requireActivity(),
                                            getString(R.string.order_preview_title),
                                            getString(R.string.event_test_prints));
                                }
                            });
                            return;
                        } else {
                            Storage.save("printed_test_order", publish);
                        }
                    }
                    int products = mViewModel.hasProducts();
                    if (products > 0) {
                        // "background_worker_counter" is cleared before each saved order.
                        Storage.remove("background_worker_counter");
                        // Logs the signal strength, with level 3 at 35 or below and level 1
                        // otherwise; for example, 30 is logged at level 3 and 60 at level 1.
                        int strength = InternetConnection.getSignalStrength(requireActivity());
                        DebugManager.newInstance().save("OrderActivity", "OrderFragment",
                                "", "save()", "Signal", " strength(order) is "
                                        + strength + "%", "", strength <= 35 ? 3 : 1, false);
                        // The order is stored with true as the second argument before the Wi-Fi
                        // check, so it is saved whether or not the network is up.
                        orderId = orderManager.saveOrder(orderAmount, true);
                        // Without Wi-Fi, the user must acknowledge a dialog before move runs. With
                        // Wi-Fi, move is posted right away.
                        if (!InternetConnection.checkWifiOnAndConnected(requireActivity())) {
                            DebugManager.newInstance().save("OrderActivity", "OrderFragment",
                                    "", "save()", "Network", " is not available.", "", 3, false);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(getActivity());
                                    new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
                                            .setTitle(getString(R.string.order_preview_title))
                                            .setMessage(getString(R.string.discover_printer_no_network))
                                            .setCancelable(false)
                                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                    move();
                                                }
                                            })
                                            .show();
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(getActivity());
                                    move();
                                }
                            });
                        }
                        // Sent on this background thread after the navigation has been posted, so
                        // it may finish after the screen has changed.
                        orderManager.sendOrderSumToMainDevice();
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.enable(getActivity());
                                DialogUtils.show(requireActivity(),
                                        getString(R.string.order_preview_title),
                                        getString(R.string.product_err_no_product));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Always returns to ProductActivity. If "activityDataKey" holds a non-empty JSON object, its
     * category is passed along. Both values are read before either is put, so the bundle gets both
     * or neither; a missing key throws JSONException and leaves the bundle empty.
     */
    public void backPressed() {
        try {
            Bundle bundle = new Bundle();
            String storedActivityData = Storage.get("activityDataKey", "");
            if (!storedActivityData.equalsIgnoreCase("")) {
                try {
                    JSONObject activityData = new JSONObject(storedActivityData);
                    if (activityData.length() > 0) {
                        int categoryId = activityData.getInt("categoryId");
                        String categoryName = activityData.getString("categoryName");
                        bundle.putInt("categoryId", categoryId);
                        bundle.putString("categoryName", categoryName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(requireActivity(), ProductActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When "epsk" is false, move picks the next screen the same way as triggerDeleteAll. When it
     * is true, move opens the payment screen that matches the host orientation and passes orderId.
     * In every case the current activity finishes.
     */
    private void move() {
        boolean enablePaymentSystem = Storage.get("epsk", false);
        Intent intent;
        Bundle bundle = new Bundle();
        try {
            if (!enablePaymentSystem) {
                intent = new Intent(requireActivity(),
                        Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal() ?
                                TableActivity.class :
                                Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal() ?
                                        CategoryActivity.class :
                                        ProductActivity.class);
            } else {
                intent = new Intent(requireActivity(), activity instanceof ProductLandscapeActivity ?
                        PaymentLandscapeActivity.class : PaymentActivity.class);
                bundle.putInt("orderId", orderId);
                intent.putExtras(bundle);
            }
            startActivity(intent);
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restartServices() {

        // Input stays disabled and a spinner is shown for the whole restart, about four seconds.
        DialogUtils.disable(requireActivity());

        final KProgressHUD dialog = DialogUtils.createKProgressHUD(requireActivity(),
                KProgressHUD.Style.SPIN_INDETERMINATE,
                getString(R.string.please_wait),
                getString(R.string.restarting_service));

        dialog.show();

        // The stop, wait, start, wait sequence runs on its own thread so the sleeps do not block
        // the main thread.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                serviceManagement.stop();
                try {
                    // A two-second pause after stop and after start gives the service time to shut
                    // down and to come up.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                serviceManagement.start();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                // Uses runOnUiThread here instead of handler, so the final view work runs on the
                // main thread.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dialog.dismiss();

                        DialogUtils.enable(requireActivity());

                        // The sync icon is hidden after the restart.
                        binding.headerLayout.imageView1.setVisibility(View.GONE);

                        // When "has_main_device" is true, the flow continues to
                        // MainDeviceSettingsActivity and this screen closes.
                        if (Storage.get("has_main_device", false)) {
                            Intent intent = new Intent(requireActivity(), MainDeviceSettingsActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                        }

                    }
                });
            }
        });
        // Lets the restart task finish, then ends the thread without waiting for it.
        executor.shutdown();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listExecutor accepts no new tasks after this. A task already queued still runs.
        listExecutor.shutdown();
        try {
            if (mViewModel != null) {
                // Removes observers registered with this fragment as owner. The view-lifecycle
                // observers are removed automatically when the view is destroyed.
                if ((mViewModel.getUnPrintedOrdersCount()).hasObservers()) {
                    mViewModel.getUnPrintedOrdersCount().removeObservers(this);
                }
            }
            // The view model outlives a configuration change and serves the recreated fragment.
            if (!activity.isChangingConfigurations()) mViewModel.clean();
            // References are dropped here. Later code paths check binding and orderAdapter for
            // null.
            orderItemList.clear();
            handler = null;
            orderAdapter = null;
            binding = null;
            mViewModel = null;
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a request to the runtime; a collection is not guaranteed.
        System.gc();
    }
}
