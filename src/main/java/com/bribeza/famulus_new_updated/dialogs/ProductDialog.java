/*
 * Lets the user edit one product's name, extra info, price and enabled flag. When the stored "hsk"
 * flag is on, it also shifts the product's total quantity by a signed amount. The caller hands the
 * product in through setProduct before the view is created, and onViewCreated fills the fields
 * from it. The OK buttons lead to send, which runs isValidPrice and isChanged. On a worker thread
 * it then asks HomeViewModel whether the product may change, and it either saves and closes the
 * dialog a second later or shows a refusal message on the main thread.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.databinding.FragmentProductDialogBinding;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; the click, focus and posted callbacks all
     * read views through it.
     */
    private FragmentProductDialogBinding binding;
    /**
     * Built in onCreateDialog; onViewCreated puts the inflated layout into it and takes over its
     * positive button.
     */
    private AlertDialog alertDialog;
    private HomeViewModel mViewModel;
    /**
     * Main-thread handler; results from the worker thread in send are posted through it, because
     * views may only be touched on the main thread.
     */
    private Handler handler;
    /**
     * Comes only from setProduct; while it is null, onViewCreated closes the dialog instead of
     * filling it.
     */
    private Products product;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // The null listener is replaced in onShow by one that calls send, so a click no longer
        // closes the dialog on its own; only a successful send does.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIUtil.hideKeyboard(requireActivity(), binding.editTextProductName);
                dialog.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentProductDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog that the system recreates (rotation, restored process) has no product, so it
        // closes.
        if (product == null) {
            dismiss();
            return;
        }
        View v = (View) binding.getRoot().getParent();
        // Makes the view that holds the layout transparent, so only the layout's own background
        // shows.
        v.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
        // ViewModelProvider(this) scopes this HomeViewModel to the dialog fragment, not to the
        // activity.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        handler = new Handler(Looper.getMainLooper());

        binding.textViewTitle.setSelected(true);
        binding.switchEnabled.setSelected(true);
        // Title is name and extra info joined by one space, e.g. "Cola" and "0.5 l" give "Cola 0.5
        // l".
        binding.textViewTitle.setText(String.format("%s %s", product.getName(), product.getExtraInfo()));
        binding.editTextProductName.setText(product.getName());
        binding.editTextProductExtraInfo.setText(product.getExtraInfo());
        // The price hint carries the stored currency, or "€" when none is saved.
        binding.layoutProductPrice.setHint(getString(R.string.maindevice_export_price, Storage.get("currency", "€")));
        // Two decimals in the device locale, so 3.5 may show as "3,50"; this is why every later
        // parse swaps "," for ".".
        binding.editTextProductPrice.setText(String.format(Locale.getDefault(), "%.2f", product.getPrice()));
        binding.switchEnabled.setChecked(product.getEnabled());
        binding.editTextProductPrice.requestFocus();
        binding.editTextProductPrice.setSelected(true);
        // The stock row appears only with the "hsk" flag and shows used over total, e.g. "3 / 10".
        if(Storage.get("hsk", false)) {
            binding.linearLayout3.setVisibility(View.VISIBLE);
            binding.editTextStockQuantity.setText(String.format("%s / %s", product.getUsedQuantity(), product.getTotalQuantity()));
        }
        binding.layoutProductPrice.setBoxStrokeColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primary));
        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        // The add/reduce field holds its hint string as real text when unfocused and is emptied on
        // focus; isChanged and send treat text equal to that string as "no amount entered".
        binding.editTextAddReduceQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    binding.editTextAddReduceQuantity.setText("");
                } else {
                    binding.editTextAddReduceQuantity.setText(getString(R.string.maindevice_product_add_reduce_hint));
                }
            }
        });
        alertDialog.setView(binding.getRoot());
        // Back press and outside touches no longer close the dialog; only its buttons do.
        alertDialog.setCancelable(false);
        // getButton returns the button only once the dialog is showing, which is why the override
        // is attached in onShow.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        send();
                    }
                });
            }
        });
        // Keeps the keyboard hidden on open, even though the price field takes focus.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * True only when the text parses as an int: "-3" and "7" pass, while "2.5", "" and
     * "99999999999" (beyond int range) fail.
     */
    private boolean isNumber(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Empty text shows a message, as does a value above 9999999.99. Text that does not parse as a
     * number returns false with no message. Commas count as points, so "12,50" is 12.5 and passes,
     * while "10000000" fails.
     */
    private boolean isValidPrice() {
        if(binding.editTextProductPrice.getText().toString().trim().equalsIgnoreCase("")) {
            DialogUtils.show(requireActivity(), getString(R.string.product_title), getString(R.string.maindevice_message_error_enter_price));
            return false;
        }
        try {
            if(Double.parseDouble(binding.editTextProductPrice.getText().toString().replace(",", ".")) > 9999999.99) {
                DialogUtils.show(requireActivity(), getString(R.string.product_title), getString(R.string.maindevice_message_error_invalid_price));
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Name and extra info are compared ignoring case, so "cola" against "Cola" is no change, and
     * price is compared as an exact double. Once a quantity entry is present, its result decides
     * alone and the other fields are ignored. An exception, such as an unparseable price, is
     * logged and yields whatever was found before it.
     */
    private boolean isChanged() {
        boolean changed = false;
        try {
            if(!product.getName().equalsIgnoreCase(binding.editTextProductName.getText().toString().trim())) {
                changed = true;
            }
            if(!product.getExtraInfo().equalsIgnoreCase(binding.editTextProductExtraInfo.getText().toString().trim())) {
                changed = true;
            }
            if(product.getPrice() != Double.parseDouble(binding.editTextProductPrice.getText().toString().replace(",", "."))) {
                changed = true;
            }
            if(product.getEnabled() != binding.switchEnabled.isChecked()) {
                changed = true;
            }
            if(Storage.get("hsk", false)) {
                if(!binding.editTextAddReduceQuantity.getText().toString().equalsIgnoreCase(getString(R.string.maindevice_product_add_reduce_hint))) {
                    if(isNumber(binding.editTextAddReduceQuantity.getText().toString())) {
                        int addReduce = Integer.parseInt(binding.editTextAddReduceQuantity.getText().toString());
                        // With a total of 0, any negative amount is refused.
                        if(product.getTotalQuantity() == 0 && addReduce < product.getTotalQuantity()) {
                            return false;
                        }
                        // The new total may not drop below zero, e.g. total 5 with amount -6 is
                        // refused.
                        if(product.getTotalQuantity() + addReduce < 0) {
                            return false;
                        }
                        // The new total must still cover the used quantity: with total 10 and used
                        // 4, -6 gives 4 and is allowed, while -7 gives 3 and is refused.
                        return addReduce + product.getTotalQuantity() >= product.getUsedQuantity();
                    }
                    // Text that is neither the hint nor an int counts as a change; send then saves
                    // with an amount of 0.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return changed;
    }

    private void send() {
        if(isValidPrice() && isChanged()) {
            try {
                // Re-reads the amount the same way isChanged did. A valid amount also switches the
                // product on, and that happens before the save reads the switch.
                int addReduce = 0;
                if(Storage.get("hsk", false)) {
                    if(!binding.editTextAddReduceQuantity.getText().toString().equalsIgnoreCase(getString(R.string.maindevice_product_add_reduce_hint))) {
                        if(isNumber(binding.editTextAddReduceQuantity.getText().toString())) {
                            addReduce = Integer.parseInt(binding.editTextAddReduceQuantity.getText().toString());
                            binding.switchEnabled.setChecked(true);
                        }
                    }
                }
                // Effectively final copy so the anonymous Runnable can capture it.
                int finalAddReduce = addReduce;
                // A fresh single-thread executor per send; shutdown after the one task lets that
                // task finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The permission check runs on the worker thread, never on the main
                        // thread.
                        if(mViewModel.isProductChangedAllowed(product.getId())) {
                            // The close is queued one second ahead before the save starts. If the
                            // fragment is already detached, requireActivity throws and the catch
                            // logs it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        UIUtil.hideKeyboard(requireActivity(), binding.editTextProductName);
                                        DialogUtils.enable(requireActivity());
                                        dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);

                            // Saves the trimmed texts, the comma-to-point price, the switch state
                            // and the old total plus the amount, e.g. 10 + (-3) saves 7.
                            mViewModel.saveProductStatus(product.getCategoryId(), product.getId(),
                                    binding.editTextProductName.getText().toString().trim(),
                                    binding.editTextProductExtraInfo.getText().toString().trim(),
                                    Double.parseDouble(binding.editTextProductPrice.getText().toString().replace(",", ".")),
                                    binding.switchEnabled.isChecked(), product.getTotalQuantity() + finalAddReduce);
                        } else {
                            // When refused, the buttons are re-enabled and a message is shown, and
                            // the dialog stays open for another try.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(requireActivity());
                                    DialogUtils.show(requireActivity(), getString(R.string.product_title), getString(R.string.maindevice_product_not_possible_to_change));
                                }
                            });
                        }
                    }
                });
                executor.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A failed check re-enables the buttons so the user can correct the input.
            DialogUtils.enable(requireActivity());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.buttonOK) {
            // Disables before send; send re-enables when its checks fail or when the refusal
            // message is shown, and enables again before the delayed close after a save.
            DialogUtils.disable(requireActivity());
            send();
        }
        if(v.getId() == R.id.buttonCancel) {
            UIUtil.hideKeyboard(requireActivity(), binding.editTextProductName);
            dismiss();
        }
    }

    /**
     * Must be called before the dialog's view is created, or onViewCreated closes the dialog at
     * once.
     */
    public void setProduct(Products product) {
        this.product = product;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Drops the references held past the view's life. The delayed close queued by send may
            // still run afterwards, and it catches the exceptions that follow from the missing
            // binding.
            product = null;
            handler = null;
            mViewModel = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a request to the runtime; collection is not guaranteed.
        System.gc();
    }
}
