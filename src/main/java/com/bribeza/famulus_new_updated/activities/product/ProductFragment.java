/*
 * Shows the products of one category, lets the user set quantities, options and descriptions, and
 * then moves on to the order, payment, table or category screen. onViewCreated reads the category
 * from the arguments and builds the header, footer and popup menu. getAll then loads the products
 * on a worker thread, merges the saved session rows into them, and posts the list to the
 * RecyclerView on the main thread. productsItems is the shared list: the adapter shows it, the
 * power menu grows it, handleProductStatus edits it, saveSession writes it back and
 * updateCategoryAmount totals it. Database work runs on one-shot executors, and each view change
 * is posted back through handler or runOnUiThread.
 */
package com.bribeza.famulus_new_updated.activities.product;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textview.MaterialTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.databinding.FragmentProductBinding;
import com.bribeza.famulus_new_updated.dialogs.OptionDescriptionDialogFragment;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.popup_menu.PopupMenu;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.PermissionManager;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Also serves as the click listener for the header and footer views, and as the logout callback
 * handed to the popup menu and to BroadcastMessages.
 */
public class ProductFragment extends Fragment implements View.OnClickListener, LogoutCallBack {
    private FragmentProductBinding binding;
    private ProductViewModel mViewModel;
    /**
     * Stays 0 when the fragment has no arguments. It selects which products getAll loads, which
     * session rows saveSession replaces, and which status updates handleProductStatus applies.
     */
    private int categoryId = 0;
    private String categoryName = "";
    private KProgressHUD kProgressHUD;
    private Handler handler;
    private ProductsAdapter productsAdapter;
    /**
     * The working list shared with the adapter. It holds one root row per product, plus extra rows
     * for further session entries or rows added through the power menu. getAll replaces it as a
     * whole on the main thread.
     */
    private List<ProductsItem> productsItems = new ArrayList<>();
    private List<PowerMenuItem> powerMenuItems = new ArrayList<>();
    private PowerMenu powerMenu;
    /**
     * Total of the session rows from other categories. The worker in updateSessionAmount writes
     * it, and updateCategoryAmount adds it to categoryAmount for the footer.
     */
    private double amount = 0;
    /**
     * Total of this category's rows with a quantity above zero, rebuilt from 0 on every
     * updateCategoryAmount call.
     */
    private double categoryAmount = 0;
    private Activity activity;
    // Device level popup menu
    private PopupMenu popupMenu;
    /**
     * Set when onClick saves the order, and passed as the orderId extra when move opens
     * PaymentActivity.
     */
    private int orderId = 0;
    /**
     * Created and registered in onAttach, unregistered in onDetach.
     */
    private BroadcastReceiver broadcastReceiver;
    private PermissionManager permissionManager;
    private boolean redBulbClicked = false;
    private ServiceManagement serviceManagement;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept apart from requireActivity so it can be passed to BroadcastMessages and PopupMenu;
        // onDestroy sets it to null.
        this.activity = ((Activity) context);
        // The receiver is registered as soon as the fragment attaches, before any view exists, so
        // service messages can arrive before onViewCreated has run.
        registerReceiver();
    }

    private void registerReceiver() {
        // Register receive broadcast
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast gets a new BroadcastMessages that receives this fragment, so the
                // message handling can call back into the fragment's public methods.
                new BroadcastMessages(requireActivity(), intent, ProductFragment.this, activity)
                        .handleMessage();
            }
        };

        // From Android 13 (API 33), a receiver registered at runtime must state whether other apps
        // may send to it, and RECEIVER_NOT_EXPORTED limits it to this app's broadcasts. Older
        // versions have no such flag and use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(broadcastReceiver,
                    new IntentFilter(ServiceManagement.SERVICE_INTENT),
                    Context.RECEIVER_NOT_EXPORTED);
        else
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the receiver registered in onAttach, so the registration does not outlive the
        // fragment's attachment.
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept until onDestroy, which sets it to null.
        this.binding = FragmentProductBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to this fragment, so the view model is shared by every call made
        // here and lives as long as the fragment does.
        this.mViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // The sync icon starts hidden. restartServices hides it again after a restart, and a click
        // on it triggers that restart.
        this.binding.headerLayout.imageView1.setVisibility(View.GONE);
        // Installs a process-wide default handler for uncaught exceptions on every thread,
        // replacing any handler set earlier.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The category id and name are also written to Storage under locik and locnk, so
                // code reading Storage sees the category currently shown.
                this.categoryId = bundle.getInt("categoryId", 0);
                Storage.save("locik", this.categoryId);
                this.categoryName = bundle.getString("categoryName", "");
                Storage.save("locnk", this.categoryName);
            }

            // Device level popup menu
            this.popupMenu = new PopupMenu(this.requireActivity(), this.activity, this,
                    Storage.get("has_main_device", false),
                    Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.MAIN_DEVICE.ordinal(),
                    Storage.get("endegk", false));
            // The view model and this fragment, as logout callback, are attached before build is
            // called; onLogoutSuccess and onLogoutFailure receive the logout result.
            this.popupMenu.setViewModel(this.mViewModel);
            this.popupMenu.setLogoutCallBack(this);
            this.popupMenu.build();

            // The header title is the category name from the arguments, or empty when there are
            // none.
            this.binding.headerLayout.textViewTitle.setText(this.categoryName);
            // imageView4 is hidden here, yet onClick still handles it by opening popupMenu
            // anchored to it.
            this.binding.headerLayout.imageView4.setVisibility(View.GONE);
            this.binding.headerLayout.buttonRestart.setOnClickListener(this);

            this.kProgressHUD = DialogUtils.createKProgressHUD(this.requireActivity());
            // A main-looper handler that worker threads use to post list updates, amount updates
            // and navigation back to the UI thread.
            this.handler = new Handler(Looper.getMainLooper());

            // Default footer labels are Category for back and Order for next.
            this.binding.footerLayout.textViewBack.setText(getString(R.string.footer_category));
            this.binding.footerLayout.textViewNext.setText(getString(R.string.footer_order));
            // The else belongs to the inner if. With pwopk set, the next label becomes Full
            // payment when epsk is also set, otherwise Save. These match what onClick picks:
            // PaymentActivity, or a null target that move resolves.
            if (Storage.get("pwopk", false))
                if (Storage.get("epsk", false))
                    this.binding.footerLayout.textViewNext.setText(getString(R.string.footer_full_payment));
                else
                    this.binding.footerLayout.textViewNext.setText(getString(R.string.footer_save));

            this.binding.footerLayout.linearLayoutNext.setOnClickListener(this);
            this.binding.footerLayout.linearLayoutBack.setOnClickListener(this);

            // The red sync drawable is set even though the icon is hidden; clicking it restarts
            // the services.
            this.binding.headerLayout.imageView1.setBackgroundResource(R.drawable.sync_off_red);
            this.binding.headerLayout.imageView1.setOnClickListener(this);
            this.binding.headerLayout.imageView3.setOnClickListener(this);

            // All the items to be listed under one category
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // The product rows are shown as a vertical list.
            this.binding.recyclerViewProducts.setLayoutManager(linearLayoutManager);

            // initializeObservables uses getViewLifecycleOwner, so it must run in onViewCreated or
            // later, once the view exists.
            initializeObservables();

            // Returns at once; the list and the totals arrive later through handler posts.
            getAll();
        } catch (Exception e) {
            // A failure during setup is printed, and the rest of onViewCreated still runs,
            // including the landscape check and the service start.
            e.printStackTrace();
        }
        // Layout hide in landscape view
        if (this.activity instanceof ProductLandscapeActivity) {
            this.binding.headerLayout.getRoot().setVisibility(View.GONE);
            this.binding.footerLayout.getRoot().setVisibility(View.GONE);
        }
        // Check if all categories are assigned to any printer
        isAllCategoriesAssigned();
        // Permission
        this.permissionManager = new PermissionManager(requireActivity(), this);
        // Initialize service
        this.serviceManagement = new ServiceManagement(requireActivity());
        // Start all services
        this.serviceManagement.start();
    }

    // All categories must be assigned to any printer
    private void isAllCategoriesAssigned() {
        // Skip the check when the stored value is greater than zero
        if (Storage.get("intprik", 0) > 0)
            return;

        // A single-thread executor keeps the database check off the main thread. shutdown right
        // after execute lets the queued task finish and then ends the thread.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only a failed check shows the dialog. It passes the Category_Not_Assigned
                // message type, unlike the plain dialog that onClick shows for the same condition.
                boolean isAllCatAssigned = Constants.isAllCategoriesAssigned();
                if (!isAllCatAssigned) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned), MessageType.Category_Not_Assigned.ordinal());
                        }
                    });
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Rebuilds productsItems for the current category from the database and the saved session,
     * then refreshes the list and both totals.
     */
    private void getAll() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Zero-quantity session rows are deleted first, so rows that saveSession
                    // stored with quantity 0 do not come back as extra entries.
                    mViewModel.deleteZeroQuantity();
                    final List<ProductsItem> items = mViewModel.getAll(categoryId);
                    // A ListIterator allows inserts while walking. add places each clone before
                    // the cursor, so the next call to next() skips it and clones are never
                    // expanded again.
                    for (ListIterator<ProductsItem> iter = items.listIterator(); iter.hasNext(); ) {
                        ProductsItem proItem = iter.next();
                        // Every product gets a new element code. When it has session rows, the
                        // first row's code replaces it, so the root row keeps its saved identity.
                        proItem.setElementCode(Constants.getRequestCode());
                        proItem.setHasOptions(!mViewModel.getProductOptions(proItem.getProductId()).isEmpty());
                        List<SessionProducts> sessionProductsList = mViewModel.getSession(proItem.getProductId());
                        // With session rows, the first row fills the root item and each further
                        // row becomes a clone placed right after it. Example: rows with quantities
                        // 2, 1 and 4 give a root with 2, followed by non-root rows with 1 and 4.
                        if (!sessionProductsList.isEmpty()) {
                            proItem.setQuantity(sessionProductsList.get(0).getQuantity());
                            proItem.setElementCode(sessionProductsList.get(0).getElementCode());
                            // A null session description becomes an empty string, so later code
                            // never handles null here.
                            proItem.setDescription(Objects.requireNonNullElse(sessionProductsList.get(0).getDescription(), ""));
                            List<SessionOptions> sessionOptions = mViewModel.getSessionOptions(sessionProductsList.get(0).getElementCode());
                            List<Integer> optionIds = mViewModel.getSessionOptionIds(sessionProductsList.get(0).getElementCode());
                            proItem.setOptions(sessionOptions);
                            proItem.setSelectedOptions(optionIds);
                            if (!sessionOptions.isEmpty()) {
                                // Names are joined with a leading comma and space, then the first
                                // character is cut off and the rest trimmed. Options Salt and Ice
                                // give , Salt, Ice, then Salt, Ice without the leading space.
                                String optionNames = "";
                                for (SessionOptions so : sessionOptions)
                                    optionNames += ", " + so.getOptionName();
                                proItem.setOptionNames(optionNames.substring(1).trim());
                            }
                            for (int i = 1; i < sessionProductsList.size(); i += 1) {
                                // The clone starts from the root item, then gets its own quantity,
                                // element code, description, options and option ids.
                                // setRoot(false) marks it as an extra row.
                                ProductsItem proItem2 = (ProductsItem) proItem.clone();
                                proItem2.setQuantity(sessionProductsList.get(i).getQuantity());
                                proItem2.setRoot(false);
                                proItem2.setElementCode(sessionProductsList.get(i).getElementCode());
                                proItem2.setDescription(Objects.requireNonNullElse(sessionProductsList.get(i).getDescription(), ""));
                                proItem2.setHasOptions(!mViewModel.getProductOptions(proItem.getProductId()).isEmpty());
                                sessionOptions = mViewModel.getSessionOptions(sessionProductsList.get(i).getElementCode());
                                proItem2.setSelectedOptions(mViewModel.getSessionOptionIds(sessionProductsList.get(i).getElementCode()));
                                if (!sessionOptions.isEmpty()) {
                                    String optionNames = "";
                                    for (SessionOptions so : sessionOptions)
                                        optionNames += ", " + so.getOptionName();
                                    proItem2.setOptionNames(optionNames.substring(1).trim());
                                } else
                                    proItem2.setOptionNames("");
                                proItem2.setOptions(sessionOptions);
                                // Inserted right after the root, or after the previous clone, so
                                // the rows of one product stay together in session order.
                                iter.add(proItem2);
                            }
                        }
                    }
                    // The list is swapped and the adapter refreshed on the main thread.
                    // updateSessionAmount posts its own result to the same looper later, so
                    // updateCategoryAmount already sees the new list.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            productsItems = items;
                            refreshRecyclerView();
                        }
                    });
                    updateSessionAmount();
                } catch (Exception e) {
                    // On failure nothing is posted, and the previous list and totals stay on
                    // screen.
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Applies an updated product record to every row of that product, root and extra rows alike,
     * but only when the update belongs to the category shown. A disabled product also gets each
     * row's quantity set to 0. The adapter then redraws all rows.
     */
    public void handleProductStatus(int categoryId, int productId, String productName, String productExtraInfo, double productPrice, boolean enabled, int quantity) {
        try {
            // Update the matching products of the current category
            if (categoryId == this.categoryId) {
                for (ProductsItem productsItem : this.productsItems) {
                    if (productsItem.getProductId() == productId) {
                        productsItem.setProductName(productName);
                        productsItem.setProductExtraInfo(productExtraInfo);
                        productsItem.setProductPrice(productPrice);
                        productsItem.setEnabled(enabled);
                        productsItem.setTotalQuantity(quantity);
                        if (!enabled) productsItem.setQuantity(0);
                    }
                }
                if (this.productsAdapter != null) {
                    this.productsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initializeObservables() {
        // Bound to the view lifecycle, so it stops when the view is destroyed. The badge shows the
        // list size, so three unprinted entries show 3, and an empty list clears and hides the
        // icon.
        this.mViewModel.getUnPrintedOrdersCount().observe(this.getViewLifecycleOwner(), new Observer<>() {
            @Override
            public void onChanged(List<Integer> integer) {
                try {
                    if (integer.isEmpty()) {
                        binding.headerLayout.imageView3.clearBadge();
                        binding.headerLayout.imageView3.setVisibility(View.GONE);
                    } else {
                        binding.headerLayout.imageView3.setBadgeValue(integer.size());
                        binding.headerLayout.imageView3.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The first call creates the adapter with productsItems and attaches it. Later calls pass the
     * new list to set and keep the same adapter.
     */
    private void refreshRecyclerView() {
        try {
            if (this.productsAdapter == null) {
                this.productsAdapter = new ProductsAdapter(getActivity(), this, this.productsItems);
                this.binding.recyclerViewProducts.setAdapter(this.productsAdapter);
            } else
                this.productsAdapter.set(this.productsItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recalculates only when pwopk is set; otherwise amount and the footer are left as they are.
     * The query runs on a worker, and the footer update is posted to the main thread.
     */
    public void updateSessionAmount() {
        if (Storage.get("pwopk", false)) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    /*Product or options that do not belong to current category belong to other categories*/
                    List<SessionProducts> sessionProductsList = mViewModel.getSessionsWithoutCategory(categoryId);
                    // Example: other-category rows of 2 × 3.00 with one option of 1 × 0.50, plus 1
                    // × 4.00, give 10.50.
                    double total = 0;
                    for (SessionProducts sp : sessionProductsList) {
                        total += sp.getQuantity() * sp.getProductPrice();
                        List<SessionOptions> sessionOptions = mViewModel.getSessionOptions(sp.getElementCode());
                        for (SessionOptions so : sessionOptions) {
                            total += so.getQuantity() * so.getOptionPrice();
                        }
                    }
                    // Written on the worker and read by updateCategoryAmount on the main thread
                    // after the post below.
                    amount = total;
                    // updateCategoryAmount reads productsItems and writes views, so it runs on the
                    // main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateCategoryAmount();
                        }
                    });
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Adds quantity × price for each row with a quantity above zero, plus each option's quantity ×
     * price, then shows amount + categoryAmount. Example: a row of 2 × 3.00 with an option of 1 ×
     * 0.50 gives 6.50; with amount 11.56 the footer shows 18.06.
     */
    public void updateCategoryAmount() {
        boolean paymentOnDevice = Storage.get("pwopk", false);
        categoryAmount = 0;
        if (paymentOnDevice) {
            for (ProductsItem proItem : this.productsItems) {
                // Rows with quantity 0 and their options are left out. Counted rows must carry a
                // non-null options list, since getOptions is iterated directly.
                if (proItem.getQuantity() > 0) {
                    categoryAmount += proItem.getQuantity() * proItem.getProductPrice();
                    List<SessionOptions> sessionOptions = proItem.getOptions();
                    for (SessionOptions so : sessionOptions) {
                        categoryAmount += so.getQuantity() * so.getOptionPrice();
                    }
                }
            }
            // The amount is made visible only in this branch, so the footer amount appears only
            // when pwopk is set.
            this.binding.footerLayout.textViewAmount.setVisibility(View.VISIBLE);

            // Display amount (label: € 18.06)
            String amountString = String.format("%s: %s %s", requireActivity().getString(R.string.payment_payable_amount),
                    Storage.get("currency", "€"),
                    String.format(Locale.getDefault(), "%.2f", amount + categoryAmount));
            // The currency falls back to € when none is stored. The number has two decimals in the
            // device locale, so the separator may be a comma.
            this.binding.footerLayout.textViewAmount.setText(amountString);
        }
    }

    /**
     * Builds a two-item menu for one row: New item, plus Options + Description when the product
     * has options or just Description otherwise. The menu is rebuilt on each call, reusing
     * powerMenuItems after clearing it. masterPosition is the row's index in productsItems.
     */
    public void createPowerMenu(View menuAnchor, ProductsItem proItem, int masterPosition, MaterialTextView textViewDescription) {
        try {
            powerMenuItems.clear();
            powerMenuItems.add(new PowerMenuItem(getString(R.string.power_menu_new_item), false)); // add an item.
            if (proItem.isHasOptions())
                powerMenuItems.add(new PowerMenuItem(String.format("%s + %s", getString(R.string.power_menu_options), getString(R.string.power_menu_description)), false)); // add an item.
            else
                powerMenuItems.add(new PowerMenuItem(getString(R.string.power_menu_description), false)); // add an item.
            // Auto-dismiss closes the menu after a choice; the width is in pixels.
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
                            Bundle bundle = new Bundle();
                            try {
                                // Choices are matched by title text: the exact New item title
                                // first, then any title containing the options text, then any
                                // containing the description text. The options check must come
                                // before the description check, because the combined title
                                // contains both.
                                if (item.title.toString().equalsIgnoreCase(getString(R.string.power_menu_new_item))) {
                                    // The new row copies the product id, name, price, category and
                                    // extra info, starts at quantity 0 with a new element code,
                                    // and is marked non-root and new.
                                    ProductsItem newProItem = new ProductsItem();
                                    newProItem.setProductId(proItem.getProductId());
                                    newProItem.setProductName(proItem.getProductName());
                                    newProItem.setProductPrice(proItem.getProductPrice());
                                    newProItem.setCategoryId(proItem.getCategoryId());
                                    newProItem.setProductExtraInfo(proItem.getProductExtraInfo());
                                    newProItem.setRoot(false);
                                    newProItem.setNewItem(true);
                                    newProItem.setQuantity(0);
                                    newProItem.setElementCode(Constants.getRequestCode());
                                    // Inserting at masterPosition + 1 puts the new row directly
                                    // under the row whose menu was opened: for masterPosition 4 it
                                    // becomes index 5.
                                    productsItems.add(masterPosition+1, newProItem);
                                    productsAdapter.notifyDataSetChanged();
                                } else if (item.title.toString().contains(getString(R.string.power_menu_options))) {
                                    // The options choice and the description choice open the same
                                    // dialog with the same arguments, taken from this row's
                                    // product id, quantity, element code and description.
                                    bundle.putInt("productId", proItem.getProductId());
                                    bundle.putInt("quantity", proItem.getQuantity());
                                    bundle.putString("elementCode", proItem.getElementCode());
                                    bundle.putString("description", proItem.getDescription());
                                    showOptionDescriptionDialog(proItem, bundle, textViewDescription);
                                } else if (item.title.toString().contains(getString(R.string.power_menu_description))) {
                                    bundle.putInt("productId", proItem.getProductId());
                                    bundle.putInt("quantity", proItem.getQuantity());
                                    bundle.putString("elementCode", proItem.getElementCode());
                                    bundle.putString("description", proItem.getDescription());
                                    showOptionDescriptionDialog(proItem, bundle, textViewDescription);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();
            powerMenu.showAsAnchorCenter(menuAnchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog gets the target text view and the row through setters and the identifying values
     * through its arguments. It is shown with the child fragment manager, which ties it to this
     * fragment.
     */
    public void showOptionDescriptionDialog(ProductsItem productsItem, Bundle bundle, MaterialTextView textViewOptions) {
        try {
            OptionDescriptionDialogFragment optionDescriptionDialogFragment = new OptionDescriptionDialogFragment();
            optionDescriptionDialogFragment.setTextViewOptionsDescription(textViewOptions);
            optionDescriptionDialogFragment.setProductsItem(productsItem);
            optionDescriptionDialogFragment.setArguments(bundle);
            optionDescriptionDialogFragment.show(getChildFragmentManager(), "optionDescriptionDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces this category's session in the database with the current rows. All session rows for
     * categoryId are deleted first, then every row is saved, including rows with quantity 0,
     * together with its category name, selected options and element code.
     */
    public void saveSession() {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mViewModel.deleteProductsSession(categoryId);
                        for (ProductsItem proItem : productsItems) {
                            mViewModel.saveProductSession(proItem.getProductId(), proItem.getCategoryId(),
                                    mViewModel.getCategoryName(proItem.getCategoryId()),
                                    proItem.getProductName(), proItem.getProductExtraInfo(), proItem.getProductPrice(),
                                    proItem.getQuantity(), proItem.getDescription(), proItem.getSelectedOptions(),
                                    proItem.getElementCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Input is re-enabled 200 ms after the save, whether it finished or failed,
                    // because the catch above does not return.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.enable(requireActivity());
                        }
                    }, 200);
                }
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each view id is checked on its own rather than with else-if, but a view has one id, so
        // only one branch runs.
        if (view.getId() == R.id.linearLayoutBack) backPressed();
        if (view.getId() == R.id.linearLayoutNext) {
            // Without the permissions, the order flow does not start and the permissions are
            // requested instead.
            if (this.permissionManager.isPermissionsGranted()) {
                // Input is disabled before the background work. Every path inside posts an enable
                // again, including the exception path.
                DialogUtils.disable(requireActivity());

                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The default target is OrderActivity. With pwopk set, the order is saved
                        // and its sum sent first; the target becomes PaymentActivity when epsk is
                        // set, otherwise null, which move resolves to the table, category or
                        // product screen.
                        Class<?extends Activity> c = OrderActivity.class;
                        try {
                            if (Constants.isAllCategoriesAssigned()) {
                                if (mViewModel.isSessionExist()) {
                                    boolean paymentOnEpsonDeviceStat = Storage.get("pwopk", false);
                                    boolean electronicPaymentDone = Storage.get("epsk", false);
                                    if (paymentOnEpsonDeviceStat) {
                                        // Save the order and send its sum to the main device
                                        OrderManager orderManager = new OrderManager(requireActivity());
                                        // The saved order's id is kept in the field so that move
                                        // can pass it to PaymentActivity.
                                        orderId = orderManager.saveOrder(orderManager.calculateOrderAmount(), false);
                                        orderManager.sendOrderSumToMainDevice();
                                        if (electronicPaymentDone) {
                                            c = PaymentActivity.class;
                                        } else {
                                            c = null;
                                        }
                                    }
                                    // A final copy is needed because the anonymous Runnable can
                                    // only capture effectively final locals, and c is reassigned
                                    // above.
                                    final Class<?extends Activity> finalC = c;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.enable(requireActivity());
                                            move(finalC);
                                        }
                                    });
                                } else {
                                    // When no session exists, an error dialog is shown and no
                                    // navigation happens.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.enable(requireActivity());
                                            DialogUtils.show(requireActivity(), getString(R.string.product_title), getString(R.string.product_err_no_product));
                                        }
                                    });
                                }
                            } else
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned));
                                        DialogUtils.enable(requireActivity());
                                    }
                                });

                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(requireActivity());
                                }
                            });
                        }
                    }
                });
                executor.shutdown();
            } else
                this.permissionManager.requestPermission();
        }
        if (view.getId() == R.id.imageView4) {
            try {
                // Anchored to the same icon that onViewCreated hides.
                this.popupMenu.show(this.binding.headerLayout.imageView4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both the sync icon and the restart button restart the services.
        if (view.getId() == R.id.imageView1 || view.getId() == R.id.buttonRestart) {
            try {
                restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Always returns to the category screen, whatever the user type or view mode.
     */
    public void backPressed() {
        move(CategoryActivity.class);
    }

    /**
     * A null target is resolved from Storage. Waiters, the default when utk is unset, go to
     * TableActivity. Other users go to CategoryActivity or ProductActivity depending on the vm
     * view mode, which defaults to Category. The launch is delayed 200 ms, and the current
     * activity is then finished.
     */
    private void move(Class<? extends Activity> c) {
        if (c == null) {
            int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
            if (userType == DeviceUserType.WAITER.ordinal())
                c = TableActivity.class;
            else {
                int vm = Storage.get("vm", ViewMode.Category.ordinal());
                if (vm == ViewMode.Category.ordinal())
                    c = CategoryActivity.class;
                else
                    c = ProductActivity.class;
            }
        }
        // A final copy for the delayed Runnable, since c may be reassigned above.
        Class<? extends Activity> finalC = c;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(requireActivity(), finalC);
                // Only PaymentActivity receives orderId, the value set by the last order saved in
                // onClick, or 0.
                if (finalC == PaymentActivity.class) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", orderId);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                requireActivity().finish();
            }
        }, 200);
    }

    /**
     * Removes the observer, clears the view model, the list and the menus, then drops the
     * references. An exception stops the teardown at that step and is ignored. System.gc only asks
     * the runtime to collect.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.mViewModel != null)
                if (this.mViewModel.getUnPrintedOrdersCount().hasObservers())
                    this.mViewModel.getUnPrintedOrdersCount().removeObservers(this);
            this.mViewModel.clean();
            this.productsItems.clear();
            if (this.powerMenu != null)
                this.powerMenu.clearItems();
            this.popupMenu.destroy();
            this.categoryName = null;
            this.kProgressHUD = null;
            this.handler = null;
            this.activity = null;
            this.productsAdapter = null;
            this.productsItems = null;
            this.powerMenuItems = null;
            this.powerMenu = null;
            this.popupMenu = null;
            this.mViewModel = null;
            this.binding = null;
        } catch (Exception e) {
            // ignored
        }
        System.gc();
    }

    /**
     * Wipes the database off the main thread through Constants.cleanDatabase(true). Then, on the
     * main thread, it stops the services, re-enables input and replaces this screen with
     * LoginActivity. If the cleaning throws, nothing is posted and the screen stays as it is.
     */
    @Override
    public void onLogoutSuccess() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Constants.cleanDatabase(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the services through a new ServiceManagement instance rather
                            // than the field.
                            ServiceManagement serviceManagement = new ServiceManagement(requireActivity());
                            serviceManagement.stop();
                            DialogUtils.enable(requireActivity());
                            Intent intent = new Intent(requireActivity(), LoginActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public void onLogoutFailure(int errorCode, String errorString) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.enable(requireActivity());
                    DialogUtils.show(requireActivity(), getString(R.string.menu_logout), errorString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blocks input and shows a spinner. On a worker thread it stops the services, waits 2 s,
     * starts them and waits 2 s more, so the spinner stays up for at least about 4 seconds. Back
     * on the UI thread it closes the spinner, re-enables input and hides the sync icon; with
     * has_main_device set, it opens MainDeviceSettingsActivity and finishes this one.
     */
    public void restartServices() {
        DialogUtils.disable(requireActivity());
        // A local spinner, separate from the kProgressHUD field, so dismiss below closes this
        // exact one.
        KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.restarting_service));
        kProgressHUD.show();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Uses the serviceManagement field created in onViewCreated, so restartServices
                // must not run before that.
                serviceManagement.stop();
                try {
                    // Wait 2000 ms after stopping
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt ends the task with a RuntimeException, so the later steps,
                    // including closing the spinner and re-enabling input, do not run.
                    throw new RuntimeException(e);
                }
                serviceManagement.start();
                try {
                    // Wait 2000 ms after starting
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // The spinner and views may only be changed on the UI thread.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        DialogUtils.enable(requireActivity());
                        binding.headerLayout.imageView1.setVisibility(View.GONE);
                        if (Storage.get("has_main_device", false)) {
                            Intent intent = new Intent(requireActivity(), MainDeviceSettingsActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                        }
                    }
                });
            }
        });
        executor.shutdown();
    }
}
