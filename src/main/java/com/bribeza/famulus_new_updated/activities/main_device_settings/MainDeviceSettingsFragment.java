/*
 * Lets the user type or QR-scan the main device's IPv4 address, checks it with a ping through
 * MainDeviceSettingsViewModel, and shows whether syncing is on. A successful ping stores "ip",
 * "client_sync_at", "sync_status" and "myip" and starts a background loop. Every five seconds that
 * loop re-reads "client_sync_at" on the main thread and switches to the stopped look once the time
 * is judged too old. The start/stop button's label decides what a tap does. The running flag ends
 * the loop, and a non-null kProgressHUD marks a ping still waiting for its answer or timeout.
 */
package com.bribeza.famulus_new_updated.activities.main_device_settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.communication.ping.PingCallBack;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentMainDeviceSettingsBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.PermissionManager;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fragment is its own click listener for the three buttons and the PingCallBack passed to
 * sendPing, so ping results arrive in onPingResponse.
 */
public class MainDeviceSettingsFragment extends Fragment implements View.OnClickListener, PingCallBack {
    private FragmentMainDeviceSettingsBinding binding;
    private MainDeviceSettingsViewModel mViewModel;
    private Handler handler;
    private MainDeviceSettingsActivity mainDeviceSettingsActivity;
    private PermissionManager permissionManager;
    private KProgressHUD kProgressHUD;
    private ActivityResultLauncher<ScanOptions> scanQrResultLauncher;
    /**
     * myIP holds this device's address, read just before a ping and saved as "myip" on success.
     * mainDeviceIp is the "ip" value read in onViewCreated, which Change IP compares the field
     * against.
     */
    private String myIP = "", mainDeviceIp = "";
    private Integer port = 0;
    /**
     * Guard for the loop in start(). The worker checks it after each five-second sleep. It is
     * cleared on stop, on a stale sync time and in onDestroy.
     */
    private boolean running = false;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other host.
        mainDeviceSettingsActivity = (MainDeviceSettingsActivity) context;
    }

    public MainDeviceSettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMainDeviceSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this fragment as owner scopes the view model to the fragment instance.
        mViewModel = new ViewModelProvider(this).get(MainDeviceSettingsViewModel.class);

        // Replaces the handler the activity installed with one built from this fragment's activity
        // and context.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));


        binding.buttonStartStopSync.setOnClickListener(this);
        binding.buttonChangeIP.setOnClickListener(this);
        binding.buttonScanIP.setOnClickListener(this);
        binding.headerLayout.imageView4.setVisibility(View.GONE);
        binding.headerLayout.textViewTitle.setText(getString(R.string.maindevice));

        // With the empty default, a first visit shows an empty field.
        mainDeviceIp = Storage.get("ip", "");
        binding.editTextEnterMainDeviceIP.setText(mainDeviceIp);


        // Runs before any loop starts, so the labels show the stored state at once.
        showSyncStatus();

        binding.textViewLastSyncTitle.setSelected(true);
        binding.textViewEnterMainDeviceIP.setSelected(true);

        // Main-looper handler used by the loop, the ping timeout and the ping response to touch
        // views on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        running = true;

        // Must run here: registerForActivityResult has to be called before the fragment reaches
        // STARTED.
        initializeObservables();

        // When an earlier successful ping left "sync_status" true, reopening the screen resumes
        // the polling loop.
        if (Storage.get("sync_status", false))
            start();

        // Permissions are requested only when PermissionManager reports that some are missing.
        permissionManager = new PermissionManager(requireActivity(), this);
        if (!permissionManager.isPermissionsGranted())
            permissionManager.requestPermission();
    }


    /**
     * Each call makes its own single-thread executor. shutdown() right after execute lets the
     * queued loop finish and frees the thread once the loop ends. Because the loop sleeps before
     * posting, the first check comes about five seconds after start.
     */
    private void start() {
        running = true;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(5 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The stored time is re-read on each pass because a later ping may
                                // have rewritten it.
                                String lastSyncAt = Storage.get("client_sync_at", "");
                                Date date = DateTimeUtils.getCurrentDateTimeCalendar(lastSyncAt);
                                String data = DateTimeUtils.getCurrentDateTimeCalendarString(lastSyncAt);
                                binding.textViewLastSync.setText(data);

                                // When DateTimeUtils.isBefore returns true for the stored time and
                                // Constants.minutesNotConnected, the screen switches to the
                                // stopped look. It sets the start label, which onClick reads to
                                // offer starting again, and clears running so the worker exits
                                // after its next sleep.
                                if (DateTimeUtils.isBefore(date, Constants.minutesNotConnected)) {
                                    binding.textViewLastSync.setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_error));
                                    binding.textViewHintError.setVisibility(View.VISIBLE);

                                    binding.imageViewStartStop.setBackgroundResource(R.drawable.stop);
                                    binding.buttonStartStopSync.setText(getString(R.string.btn_start_sync));
                                    binding.buttonChangeIP.setVisibility(View.GONE);
                                    running = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        executor.shutdown();
    }

    private void initializeObservables() {

        // port mirrors the latest value from the view model's getPort. Observing with the view
        // lifecycle owner stops updates once the view is destroyed.
        mViewModel.getPort().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                port = integer;
            }
        });

        scanQrResultLauncher = registerForActivityResult(new ScanContract(), result -> {
            // Null contents mean the scanner closed without a result. Otherwise the raw QR text
            // goes into the IP field, and isValid checks it only when a button is tapped.
            if (result.getContents() == null) {
                Toast.makeText(requireActivity(), "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                try {
                    setIP(result.getContents());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Trims the field, rejects empty input, then requires Constants.IPv4_PATTERN to match.
     * matches() covers the whole string, so any extra characters fail.
     */
    private boolean isValid() {
        String ip = binding.editTextEnterMainDeviceIP.getText().toString().trim();
        if (ip.equalsIgnoreCase(""))
            return false;
        return Constants.IPv4_PATTERN.matcher(ip).matches();
    }

    public void setIP(String ip) {
        binding.editTextEnterMainDeviceIP.setText(ip);
    }

    /**
     * Draws one of three looks from storage. Without "sync_status": the stopped look. With
     * "sync_status" and a stale "client_sync_at": the stopped look plus the error colour and hint.
     * With a fresh time: the running look, with the stop label, error-tinted button and Change IP
     * shown.
     */
    private void showSyncStatus() {

        if (Storage.get("sync_status", false)) {
            try {
                String value = Storage.get("client_sync_at", "");
                // When "sync_status" is set but no time is stored, every view is left as it was.
                if (!value.equalsIgnoreCase("")) {

                    Date date = DateTimeUtils.getCurrentDateTimeCalendar(value);
                    String data = DateTimeUtils.getCurrentDateTimeCalendarString(value);
                    binding.textViewLastSync.setText(data);
                    if (DateTimeUtils.isBefore(date, Constants.minutesNotConnected)) {
                        binding.textViewLastSync.setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_error));

                        binding.buttonStartStopSync.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.md_theme_dark_green)));
                        binding.buttonStartStopSync.setText(getString(R.string.btn_start_sync));
                        binding.textViewHintError.setVisibility(View.VISIBLE);
                        binding.imageViewStartStop.setBackgroundResource(R.drawable.stop);

                        binding.buttonChangeIP.setVisibility(View.GONE);
                    } else {
                        binding.textViewLastSync.setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_scrim));

                        binding.textViewHintError.setVisibility(View.GONE);
                        binding.imageViewStartStop.setBackgroundResource(R.drawable.start);
                        binding.buttonStartStopSync.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.md_theme_error)));
                        binding.buttonStartStopSync.setText(getString(R.string.btn_stop_sync));
                        binding.buttonChangeIP.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here keeps the stopped look below for the sync-off case only.
            return;
        }
        binding.imageViewStartStop.setBackgroundResource(R.drawable.stop);
        binding.buttonStartStopSync.setText(getString(R.string.btn_start_sync));
        binding.buttonStartStopSync.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.md_theme_dark_green)));
        binding.buttonChangeIP.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonStartStopSync) {

            try {
                // The button's current label is the mode switch. The start label begins a ping,
                // and any other label asks to stop.
                if (binding.buttonStartStopSync.getText().toString().equalsIgnoreCase(getString(R.string.btn_start_sync))) {

                    if (isValid()) {

                        // kProgressHUD also marks a pending ping, checked by both the timeout
                        // below and onPingResponse.
                        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());

                        kProgressHUD.show();

                        // Paired with DialogUtils.enable in the timeout and in onPingResponse.
                        DialogUtils.disable(requireActivity());

                        // Change IP takes this device's address the same way before its ping.
                        myIP = InternetConnection.getIPAddress(true);

                        mViewModel.sendPing(myIP, binding.editTextEnterMainDeviceIP.getText().toString(), this);

                        // Five-second timeout: if no response has cleared kProgressHUD and the
                        // fragment is still added, it closes the HUD and reports no connection.
                        // Whichever of this and onPingResponse's posted runnable runs first nulls
                        // kProgressHUD, so the other does nothing.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (kProgressHUD != null && isAdded()) {
                                    kProgressHUD.dismiss();
                                    kProgressHUD = null;

                                    showSyncStatus();

                                    DialogUtils.show(requireActivity(), getString(R.string.maindevice_sync), getString(R.string.maindevice_not_connected));
                                    DialogUtils.enable(requireActivity());
                                }
                            }
                        }, 5000);

                    } else
                        DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_hint_wrong_format_ip));
                } else {

                    DialogUtils.confirmYesNo(requireActivity(), getString(R.string.maindevice_sync), getString(R.string.maindevice_stop_sync_confirmation), getString(R.string.stop), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Removing both keys makes showSyncStatus below take its sync-off
                            // branch. running=false ends the loop after its current sleep.
                            Storage.remove("sync_status");
                            Storage.remove("client_sync_at");
                            running = false;
                            showSyncStatus();
                            // Cleared after showSyncStatus, because that method leaves the
                            // last-sync text untouched in the sync-off branch.
                            binding.textViewLastSync.setText("");
                            DialogUtils.show(requireActivity(), getString(R.string.maindevice_sync), getString(R.string.maindevice_sync_stopped));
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

        if (v.getId() == R.id.buttonChangeIP) {

            if (isValid()) {

                try {

                    // Compares case-insensitively with the address loaded in onViewCreated. An
                    // unchanged address only shows a hint and sends nothing.
                    if (!mainDeviceIp.equalsIgnoreCase(binding.editTextEnterMainDeviceIP.getText().toString())) {
                        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());

                        kProgressHUD.show();

                        DialogUtils.disable(requireActivity());

                        myIP = InternetConnection.getIPAddress(true);
                        // No timeout is posted on this path. The HUD is closed by the runnable
                        // that onPingResponse posts.
                        mViewModel.sendPing(myIP, binding.editTextEnterMainDeviceIP.getText().toString(), this);
                    } else
                        DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_hint_not_changed_ip));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else
                DialogUtils.show(requireActivity(), getString(R.string.maindevice), getString(R.string.maindevice_hint_wrong_format_ip));

        }

        if (v.getId() == R.id.buttonScanIP) {
            initiateScan();
        }

    }

    /**
     * Limits the scanner to QR codes, with a beep and locked orientation. The result arrives in
     * the callback registered in initializeObservables.
     */
    private void initiateScan() {
        ScanOptions options = new ScanOptions();
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        scanQrResultLauncher.launch(options);
    }

    @Override
    public void onPingResponse(boolean status) {
        try {
            String message = getString(R.string.maindevice_sync_resumed);
            if (status) {
                Storage.save("ip", binding.editTextEnterMainDeviceIP.getText().toString().trim());
                Storage.save("client_sync_at", DateTimeUtils.getCurrentDateTime());
                Storage.save("sync_status", true);
                Storage.save("myip", myIP);

                start();
            } else {
                // A failure removes the sync keys, so showSyncStatus falls back to the sync-off
                // look.
                Storage.remove("client_sync_at");
                Storage.remove("sync_status");
                message = getString(R.string.maindevice_not_connected);
            }

            // Copied into an effectively final local so the anonymous Runnable can capture it.
            String finalMessage = message;
            // Posted to the main looper so the views are touched on the UI thread, whatever thread
            // delivers the response.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (kProgressHUD != null && isAdded()) {

                        showSyncStatus();
                        DialogUtils.show(requireActivity(), getString(R.string.maindevice_sync), finalMessage);
                        DialogUtils.enable(requireActivity());
                        kProgressHUD.dismiss();
                        kProgressHUD = null;

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing running lets the polling worker exit after its current sleep instead of looping
        // on.
        running = false;
    }
}
