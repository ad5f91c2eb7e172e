/*
 * Shows the list of categories and marks each one as selected when the ViewModel reports a session
 * for it, using a background pass whose result is posted to the main thread. That pass also
 * decides whether the footer's "next" button is shown, and it rebuilds the RecyclerView adapter.
 * Header and footer clicks lead to the table screen, the order screen, printing, the popup menu or
 * a restart of the services. The host activity must implement CategorySelectionHost, and the
 * broadcast receiver registered in onAttach is removed in onDetach. Logout, PIN and data-update
 * callbacks from the popup menu run work off the main thread and post their results back through
 * the main-looper handler.
 */
package com.bribeza.famulus_new_updated.activities.category;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.login.GetDataCallBack;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.SessionCategories;
import com.bribeza.famulus_new_updated.databinding.FragmentCategoryBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.popup_menu.PopupMenu;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.PermissionManager;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements several callback interfaces so that the popup menu, the category adapter,
 * BroadcastMessages and Constants.updateEvent can all report back to this one fragment.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener, CategorySelectedCallBack, LogoutCallBack, PINStatusCallBack, GetDataCallBack {
    private FragmentCategoryBinding binding;
    private CategoryViewModel mViewModel;
    /**
     * Holds the last non-null list from the ViewModel. It is null until the first emission and
     * again after onDestroy. The background pass in refreshSessionHighlights iterates this list
     * and changes each item's selected flag.
     */
    private List<Categories> categories;
    private CategoryAdapter categoryAdapter;
    private PopupMenu popupMenu;
    private KProgressHUD kProgressHUD;
    private Activity activity;
    /**
     * Main-looper handler created in onViewCreated and set to null in onDestroy. Every background
     * result in this class reaches the UI through it.
     */
    private Handler handler;
    private PermissionManager permissionManager;
    private CategorySelectionHost categorySelectionHost;
    private ServiceManagement serviceManagement;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Set for 3000 ms after a print starts, so repeated taps on the print icon within that window
     * start nothing.
     */
    private boolean redBulbClicked = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        // The casts throw ClassCastException if the host is not an Activity or does not implement
        // CategorySelectionHost.
        this.categorySelectionHost = (CategorySelectionHost) context;
        // Registered here rather than in onViewCreated, so broadcasts are received for as long as
        // the fragment is attached, even when it has no view.
        this.registerReceiver();
    }

    private void registerReceiver() {
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each service intent is handled by a new BroadcastMessages, which gets this
                // fragment as its callback.
                new BroadcastMessages(requireActivity(), intent, CategoryFragment.this, activity).handleMessage();
            }
        };
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED stops other apps from
        // delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(this.broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(this.broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so one receiver is registered per attachment.
        if (this.broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentCategoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to this fragment, so it survives configuration changes but not
        // the fragment's final destruction.
        this.mViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        this.binding.headerLayout.imageView1.setVisibility(View.GONE);

        // Set default uncaught exception handler
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        this.binding.footerLayout.linearLayoutMiddle.setVisibility(View.INVISIBLE);
        this.binding.headerLayout.textViewTitle.setText(getString(R.string.category_title));
        this.binding.footerLayout.textViewBack.setText(getString(R.string.footer_table));
        this.binding.footerLayout.textViewNext.setText(getString(R.string.footer_order));

        this.binding.footerLayout.linearLayoutNext.setOnClickListener(this);
        this.binding.footerLayout.linearLayoutBack.setOnClickListener(this);
        this.binding.headerLayout.imageView3.setOnClickListener(this);
        this.binding.headerLayout.imageView4.setOnClickListener(this);

        // The sync icon gets the red "off" drawable. Tapping it runs restartServices, which hides
        // the icon again.
        this.binding.headerLayout.imageView1.setBackgroundResource(R.drawable.sync_off_red);
        this.binding.headerLayout.imageView1.setOnClickListener(this);

        // Cashiers have no way back to the table screen. The whole footer is hidden only when
        // "next" is also gone. Any other user type loses the menu icon instead.
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal()) {
            this.binding.footerLayout.linearLayoutBack.setVisibility(View.GONE);
            if (this.binding.footerLayout.linearLayoutBack.getVisibility() == View.GONE &&
                    this.binding.footerLayout.linearLayoutNext.getVisibility() == View.GONE) {
                this.binding.footerLayout.relativeLayoutFooter.setVisibility(View.GONE);
            }
        } else {
            this.binding.headerLayout.imageView4.setVisibility(View.GONE);
        }

        // An exception in any step skips the rest of this block, including creating the handler
        // and registering the observers.
        try {
            this.initPopupMenu();
            handler = new Handler(Looper.getMainLooper());
            this.initializeObservables();
            // Warns a cashier whose device is set to use a main device but has no IP address
            // stored.
            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.CASHIER.ordinal() &&
                    Storage.get("has_main_device", false) &&
                    Storage.get("ip", "").equalsIgnoreCase("")) {
                DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_not_configured), MessageType.Main_Device_Message.ordinal());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hide header and footer when hosted in the landscape product screen
        if (activity instanceof ProductLandscapeActivity) {
            this.binding.headerLayout.getRoot().setVisibility(View.GONE);
            this.binding.footerLayout.getRoot().setVisibility(View.GONE);
            this.binding.textViewWaiterName.setVisibility(View.GONE);
        }

        // Checked before the order screen is opened in onClick.
        this.permissionManager = new PermissionManager(requireActivity(), this);

        /*
           Check whether all the categories are assigned
           to the printers
        */
        this.isAllCategoriesAssigned();
        // Services are started here and again in onResume. On first display both calls run,
        // because onResume follows onViewCreated.
        this.serviceManagement = new ServiceManagement(requireActivity());
        this.serviceManagement.start();
    }

    private void initPopupMenu() {
        // The menu is built from the stored flags at the time of the call. onGetDataSuccess
        // rebuilds it so that updated flags take effect.
        this.popupMenu = new PopupMenu(requireActivity(),
                this.activity,
                this,
                Storage.get("has_main_device", false),
                Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.MAIN_DEVICE.ordinal(),
                Storage.get("endegk", false));

        this.popupMenu.setViewModel(this.mViewModel);
        this.popupMenu.setLogoutCallBack(this);
        this.popupMenu.setPinStatusCallBack(this);
        this.popupMenu.build();
        // Gives the built menu to the host if the host wants it. This happens again every time the
        // menu is rebuilt.
        if (this.activity instanceof CategoryPopupMenuReadyListener) {
            ((CategoryPopupMenuReadyListener) this.activity).onCategoryPopupMenuReady(this.popupMenu);
        }
    }

    public PopupMenu getPopupMenu() {
        return popupMenu;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.serviceManagement != null) {
            this.serviceManagement.start();
        }
    }
    private void isAllCategoriesAssigned() {
        // A positive intprik value skips the check. Otherwise a worker thread asks Constants
        // whether every category is assigned and, if not, shows a dialog on the UI thread.
        if (Storage.get("intprik", 0) > 0) {
            // Skip the check when internet printers are configured
        } else {
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!Constants.isAllCategoriesAssigned()) {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned), MessageType.Category_Not_Assigned.ordinal());
                            }
                        });
                    }
                }
            });
            // shutdown lets the already queued task finish and then ends the thread, so each call
            // leaves no idle executor behind.
            executor.shutdown();
        }
    }

    private void initializeObservables() {
        this.mViewModel.getDeviceUserName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.textViewWaiterName.setText(s);
            }
        });

        this.mViewModel.getLive().observe(getViewLifecycleOwner(), new Observer<List<Categories>>() {
            @Override
            public void onChanged(List<Categories> categoriesList) {
                // A null emission is ignored and the previous list is kept.
                if (Objects.nonNull(categoriesList)) {
                    categories = categoriesList;
                    refreshSessionHighlights();
                }
            }
        });
        this.mViewModel.getSessions().observe(getViewLifecycleOwner(), new Observer<List<SessionCategories>>() {
            @Override
            public void onChanged(List<SessionCategories> sessionCategories) {
                // Session changes recompute the highlights against the current list, which is a
                // no-op until categories arrive.
                refreshSessionHighlights();
            }
        });

        // Listen to unprinted orders
        this.mViewModel.getUnPrintedOrdersCount().observe(getViewLifecycleOwner(), new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> integers) {
                try {
                    // The badge shows the number of entries. An empty list hides the icon, and a
                    // null list throws, which is caught and logged.
                    if (!integers.isEmpty()) {
                        binding.headerLayout.imageView3.setBadgeValue(integers.size());
                        binding.headerLayout.imageView3.setVisibility(View.VISIBLE);
                    } else {
                        binding.headerLayout.imageView3.clearBadge();
                        binding.headerLayout.imageView3.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Works on a single background thread. For each category it asks the ViewModel for a session
     * count and marks the item selected when that count is above 0. For example, counts 0, 2 and 0
     * give selected flags false, true and false, and hasSession becomes true. The first check is
     * skipped once a hit is found, but the selection lookup still runs for every item. The
     * main-thread part then sets the footer state and rebuilds the list.
     */
    private void refreshSessionHighlights() {
        if (categories == null) {
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean hasSession = false;
                    for (Categories item : categories) {
                        if (!hasSession) {
                            int hasCount = mViewModel.getSession(item.getId());
                            hasSession = hasCount > 0;
                        }
                        int isSelected = mViewModel.getSession(item.getId());
                        item.setSelected(isSelected > 0);

                    }
                    // Copied into an effectively final local so the inner Runnable can read it.
                    boolean finalHasSession = hasSession;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // In the landscape host the footer stays hidden whatever the session
                            // state is.
                            if (!(activity instanceof ProductLandscapeActivity)) {
                                if (finalHasSession) {
                                    binding.footerLayout.relativeLayoutFooter.setVisibility(View.VISIBLE);
                                    binding.footerLayout.linearLayoutNext.setVisibility(View.VISIBLE);
                                } else {
                                    binding.footerLayout.linearLayoutNext.setVisibility(View.GONE);
                                    // The footer container is hidden only when both buttons are
                                    // gone, which matches the check in onViewCreated.
                                    if (binding.footerLayout.linearLayoutBack.getVisibility() == View.GONE &&
                                            binding.footerLayout.linearLayoutNext.getVisibility() == View.GONE) {
                                        binding.footerLayout.relativeLayoutFooter.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The list is rebuilt with a fresh layout manager and adapter on every
                            // refresh, instead of the existing adapter being notified.
                            refreshRecyclerView();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    private void refreshRecyclerView() {
        try {
            RecyclerView.LayoutManager mLayoutManager;
            binding.recyclerViewCategories.setLayoutManager(mLayoutManager = new LinearLayoutManager(getActivity()));
            binding.recyclerViewCategories.setItemAnimator(new DefaultItemAnimator());

            this.categoryAdapter = new CategoryAdapter(getActivity(), categories, this);
            binding.recyclerViewCategories.setAdapter(this.categoryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {

        // Only waiters are sent back to the table screen. For any other user type this click does
        // nothing.
        if (v.getId() == R.id.linearLayoutBack) {
            Class<?> nextClass = null;

            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal()) {
                nextClass = TableActivity.class;
            }
            if (nextClass != null) {
                Intent intent = new Intent(requireActivity(), nextClass);
                startActivity(intent);
                requireActivity().finish();
            }
        }

        if (v.getId() == R.id.linearLayoutNext) {
            // A waiter without a stored table is blocked with a dialog. Otherwise the order screen
            // opens only once permissions are granted. If they are not, this tap only requests
            // them.
            if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal() &&
                    Storage.get("table", "").equalsIgnoreCase("")) {
                // Show user table selection is must
                DialogUtils.show(requireActivity(), getString(R.string.table_title), getString(R.string.table_err_invalid));
            } else {
                if (this.permissionManager.isPermissionsGranted()) {
                    Intent intent = new Intent(requireActivity(), OrderActivity.class);
                    startActivity(intent);
                    requireActivity().finish();
                } else {
                    permissionManager.requestPermission();
                }
            }
        }

        if (v.getId() == R.id.imageView3) {
            // Input is disabled for the time this handler runs and enabled again at the end,
            // whether or not a print started.
            DialogUtils.disable(requireActivity());
            // Red bulb
            if (!this.redBulbClicked) {
                this.redBulbClicked = true;
                DialogUtils.enable(requireActivity());
                Toast.makeText(requireActivity(), getString(R.string.notification_printing), Toast.LENGTH_SHORT).show();
                PrintManager printManager = new PrintManager(requireActivity());
                printManager.startPrinting();
                // Disable red bulb for 3 seconds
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
            this.popupMenu.show(this.binding.headerLayout.imageView4);
        }
        if (v.getId() == R.id.imageView1) {
            try {
                // Any exception from the restart setup is caught here and logged.
                restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCategorySelected(Categories category) {
        // Applies the same table rule as the "next" button. Only after that is the host told the
        // category's id and name.
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.WAITER.ordinal() &&
                Storage.get("table", "").equalsIgnoreCase("")) {
            // Show user table selection is must
            DialogUtils.show(requireActivity(), getString(R.string.table_title), getString(R.string.table_err_invalid));
        } else
            categorySelectionHost.onCategoryOpened(category.getId(), category.getName());
    }

    /**
     * Lets the host open the first category programmatically. Does nothing before the list has
     * loaded or when it is empty.
     */
    public void selectFirstCategory() {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        onCategorySelected(categories.get(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.popupMenu != null)
                this.popupMenu.destroy();

            // On a configuration change the list and the ViewModel's data are kept so the
            // recreated fragment can show them again. They are only cleared when the fragment is
            // really going away.
            if (this.categories != null && !this.activity.isChangingConfigurations())
                this.categories.clear();

            if (Objects.nonNull(this.mViewModel) && mViewModel.getLive().hasObservers())
                this.mViewModel.getLive().removeObservers(this);

            if (Objects.nonNull(this.mViewModel) && mViewModel.getSessions().hasObservers())
                this.mViewModel.getSessions().removeObservers(this);

            if (Objects.nonNull(this.mViewModel) && mViewModel.getDeviceUserName().hasObservers())
                this.mViewModel.getDeviceUserName().removeObservers(this);

            // clean runs only on a real destruction, for the same reason as the list clearing
            // above.
            if (Objects.nonNull(this.mViewModel) && !this.activity.isChangingConfigurations())
                this.mViewModel.clean();
            // All references are dropped. Callbacks that run after this and use the handler or the
            // activity throw, and most of them catch and log the error.
            this.handler = null;
            this.binding = null;
            this.mViewModel = null;
            this.categoryAdapter = null;
            this.categories = null;
            this.popupMenu = null;
            this.kProgressHUD = null;
            this.activity = null;
            this.categorySelectionHost = null;

        } catch (Exception s) {
        }
        System.gc();
    }

    @Override
    public void onLogoutSuccess() {
        // The database is cleaned off the main thread. Then, on the main thread, the progress is
        // hidden, the services are stopped, input is enabled again, and the login screen replaces
        // this activity.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Constants.cleanDatabase(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewModel.setShowProgress(false);
                            // Pass the current activity context
                            ServiceManagement serviceManagementHelper = new ServiceManagement(requireActivity());
                            serviceManagementHelper.stop();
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
    public void onLogoutFailure(int code, String error) {
        try {
            // Posted through the handler so the dialog is built on the main thread whatever thread
            // reported the failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mViewModel.setShowProgress(false);
                    DialogUtils.enable(requireActivity());
                    DialogUtils.show(requireActivity(), getString(R.string.menu_logout), error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onState(boolean isGlobalPinOk, boolean pinChangeControl) {
        // Nothing happens unless the global PIN was accepted.
        if (!isGlobalPinOk)
            return;

        try {
            // if device is online then we will show progress
            if (InternetConnection.hasInternetAvailable(requireActivity())) {
                this.kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(),
                        KProgressHUD.Style.SPIN_INDETERMINATE,
                        getString(R.string.please_wait),
                        getString(R.string.menu_update_event));

                this.kProgressHUD.show();
                DialogUtils.disable(requireActivity());
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Constants.updateEvent(requireActivity(), CategoryFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                executor.shutdown();
            } else {
                DialogUtils.enable(requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetDataSuccess(int userType) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Relies on the HUD that onState created before starting the update.
                    kProgressHUD.dismiss();
                    // The old menu is cleared and rebuilt so the new stored flags apply, and the
                    // host is given the new instance.
                    popupMenu.clear();
                    popupMenu = null;
                    initPopupMenu();
                    DialogUtils.enable(requireActivity());
                    // Devices with a main device get a dialog asking for the devices to be
                    // restarted. The others get a short toast.
                    if (Storage.get("has_main_device", false)) {
                        DialogUtils.show(requireActivity(), getString(R.string.category_title), getString(R.string.main_device_info_success_restart_devices));
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.main_device_info_success), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDataFailure(int code, String error) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    kProgressHUD.dismiss();
                    DialogUtils.enable(requireActivity());
                    // Code 400 is shown as an expired session. Any other code shows the error text
                    // it came with.
                    if (code == 400) {
                        DialogUtils.show(requireActivity(), getString(R.string.category_title), getString(R.string.session_expired));
                    } else {
                        DialogUtils.show(requireActivity(), getString(R.string.category_title), error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks input behind a progress HUD while a worker thread stops the services, waits 2000 ms,
     * starts them, and waits 2000 ms more. The UI step then hides the sync icon and, when a main
     * device is configured, replaces this activity with the main device settings. An interrupt
     * during either wait ends the task with a RuntimeException before the UI step runs.
     */
    public void restartServices() {
        DialogUtils.disable(requireActivity());
        // This local HUD is separate from the field used by the data-update flow.
        KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(),
                KProgressHUD.Style.SPIN_INDETERMINATE,
                getString(R.string.please_wait),
                getString(R.string.restarting_service));

        kProgressHUD.show();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                serviceManagement.stop();
                try {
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
