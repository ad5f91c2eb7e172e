/*
 * Runs the table-number entry screen. The user types a number with an on-screen digit pad or the
 * system keyboard, and Next stores it and opens the category, product or landscape product screen.
 * From attach to detach the fragment also receives service broadcasts. It shows the waiter name
 * and an unprinted-order badge through a TableViewModel's LiveData. It offers a popup menu whose
 * PIN, logout and data-update results come back into this class, and it can restart the background
 * service. Work on one-shot executors returns to the UI through the main-looper handler or
 * runOnUiThread, so handler, binding and mViewModel set in onViewCreated are used by those
 * callbacks.
 */
package com.bribeza.famulus_new_updated.activities.table;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.login.GetDataCallBack;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentTableBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.MessageType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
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

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TableFragment extends Fragment implements View.OnClickListener, LogoutCallBack, PINStatusCallBack, GetDataCallBack {

    //****************************************************************************************

    private FragmentTableBinding binding;
    /**
     * Built by initPopupMenu in onViewCreated and built again after a successful data update, so
     * flags read from storage at build time are refreshed.
     */
    private PopupMenu popupMenu;
    private TableActivity tableActivity;
    /**
     * Scoped to this fragment and handed to the popup menu, so both share the same LiveData.
     */
    private TableViewModel mViewModel;
    /**
     * Bound to the main looper; worker threads post UI work through it, and it also schedules the
     * print debounce reset.
     */
    private Handler handler;
    /**
     * onState replaces this with a labelled HUD, and onGetDataSuccess or onGetDataFailure
     * dismisses whichever instance is current.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Filled by isValid with the trimmed text; onClick stores it only after validation passes.
     */
    private String tableNumber = "";
    private PermissionManager permissionManager;

    //****************************************************************************************

    private ServiceManagement serviceManagement;
    /**
     * Created and registered in onAttach, unregistered in onDetach when it exists.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * True for 3000 ms after a print request; taps on the print icon during that window start no
     * new print.
     */
    private boolean redBulbClicked = false;

    //****************************************************************************************

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a TableActivity; any other host makes this cast throw when the fragment
        // is attached.
        this.tableActivity = (TableActivity) context;
        // Registering here ties the receiver's lifetime to attach and detach rather than to the
        // fragment's view.
        registerReceiver();
    }

    //**************************************************************

    private void registerReceiver() {
        try {
            this.broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each broadcast gets a fresh BroadcastMessages, which receives this fragment
                    // and its activity so it can call back into them.
                    new BroadcastMessages(requireActivity(), intent, TableFragment.this, tableActivity).handleMessage();
                }
            };
            // From API 33 an export flag can be passed. RECEIVER_NOT_EXPORTED means other apps
            // cannot deliver this action, and apps targeting API 34 must pass a flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //****************************************************************************************

    public void onDetach() {
        super.onDetach();
        // A null receiver means creation never happened, so there is nothing to unregister.
        if (this.broadcastReceiver != null) {
            requireActivity().unregisterReceiver(this.broadcastReceiver);
        }
    }

    //****************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentTableBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    //****************************************************************************************

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before the first onResume, so start is also called here right after
        // onViewCreated's own call, and again on every later resume.
        if (serviceManagement != null) {
            serviceManagement.start();
        }

    }

    //****************************************************************************************

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) keeps the model across configuration changes for as long as this
        // fragment lives.
        mViewModel = new ViewModelProvider(this).get(TableViewModel.class);
        // The sync icon is hidden here; below it still gets its image and a click listener that
        // restarts the services.
        binding.headerLayout.imageView1.setVisibility(View.GONE);
        // add default exception handler to be run when application crash
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        // create progress
        this.kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
        // create handler
        this.handler = new Handler(Looper.getMainLooper());
        // add button click listener
        binding.buttonOne.setOnClickListener(this);
        binding.buttonTwo.setOnClickListener(this);
        binding.buttonThree.setOnClickListener(this);
        binding.buttonFour.setOnClickListener(this);
        binding.buttonFive.setOnClickListener(this);
        binding.buttonSix.setOnClickListener(this);
        binding.buttonSeven.setOnClickListener(this);
        binding.buttonEight.setOnClickListener(this);
        binding.buttonNine.setOnClickListener(this);
        binding.buttonZero.setOnClickListener(this);
        //**************************************************************
        binding.relativeLayoutBackspace.setOnClickListener(this);
        binding.buttonNext.setOnClickListener(this);
        binding.buttonKeyBoard.setOnClickListener(this);
        // header icons
        binding.headerLayout.imageView1.setBackgroundResource(R.drawable.sync_off_red);
        binding.headerLayout.imageView3.setOnClickListener(this);
        binding.headerLayout.imageView4.setOnClickListener(this);
        binding.headerLayout.imageView1.setOnClickListener(this);
        // fill table number from storage
        String tableNumber = Storage.get("table", "");
        binding.editTextTableNumber.setText(tableNumber);
        // Puts the cursor after the restored digits, so typing on the system keyboard appends.
        if(!tableNumber.equalsIgnoreCase("")) binding.editTextTableNumber.setSelection(tableNumber.length());
        // initialize popup menu
        initPopupMenu();
        // initialize live-data
        initializeObservables();
        // check if main device is configured or not
        if(Storage.get("has_main_device", false) && Storage.get("ip", "").equalsIgnoreCase("")) {
            DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_not_configured), MessageType.Main_Device_Message.ordinal());
        }
        // check if all categories are assigned to printer or not
        isAllCategoriesAssigned();
        // create permission manager
        permissionManager = new PermissionManager(requireActivity(), this);
        // start service
        this.serviceManagement = new ServiceManagement(requireActivity());
        this.serviceManagement.start();
    }

    //****************************************************************************************

    private void initPopupMenu() {
        // The second flag is true only when the stored utk equals MAIN_DEVICE's ordinal. The
        // default is WAITER, so a missing value never counts as the main device.
        this.popupMenu = new PopupMenu(requireActivity(), this.tableActivity, this, Storage.get("has_main_device", false),
                Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.MAIN_DEVICE.ordinal(), Storage.get("endegk", false));
        // The view model and both callbacks are set before build(), so the built menu can use
        // them.
        this.popupMenu.setViewModel(this.mViewModel);
         this.popupMenu.setLogoutCallBack(this);
         this.popupMenu.setPinStatusCallBack(this);
        this.popupMenu.build();
    }

    //**************************************************************************************************************

    private void isAllCategoriesAssigned() {
        // Any stored intprik above 0 skips the category check entirely.
        if(Storage.get("intprik",0) > 0) return;
        // shutdown() after execute lets the single queued task finish, and then the worker thread
        // ends; no further tasks are accepted.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The check runs off the main thread, and only the dialog is sent back to the UI
                // thread.
                if(!Constants.isAllCategoriesAssigned()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // show dialog
                            DialogUtils.show(requireActivity(), getString(R.string.menu_printer_setting), getString(R.string.discover_printer_no_all_categories_assigned), MessageType.Category_Not_Assigned.ordinal());
                        }
                    });
                }
            }
        });
        executor.shutdown();
    }

    //****************************************************************************************

    private void initializeObservables() {
        try {
            // show waiter name
            this.mViewModel.getDeviceUserName().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String userName) {
                    binding.textViewWaiterName.setText(userName);
                }
            });
            // show or hide progress
            this.mViewModel.getShowProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean show) {
                    // true shows the shared HUD; false dismisses it only if it exists and is
                    // showing.
                    if(show) kProgressHUD.show();
                    else if(kProgressHUD != null && kProgressHUD.isShowing()) kProgressHUD.dismiss();
                }
            });
            // show or hide unprinted order badge
            this.mViewModel.getUnPrintedOrders().observe(getViewLifecycleOwner(), new Observer<List<Integer>>() {
                @Override
                public void onChanged(List<Integer> list) {
                    // The badge shows how many order ids are in the list. For example, [4, 7, 9]
                    // gives a visible icon with badge 3, while null or an empty list clears the
                    // badge and hides the icon.
                    if (list == null || list.isEmpty()) {
                        binding.headerLayout.imageView3.clearBadge();
                        binding.headerLayout.imageView3.setVisibility(View.GONE);
                    } else {
                        binding.headerLayout.imageView3.setBadgeValue(list.size());
                        binding.headerLayout.imageView3.setVisibility(View.VISIBLE);
                    }
                }
            });


            // listen editText
            binding.editTextTableNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit is persisted at once, including pad input through setText. An
                    // empty field removes the key, so a later Storage.get("table", "") returns the
                    // default.
                    if (!editable.toString().isEmpty()) Storage.save("table", editable.toString()); else Storage.remove("table");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //****************************************************************************************

    private boolean isValid() {
        // Trimming makes " 12 " become "12", and input made only of spaces counts as empty.
        this.tableNumber = binding.editTextTableNumber.getText().toString().trim();
        if (this.tableNumber.equalsIgnoreCase("")) {
            // show message to choose table first
            DialogUtils.show(requireActivity(), getString(R.string.table_title), getString(R.string.table_err_invalid));
            return false;
        }
        return true;
    }

    //****************************************************************************************

    @Override
    public void onClick(View v) {
        // Next first requires the permissions. Without them it only requests them, and neither
        // validation nor navigation happens.
        if(v.getId() == R.id.buttonNext) {
            // Even after a grant, the user must tap Next again, because this branch runs only on a
            // click.
            if(this.permissionManager.isPermissionsGranted()) {
                if(isValid()) {
                    // save table number in shared preferences
                    Storage.save("table", this.tableNumber);
                    // move to next screen
                    if (!Constants.isPortrait(requireActivity())) {
                        startActivity(new Intent(requireActivity(), ProductLandscapeActivity.class));
                    } else {
                        // In portrait the stored "vm" ordinal chooses between the category and the
                        // product screen; with nothing stored it defaults to Category.
                        boolean isCategory = Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal();
                        if (isCategory) {
                            // this screen show list of categories
                            startActivity(new Intent(requireActivity(), CategoryActivity.class));
                        } else {
                            // this screen show products
                           startActivity(new Intent(requireActivity(), ProductActivity.class));
                        }
                    }
                    // Finishing removes the table screen from the back stack once the next screen
                    // is started.
                    requireActivity().finish();
                }
            } else {
                this.permissionManager.requestPermission();
            }
        }

        // The unprinted-order icon starts printing. Interaction is disabled at the start, and both
        // paths below enable it again.
        if(v.getId() == R.id.imageView3) {
            // disable user interaction
            DialogUtils.disable(requireActivity());
            // Debounce: the first tap prints and sets the flag, and a handler post clears it 3000
            // ms later. Taps at 0 s and 1 s give one print; a tap at 3.5 s prints again.
            if(!redBulbClicked) {
                redBulbClicked = true;
                // enable user interaction
                DialogUtils.enable(requireActivity());
                Toast.makeText(requireActivity(), getString(R.string.notification_printing), Toast.LENGTH_SHORT).show();
                new PrintManager(requireActivity()).startPrinting();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redBulbClicked = false;
                    }
                }, 3000);
            }
            // enable user interaction
            DialogUtils.enable(requireActivity());
        }

        if(v.getId() == R.id.imageView4) popupMenu.show(binding.headerLayout.imageView4);

        if(v.getId() == R.id.buttonKeyBoard) {
            try {
                // Toggles between the on-screen digit pad and the system keyboard; the drawable
                // shows which mode is active.
                if (binding.linearLayoutKeyboard.getVisibility() == View.VISIBLE) {
                    // keyboard will be hide and edit text will be enabled
                    binding.linearLayoutKeyboard.setVisibility(View.GONE);
                    binding.buttonKeyBoard.setBackgroundResource(R.drawable.keyboard_off);
                    binding.editTextTableNumber.setEnabled(true);
                    // The soft input mode asks the window to keep the system keyboard visible
                    // while the edit text is in use.
                    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    // After 200 ms the edit text receives a synthetic down and up touch at (0, 0),
                    // the same as a tap, so it takes focus and the keyboard opens.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // click inside edittext
                            binding.editTextTableNumber.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                            binding.editTextTableNumber.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        }
                    }, 200);

                    // Moves the cursor to the end so keyboard input appends to an existing number.
                    if(!binding.editTextTableNumber.getText().toString().trim().isEmpty()) {
                        binding.editTextTableNumber.setSelection(binding.editTextTableNumber.getText().toString().length());
                    }
                } else {
                    // show keyboard and disable edittext
                    binding.buttonKeyBoard.setBackgroundResource(R.drawable.keyboard);
                    binding.linearLayoutKeyboard.setVisibility(View.VISIBLE);
                    // The field is disabled in pad mode, so only the digit buttons and backspace
                    // change it.
                    binding.editTextTableNumber.setEnabled(false);
                    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }






        // Digit buttons and the backspace layout share one path that rebuilds the text and sets it
        // back.
        if (v.getId() == R.id.buttonOne || v.getId() == R.id.buttonTwo || v.getId() == R.id.buttonThree ||
            v.getId() == R.id.buttonFour || v.getId() == R.id.buttonFive || v.getId() == R.id.buttonSix ||
            v.getId() == R.id.buttonSeven || v.getId() == R.id.buttonEight || v.getId() == R.id.buttonNine ||
            v.getId() == R.id.buttonZero || v.getId() == R.id.relativeLayoutBackspace) {

            // get table number
            String str = binding.editTextTableNumber.getText().toString();
            // get button
            MaterialButton button = null;
            // Digit keys are MaterialButtons and append their label. The backspace layout is not a
            // MaterialButton, so it takes the else branch.
            if(v instanceof MaterialButton) button  = (MaterialButton) v;
            if(button != null) {
                // button click
                str = str + button.getText().toString();
            } else {
                // backPress button click
                if(!binding.editTextTableNumber.getText().toString().isEmpty()) str = str.substring(0, binding.editTextTableNumber.getText().toString().length() - 1);
            }
            // setText fires the TextWatcher, which persists the new value.
            binding.editTextTableNumber.setText(str);
        }

        // The sync icon restarts the services; any exception thrown while starting that work is
        // only printed.
        if(v.getId() == R.id.imageView1) {
            try {
                // restart services
                restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //****************************************************************************************

    @Override
    public void onLogoutSuccess() {
        // logout successful. Move to login.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Database cleanup runs on a worker thread, and the UI steps are posted to the main
        // handler only after it returns. If it throws, the exception is printed and the screen
        // stays as it is.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // cleaning database
                    Constants.cleanDatabase(true);
                    // on main thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewModel.setShowProgress(false);
                            // The service is stopped before LoginActivity opens, and this activity
                            // finishes so it is left behind.
                            new ServiceManagement(requireActivity()).stop();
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

    //****************************************************************************************

    @Override
    public void onLogoutFailure(int code, String errorMessage) {
        // some issue occur to logout. show message.
        try {
            // Posting to the main handler keeps the UI steps on the main thread, whatever thread
            // reports the failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mViewModel.setShowProgress(false);
                    DialogUtils.enable(requireActivity());
                    DialogUtils.show(requireActivity(), getString(R.string.menu_logout), errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //****************************************************************************************


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All clearing sits in one try, so an exception at any step skips the remaining steps;
        // System.gc() still runs.
        try {
            if(mViewModel != null && mViewModel.getShowProgress().hasObservers()) mViewModel.getShowProgress().removeObservers(this);
            if(mViewModel != null && mViewModel.getUnPrintedOrders().hasObservers()) mViewModel.getUnPrintedOrders().removeObservers(this);
            if(mViewModel != null && mViewModel.getDeviceUserName().hasObservers()) mViewModel.getDeviceUserName().removeObservers(this);
            mViewModel.clean();
            popupMenu.destroy();
            kProgressHUD = null;
            handler = null;
            tableNumber = null;
            popupMenu = null;
            binding = null;
            mViewModel = null;
        } catch (Exception ignored) {}
        System.gc();
    }


    //**************************************************************************************************************

    @Override
    public void onState(boolean status, boolean isGlobal) {
        // Only a true status leads anywhere: online it starts the event update, and offline it
        // only enables interaction again. A false status does nothing.
        if(status) {
            try {
                if (InternetConnection.hasInternetAvailable(requireActivity())) {
                    // create progress
                    this.kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.menu_update_event));
                    this.kProgressHUD.show();
                    // disable user interaction
                    DialogUtils.disable(requireActivity());
                    // update event
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // This fragment is the GetDataCallBack, so the result arrives in
                            // onGetDataSuccess or onGetDataFailure.
                            Constants.updateEvent(requireActivity(), TableFragment.this);
                        }
                    });
                    executor.shutdown();
                } else {
                    // enable user interaction
                    DialogUtils.enable(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //**************************************************************************************************************

    public void onGetDataSuccess(int userType) {
        try {
            // save time of update event
            Storage.save("login_time", DateTimeUtils.getCurrentDateTime());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    kProgressHUD.dismiss(); // hide progress
                    // The menu is cleared and rebuilt so that its flags come from storage as it
                    // stands after the update.
                    popupMenu.clear();
                    popupMenu = null;
                    initPopupMenu();
                    DialogUtils.enable(requireActivity()); // enable user interaction
                    // With a main device configured, the user gets a dialog asking to restart the
                    // devices; otherwise a short toast confirms success.
                    if(Storage.get("has_main_device", false)) DialogUtils.show(requireActivity(), getString(R.string.table_title), getString(R.string.main_device_info_success_restart_devices));
                    else Toast.makeText(requireActivity(), getString(R.string.main_device_info_success), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //**************************************************************************************************************

    public void onGetDataFailure(int code, String error) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    kProgressHUD.dismiss(); // hide progress
                    DialogUtils.enable(requireActivity()); // enable user interaction
                    // HTTP 400 shows the session-expired text instead of the server's message; any
                    // other code shows the error string as given.
                    if(code == HttpURLConnection.HTTP_BAD_REQUEST) DialogUtils.show(requireActivity(), getString(R.string.table_title), getString(R.string.session_expired));
                    else DialogUtils.show(requireActivity(), getString(R.string.table_title), error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //****************************************************************************************

    public void restartServices() {
        // disable user interaction
        DialogUtils.disable(requireActivity());
        // create progress
        KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.restarting_service));
        kProgressHUD.show();
        // restart services
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The sequence is stop, wait 2 s, start, wait 2 s, hide the HUD, wait 2 s, then
                // open main device settings if needed, about 6 s in all. An interrupt during any
                // wait ends the task with a RuntimeException.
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
                // hide progress
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressHUD.dismiss();
                        // enable user interaction
                        DialogUtils.enable(requireActivity());
                    }
                });
                try {
                    Thread.sleep(2000);
                    // maindevice settings
                    FragmentActivity activity = getActivity();
                    if (activity != null && Storage.get("has_main_device", false)) {
                        Intent intent = new Intent(activity, MainDeviceSettingsActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

        });
        executor.shutdown();
    }

    //****************************************************************************************

}
