/*
 * Shows the products of the current selection as a list, merges each product with its stored
 * session entries, and lets the user edit rows, save the session and move on to order, payment,
 * category or table screens. When the view is created it loads the rows on a worker thread, and a
 * main-looper handler hands the result back to the adapter and the footer total. Background steps
 * run on single-thread executors that are shut down right after submitting, and their UI steps are
 * posted back through the same handler. The productsItems list is shared by loading, the power
 * menu, status updates and session saving. Flags read from Storage decide which buttons show and
 * which screen comes next. A broadcast receiver lives from attach to detach, and the popup menu
 * and event refresh call back through the implemented interfaces.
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
import android.widget.Toast;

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
import com.bribeza.famulus_new_updated.activities.login.GetDataCallBack;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderActivity;
import com.bribeza.famulus_new_updated.activities.payment.PaymentActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.databinding.FragmentProductModeBinding;
import com.bribeza.famulus_new_updated.dialogs.OptionDescriptionDialogFragment;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.OrderManager;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.popup_menu.PopupMenu;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.PermissionManager;
import com.bribeza.famulus_new_updated.web.InternetConnection;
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
 * Acts as the click listener for header and footer views, and as the logout, PIN-status and
 * get-data callback that the popup menu and Constants.updateEvent report back to.
 */
public class ProductModeFragment extends Fragment implements View.OnClickListener, LogoutCallBack, PINStatusCallBack, GetDataCallBack {

    /**
     * Assigned in onCreateView and set to null in onDestroy, so view access belongs between those
     * two calls.
     */
    private FragmentProductModeBinding binding;

    private ProductViewModel mViewModel;
    private KProgressHUD kProgressHUD;
    private PowerMenu powerMenu;
    /**
     * Holds the rows the adapter shows. getAll replaces the whole list, handleProductStatus and
     * the power menu change it in place, and saveSession and updateCategoryAmount read it.
     */
    private List<ProductsItem> productsItems;
    private List<PowerMenuItem> powerMenuItems;
    /**
     * Created in onViewCreated on the main looper; every worker thread here posts its UI work
     * through it.
     */
    private Handler handler;
    private BroadcastReceiver broadcastReceiver;
    private ProductsAdapter productsAdapter;
    /**
     * Captured in onAttach; used for the landscape-host check and handed to BroadcastMessages and
     * PopupMenu.
     */
    private Activity activity;
    /**
     * Set by OrderManager.saveOrder on the Next path and read by move() when it builds the
     * PaymentActivity bundle.
     */
    private int orderId = 0;
    /**
     * Recomputed from scratch on every updateCategoryAmount call.
     */
    private double categoryAmount = 0f;
    private PermissionManager permissionManager;
    private PopupMenu popupMenu;
    private ServiceManagement serviceManagement;
    /**
     * Set on an imageView3 tap and reset 3000 ms later; while set, further taps start no new print
     * run.
     */
    private boolean redBulbClicked = false;


    /**
     * Empty lists let handleProductStatus and updateCategoryAmount loop safely before getAll has
     * posted its result.
     */
    public ProductModeFragment() {
        productsItems = new ArrayList<>();
        powerMenuItems = new ArrayList<>();
        orderId = 0;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        // Registering here rather than in onViewCreated keeps the receiver alive across view
        // recreation, until onDetach.
        registerReceiver();
    }

