/*
 * Asks for a quantity for one row of a product list and passes it to ProductsAdapter.setCounter
 * together with that row's binding and item. The row binding, item and adapter arrive through the
 * constructor and stay fixed for the dialog's life. The layout's OK button, the dialog's positive
 * button and the keyboard's Done action all reach updateQuantity, which validates, writes, hides
 * the keyboard and closes. The cancel buttons close without writing.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.bribeza.famulus_new_updated.activities.product.ProductsAdapter;
import com.bribeza.famulus_new_updated.activities.product.ProductsItem;
import com.bribeza.famulus_new_updated.databinding.FragmentQuantityDialogBinding;
import com.bribeza.famulus_new_updated.databinding.ProductItemBinding;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

public class QuantityDialog extends DialogFragment implements View.OnClickListener {

    private FragmentQuantityDialogBinding binding;
    /**
     * The row binding, item and adapter let the result go back to the exact row; all three are
     * null only in an instance the system recreates.
     */
    private final ProductItemBinding productItemBinding;
    private final ProductsItem productItem;
    private final ProductsAdapter productsAdapter;
    private final int quantity = 0;
    private AlertDialog alertDialog;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;

    public QuantityDialog(ProductItemBinding productItemBinding, ProductsItem productItem, ProductsAdapter productsAdapter) {
        this.productItemBinding = productItemBinding;
        this.productsAdapter = productsAdapter;
        this.productItem = productItem;
    }

    /**
     * Used by the system when it recreates a shown dialog (rotation, restored process). Such a
     * dialog has no row to write to, so it closes in onCreate.
     */
    public QuantityDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has no adapter to write to, so it closes before showing.
        if (productsAdapter == null) dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // The null listener is replaced in onShow, so this button closes the dialog only after a
        // valid write.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIUtil.hideKeyboard(requireActivity(), binding.editTextQuantity);
                dialog.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentQuantityDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.editTextQuantity.requestFocus();
        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        // Done calls updateQuantity and then dismisses regardless, so empty input shows the toast
        // and still closes. Every action returns true, so the field consumes them all.
        binding.editTextQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updateQuantity();
                    dismiss();
                }
                return true;
            }
        });
        alertDialog.setView(binding.getRoot());
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton works only once the dialog is showing; this listener replaces the
                // button's default close.
                Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateQuantity();
                    }
                });
            }
        });
        // Deferred 500 ms so the keyboard request comes after the dialog window is showing. A
        // dialog closed within that time has dropped its binding and asks for no keyboard.
        binding.editTextQuantity.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) UIUtil.showKeyboard(requireActivity(), binding.editTextQuantity);
            }
        }, 500);
    }

    /**
     * Only empty text is rejected, and it is not trimmed first.
     */
    private boolean isValid() {
        if (binding.editTextQuantity.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(requireActivity(), getString(R.string.enter_quantity), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void updateQuantity() {
        if (isValid()) {
            // isValid excludes only empty text, so the parse gets whatever else the field holds,
            // e.g. "12" gives 12.
            int quantity = Integer.parseInt(binding.editTextQuantity.getText().toString());
            // The adapter updates the very row binding and item this dialog was opened for.
            productsAdapter.setCounter(productItemBinding, productItem, quantity);
            UIUtil.hideKeyboard(requireActivity(), binding.editTextQuantity);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonOK) {
            updateQuantity();
        }
        if (v.getId() == R.id.buttonCancel) {
            UIUtil.hideKeyboard(requireActivity(), binding.editTextQuantity);
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // After this the delayed keyboard request sees a null binding and does nothing.
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a request to the runtime; collection is not guaranteed.
        System.gc();
    }
}
