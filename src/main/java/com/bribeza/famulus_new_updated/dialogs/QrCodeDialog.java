/*
 * Shows a QR code that encodes the device's own IP address, as read from the stored app settings.
 * onViewCreated places the layout into the AlertDialog built in onCreateDialog and then starts
 * generateQRCode. That method reads the address and encodes it on a worker thread, then posts the
 * bitmap to the main thread. When the address is null or empty, no image is drawn.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.databinding.FragmentQrCodeDialogBinding;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class QrCodeDialog extends DialogFragment {

    private FragmentQrCodeDialogBinding binding;
    private AlertDialog alertDialog;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;
    private EventsDao eventsDao = App.get().getDatabaseManager().getEventsDao();
    /**
     * Created with the fragment so generateQRCode has a main-thread handler to capture.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // With a null listener the positive button keeps the default AlertDialog behaviour of
        // simply closing.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIUtil.hideKeyboard(requireActivity(), binding.qrImageView);
                dialog.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentQrCodeDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alertDialog.setView(binding.getRoot());
        generateQRCode();
    }

    private void generateQRCode() {
        // A local copy, so the worker posts through the handler that existed at start even after
        // onDestroyView nulls the field.
        final Handler mainHandler = handler;
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The settings read runs on the worker thread, not the main thread.
                    String myIP = App.get().getDatabaseManager().getAppSettingsDao().get().getMyIP();
                    if(myIP != null && !myIP.equalsIgnoreCase("")) {
                        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                        Bitmap bitmap;
                        // Encodes to an 800 by 800 pixel bitmap; a WriterException is logged and
                        // leaves the image empty.
                        bitmap = barcodeEncoder.encodeBitmap(myIP, BarcodeFormat.QR_CODE, 800, 800);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may be destroyed before this post runs, and then
                                // binding is null and nothing is drawn.
                                if (binding != null) {
                                    binding.qrImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
        // Lets the single submitted task finish, after which the thread ends.
        executor.shutdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            eventsDao = null;
            handler = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
}
