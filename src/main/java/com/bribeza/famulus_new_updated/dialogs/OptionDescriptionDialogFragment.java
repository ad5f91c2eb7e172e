/*
 * Shows a dialog where the user types a free-text note for a product and switches its options on
 * or off, then stores both for the current session. onViewCreated reads the product id, quantity,
 * note and elementCode from the arguments and fills the note field. It then loads the product's
 * options on a background thread and posts back to the main thread to add one switch per option,
 * pre-checked from the product item. save() reads the checked switches and the note, writes them
 * to the shared ProductsItem and the caller's summary text view, persists them off the main thread
 * and then dismisses. setProductsItem and setTextViewOptionsDescription must be called before
 * showing, since both loading and saving use these objects.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.product.ProductViewModel;
import com.bribeza.famulus_new_updated.activities.product.ProductsItem;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.models.Options;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.databinding.FragmentOptionDescriptionDialogBinding;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The dialog offers two ways to confirm or cancel: its own positive and neutral buttons, and the
 * buttonOK and buttonCancel views inside the inflated layout. Both confirm routes end in save(),
 * and both cancel routes dismiss the dialog.
 */
public class OptionDescriptionDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentOptionDescriptionDialogBinding binding;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;
    private AlertDialog alertDialog;
    /**
     * Both default to 0 when the arguments lack them; they are passed unchanged to
     * saveOptionsSession.
     */
    private int productId = 0, quantity = 0;
    /**
     * Filled on the loader thread and read on the main thread by the switch builder and by save(),
     * which maps checked ids back to option names.
     */
    private List<Options> options;
    private OptionsDao optionsDao;
    private ProductViewModel mViewModel;
    private Handler handler;
    /**
     * A copy of the product item's session options, used only to pre-check the switches.
     */
    private List<SessionOptions> sessionOptions;
    private SessionOptionsDao sessionOptionsDao;
    /**
     * Both default to an empty string; a non-empty description is pre-filled into the note field.
     */
    private String elementCode = "", description = "";
    private ProductsItem productsItem;
    /**
     * The caller's view that shows the "options + note" summary; save() writes to it directly, so
     * it must be set first.
     */
    private MaterialTextView textViewOptionsDescription;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // The listener is null here because onShow installs its own listener on the button. That
        // stops the AlertDialog from closing on its own when OK is tapped, so the dialog closes
        // only after the background save posts back.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Hides the keyboard before dismissing so it does not stay open over the screen
                // below.
                UIUtil.hideKeyboard(requireActivity(), binding.editTextDescription);
                dialogInterface.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOptionDescriptionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((View)binding.getRoot().getParent()).setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
        // The ViewModel is scoped to this dialog, so it lives only as long as the fragment does.
        mViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        handler = new Handler(Looper.getMainLooper());
        sessionOptionsDao = App.get().getDatabaseManager().getSessionOptionsDao();
        optionsDao = App.get().getDatabaseManager().getOptionsDao();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments keep the field defaults: 0 for the numbers and an empty string for
            // the texts.
            productId = bundle.getInt("productId",0);
            quantity = bundle.getInt("quantity",0);
            description = bundle.getString("description","");
            elementCode = bundle.getString("elementCode","");
        }

        alertDialog.setView(binding.getRoot());
        // Back presses and outside taps do not close the dialog, so it closes only through one of
        // the buttons, the Done key, or a finished save.
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save();
                    }
                });

            }
        });

        binding.editTextDescription.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // With the multi-line flag set as the raw input type, a long note wraps across lines while
        // the keyboard still shows a Done action instead of a newline key.
        binding.editTextDescription.setRawInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        if (!description.equalsIgnoreCase("")) {
            binding.editTextDescription.setText(description);
            // Places the cursor after the pre-filled text so typing appends to it.
            binding.editTextDescription.setSelection(description.length());
        }
        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);

        // Options are read off the main thread; every view change is posted through handler to the
        // main looper.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    options = mViewModel.getProductOptions(productId);
                    // A copy, as onDestroyView clears this list and the item keeps its own.
                    sessionOptions = new ArrayList<>(productsItem.getOptions());
                    // With no options, nothing is posted and the options area keeps the visibility
                    // set in the layout.
                    if (!options.isEmpty()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A dialog closed before the options arrive has no view to fill.
                                if (getView() == null) return;
                                binding.linearLayoutOptions.setVisibility(View.VISIBLE);

                                for (int i = 0; i < options.size(); i++) {
                                    View view = getLayoutInflater().inflate(R.layout.option_item, null);
                                    // The option id is kept as the switch's tag; save() reads it
                                    // back with getTag().toString() and Integer.parseInt.
                                    view.setTag(options.get(i).getId());
                                    double d = options.get(i).getPrice();
                                    // Only a non-zero price is shown. For example, name "Cheese",
                                    // price 1.5 and currency "€" give "Cheese (€ 1.50)". The
                                    // decimal separator follows the default locale, and the
                                    // currency falls back to "€" when Storage has none.
                                    if (d != 0.00d) {
                                        ((MaterialSwitch) view).setText(String.format("%s (%s)",
                                                options.get(i).getName(), String.format(Locale.getDefault(),
                                                        "%s %.2f", Storage.get("currency", "€"),
                                                        options.get(i).getPrice())));
                                    } else {
                                        ((MaterialSwitch) view).setText(options.get(i).getName());
                                    }

                                    // A switch starts checked when its id is among the item's
                                    // session options or among its selected ids. Both loops stop
                                    // at the first match.
                                    if (sessionOptions != null) {
                                        for (SessionOptions options1 : sessionOptions) {
                                            if (options1.getOptionId().intValue() == options.get(i).getId().intValue()) {
                                                ((MaterialSwitch) view).setChecked(true);
                                                break;
                                            }
                                        }
                                        for (int o : productsItem.getSelectedOptions()) {
                                            if (o == options.get(i).getId().intValue()) {
                                                ((MaterialSwitch) view).setChecked(true);
                                                break;
                                            }
                                        }
                                    }
                                    binding.linearLayoutOptions.addView(view);
                                }
                                // R.integer.device is the option count above which the list stops
                                // growing with its content.
                                int device = requireContext().getResources().getInteger(R.integer.device);
                                // Past that count the scroll view gets the fixed height
                                // R.dimen.option_height and is placed below layoutDescription, so
                                // the options scroll inside the dialog. The 600000 ms fade delay
                                // keeps the scrollbar visible for ten minutes, showing that more
                                // items exist.
                                if (options.size() > device) {
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            (int) requireContext().getResources().getDimension(R.dimen.option_height));
                                    params.addRule(RelativeLayout.BELOW, R.id.layoutDescription);
                                    binding.nestedScrollViewOptions.setLayoutParams(params);
                                    binding.nestedScrollViewOptions.setScrollBarFadeDuration(600000);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The keyboard is shown in a posted task so it opens only once the field is attached and
        // laid out.
        binding.editTextDescription.requestFocus();
        binding.editTextDescription.post(new Runnable() {
            @Override
            public void run() {
                UIUtil.showKeyboard(requireActivity(), binding.editTextDescription);
            }
        });

        // Returning true consumes every editor action; only Done triggers a save.
        binding.editTextDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    save();
                }
                return true;
            }
        });
    }

    /**
     * Runs on the main thread, because it reads the switches and writes to the caller's text view.
     */
    private void save() {
        try {
            // Collects the ids of the checked switches once each, in the order the switches
            // appear.
            List<Integer> selectedOptions = new ArrayList<>();
            for (int i = 0; i < binding.linearLayoutOptions.getChildCount(); i++) {
                MaterialSwitch materialSwitch = (MaterialSwitch) binding.linearLayoutOptions.getChildAt(i);
                if (materialSwitch.isChecked()) {
                    if (!selectedOptions.contains(Integer.parseInt(materialSwitch.getTag().toString()))) {
                        selectedOptions.add(Integer.parseInt(materialSwitch.getTag().toString()));
                    }
                } else {
                    if (selectedOptions.contains(Integer.parseInt(materialSwitch.getTag().toString()))) {
                        selectedOptions.remove(Integer.parseInt(materialSwitch.getTag().toString()));
                    }
                }
            }
            String description = binding.editTextDescription.getText().toString();
            // Builds a comma-joined list of the selected names in the order of the options list.
            // For example, ", Cheese, Bacon" loses its first character and is trimmed to "Cheese,
            // Bacon".
            String optionNames = "";
            if (!selectedOptions.isEmpty()) {
                for (Options options1 : options) {
                    for (int i : selectedOptions) {
                        if (options1.getId().intValue() == i) {
                            optionNames += ", " + options1.getName();
                            break;
                        }
                    }
                }
                optionNames = optionNames.substring(1);
                optionNames = optionNames.trim();
                productsItem.setOptionNames(optionNames);
            }
            productsItem.setSelectedOptions(selectedOptions);
            productsItem.setDescription(description);

            // Joins the names and the note for display. "Cheese, Bacon" with the note "no salt"
            // gives "Cheese, Bacon + no salt". A note alone is shown as is, and names alone are
            // left unchanged.
            if(!description.equalsIgnoreCase("") && !optionNames.equalsIgnoreCase("")){
                optionNames = String.format("%s + %s",optionNames, description);
            }else if(!description.equalsIgnoreCase("") && optionNames.equalsIgnoreCase("")){
                optionNames = description;
            }
            // An empty summary hides the caller's text view, so no blank row remains.
            if (optionNames.equalsIgnoreCase("")) {
                textViewOptionsDescription.setVisibility(View.GONE);
                textViewOptionsDescription.setText("");
            } else {
                textViewOptionsDescription.setVisibility(View.VISIBLE);
                textViewOptionsDescription.setText(optionNames);
            }

            final List<Integer> selectedOptions1 = selectedOptions;
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Persists the selection and the note off the main thread. A failure is
                        // only printed, and the dialog still closes afterwards.
                        mViewModel.saveOptionsSession(productId, quantity, selectedOptions1, description, elementCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enables the activity's input that onClick disabled, then closes
                            // the dialog on the main thread.
                            DialogUtils.enable(requireActivity());
                            dismiss();
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonOK) {
            // Disables the activity's input before saving so no second tap can start another save
            // while the background write runs.
            DialogUtils.disable(requireActivity());
            save();
        }
        if (view.getId() == R.id.buttonCancel) {
            dismiss();
        }
    }

    public void setTextViewOptionsDescription(MaterialTextView textViewOptionsDescription) {
        this.textViewOptionsDescription = textViewOptionsDescription;
    }

    public void setProductsItem(ProductsItem productsItem) {
        this.productsItem = productsItem;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            options.clear();
            sessionOptions.clear();

            sessionOptions = null;
            options = null;
            handler = null;
            mViewModel = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
}
