/*
 * Shows a PIN prompt and tells the caller through PINStatusCallBack whether the entered PIN is
 * accepted. Confirming checks that the field is not empty, disables the activity's input and
 * checks the PIN on a background thread. A PIN is accepted when it matches Constants.GlobalPIN or
 * the events table reports it as valid. On success the callback gets true plus a flag telling
 * whether the global PIN was used, and the dialog closes. On failure a toast is shown and the
 * dialog stays open for another try.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.databinding.FragmentPinDialogBinding;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The dialog's own positive and neutral buttons drive the flow; onClick, which serves buttonOK and
 * buttonCancel inside the layout, has an empty body.
 */
public class PinDialog extends DialogFragment implements View.OnClickListener{

    private FragmentPinDialogBinding binding;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;
    private AlertDialog alertDialog;
    private EventsDao eventsDao;
    private String pin = "";
    private PINStatusCallBack pinStatusCallBack;
    private Handler handler;

    /**
     * The caller supplies the callback that receives the result. The DAO and a main-looper handler
     * are fetched here, once per instance.
     */
    public PinDialog(PINStatusCallBack pinStatusCallBack){
        this.pinStatusCallBack = pinStatusCallBack;
        eventsDao = App.get().getDatabaseManager().getEventsDao();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Used by the system when it recreates a shown dialog (rotation, restored process). Such a
     * dialog has no callback to report the PIN to, so it closes in onCreate.
     */
    public PinDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pinStatusCallBack == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(),R.style.AlertDialogTheme);
        // The listener is null here because onShow replaces the button's click handling. Tapping
        // OK then runs validate() without the AlertDialog closing itself, so a wrong PIN keeps the
        // dialog open.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok),null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UIUtil.hideKeyboard(requireActivity(), binding.editTextPIN);
                dialogInterface.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPinDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        binding.editTextPIN.requestFocus();
        alertDialog.setView(binding.getRoot());
        // Back presses and outside taps do not close the dialog, so the user must confirm or
        // cancel.
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        validate();
                    }
                });

            }
        });

        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        // Returning true consumes every editor action; only Done runs validate().
        binding.editTextPIN.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_DONE){
                    validate();
                }
                return true;
            }
        });

        binding.editTextPIN.requestFocus();
        // The keyboard is shown in a posted task so it opens only after the field is attached and
        // laid out.
        binding.editTextPIN.post(new Runnable() {
            @Override
            public void run() {
                UIUtil.showKeyboard(requireActivity(), binding.editTextPIN);
            }
        });
    }

    private void validate() {
        try {
            if (isValid()){
                // Input stays disabled until checkPin posts back; both the accepted and the
                // rejected branch re-enable it.
                DialogUtils.disable(requireActivity());
                pin = binding.editTextPIN.getText().toString();
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        checkPin();
                    }
                });
                // shutdown() lets the single-thread executor end once the submitted check
                // finishes; that task still runs.
                service.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
    }

    private boolean isValid(){
        // Only an empty field is rejected here; a PIN made of spaces goes on to checkPin.
        if (binding.editTextPIN.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(requireActivity(), getString(R.string.pin_err_empty), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void checkPin(){
        try {
            // Comparison is case-insensitive. When the PIN matches the global one, the database is
            // not queried, because || short-circuits. Otherwise a count above zero from isPINValid
            // means the PIN is accepted.
            if(pin.equalsIgnoreCase(Constants.GlobalPIN) || eventsDao.isPINValid(pin) > 0){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs before dismiss(), so the caller hears the result while
                        // this dialog is still attached. The second argument is true only when the
                        // global PIN was entered.
                        pinStatusCallBack.onState(true,pin.equalsIgnoreCase(Constants.GlobalPIN));
                        DialogUtils.enable(requireActivity());
                        UIUtil.hideKeyboard(requireActivity(), binding.editTextPIN);
                        dismiss();
                    }
                });
            }else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A wrong PIN re-enables input and leaves the dialog and the entered text
                        // in place for another try.
                        DialogUtils.enable(requireActivity());
                        Toast.makeText(requireActivity(),getString(R.string.pin_err_msg),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the callback, DAO, handler and binding when the view is torn down.
        super.onDestroyView();
        try {
            eventsDao = null;
            pinStatusCallBack = null;
            pin = null;
            handler = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
}
