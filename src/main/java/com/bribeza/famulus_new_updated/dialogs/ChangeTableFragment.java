/*
 * Shows a dialog for editing an order's table number and saves the change through
 * OrderHistoryViewModel.changeTable. The caller sets orderId and tableNumber through the setters
 * before showing it; only orderId survives recreation, through the saved state. The dialog's
 * positive button, the layout's OK button and the keyboard's Done action each call change() only
 * when the field is non-empty. change() runs the update on a single background thread, then posts
 * back to the main thread to hide the keyboard and dismiss. A volatile flag blocks a second
 * submission while one is running.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.order_history.OrderHistoryViewModel;
import com.bribeza.famulus_new_updated.databinding.FragmentChangeTableBinding;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChangeTableFragment extends DialogFragment implements View.OnClickListener {

    private FragmentChangeTableBinding binding;
    private OrderHistoryViewModel mViewModel;
    private Handler handler;
    private int orderId;
    private String tableNumber = "";
    /**
     * One worker thread, so submissions run one after another; it is shut down in onDestroy, not
     * in onDestroyView.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Written on the UI thread by change() and on the worker thread when changeTable throws, so it
     * must be volatile for each thread to see the other's write.
     */
    private volatile boolean changing;

    private AlertDialog alertDialog;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the id written in onSaveInstanceState; if the key is absent, the current
            // field value is kept.
            orderId = savedInstanceState.getInt("orderId", orderId);
        }
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // A null listener leaves the button in place; its real listener is set in onShow, which
        // replaces the dialog's built-in close-on-click, so the dialog stays open on empty input.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UIUtil.hideKeyboard(requireActivity(), binding.editTextTableNumber);
                dialogInterface.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();

        return alertDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChangeTableBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //make background transparent
        (( View )binding.getRoot().
                        getParent()).
                setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));

        // Scoped to this fragment, so each dialog gets its own view model instance rather than the
        // activity's.
        mViewModel = new ViewModelProvider(
                ChangeTableFragment.this).
                get(OrderHistoryViewModel.class);
        handler = new Handler(Looper.getMainLooper());

        // Prefills the field with the value from setTableNumber, or an empty field if it was never
        // called.
        binding.editTextTableNumber.setText(tableNumber);

        alertDialog.setView(binding.getRoot());
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the button only once the dialog is shown, which is why this is
                // wired in onShow.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //change only when a table number was entered
                               if (!binding.editTextTableNumber.getText().
                                       toString().
                                       equalsIgnoreCase("")){
                                   change();
                               }
                            }
                        });
            }
        });

        //always required to ensure text scrolling.
        binding.textViewTitle.setSelected(true);

        // Both layout buttons go to onClick below, which tells them apart by view id.
        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);

        // Focus is set first; the keyboard is then shown in a posted runnable so it opens after
        // the view is attached.
        binding.editTextTableNumber.requestFocus();
        //handle the keyboard -------------------
        //show keyboard automatically
        binding.editTextTableNumber.post(new Runnable() {
            @Override
            public void run() {
                UIUtil.showKeyboard(requireActivity(), binding.editTextTableNumber);
            }
        });
        binding.editTextTableNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (!binding.editTextTableNumber.getText().toString().equalsIgnoreCase("")) {
                        change();
                    }
                }
                // Returning true consumes every editor action, not only Done, so the default IME
                // handling never runs here.
                return true;
            }
        });
    }

    private void change(){
        // changeTable runs on the dialog's single-thread executor, and dismissal is posted back through
        // the main-looper handler because dismiss and the keyboard must be touched on the UI
        // thread.
        if (changing) {
            // A change is already queued or running, so this tap or Done action does nothing.
            return;
        }
        changing = true;
        // The text is read on the UI thread because views must not be touched from the worker;
        // callers check the untrimmed text, so "  " passes their check and is sent as "".
        final String newTable = binding.editTextTableNumber.getText().toString().trim();
        // The view model and handler are copied to locals because onDestroyView nulls the fields
        // while the worker may still be running.
        final OrderHistoryViewModel viewModel = mViewModel;
        final Handler mainHandler = handler;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    viewModel.changeTable(orderId, newTable);

                    //dismiss the dialog box on the UI thread
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // binding is null once onDestroyView has run, so there is no view left
                            // to hide the keyboard for or dialog to dismiss.
                            if (binding == null) {
                                return;
                            }
                            UIUtil.hideKeyboard(requireActivity(), binding.editTextTableNumber);
                            dismiss();
                        }
                    });
                } catch (Exception ex) {
                    // Only a failure clears the flag, letting the user try again; on success it
                    // stays set until the dialog is gone.
                    changing = false;
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonOK){
            if(!binding.editTextTableNumber.getText().toString().equalsIgnoreCase("")) {
                change();
            }
        }

        if (view.getId() == R.id.buttonCancel){
            dismiss();
        }
    }

    /**
     * Must be called before the dialog is shown; the value is kept across recreation through
     * onSaveInstanceState.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Used only to prefill the field and not saved, so after recreation the field starts empty.
     */
    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateDialog.
        outState.putInt("orderId", orderId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling binding here is what the posted dismissal checks, so a change that finishes
        // after the view is gone does nothing on screen.
        try {
            //clear all variables--------------------
            tableNumber = null;
            handler = null;
            mViewModel = null;
            binding = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued changeTable finish but accepts no new work.
        executor.shutdown();
    }
}
