/*
 * Shows the turnover (order history) of one or all device users in a list with a money total.
 * Database reads run on a single-thread executor, and results are posted to the main thread
 * through one main-looper handler. A receiver registered on attach passes service broadcasts to
 * BroadcastMessages until detach. showProgress starts a polling thread that counts which requested
 * users now have turnover, and it closes the waiting panel when all have reported or after 60
 * seconds. The print button takes an address out of the header text and hands the shown items to
 * the view model's print.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.fragments;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.TurnOverAdapter;
import com.bribeza.famulus_new_updated.activities.order.OrderItem;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.databinding.FragmentTurnOverBinding;
import com.bribeza.famulus_new_updated.dialogs.RequestHistoryDialog;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One onClick handles the print, history and header reload buttons by checking the view id.
 */
public class TurnOverFragment extends Fragment implements View.OnClickListener {

    private ServiceManagement serviceManagement;
    private HomeActivity homeActivity;
    private HomeViewModel mViewModel;
    private FragmentTurnOverBinding binding;
    private KProgressHUD kProgressHUD;
    private Handler handler;
    private TurnOverAdapter turnOverAdapter;
    /**
     * Items currently shown by the adapter; populateRecyclerView replaces the whole list on the
     * main thread, and getTotalAmount and printing read it.
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    /**
     * Drop-down entries: index 0 is the "all" label, then names in App.deviceUsers order, so
     * position p above 0 maps to App.deviceUsers entry p - 1.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Ids whose history was last requested; showProgress replaces the list and the polling thread
     * walks it.
     */
    private List<Integer> deviceUserIds = new ArrayList<>();