    /**
     * Each received broadcast builds a new BroadcastMessages around the intent, with this fragment
     * as the target, and lets it dispatch the message.
     */
    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                new BroadcastMessages(requireActivity(), intent, ProductModeFragment.this, activity).handleMessage();
            }
        };


        // From Tiramisu on, a runtime receiver has to state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        else
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The field is only set in registerReceiver, so the null check covers a detach without a
        // prior registration.
        if (broadcastReceiver != null)
            requireActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the root view itself.
        binding = FragmentProductModeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance survives a configuration
        // change; it has to exist before initPopupMenu hands it to the popup menu.
        mViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // The restart-services icon starts hidden; restartServices hides it again when it
        // finishes.
        binding.headerLayout.imageView1.setVisibility(View.GONE);


        // Installs a process-wide handler for every thread, replacing any earlier one each time a
        // view is created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));


        binding.headerLayout.textViewTitle.setText(getString(R.string.menu_product_mode));

        // "utk" stores a DeviceUserType ordinal, defaulting to WAITER; only CASHIER shows
        // imageView4, the popup menu anchor.
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal()) {
            binding.headerLayout.imageView4.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.imageView4.setVisibility(View.GONE);
        }


        handler = new Handler(Looper.getMainLooper());

        // Must follow the view model assignment above, because the menu receives mViewModel when
        // it is built.
        initPopupMenu();

        binding.footerLayout.linearLayoutNext.setOnClickListener(this);
        binding.footerLayout.linearLayoutBack.setOnClickListener(this);
        binding.headerLayout.imageView4.setOnClickListener(this);
        binding.headerLayout.imageView1.setBackgroundResource(R.drawable.sync_off_red);
        binding.headerLayout.imageView1.setOnClickListener(this);
        binding.headerLayout.imageView3.setOnClickListener(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerViewProducts.setLayoutManager(linearLayoutManager);

        // The UI stays disabled and the HUD stays up until getAll's posted runnable re-enables and
        // dismisses them. The HUD is created before getAll starts so that runnable always finds
        // it.
        DialogUtils.disable(requireActivity());
        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE,
                getString(R.string.please_wait), "");
        kProgressHUD.show();


        // Returns at once; the rows arrive later on the main looper.
        getAll();
        initializeObservables();

        binding.footerLayout.textViewBack.setText(getString(R.string.footer_table));
        binding.footerLayout.textViewNext.setText(getString(R.string.footer_order));


        // Cashiers get no Back button; backPressed would not navigate for them anyway.
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal())
            binding.footerLayout.linearLayoutBack.setVisibility(View.GONE);


        // Picks the Next label to match onClick: pwopk off gives footer_order (OrderActivity),
        // pwopk and epsk on give footer_full_payment (PaymentActivity), pwopk on with epsk off
        // gives footer_save (move() with null).
        boolean pwop = Storage.get("pwopk", false);
        boolean eps = Storage.get("epsk", false);

        if (pwop) {
            if (eps) {
                binding.footerLayout.textViewNext.setText(getString(R.string.footer_full_payment));
            } else {
                binding.footerLayout.textViewNext.setText(getString(R.string.footer_save));
            }
        }

        // Warns a cashier whose device expects a main device but has an empty stored "ip".
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal()
                && Storage.get("has_main_device", false) && Storage.get("ip", "").equalsIgnoreCase("")) {
            DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_not_configured), MessageType.Main_Device_Message.ordinal());
        }


        isAllCategoriesAssigned();

        permissionManager = new PermissionManager(requireActivity(), this);

        // Kept in a field so restartServices can stop and start the same instance.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();


        // In the landscape host, header and footer are hidden, so their click handlers cannot be
        // reached there.
        if (activity instanceof ProductLandscapeActivity) {
            binding.headerLayout.getRoot().setVisibility(View.GONE);
            binding.footerLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Builds the menu from the current Storage flags (has_main_device, whether "utk" is
     * MAIN_DEVICE, "endegk"). onGetDataSuccess calls it again so refreshed flags take effect.
     */
    private void initPopupMenu() {
        popupMenu = new PopupMenu(requireActivity(), activity, this,
                Storage.get("has_main_device", false),
                Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.MAIN_DEVICE.ordinal(),
                Storage.get("endegk", false));

        popupMenu.setViewModel(mViewModel);
        popupMenu.setLogoutCallBack(this);
        popupMenu.setPinStatusCallBack(this);
        popupMenu.build();
    }


    /**
     * Skips the check when "intprik" is above zero; otherwise runs
     * Constants.isAllCategoriesAssigned off the main thread and shows the dialog on the UI thread
     * only when it returns false.
     */
    private void isAllCategoriesAssigned() {


        if (Storage.get("intprik", 0) > 0)
            return;

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                boolean allAssigned = Constants.isAllCategoriesAssigned();


                if (!allAssigned) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned), MessageType.Category_Not_Assigned.ordinal());
                        }
                    });
                }
            }
        });
        // shutdown lets the submitted task finish and then ends the worker thread; it cancels
        // nothing.
        executor.shutdown();


    }

    /**
     * Off the main thread, fetches the product rows and, for each one, copies in its first stored
     * session entry and inserts one extra row for each further entry. ListIterator.add places a
     * clone just before the cursor, so clones follow their source row in entry order and the loop
     * never visits them. Example: a product with three session entries yields the row plus two
     * clones, with entries 0, 1 and 2 in that order, and the next product follows.
     */
    private void getAll() {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Runs before the read so getAll sees the store after the deletion.
                mViewModel.deleteZeroQuantity();
                final List<ProductsItem> items = mViewModel.getAll();

                ListIterator listIterator = items.listIterator();

                while (listIterator.hasNext()) {


                    ProductsItem listItem = (ProductsItem) listIterator.next();


                    // Every row first gets a fresh code. Rows with a session entry swap it for the
                    // stored one, so rows without one get a new code on each load.
                    listItem.setElementCode(Constants.getRequestCode());
                    listItem.setHasOptions(!mViewModel.getProductOptions(listItem.getProductId()).isEmpty());

                    List<SessionProducts> sessionProducts = mViewModel.getSession(listItem.getProductId());


                    if (!sessionProducts.isEmpty()) {

                        listItem.setQuantity(sessionProducts.get(0).getQuantity());
                        listItem.setElementCode(sessionProducts.get(0).getElementCode());
                        // requireNonNullElse turns a null stored description into "".
                        listItem.setDescription(Objects.requireNonNullElse(sessionProducts.get(0).getDescription(), ""));


                        List<SessionOptions> sessionOptions = mViewModel.getSessionOptions(sessionProducts.get(0).getElementCode());
                        // The option list is set even when empty, so updateCategoryAmount can
                        // always iterate it.
                        listItem.setOptions(sessionOptions);

                        if (!sessionOptions.isEmpty()) {

                            // Joining builds ", A, B"; substring(1).trim() removes the first comma
                            // and the space, giving "A, B". When the list is empty, the root row
                            // keeps whatever option names it already had.
                            String optionNames = "";
                            for (SessionOptions sessionOption : sessionOptions) {
                                optionNames = optionNames + ", " + sessionOption.getOptionName();
                            }

                            listItem.setOptionNames(optionNames.substring(1).trim());
                        }


                        // further session entries of the same product become separate list rows
                        for (int i = 1; i < sessionProducts.size(); i++) {


                            // The clone starts as a copy of the row and then takes its own
                            // quantity, code, description and options; root is set false to mark
                            // it as a follow-on row.
                            ProductsItem cloneListItem = (ProductsItem) listItem.clone();
                            cloneListItem.setQuantity(sessionProducts.get(i).getQuantity());
                            cloneListItem.setRoot(false);
                            cloneListItem.setElementCode(sessionProducts.get(i).getElementCode());
                            cloneListItem.setDescription(Objects.requireNonNullElse(sessionProducts.get(i).getDescription(), ""));
                            cloneListItem.setHasOptions(!mViewModel.getProductOptions(listItem.getProductId()).isEmpty());


                            List<SessionOptions> cloneSessionOptions = mViewModel.getSessionOptions(sessionProducts.get(i).getElementCode());


                            if (!cloneSessionOptions.isEmpty()) {

                                String optionNames = "";
                                for (SessionOptions sessionOption : cloneSessionOptions) {
                                    optionNames = optionNames + ", " + sessionOption.getOptionName();
                                }

                                cloneListItem.setOptionNames(optionNames.substring(1).trim());
                            } else {
                                cloneListItem.setOptionNames("");
                            }


                            cloneListItem.setOptions(cloneSessionOptions);

                            // Inserted after the current row and skipped by the iterator, as
                            // described above.
                            listIterator.add(cloneListItem);
                        }


                    }
                }

                // productsItems is replaced on the main looper, with the adapter and amount, so the
                // main thread never reads the list while it is filled.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        productsItems = items;
                        // The list must be assigned first, because the adapter and
                        // updateCategoryAmount both read the field.
                        refreshRecyclerView();
                        updateCategoryAmount();
                        DialogUtils.enable(requireActivity());
                        kProgressHUD.dismiss();
                    }
                });
            }
        });
        executor.shutdown();
    }


    /**
     * The first call creates the adapter around the current list; later calls pass the replacement
     * list through set().
     */
    private void refreshRecyclerView() {

        if (productsAdapter == null) {
            productsAdapter = new ProductsAdapter(getActivity(), this, productsItems);
            binding.recyclerViewProducts.setAdapter(productsAdapter);
        } else {
            productsAdapter.set(productsItems);
        }


    }


    private void initializeObservables() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. The badge shows
        // the number of entries in the list and hides when it is empty.
        mViewModel.getUnPrintedOrdersCount().observe(getViewLifecycleOwner(), new Observer<List<Integer>>() {
            @Override
            public void onChanged(@NonNull List<Integer> integers) {
                if (!integers.isEmpty()) {
                    binding.headerLayout.imageView3.setBadgeValue(integers.size());
                    binding.headerLayout.imageView3.setVisibility(View.VISIBLE);
                } else {
                    binding.headerLayout.imageView3.clearBadge();
                    binding.headerLayout.imageView3.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Only when "pwopk" is set, sums quantity × price for rows with quantity above 0, plus each
     * option's own quantity × price. Example: quantity 2 at 3.50 with one option of quantity 1 at
     * 0.50 gives 7.00 + 0.50 = 7.50; a row at quantity 0 adds nothing, options included. With
     * "pwopk" off, the field is reset but the text view is left unchanged.
     */
    public void updateCategoryAmount() {

        categoryAmount = 0f;
        boolean pwop = Storage.get("pwopk", false);

        if (pwop) {
            for (ProductsItem productsItem : productsItems) {

                if (productsItem.getQuantity() > 0) {
                    categoryAmount = categoryAmount + (productsItem.getQuantity() * productsItem.getProductPrice());
                    for (SessionOptions sessionOption : productsItem.getOptions()) {
                        categoryAmount = categoryAmount + (sessionOption.getQuantity() * sessionOption.getOptionPrice());
                    }
                }
            }


            binding.footerLayout.textViewAmount.setVisibility(View.VISIBLE);
            // Uses the default locale for two decimals and "currency" from Storage, defaulting to
            // the euro sign.
            binding.footerLayout.textViewAmount.setText(String.format("%s: %s %s",
                    getString(R.string.payment_payable_amount),
                    Storage.get("currency", "\u20ac"),
                    String.format(Locale.getDefault(), "%.2f", categoryAmount)));
        }
    }


    /**
     * Updates every row with the given productId, clones included; a disabled product has its
     * quantity set to 0. The whole adapter is redrawn because several rows may change.
     */
    public void handleProductStatus(int categoryId, int productId, String productName, String productExtraInfo,
                                    double productPrice, boolean productStatus, int totalQuantity) {


        for (ProductsItem productsItem : productsItems) {

            if (productsItem.getProductId() == productId) {

                productsItem.setProductName(productName);
                productsItem.setProductExtraInfo(productExtraInfo);
                productsItem.setProductPrice(productPrice);
                productsItem.setEnabled(productStatus);
                productsItem.setTotalQuantity(totalQuantity);

                if (!productStatus) {
                    productsItem.setQuantity(0);
                }

            }

        }

        if (productsAdapter != null) {
            productsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows a two-entry menu anchored at the row. The click handler tells the entries apart by
     * title text: the new-item check uses equalsIgnoreCase, the other two use contains. The
     * "options + description" title also contains the description text, but the options branch
     * comes first, and both branches build the same bundle and open the same dialog.
     */
    public void createPowerMenu(View view, ProductsItem proItem, int itemPosition, MaterialTextView textViewDescription) {

        // The shared item list is cleared and a fresh PowerMenu is built on every call.
        powerMenuItems.clear();
        powerMenuItems.add(new PowerMenuItem(getString(R.string.power_menu_new_item), false));

        if (proItem.isHasOptions()) {
            powerMenuItems.add(new PowerMenuItem(String.format("%s + %s",
                    getString(R.string.power_menu_options),
                    getString(R.string.power_menu_description)), false));
        } else {
            powerMenuItems.add(new PowerMenuItem(getString(R.string.power_menu_description), false));
        }


        powerMenu = new PowerMenu.Builder(requireActivity())
                .addItemList(powerMenuItems) // add a list of items
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primary))
                .setTextGravity(Gravity.CENTER)
                .setTextSize(18)
                .setAutoDismiss(true) // when clicking any item, the PowerMenu will be dismissed
                .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setWidth(650)
                .setSelectedMenuColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primaryFixed_mediumContrast))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int position, PowerMenuItem item) {

                        Bundle bundle = new Bundle();

                        if (item.title.toString().equalsIgnoreCase(getString(R.string.power_menu_new_item))) {


                            // The new row copies the product fields only: quantity 0, no options
                            // or description, not root, flagged new, with a fresh code. It is not
                            // stored until the session is saved.
                            ProductsItem newItem = new ProductsItem();
                            newItem.setProductId(proItem.getProductId());
                            newItem.setProductName(proItem.getProductName());
                            newItem.setProductPrice(proItem.getProductPrice());
                            newItem.setCategoryId(proItem.getCategoryId());
                            newItem.setProductExtraInfo(proItem.getProductExtraInfo());
                            newItem.setRoot(false);
                            newItem.setNewItem(true);
                            newItem.setQuantity(0);
                            newItem.setElementCode(Constants.getRequestCode());

                            // itemPosition must be the row's index in productsItems, so the new
                            // row lands directly below it.
                            productsItems.add(itemPosition + 1, newItem);
                            productsAdapter.notifyDataSetChanged();
                            return;
                        }

                        if (item.title.toString().contains(getString(R.string.power_menu_options))) {

                            bundle.putInt("productId", proItem.getProductId());
                            bundle.putInt("quantity", proItem.getQuantity());
                            bundle.putString("elementCode", proItem.getElementCode());
                            bundle.putString("description", proItem.getDescription());
                            showOptionDescriptionDialog(proItem, bundle, textViewDescription);
                            return;
                        }


                        if (item.title.toString().contains(getString(R.string.power_menu_description))) {

                            bundle.putInt("productId", proItem.getProductId());
                            bundle.putInt("quantity", proItem.getQuantity());
                            bundle.putString("elementCode", proItem.getElementCode());
                            bundle.putString("description", proItem.getDescription());
                            showOptionDescriptionDialog(proItem, bundle, textViewDescription);
                            return;
                        }


                    }
                })
                .build();

        powerMenu.showAsAnchorCenter(view);
    }


    /**
     * The dialog receives the row object and the text view it should update, plus the bundle as
     * arguments. The child fragment manager ties the dialog to this fragment.
     */
    public void showOptionDescriptionDialog(ProductsItem productsItem, Bundle bundle, MaterialTextView textViewOptionsDescription) {
        OptionDescriptionDialogFragment optionDescriptionDialogFragment = new OptionDescriptionDialogFragment();
        optionDescriptionDialogFragment.setTextViewOptionsDescription(textViewOptionsDescription);
        optionDescriptionDialogFragment.setProductsItem(productsItem);
        optionDescriptionDialogFragment.setArguments(bundle);

        optionDescriptionDialogFragment.show(getChildFragmentManager(), "optionDescriptionDialogFragment");
    }


    /**
     * Dispatches by view id; each branch is its own if, and only one can match a given view.
     */
    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.linearLayoutBack) {

            // saveSession is called from the worker thread, so it writes before returning, and
            // backPressed is posted only after the session is stored.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    saveSession();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            backPressed();
                        }
                    });
                }
            });
            executor.shutdown();

        }

        if (v.getId() == R.id.linearLayoutNext) {


            // Without permissions, nothing is saved; a permission request is made instead.
            if (permissionManager.isPermissionsGranted()) {
                DialogUtils.disable(requireActivity());


                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {

                        Constants.isAllCategoriesAssigned();

                        Class<?> cls = OrderActivity.class;
                        // With no session, an error dialog is shown. With pwopk off, the next
                        // screen is OrderActivity. With pwopk on, the order is saved and its sum
                        // sent first, then the next screen is PaymentActivity if epsk is set,
                        // otherwise null, which move() resolves.
                        if (mViewModel.isSessionExist()) {

                            boolean pwop = Storage.get("pwopk", false);
                            boolean eps = Storage.get("epsk", false);

                            if (pwop) {
                                OrderManager orderManager = new OrderManager(requireActivity());
                                // orderId is set before move is posted; move reads it at least 200
                                // ms later when it builds the payment intent.
                                orderId = orderManager.saveOrder(orderManager.calculateOrderAmount(), false);
                                orderManager.sendOrderSumToMainDevice();

                                cls = eps ? PaymentActivity.class : null;
                            }

                            Class<?> finalCls = cls;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(requireActivity());
                                    move(finalCls);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(requireActivity());
                                    DialogUtils.show(requireActivity(), getString(R.string.product_title), getString(R.string.product_err_no_product));
                                }
                            });
                        }

                    }
                });
                executor.shutdown();
            } else {
                permissionManager.requestPermission();
            }
        }

        // Example: a tap at t=0 starts printing, a tap at t=1s is ignored, and taps work again
        // once the 3000 ms reset has run.
        if (v.getId() == R.id.imageView3) {

            DialogUtils.disable(requireActivity());

            if (!redBulbClicked) {
                redBulbClicked = true;
                DialogUtils.enable(requireActivity());

                Toast.makeText(requireActivity(), getString(R.string.notification_printing), Toast.LENGTH_SHORT).show();
                PrintManager printManager = new PrintManager(requireActivity());
                printManager.startPrinting();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redBulbClicked = false;
                    }
                }, 3000);
            }

            DialogUtils.enable(requireActivity());
        }

        if (v.getId() == R.id.imageView4) {
            popupMenu.show(binding.headerLayout.imageView4);
        }


        // Any exception thrown while setting up the restart is printed and the fragment carries
        // on.
        if (v.getId() == R.id.imageView1) {
            try {
                restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Clears stored session entries via deleteProductsSession(0), then writes every row in list
     * order, whatever its quantity. Called on the main thread, the work runs on its own executor,
     * so this method returns before anything is written; called from a worker thread, it writes
     * before returning.
     */
    public void saveSession() {
        try {

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {

                        mViewModel.deleteProductsSession(0);

                        // Every row is written, including quantity 0, with the category name
                        // looked up for each row.
                        for (ProductsItem productsItem : productsItems) {
                            mViewModel.saveProductSession(
                                    productsItem.getProductId(),
                                    productsItem.getCategoryId(),
                                    mViewModel.getCategoryName(productsItem.getCategoryId()),
                                    productsItem.getProductName(),
                                    productsItem.getProductExtraInfo(),
                                    productsItem.getProductPrice(),
                                    productsItem.getQuantity(),
                                    productsItem.getDescription(),
                                    productsItem.getSelectedOptions(),
                                    productsItem.getElementCode()
                            );
                        }
                        // The UI is re-enabled only after all writes have finished.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.enable(requireActivity());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            if (Looper.myLooper() == Looper.getMainLooper()) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(task);
                executor.shutdown();
            } else
                task.run();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes one row on a new executor and returns before the write happens. Unlike saveSession,
     * it clears nothing first.
     */
    public void saveProductSession(ProductsItem productsItem) {

        try {

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        mViewModel.saveProductSession(
                                productsItem.getProductId(),
                                productsItem.getCategoryId(),
                                mViewModel.getCategoryName(productsItem.getCategoryId()),
                                productsItem.getProductName(),
                                productsItem.getProductExtraInfo(),
                                productsItem.getProductPrice(),
                                productsItem.getQuantity(),
                                productsItem.getDescription(),
                                productsItem.getSelectedOptions(),
                                productsItem.getElementCode()
                        );
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.enable(requireActivity());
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
     * Only waiters navigate: "vm" equal to Category opens CategoryActivity, any other view mode
     * opens TableActivity. Other user types stay on this screen.
     */
    public void backPressed() {

        int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
        int viewMode = Storage.get("vm", ViewMode.Category.ordinal());

        if (userType == DeviceUserType.WAITER.ordinal()) {
            if (viewMode == ViewMode.Category.ordinal()) {
                move(CategoryActivity.class);
            } else {
                move(TableActivity.class);
            }
        }
    }


    /**
     * A null target is resolved as follows: a waiter goes to TableActivity; otherwise "vm" equal
     * to Category gives CategoryActivity and any other mode gives ProductActivity. After a 200 ms
     * delay, the target starts and the host activity finishes. Only PaymentActivity receives
     * orderId.
     */
    private void move(Class<?> cls) {

        if (cls == null) {
            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
                cls = TableActivity.class;
            } else if (Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal()) {
                cls = CategoryActivity.class;
            } else {
                cls = ProductActivity.class;
            }
        }


        Class<?> finalCls = cls;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(requireActivity(), finalCls);

                if (finalCls == PaymentActivity.class) {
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
     * Drops listeners and references. Everything runs inside one try, so an exception stops the
     * remaining clean-up at that step and is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {


            if (mViewModel != null && mViewModel.getUnPrintedOrdersCount().hasObservers()) {
                mViewModel.getUnPrintedOrdersCount().removeObservers(this);
            }

            mViewModel.clean();
            productsItems.clear();
            if (powerMenu != null)
                powerMenu.clearItems();
            popupMenu.destroy();

            kProgressHUD = null;
            handler = null;
            activity = null;
            productsAdapter = null;
            productsItems = null;
            powerMenuItems = null;
            powerMenu = null;
            popupMenu = null;
            mViewModel = null;
            binding = null;
        } catch (Exception e) {

        }

        // Only a hint to the runtime; collection is not guaranteed.
        System.gc();
    }


    /**
     * Clears the database off the main thread, then on the main looper stops services through a
     * new ServiceManagement, re-enables the UI and replaces the host with LoginActivity.
     */
    @Override
    public void onLogoutSuccess() {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                Constants.cleanDatabase(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        ServiceManagement serviceManagement = new ServiceManagement(requireActivity());
                        serviceManagement.stop();

                        DialogUtils.enable(requireActivity());
                        Intent intent = new Intent(requireActivity(), LoginActivity.class);
                        startActivity(intent);
                        requireActivity().finish();
                    }
                });
            }
        });
        executor.shutdown();
    }

    @Override
    public void onLogoutFailure(int statusCode, String message) {
        // Posted through the handler, so the dialog is shown on the main looper whatever thread
        // reports the failure.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.enable(requireActivity());
                DialogUtils.show(requireActivity(), getString(R.string.menu_logout), message);
            }
        });
    }

    /**
     * Acts only when status is true. With internet, it replaces the progress HUD, disables the UI
     * and runs Constants.updateEvent on a worker with this fragment as the callback, which ends in
     * onGetDataSuccess or onGetDataFailure. Without internet, it just re-enables the UI.
     */
    @Override
    public void onState(boolean status, boolean isGlobal) {

        if (status) {
            if (InternetConnection.hasInternetAvailable(requireActivity())) {

                // Overwrites the field, so the get-data callbacks dismiss this HUD, not the one
                // from view creation.
                kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE,
                        getString(R.string.please_wait), getString(R.string.menu_update_event));
                kProgressHUD.show();
                DialogUtils.disable(requireActivity());

                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Constants.updateEvent(requireActivity(), ProductModeFragment.this);
                    }
                });
                executor.shutdown();
            } else {
                DialogUtils.enable(requireActivity());
            }
        }

    }


    /**
     * Records the login time, then on the main looper dismisses the HUD and rebuilds the popup
     * menu so it reflects the updated Storage flags. With a main device, it shows a dialog;
     * otherwise a short toast.
     */
    @Override
    public void onGetDataSuccess(int userType) {

        Storage.save("login_time", DateTimeUtils.getCurrentDateTime());

        handler.post(new Runnable() {
            @Override
            public void run() {
                kProgressHUD.dismiss();
                popupMenu.clear();
                popupMenu = null;
                initPopupMenu();
                DialogUtils.enable(requireActivity());
                if (Storage.get("has_main_device", false)) {
                    DialogUtils.show(requireActivity(), getString(R.string.product_title), getString(R.string.main_device_info_success_restart_devices));
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.main_device_info_success), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onGetDataFailure(int statusCode, String message) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                kProgressHUD.dismiss();
                DialogUtils.enable(requireActivity());

                // Status 400 shows the session_expired text; any other status shows the message as
                // received.
                if (statusCode == 400) {
                    DialogUtils.show(requireActivity(), getString(R.string.menu_product_mode), getString(R.string.session_expired));
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.menu_product_mode), message);
                }

            }
        });
    }


    /**
     * On a worker thread: stop services, wait 2 s, start them, wait 2 s more, then on the UI
     * thread dismiss the local HUD, hide imageView1 and, when "has_main_device" is set, open
     * MainDeviceSettingsActivity and finish the host.
     */
    public void restartServices() {

        DialogUtils.disable(requireActivity());

        KProgressHUD hud = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.restarting_service));
        hud.show();


        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                serviceManagement.stop();

                // wait for service to stop
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked on the worker thread, so the later steps,
                    // including dismissing the HUD and re-enabling the UI, do not run.
                    throw new RuntimeException(e);
                }

                // Reuses the instance created in onViewCreated, so stop and start act on the same
                // service manager.
                serviceManagement.start();


                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hud.dismiss();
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
