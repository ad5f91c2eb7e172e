/*
 * Shows the device message list and routes the user away when going back. While attached it
 * listens for the app's service broadcasts and hands each one to BroadcastMessages along with this
 * fragment and its host activity. When the view is created it shows a blocking progress dialog,
 * wires an adapter over an initially empty list and observes the view model's live Communications
 * query; the first emission fills the list and releases the dialog. backPressed chooses the next
 * screen from the stored user type, view mode and orientation, then finishes the host activity.
 */
package com.bribeza.famulus_new_updated.activities.device_messages;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.databinding.FragmentDeviceMessagesBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceMessagesFragment extends Fragment implements View.OnClickListener {

    //<-------------------------------------------------> Fields Started <---------------------------------------------------->
    private List<Communications> communications = new ArrayList<>();
    private FragmentDeviceMessagesBinding binding;
    private DeviceMessagesViewModel mViewModel;
    private DeviceMessagesActivity deviceMessagesActivity;
    private DeviceMessagesAdapter deviceMessagesAdapter;
    private BroadcastReceiver broadcastReceiver;
    private Handler handler;
    /**
     * Shown when the view is built and dismissed by the live-data observer.
     */
    private KProgressHUD kProgressHUD;
    //<-------------------------------------------------> Fields Ended <---------------------------------------------------->


    //<-------------------------------------------------> onAttach Lifecycle Started <---------------------------------------------------->
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a DeviceMessagesActivity; any other context fails this cast.
        deviceMessagesActivity = (DeviceMessagesActivity) context;
        // Registration happens on attach and removal on detach, so broadcasts arrive even while no
        // view exists.
        registerReceiver();
    }

    /**
     * Register Broadcast Receiver
     */
    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                (new BroadcastMessages(requireActivity(), intent, DeviceMessagesFragment.this, deviceMessagesActivity)).handleMessage();
            }
        };
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps apps other than this one from sending to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        else requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
    }
    //<-------------------------------------------------> onAttach Lifecycle Ended <---------------------------------------------------->


    //<-------------------------------------------------> onDetach Lifecycle Started <---------------------------------------------------->
    @Override
    public void onDetach() {
        super.onDetach();

        // Unregisters from the same activity it was registered with in onAttach, pairing each
        // attach with one registration.
        if (broadcastReceiver != null) requireActivity().unregisterReceiver(broadcastReceiver);
    }
    //<-------------------------------------------------> onDetach Lifecycle Ended <---------------------------------------------------->


    //<-------------------------------------------------> onCreateView Lifecycle Started <---------------------------------------------------->
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceMessagesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    //<-------------------------------------------------> onCreateView Lifecycle Ended <---------------------------------------------------->


    //<-------------------------------------------------> onViewCreated Lifecycle Started <---------------------------------------------------->
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model and its query survive configuration changes
        // but not the fragment's removal.
        mViewModel = new ViewModelProvider(this).get(DeviceMessagesViewModel.class);
        // Any exception during setup is printed and swallowed rather than crashing the fragment.
        try {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                    requireActivity(), requireContext()));
            handler = new Handler(Looper.getMainLooper());
            getArguments();

            //<--------------> Initialize header objects Starts <-------------->
            binding.headerLayout.imageView2.setVisibility(View.GONE);
            binding.headerLayout.imageView4.setVisibility(View.GONE);
            binding.headerLayout.imageView3.setOnClickListener(this);
            binding.headerLayout.imageView4.setOnClickListener(this);
            binding.headerLayout.textViewTitle.setText(getString(R.string.message_title));
            //<--------------> Initialize header objects Ends <-------------->

            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
            // The dialog and the DialogUtils.disable state stay until the observer's first
            // emission, which dismisses the dialog and re-enables the activity.
            kProgressHUD.show();
            DialogUtils.disable(requireActivity());

            //<--------------> Recycler View Messages Started <-------------->
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerViewCommands.setLayoutManager(mLayoutManager);
            binding.recyclerViewCommands.setItemAnimator(new DefaultItemAnimator());
            // The adapter starts with the empty field list; real rows arrive only through set in
            // the observer.
            deviceMessagesAdapter = new DeviceMessagesAdapter(requireActivity(), communications);
            binding.recyclerViewCommands.setAdapter(deviceMessagesAdapter);
            //<--------------> Recycler View Messages Ended <-------------->

            initializeObservables();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    //<-------------------------------------------------> onViewCreated Lifecycle Ended <---------------------------------------------------->


    //<-------------------------------------------------> Observables Started <---------------------------------------------------->
    private void initializeObservables() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // avoids stacking observers when the view is recreated.
        mViewModel.getLive().observe(getViewLifecycleOwner(), new Observer<List<Communications>>() {
            @Override
            public void onChanged(List<Communications> data) {
                // Every emission replaces the whole list; the dismissal and enable call repeat on
                // each one, not only the first.
                communications = data;
                deviceMessagesAdapter.set(communications);
                kProgressHUD.dismiss();
                DialogUtils.enable(requireActivity());
            }
        });
    }
    //<-------------------------------------------------> Observables Ended <---------------------------------------------------->


    @Override
    public void onClick(View v) {


    }



    //<-------------------------------------------------> backPressed Started <---------------------------------------------------->
    public void backPressed() {
        // Target screen: a WAITER goes to TableActivity; a CASHIER in portrait goes to
        // CategoryActivity when the stored "vm" mode is Category and to ProductActivity otherwise,
        // while in landscape always to ProductLandscapeActivity regardless of mode; any other user
        // type goes to HomeActivity.
        Class<?> className;

        // Same "utk" key and WAITER default as the adapter, so both agree when nothing is stored.
        int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
        if (userType == DeviceUserType.WAITER.ordinal())
            className = TableActivity.class;
        else if (userType == DeviceUserType.CASHIER.ordinal()) {
            int viewMode = Storage.get("vm", ViewMode.Category.ordinal());
            if (Constants.isPortrait(requireActivity())) {
                if (viewMode == ViewMode.Category.ordinal())
                    className = CategoryActivity.class;
                else className = ProductActivity.class;
            } else className = ProductLandscapeActivity.class;
        } else className =  HomeActivity.class;

        // Started from the host activity's context with a plain intent carrying no extras.
        Intent intent = new Intent(requireActivity(), className);
        startActivity(intent);
        // Finishing the host after starting the target means back leaves this screen instead of
        // returning to it.
        requireActivity().finish();
    }
    //<-------------------------------------------------> backPressed Ended <---------------------------------------------------->

}
