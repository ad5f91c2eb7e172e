/*
 * Shows each printer with its category switches, detects which printers are online, prints a
 * settings page and saves the category assignment after a PIN check. The view model builds the
 * item list on a background thread, and the list is handed to the adapter on the main thread.
 * Discovery runs for five seconds and then marks matching printers online by MAC address.
 * Discovery, print and save each show a progress HUD after DialogUtils.disable; the delayed
 * discovery task, onSuccessPrint and onPrinterSettingsSuccess call DialogUtils.enable and dismiss
 * it. Saving is gated twice: each category must be enabled on at least one printer, then the PIN
 * dialog must report success through onState.
 */
package com.bribeza.famulus_new_updated.activities.printer_settings;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentPrinterSettingsBinding;
import com.bribeza.famulus_new_updated.dialogs.PinDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.PrinterDiscovery;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterSettingsFragment extends Fragment implements View.OnClickListener, PrintedCallBack, PrinterSettingsCallBack, PINStatusCallBack {

    private PrinterSettingsViewModel mViewModel;

    private PrinterSettingsActivity printerSettingsActivity;
    /**
     * Holds the HUD of the current operation; whichever step ends that operation dismisses the HUD
     * stored here.
     */
    private KProgressHUD kProgressHUD;
    private Handler handler;
    /**
     * Number of printer rows (type 0), counted during the background build and shown as the total
     * in the title.
     */
    private int totalPrinters = 0;

    private FragmentPrinterSettingsBinding binding;

    private PrinterDiscovery printerDiscovery;
    /**
     * The adapter is given this same list, so switch edits and discovery results land in the
     * objects that print and save read.
     */
    private List<PrinterSettingItem> printerSettingItemList;

    private PrinterSettingsAdapter printerSettingsAdapter;

    /**
     * The receiver is registered as soon as the fragment attaches and is unregistered in onDetach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        printerSettingsActivity = (PrinterSettingsActivity) context;

        // register Broadcast receiver
        registerReceiver();
    }

    private BroadcastReceiver broadcastReceiver;

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is handed to BroadcastMessages together with this fragment and
                // the activity.
                new BroadcastMessages(requireActivity(), intent, PrinterSettingsFragment.this, printerSettingsActivity).handleMessage();
            }
        };
        // From API level 33 a receiver registered at runtime must declare whether it is exported.
        // This one is not exported, so only broadcasts sent from within the app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPrinterSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment.
        mViewModel = new ViewModelProvider(this).get(PrinterSettingsViewModel.class);

        // Replaces the activity's default exception handler with one built from this fragment's
        // activity and context.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        // Main-looper handler used to bring results from background threads onto the UI thread.
        handler = new Handler(Looper.getMainLooper());

        binding.headerLayout.textViewTitle.setText(getString(R.string.menu_printer_setting));
        binding.headerLayout.imageView4.setVisibility(View.GONE);
        // The second header image becomes the refresh button that rescans for printers.
        binding.headerLayout.imageView2.setVisibility(View.VISIBLE);

        binding.headerLayout.imageView2.setBackgroundResource(R.drawable.restart);
        binding.headerLayout.imageView2.setContentDescription(getString(R.string.menu_refresh));

        printerDiscovery = new PrinterDiscovery(requireActivity());

        // The footer's next slot becomes Print, the back slot becomes Save, and the middle slot is
        // hidden.
        binding.footerLayout.buttonNext.setBackgroundResource(R.drawable.printer2);
        binding.footerLayout.linearLayoutMiddle.setVisibility(View.GONE);
        binding.footerLayout.buttonBack.setBackgroundResource(R.drawable.save);
        binding.footerLayout.textViewBack.setText(getString(R.string.footer_save));
        binding.footerLayout.textViewNext.setText(getString(R.string.footer_print));

        binding.headerLayout.imageView2.setOnClickListener(this);
        binding.footerLayout.linearLayoutNext.setOnClickListener(this);
        binding.footerLayout.linearLayoutBack.setOnClickListener(this);

        generatePrinterCategoriesRecyclerview();

        // Discovery starts automatically only when Wi-Fi is on and connected; otherwise it starts
        // only when refresh is tapped.
        if (InternetConnection.checkWifiOnAndConnected(requireActivity())) {
            startDiscovery();
        }

        binding.headerLayout.lineaLayoutServiceStopped.setVisibility(View.GONE);

    }

    /**
     * Resets the title to 0 found and shows the searching HUD. It then runs discovery for 5000 ms
     * (1000 * 5), after which it stops discovery and applies the results to the printer rows.
     */
    private void startDiscovery() {
        try {
            binding.headerLayout.textViewTitle.setText(String.format(Locale.getDefault(), "%s %d / %d", getString(R.string.menu_printer_setting), 0, totalPrinters));

            DialogUtils.disable(requireActivity());
            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.discover_printer_searching));
            kProgressHUD.show();

            printerDiscovery.startDiscovery();

            binding.recyclerViewPrinters.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Discovery is stopped before the found printers are read.
                        printerDiscovery.stopDiscovery(false);

                        Map<String, Boolean> onlinePrinters = printerDiscovery.getOnlinePrinters();

                        if (!onlinePrinters.isEmpty()) {
                            for (PrinterSettingItem printerSettingItem : printerSettingItemList) {
                                if (printerSettingItem.getType() == 0) {// printer type
                                    // Map keys are compared with each printer row's MAC ignoring
                                    // case, so "AA:BB" matches "aa:bb". The first match sets the
                                    // row's online flag from the map value, and rows without a
                                    // match keep their current state.
                                    for (String key : onlinePrinters.keySet()) {
                                        if (key.equalsIgnoreCase(printerSettingItem.getPrinterMac())) {
                                            printerSettingItem.setOnline(Boolean.TRUE.equals(onlinePrinters.get(key)));
                                            break;
                                        }
                                    }
                                }
                            }
                            // The list is only redrawn when discovery found something.
                            printerSettingsAdapter.notifyDataSetChanged();
                        }

                        // For example, "<title> 2 / 3" means the discovery map has 2 entries and
                        // the list has 3 printer rows.
                        binding.headerLayout.textViewTitle.setText(String.format(Locale.getDefault(), "%s %d / %d", getString(R.string.menu_printer_setting), onlinePrinters.size(), totalPrinters));

                        DialogUtils.enable(requireActivity());
                        kProgressHUD.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000 * 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rows on a one-shot single thread and counts the printer rows there. It then posts
     * to the main handler to set up the recycler view with the finished list.
     */
    private void generatePrinterCategoriesRecyclerview() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    printerSettingItemList = mViewModel.generatePrinterCategories();

                    for (PrinterSettingItem printerSettingItem : printerSettingItemList) {
                        if (printerSettingItem.getType() == 0) {// printer type
                            totalPrinters++;
                        }
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be gone by the time this post runs, since onDestroy
                            // nulls the binding, so no UI work is done then.
                            if (binding == null) {
                                return;
                            }
                            binding.headerLayout.textViewTitle.setText(String.format(Locale.getDefault(), "%s %d / %d", getString(R.string.menu_printer_setting), 0, totalPrinters));

                            // A grid with one column, so the rows stack vertically.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                            binding.recyclerViewPrinters.setLayoutManager(gridLayoutManager);
                            binding.recyclerViewPrinters.setItemAnimator(new DefaultItemAnimator());
                            printerSettingsAdapter = new PrinterSettingsAdapter(requireActivity(), printerSettingItemList);
                            binding.recyclerViewPrinters.setAdapter(printerSettingsAdapter);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shutdown lets the queued task finish, then ends the thread; no further tasks are
        // accepted.
        executorService.shutdown();

    }

    @Override
    public void onClick(View view) {
        // Refresh first marks every printer row offline, so a printer that is not found again does
        // not keep its old online mark, then discovers again.
        if (view.getId() == R.id.imageView2) {// rescan printer
            try {
                for (PrinterSettingItem printerSettingItem : printerSettingItemList) {
                    if (printerSettingItem.getType() == 0) {
                        printerSettingItem.setOnline(false);
                    }
                }
                printerSettingsAdapter.notifyDataSetChanged();

                startDiscovery();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Printing needs Wi-Fi. The print HUD is dismissed in onSuccessPrint, which the view model
        // is given through this.
        if (view.getId() == R.id.linearLayoutNext) {// print
            try {
                if (InternetConnection.checkWifiOnAndConnected(requireActivity())) {
                    DialogUtils.disable(requireActivity());
                    kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.discover_printer_printing_settings));
                    kProgressHUD.show();

                    mViewModel.printSettingPrints(printerSettingsActivity, printerSettingItemList, this);
                } else {
                    DialogUtils.show(requireActivity(), getString(R.string.discover_printer_title), getString(R.string.discover_printer_no_network));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Folds the rows per category with OR over their enabled flags: once a category is true it
        // stays true. For example, category 7 disabled under printer A and enabled under printer B
        // ends as true. Rows with category id -1 or lower, such as printer headers, are skipped.
        if (view.getId() == R.id.linearLayoutBack) {// save
            Map<Integer, Boolean> categoryIds = new HashMap<>();
            for (PrinterSettingItem printerSettingItem : printerSettingItemList) {
                if (printerSettingItem.getCategoryId() > -1) {
                    if (!categoryIds.containsKey(printerSettingItem.getCategoryId())) {
                        categoryIds.put(printerSettingItem.getCategoryId(), printerSettingItem.isEnabled());
                    } else {
                        if (!Boolean.TRUE.equals(categoryIds.get(printerSettingItem.getCategoryId()))) {
                            categoryIds.put(printerSettingItem.getCategoryId(), printerSettingItem.isEnabled());
                        }
                    }
                }
            }

            // If any category is enabled on no printer at all, the message is shown and nothing is
            // saved.
            for (Boolean status : categoryIds.values()) {
                if (!status) {
                    DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned));
                    return;
                }
            }

            // The PIN dialog reports back through onState.
            new PinDialog(this).show(getChildFragmentManager(), "PinDialog");
        }
    }

    /**
     * Ends the print operation by re-enabling the screen and dismissing its HUD.
     */
    @Override
    public void onSuccessPrint() {
        try {
            DialogUtils.enable(requireActivity());
            kProgressHUD.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrinterSettingsSuccess(boolean status) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    DialogUtils.enable(requireActivity());
                    kProgressHUD.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    if (!status) {
                        DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned));
                        return;
                    }
                    Toast.makeText(requireActivity(), getString(R.string.discover_printer_saved_settings), Toast.LENGTH_SHORT).show();
                    backPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Starts the target screen and finishes the host activity, so this screen is not kept behind
     * it.
     */
    private void move(Class c) {
        startActivity(new Intent(requireActivity(), c));
        requireActivity().finish();
    }

    @Override
    public void onState(boolean status, boolean isGlobal) {
        if (status) {
            try {
                DialogUtils.disable(requireActivity());
                kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.discover_printer_saving_settings));
                kProgressHUD.show();

                mViewModel.save(printerSettingItemList, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (printerDiscovery != null) {
                printerDiscovery.stopDiscovery(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mViewModel.clean();
            // The adapter was given this same list, so clearing it also empties the adapter's
            // data.
            printerSettingItemList.clear();
            kProgressHUD = null;
            handler = null;
            printerDiscovery = null;
            printerSettingsAdapter = null;
            printerSettingsActivity = null;
            mViewModel = null;
            binding = null;
            printerSettingItemList = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Picks the next screen from stored settings: the main device goes home and a waiter goes to
     * tables. Any other user type goes to a product or category screen.
     */
    public void backPressed() {
        try {
            boolean isPorkyEnabled = Storage.get("porky", false);
            // When "utk" is absent, it defaults to the WAITER ordinal, which leads to
            // TableActivity.
            int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());

            if (userType == DeviceUserType.MAIN_DEVICE.ordinal()) {
                move(HomeActivity.class);
                return;
            }

            if (userType == DeviceUserType.WAITER.ordinal()) {
                move(TableActivity.class);
                return;
            }

            // Without the "porky" flag the landscape product screen opens. With it, the stored
            // "vm" view mode picks the category screen (the default) or the product screen.
            if (!isPorkyEnabled) {// without porky management
                move(ProductLandscapeActivity.class);
            } else {
                int viewMode = Storage.get("vm", ViewMode.Category.ordinal());
                if (viewMode == ViewMode.Category.ordinal()) {
                    move(CategoryActivity.class);
                } else {
                    move(ProductActivity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
