/*
 * Lets the user enter a fiscal printer IP address, prefilled from the "fipk" setting, and test
 * whether a printer answers there. The OK button's handler is replaced in onShow, so pressing it
 * runs test and leaves the dialog open. test checks the field and requires Wi-Fi, then builds a
 * FiscalManagement for the typed address and appends each result to a log on the main thread. The
 * typed address is used only for the test; this class never saves it.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentFiscalPrinterDialogBinding;
import com.bribeza.famulus_new_updated.interfaces.FPStatusCallBack;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;
import com.bribeza.famulus_new_updated.web.FiscalManagement;
import com.bribeza.famulus_new_updated.web.InternetConnection;

import java.util.Objects;

/**
 * Dialog Fragment
 */
public class FiscalPrinterDialog extends DialogFragment implements View.OnClickListener{

    private FragmentFiscalPrinterDialogBinding binding;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;
    private AlertDialog alertDialog;
    private KProgressHUD kProgressHUD;
    private FiscalManagement fiscalManagement;
    /**
     * Created at the end of onViewCreated; test posts to it and runs only from clicks after the
     * dialog is shown.
     */
    private Handler handler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(),
                R.style.AlertDialogTheme);
        // A null listener still creates the button; its real handler is set in onShow so a press
        // doesn't close the dialog.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The keyboard is hidden before dismissing so it doesn't stay over the
                        // activity.
                        UIUtil.hideKeyboard(requireActivity(), binding.edtPrinterIp);
                        dialogInterface.dismiss();
                    }
                });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFiscalPrinterDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) binding.getRoot().getParent()).setBackgroundColor(ContextCompat.getColor(requireActivity(),
                android.R.color.transparent));
        // A stored literal "null", in any letter case, shows as an empty field.
        String ip = Storage.get("fipk", "");
        binding.edtPrinterIp.setText(!ip.equalsIgnoreCase("null") ? ip : "");
        alertDialog.setView(binding.getRoot());
        alertDialog.setCancelable(false);
        // getButton returns the button only once the dialog is shown, so the click handler is
        // attached here.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonPos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        test();
                    }
                });
            }
        });

        // Posted so it runs after layout; together with the soft input mode below, the keyboard
        // stays closed when the dialog opens.
        binding.edtPrinterIp.post(new Runnable() {
            @Override
            public void run() {
                UIUtil.hideKeyboard(requireActivity(),binding.edtPrinterIp);
            }
        });

        // getDialog and its window exist here because onCreateDialog ran first; requireNonNull
        // fails at once if not.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow())
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rejects only an empty field, toasting R.string.ip; any other text, including spaces, passes.
     */
    private boolean isValid() {
        if(binding.edtPrinterIp.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(requireActivity(), getString(R.string.ip), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void test() {
        if(isValid()) {
            // Only Wi-Fi that is on and connected counts; mobile data alone shows the no-network
            // dialog.
            if(InternetConnection.checkWifiOnAndConnected(requireActivity())) {
                // A new instance is built from the current text on each press, so edits apply to
                // the next test.
                fiscalManagement =
                        new FiscalManagement(requireActivity(), binding.edtPrinterIp.getText().toString());
                DialogUtils.disable(requireActivity());
                kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
                kProgressHUD.show();

                fiscalManagement.testConnection(new FPStatusCallBack() {
                    @Override
                    public void onFPResponse(int requestCode, boolean isOK, String reason) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(isOK){
                                    // Each attempt appends a result line and a dashed separator,
                                    // so earlier results stay visible above.
                                    binding.editTextInfo.append("Success: " +
                                            getString(R.string.fiscal_printer_found) + "\n");
                                    binding.editTextInfo.append("--------------------------------------------\n");
                                }else{
                                    binding.editTextInfo.append(reason + "\n");
                                    binding.editTextInfo.append("--------------------------------------------\n");
                                }
                                kProgressHUD.dismiss();
                                DialogUtils.enable(requireActivity());
                            }
                        });
                    }
                });

            }else {
                DialogUtils.show(requireActivity(), getString(R.string.dialog_fiscal_printer),
                                        getString(R.string.discover_printer_no_network));
            }
        }
    }

    /**
     * Routes taps by view id: buttonOK runs the same test as the positive button, and buttonCancel
     * dismisses.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonOK) {
            test();
        }
        if (view.getId() == R.id.buttonCancel) {
            this.dismiss();
        }
    }
}