    /**
     * Marks the ids already counted so each user raises receivedUserHistories at most once; both
     * are reset and updated only while holding this map's lock.
     */
    private final Map<Integer, Boolean> receivedMap = new HashMap<>();
    /**
     * Target count for the wait; the completion check on the main thread compares the received
     * count against it.
     */
    private int requestedUserHistories = 0;
    private int receivedUserHistories = 0;
    /**
     * Keeps the polling loop alive; onPause, the timeout and the completion check set it back to
     * false.
     */
    private boolean running = false;
    /**
     * Each showProgress call increments this, and a polling loop or timeout acts only while its
     * captured value is still current, so a newer request retires older ones.
     */
    private volatile int pollGeneration = 0;
    /**
     * The one background thread for database queries and printing; onDestroy shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, otherwise this cast throws ClassCastException.
        this.homeActivity = ((HomeActivity) context);
        registerReceiver();
    }

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A fresh BroadcastMessages is built for each intent and given this fragment and
                // the activity.
                BroadcastMessages broadcastMessages = new BroadcastMessages(requireActivity(), intent, TurnOverFragment.this, homeActivity);
                broadcastMessages.handleMessage();
            }
        };

        // From API 33 a receiver must declare its export state, so the not-exported flag is
        // passed; older platforms use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach without a completed registration.
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTurnOverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes HomeViewModel to this fragment rather than to the
        // activity.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Replaces the process-wide default uncaught-exception handler each time the view is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        // Every view update from the executor or the polling thread is posted through this
        // main-looper handler.
        handler = new Handler(Looper.getMainLooper());

        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setVisibility(View.GONE);
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setBackgroundResource(R.drawable.excel);
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setOnClickListener(this);

        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView1.setOnClickListener(this);

        binding.buttonPrint.setOnClickListener(this);

        binding.buttonHistory.setOnClickListener(this);

        ((HomeActivity) requireActivity()).getBinding().headerLayout.textViewTitle.setText(getString(R.string.order_history));

        // The drop-down is filled before the item listener is set and the first load is queued.
        fillDeviceUsers();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerViewTurnover.setNestedScrollingEnabled(false);
        binding.recyclerViewTurnover.setLayoutManager(linearLayoutManager);
        binding.recyclerViewTurnover.setItemAnimator(new DefaultItemAnimator());

        homeActivity.hideSettingMenu();

        initializeObservables();

        // The optional "deviceUserId" argument preselects a user; 0 or a missing key keeps "all".
        // Its refresh queues after the one from initializeObservables, and the single-thread
        // executor runs them in order, so the filtered result is posted last.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int deviceUserId = bundle.getInt("deviceUserId", 0);
            if (deviceUserId > 0) {
                selectDeviceUserId(deviceUserId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ServiceManagement is built and started on every resume.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The polling loop checks this only between passes, so it can still finish its current
        // pass of sleeps.
        running = false;
    }

    private void initializeObservables() {
        binding.autoCompleteLayoutUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
                    kProgressHUD.show();
                    DialogUtils.disable(requireActivity());

                    // Forgets the ids from the last history request once the user picks a filter
                    // by hand.
                    deviceUserIds.clear();

                    binding.textViewIP.setVisibility(View.GONE);
                    // Shows a zero total until the new result arrives.
                    binding.textViewAmount.setText(getString(R.string.order_total, String.format(Locale.getDefault(), "€ %.2f", 0.0d)));

                    // Position 0 is the "all" entry and maps to 0; for example position 2 reads
                    // App.deviceUsers entry 1 and resolves its name back to an id, matching
                    // case-insensitively.
                    int deviceUserId = position > 0 ? getDeviceUserId(App.deviceUsers.get(position - 1).getName()) : 0;
                    refreshRecyclerView(deviceUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Initial load of all users' turnover.
        refreshRecyclerView(0);
    }

    /**
     * Resets the filter to "all" and reloads; an empty drop-down makes get(0) throw, which the
     * catch absorbs.
     */
    public void update() {
        try {
            binding.autoCompleteLayoutUsers.setText(arrayList.get(0), false);
            refreshRecyclerView(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateRecyclerView(int deviceUserId) {
        try {
            // Runs on the executor thread, so this query and the hasTurnOver calls below stay off
            // the main thread.
            List<OrderItem> items = mViewModel.getTurnOver(deviceUserId);

            StringBuilder builderUsers = new StringBuilder();
            String userHistoryAt = "";
            // Collects ", name" for each user that passes the filter and has turnover, and keeps
            // the last non-empty history time in list order. With users A (t1), B (none) and C
            // (t3) this gives ", A, B, C" and t3.
            for (DeviceUsers du : App.deviceUsers) {
                if ((deviceUserId == 0 || deviceUserId == du.getUserId())) {
                    if (mViewModel.hasTurnOver(du.getUserId()) > 0) {
                        builderUsers.append(String.format(", %s", du.getName()));

                        if (du.getHistoryReceivedAt() != null && !du.getHistoryReceivedAt().isEmpty()) {
                            userHistoryAt = du.getHistoryReceivedAt();
                        }
                    }
                }
            }

            // Only a non-empty time is converted; an empty one shows the not-available text below.
            if (!userHistoryAt.isEmpty()) {
                userHistoryAt = DateTimeUtils.parseUTCDateTimeToMainDeviceDateTime(userHistoryAt);
            }

            String finalUserHistoryAt = userHistoryAt.isEmpty() ? getString(R.string.not_available) : userHistoryAt;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable may run after the fragment is removed, when binding and
                    // requireActivity are no longer usable.
                    if (!isAdded()) {
                        return;
                    }
                    orderItems = items;
                    // The header shows only when there are items and the name list is longer than
                    // 3 characters; substring(2) drops the leading ", ", so ", A, B" becomes "A,
                    // B".
                    if (!orderItems.isEmpty() && builderUsers.length() > 3) {
                        binding.textViewIP.setText(getString(R.string.user_history_at, builderUsers.substring(2), finalUserHistoryAt));
                        binding.textViewIP.setVisibility(View.VISIBLE);
                        turnOverAdapter = new TurnOverAdapter(requireActivity(), orderItems);
                        binding.recyclerViewTurnover.setAdapter(turnOverAdapter);
                        binding.textViewAmount.setText(getString(R.string.order_total, String.format(Locale.getDefault(), "€ %.2f", getTotalAmount())));
                    } else {
                        binding.textViewIP.setVisibility(View.GONE);
                        // This clears the list the query returned (orderItems now points to it),
                        // so the adapter is given an empty list.
                        orderItems.clear();
                        turnOverAdapter = new TurnOverAdapter(requireActivity(), orderItems);
                        binding.recyclerViewTurnover.setAdapter(turnOverAdapter);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posted from finally so the progress dialog is dismissed and input re-enabled even
            // when the query throws; kProgressHUD is still null on the first load.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // requireActivity throws instead of returning null when detached, and the
                        // catch below absorbs that.
                        if (requireActivity() != null) {
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                            DialogUtils.enable(requireActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void refreshRecyclerView(int deviceUserId) {
        // The shared single-thread executor keeps the database queries in
        // populateRecyclerView off the main thread and runs refreshes one at a time.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                populateRecyclerView(deviceUserId);
            }
        });
    }

    private double getTotalAmount() {
        double total_amount = 0;
        try {
            for (OrderItem item : orderItems) {
                // Each item adds quantity times price plus its option amount: quantity 2 at 3.50
                // with 1.00 of options adds 8.00.
                total_amount += (item.getQuantity() * item.getPrice()) + item.getOptionAmount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_amount;
    }

    private void fillDeviceUsers() {
        try {
            // Rebuilt on every view creation, with the "all" label at index 0 ahead of the user
            // names.
            arrayList.clear();
            arrayList.add(getString(R.string.maindevice_all));
            for (DeviceUsers du : App.deviceUsers) {
                arrayList.add(du.getName());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.autolayout_item, arrayList);
            binding.autoCompleteLayoutUsers.setAdapter(adapter);
            // Passing false sets the text without filtering the drop-down.
            binding.autoCompleteLayoutUsers.setText(arrayList.get(0), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getDeviceUserId(String user) {
        int deviceUserId = 0;
        try {
            for (DeviceUsers du : App.deviceUsers) {
                // Names match case-insensitively and the first match wins; no match returns 0,
                // which means all users.
                if (du.getName().equalsIgnoreCase(user)) {
                    return du.getUserId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceUserId;
    }

    private String getDeviceUserName() {
        String user = getString(R.string.maindevice_all);
        try {
            for (DeviceUsers du : App.deviceUsers) {
                // Returns the stored spelling of the name typed in the drop-down, or the "all"
                // label when none matches.
                if (du.getName().equalsIgnoreCase(binding.autoCompleteLayoutUsers.getText().toString())) {
                    return du.getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    // Selects the given device user in the drop-down and loads its turnover
    private void selectDeviceUserId(int deviceUserId) {
        try {
            // An id with no matching user leaves both the drop-down and the list unchanged.
            for (DeviceUsers du : App.deviceUsers) {
                if (du.getUserId() == deviceUserId) {
                    binding.autoCompleteLayoutUsers.setText(du.getName(), false);
                    refreshRecyclerView(deviceUserId);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(List<Integer> deviceUserIds) {
        // Reset values
        synchronized (receivedMap) {
            receivedUserHistories = 0;
            receivedMap.clear();
        }

        // Set values
        this.deviceUserIds = deviceUserIds;
        // With 0 ids requested, the first completion check already passes and closes the panel.
        requestedUserHistories = this.deviceUserIds.size();

        binding.textViewMessage.setText(getString(R.string.history_pending_histories, receivedUserHistories, requestedUserHistories));
        binding.linearLayout.setVisibility(View.VISIBLE);

        orderItems.clear();
        // While waiting, the filter returns to "all" and the list and total are emptied.
        binding.autoCompleteLayoutUsers.setText(arrayList.get(0), false);
        turnOverAdapter = new TurnOverAdapter(requireActivity(), orderItems);
        binding.recyclerViewTurnover.setAdapter(turnOverAdapter);
        binding.textViewIP.setVisibility(View.GONE);
        binding.textViewIP.setText("");
        binding.textViewAmount.setText(getString(R.string.order_total, String.format(Locale.getDefault(), "€ %.2f", 0.0d)));

        running = true;
        // Captured so the timeout and loop below can tell whether a newer request replaced this
        // one.
        final int generation = ++pollGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stop waiting after 60 seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != pollGeneration) {
                            return;
                        }
                        running = false;
                        binding.linearLayout.setVisibility(View.GONE);
                        refreshRecyclerView(0);
                    }
                }, 60000L);

                // One pass takes about 5 seconds (3 + 1 + 1 of sleep), so the 60-second timeout
                // allows roughly 12 checks.
                while (running && generation == pollGeneration) {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                    // Check every few seconds if data has been received
                    try {
                        synchronized (receivedMap) {
                            for (int deviceUserId : TurnOverFragment.this.deviceUserIds) {
                                // A requested user counts as received once any turnover exists for
                                // that id.
                                if (!receivedMap.containsKey(deviceUserId) && mViewModel.hasTurnOver(deviceUserId) > 0) {
                                    receivedMap.put(deviceUserId, true);
                                    receivedUserHistories++;
                                }
                            }
                        }

                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Check if the total amount of devices match to the amount of received results
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The wait ends once every requested user has reported. With 4
                                // requested, it closes after all 4 have reported; with 0 requested,
                                // it closes on the first check.
                                if (receivedUserHistories >= requestedUserHistories) {
                                    binding.linearLayout.setVisibility(View.GONE);
                                    refreshRecyclerView(0);
                                    // This drops the pending timeout and also every other runnable
                                    // queued on the handler, including earlier posted refresh
                                    // results.
                                    handler.removeCallbacksAndMessages(null);
                                    running = false;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonPrint) {
            try {
                // With nothing shown, the click does nothing and no dialog appears.
                if (!orderItems.isEmpty()) {
                    kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
                    kProgressHUD.show();
                    DialogUtils.disable(requireActivity());

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Printing a receipt
                                String deviceUserIP = binding.textViewIP.getText().toString();
                                deviceUserIP = deviceUserIP.substring(deviceUserIP.indexOf(":") + 1);
                                String deviceUserName = deviceUserIP.substring(0, deviceUserIP.indexOf(":"));
                                deviceUserIP = deviceUserName.substring(0, deviceUserName.lastIndexOf(" "));

                                // The view model receives the shown items and the trimmed text as
                                // the target address.
                                mViewModel.print(orderItems, homeActivity, deviceUserIP.trim(), new PrintedCallBack() {
                                    @Override
                                    public void onSuccessPrint() {
                                        try {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The dialog is dismissed on a successful print, or
                                                    // in the catch below when printing throws. A failure
                                                    // reported any other way leaves it showing.
                                                    kProgressHUD.dismiss();
                                                    DialogUtils.enable(requireActivity());
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Separate ifs, not else-if; only one id can match per click anyway.
        if (view.getId() == R.id.buttonHistory) {
            // Request history
            sendRequestHistory();
        }
        if (view.getId() == R.id.imageView1) {
            try {
                // Reloads the activity's services from the header button.
                homeActivity.restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendRequestHistory() {
        // Shown as non-cancelable in the child fragment manager, so back or an outside tap cannot
        // close it.
        RequestHistoryDialog requestHistoryDialog = new RequestHistoryDialog();
        requestHistoryDialog.setCancelable(false);
        requestHistoryDialog.show(getChildFragmentManager(), "RequestHistoryDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish, and later refresh calls are skipped by the isShutdown
        // check.
        executor.shutdown();
        try {
            mViewModel.clean();

            orderItems.clear();

            arrayList.clear();

            if (mViewModel != null) {
                if (mViewModel.getAppSettings().hasObservers()) {
                    mViewModel.getAppSettings().removeObservers(this);
                }
            }
            // Drops the pending timeout, completion checks and posted results before the handler
            // reference is released.
            handler.removeCallbacksAndMessages(null);
            handler = null;

            kProgressHUD = null;
            turnOverAdapter = null;
            orderItems = null;
            arrayList = null;
            mViewModel = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
