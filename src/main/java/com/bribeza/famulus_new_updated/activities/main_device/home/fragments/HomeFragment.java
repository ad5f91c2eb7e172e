/*
 * Shows the users connected to this main device and the device's IP, and handles the header
 * buttons and the popup menu's logout and event-update actions. Each user list from HomeViewModel
 * becomes a fresh HomeAdapter and is also stored in App.deviceUsers. Service broadcasts on
 * ServiceManagement.SERVICE_INTENT go to BroadcastMessages together with this fragment and the
 * activity, and updateUserStatus redraws the current rows. Logout and event-update work runs on a
 * single-thread executor, and results are posted through the main-looper handler to hide progress
 * and re-enable the UI with DialogUtils. The receiver lives from onAttach to onDetach, while the
 * handler exists only from onViewCreated until onDestroy.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.login.GetDataCallBack;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.HomeAdapter;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.AppSettings;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.databinding.FragmentHomeBinding;
import com.bribeza.famulus_new_updated.dialogs.ChatMessageFragment;
import com.bribeza.famulus_new_updated.dialogs.QrCodeDialog;
import com.bribeza.famulus_new_updated.dialogs.RequestHistoryDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.interfaces.LogoutCallBack;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.popup_menu.PopupMenu;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the PopupMenu's logout and PIN-status callback, and as the GetDataCallBack passed to
 * Constants.updateEvent.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, LogoutCallBack, PINStatusCallBack, GetDataCallBack {
    private HomeViewModel mViewModel;
    private FragmentHomeBinding binding;
    private HomeAdapter homeAdapter;
    private PopupMenu popupMenu;
    private KProgressHUD kProgressHUD;
    /**
     * Background tasks post their UI work through this handler; it is set in onViewCreated and
     * cleared to null in onDestroy.
     */
    private Handler handler;
    private ServiceManagement serviceManagement;
    private String ipAddress = "";
    private HomeActivity homeActivity;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, or this cast throws ClassCastException before the
        // receiver is registered.
        homeActivity = (HomeActivity) context;
        registerReceiver();
    }

    /**
     * The receiver is registered at attach time, before any view exists, and stays registered
     * until onDetach.
     */
    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                new BroadcastMessages(requireActivity(), intent, HomeFragment.this, homeActivity).handleMessage();
            }
        };

        // From Android 13 on, the receiver is registered through ContextCompat as not exported, so
        // other apps cannot send to it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(requireActivity(), broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers the case where registerReceiver never ran.
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not the
        // instance ProductStatusFragment gets.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // This replaces the process-wide default uncaught-exception handler each time the view is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        // The main looper makes posted runnables touch views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView1.setBackgroundResource(R.drawable.sync_off_red);
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setBackgroundResource(R.drawable.messages);
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setContentDescription(getString(R.string.message_title));
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setOnClickListener(this);
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView1.setOnClickListener(this);
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView4.setOnClickListener(this);

        // The IP text, chat and history buttons share onClick with the header icons.
        binding.textViewIP.setOnClickListener(this);
        binding.buttonChat.setOnClickListener(this);
        binding.buttonHistory.setOnClickListener(this);

        // If the menu setup throws, the error is only printed and the observers below are still
        // set up.
        try {
            ((HomeActivity) requireActivity()).getBinding().headerLayout.textViewTitle.setText(getString(R.string.connected_user_users));
            homeActivity.showSettingMenu();
            // The second flag is true only when the stored "utk" ordinal equals MAIN_DEVICE; a
            // missing value defaults to WAITER, which gives false.
            popupMenu = new PopupMenu(requireActivity(), homeActivity, this, Storage.get("has_main_device", false),
                    Storage.get("utk", DeviceUserType.WAITER.ordinal()) == DeviceUserType.MAIN_DEVICE.ordinal(), Storage.get("endegk", false));
            popupMenu.setViewModel(mViewModel);
            popupMenu.setLogoutCallBack(HomeFragment.this);
            popupMenu.setPinStatusCallBack(HomeFragment.this);
            // build runs last, after the view model and both callbacks have been set.
            popupMenu.build();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This runs after the binding is inflated, because both observers write into it.
        initializeObservables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ServiceManagement is created and started on every resume; nothing in this class
        // stops it on pause.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();
    }

    private void initializeObservables() {
        // Every emission replaces the layout manager and the adapter with new ones built from the
        // list, while updateUserStatus only refreshes whichever adapter exists.
        mViewModel.getLive().observe(getViewLifecycleOwner(), new Observer<List<DeviceUsers>>() {
                    @Override
                    public void onChanged(List<DeviceUsers> deviceUsers) {
                        try {
                            App.deviceUsers = deviceUsers;
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            binding.recyclerViewUsers.setLayoutManager(mLayoutManager);
                            binding.recyclerViewUsers.setItemAnimator(new DefaultItemAnimator());
                            homeAdapter = new HomeAdapter(getActivity(), deviceUsers, homeActivity);
                            binding.recyclerViewUsers.setAdapter(homeAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        mViewModel.getAppSettings().observe(getViewLifecycleOwner(), new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings appSettings) {
                // A null settings object is ignored, and a null or empty IP shows the
                // not_available text inside the same ip format.
                if (appSettings != null)
                    try {
                        if (appSettings.getMyIP() != null && !appSettings.getMyIP().equalsIgnoreCase(""))
                            binding.textViewIP.setText(getString(R.string.ip, appSettings.getMyIP()));
                        else
                            binding.textViewIP.setText(getString(R.string.ip, getString(R.string.not_available)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * Redraws every row of the current adapter without new data, and does nothing before the first
     * user list arrives.
     */
    public void updateUserStatus() {
        try {
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Cleaning the database runs off the main thread; shutdown lets the submitted task finish
        // but accepts no new ones.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // On success, the main thread hides progress, re-enables input, stops the
                    // service, opens LoginActivity and finishes the host activity, in that order.
                    Constants.cleanDatabase(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewModel.setShowProgress(false);
                            DialogUtils.enable(requireActivity());
                            new ServiceManagement(requireActivity()).stop();
                            Intent intent = new Intent(requireActivity(), LoginActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                        }
                    });
                } catch (Exception e) {
                    // If cleaning throws, only the progress and input state are restored, and no
                    // navigation happens.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewModel.setShowProgress(false);
                            DialogUtils.enable(requireActivity());
                        }
                    });
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public void onLogoutFailure(int code, String message) {
        try {
            // The work is posted to the main-looper handler so it runs on the UI thread, whatever
            // thread calls this.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mViewModel.setShowProgress(false);
                    DialogUtils.enable(requireActivity());
                    DialogUtils.show(requireActivity(), getString(R.string.menu_logout), message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onState(boolean status, boolean showUpdateMenu) {
        // Only status true does anything; without internet the UI is just re-enabled, and no
        // update is attempted.
        if (status) {
            try {
                if (InternetConnection.hasInternetAvailable(requireActivity())) {
                    // The spinner shown here stays up until onGetDataSuccess, onGetDataFailure, or
                    // the catch below dismisses it.
                    kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.menu_update_event));
                    kProgressHUD.show();
                    DialogUtils.disable(requireActivity());
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // This fragment is passed as the GetDataCallBack for the result.
                                Constants.updateEvent(requireActivity(), HomeFragment.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If updateEvent throws, the spinner is dismissed and input
                                // re-enabled here, since no callback result will follow.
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

                } else {
                    DialogUtils.enable(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetDataSuccess(int setWhat) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Depends on kProgressHUD having been created in onState.
                    kProgressHUD.dismiss();
                    DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_resync_devices));
                    DialogUtils.enable(requireActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDataFailure(final int code, final String errorMsg) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    kProgressHUD.dismiss();
                    DialogUtils.enable(requireActivity());
                    // Code 400 shows the session_expired text in place of the server message; any
                    // other code, such as 500, shows errorMsg as given.
                    if (code == 400) {
                        DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.session_expired));
                    } else {
                        DialogUtils.show(requireActivity(), getString(R.string.maindevice), errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // The checks are independent ifs on distinct ids, so at most one branch runs per click.
        if (view.getId() == R.id.imageView4) {
            // The popup anchors to the header's imageView4.
            popupMenu.show(((HomeActivity) requireActivity()).getBinding().headerLayout.imageView4);
        }

        // The header message icon and buttonChat both open the same chat dialog.
        if (view.getId() == R.id.imageView2) {
            try {
                sendChatMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (view.getId() == R.id.buttonChat) {
            try {
                sendChatMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // buttonHistory opens the QR code dialog.
        if (view.getId() == R.id.buttonHistory) {
            try {
                QrCodeDialog qrCodeDialog = new QrCodeDialog();
                qrCodeDialog.show(getChildFragmentManager(), "QrCodeDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // imageView1 is the sync icon set to sync_off_red in onViewCreated; tapping it asks the
        // activity to restart services.
        if (view.getId() == R.id.imageView1) {
            try {
                homeActivity.restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void sendChatMessage() {
        // Opens a non-cancelable chat dialog with user id 0 and an empty username in its
        // arguments.
        ChatMessageFragment chatMessageFragment = new ChatMessageFragment();
        chatMessageFragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("deviceUserId", 0);
        bundle.putString("deviceUsername", "");
        chatMessageFragment.setArguments(bundle);
        chatMessageFragment.show(getChildFragmentManager(), "ChatMessageFragment");
    }

    private void sendRequestHistory() {
        // Shows the request-history dialog as non-cancelable, under the tag
        // "RequestHistoryDialog".
        RequestHistoryDialog requestHistoryDialog = new RequestHistoryDialog();
        requestHistoryDialog.setCancelable(false);
        requestHistoryDialog.show(getChildFragmentManager(), "RequestHistoryDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ipAddress = null;
            // clean runs before the references are nulled, because it needs the live view model.
            mViewModel.clean();
            popupMenu.destroy();
            handler = null;
            homeAdapter = null;
            popupMenu = null;
            // Observers are removed by owner, and the view model and binding are dropped after
            // them.
            if (mViewModel != null && mViewModel.getLive().hasObservers()) {
                mViewModel.getLive().removeObservers(HomeFragment.this);
            }
            if (mViewModel != null && mViewModel.getAppSettings().hasObservers()) {
                mViewModel.getAppSettings().removeObservers(HomeFragment.this);
            }
            mViewModel = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
