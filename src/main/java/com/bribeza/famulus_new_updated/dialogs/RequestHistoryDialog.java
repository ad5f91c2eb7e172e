/*
 * Shows a dialog where the user picks device users, products and a time window, then asks the home
 * view model for their order history. onCreateDialog builds an empty alert dialog, and
 * onViewCreated places the inflated layout into it. onViewCreated also fills the user rows from
 * the view model's live user list and fills the time spinner. It loads products on a background
 * thread and posts their adapter back to the main thread. Both OK buttons call send, which reads
 * the checked user switches, the selected products and the chosen minutes, passes them to the view
 * model and dismisses the dialog.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.ListItem;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.MultiSelectSpinnerAdapter;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.TurnOverFragment;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.databinding.FragmentRequestHistoryBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.KeyValuePair;
import com.bribeza.famulus_new_updated.utilities.KeyValuePairAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as click listener only for the layout's own OK and Cancel buttons; the alert dialog's
 * buttons are wired separately in onCreateDialog and the show listener.
 */
public class RequestHistoryDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, which is why the background product load
     * checks it before touching the spinner.
     */
    private FragmentRequestHistoryBinding binding;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;
    /**
     * Kept so onViewCreated can attach the layout and replace the positive button's handler after
     * the dialog is built.
     */
    private AlertDialog alertDialog;

    /**
     * The same list instance is handed to MultiSelectSpinnerAdapter; send reads whatever it holds
     * to build productIds.
     */
    private List<ListItem> selectedItemProducts = new ArrayList<>();
    private ArrayList<ListItem> spinnerListItemProducts = new ArrayList<>();
    /**
     * Each key is a window in minutes, with 0 standing for all time.
     */
    private ArrayList<KeyValuePair> spinnerListItemTime = new ArrayList<>();

    private TurnOverFragment turnOverFragment;
    private HomeViewModel mViewModel;
    private Handler handler;
    /**
     * Reused on every send call and cleared at the start of each, so ids from an earlier attempt
     * never carry over.
     */
    final private List<Integer> productIds = new ArrayList<>();
    final private List<Integer> deviceUserIds = new ArrayList<>();
    private int minutes = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // The positive button's click handling is replaced in the show listener
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        // The dialog is created without content; its view is supplied later by setView in
        // onViewCreated.
        return alertDialog = materialAlertDialogBuilder.create();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the root is later handed to the alert dialog with
        // setView.
        binding = FragmentRequestHistoryBinding.inflate(inflater, container, false);

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler(Looper.getMainLooper());
        binding.buttonOK.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        // Stays null when the host is not a TurnOverFragment, and send then skips the progress
        // call.
        if (getParentFragment() instanceof TurnOverFragment) {
            turnOverFragment = (TurnOverFragment) getParentFragment();
        }

        // Scoped to this dialog fragment, so the view model lives only as long as the dialog.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        binding.textViewTitle.setText(getString(R.string.main_device_request_history));
        binding.textViewTitle.setSelected(true);
        // Each emission updates rows in place: isUserAdded finds an existing row by its user id
        // tag, and only unseen users get a new row, so repeated emissions never duplicate rows. An
        // empty list leaves the current rows untouched.
        mViewModel.getLive().observe(getViewLifecycleOwner(), userList -> {
            if (!userList.isEmpty()) {
                for (DeviceUsers deviceUsers : userList) {
                    View itemView = isUserAdded(deviceUsers.getUserId());
                    if (itemView == null) {
                        itemView = getLayoutInflater().inflate(R.layout.user_item, binding.linearLayoutUsers, false);
                        // The row tag holds the user id as an Integer; isUserAdded parses it back
                        // from its string form.
                        itemView.setTag(deviceUsers.getUserId());
                        binding.linearLayoutUsers.addView(itemView);
                    }
                    MaterialSwitch materialSwitch = itemView.findViewById(R.id.switchUser);
                    MaterialTextView user = itemView.findViewById(R.id.textViewUser);
                    MaterialTextView sync = itemView.findViewById(R.id.textViewSync);
                    AppCompatImageView imageView = itemView.findViewById(R.id.imgCancel);
                    user.setSelected(true);
                    sync.setSelected(true);
                    user.setText(deviceUsers.getName());
                    // The switch tag also carries the user id, which send reads for each checked
                    // switch.
                    materialSwitch.setTag(deviceUsers.getUserId());
                    if (deviceUsers.getLastSyncedAt() != null) {
                        try {
                            // Users not synced recently are shown as disconnected and cannot be selected
                            if (DateTimeUtils.isBefore(DateTimeUtils.getCurrentDateTimeCalendar(deviceUsers.getLastSyncedAt()), Constants.minutesNotConnected)) {
                                imageView.setVisibility(View.VISIBLE);
                                sync.setVisibility(View.VISIBLE);
                                sync.setText(DateTimeUtils.parseUTCDateTimeToUserDateTime(deviceUsers.getLastSyncedAt()));
                                materialSwitch.setVisibility(View.INVISIBLE);
                                // Unchecking matters because send reads isChecked on every row,
                                // hidden switches included; a hidden but checked switch would
                                // still be sent.
                                materialSwitch.setChecked(false);
                            } else {
                                imageView.setVisibility(View.INVISIBLE);
                                sync.setVisibility(View.INVISIBLE);
                                materialSwitch.setVisibility(View.VISIBLE);
                            }
                        } catch (ParseException ignored) {
                        }
                    } else {
                        materialSwitch.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        sync.setVisibility(View.VISIBLE);
                        sync.setText(getString(R.string.not_available));
                    }
                }
            }
        });

        // Cleared first so the spinner holds exactly these ten entries each time the view is
        // built.
        spinnerListItemTime.clear();
        spinnerListItemTime.add(new KeyValuePair(0, getString(R.string.history_all_time)));
        spinnerListItemTime.add(new KeyValuePair(5, getString(R.string.history_five_min_ago)));
        spinnerListItemTime.add(new KeyValuePair(10, getString(R.string.history_ten_min_ago)));
        spinnerListItemTime.add(new KeyValuePair(15, getString(R.string.history_fifteen_min_ago)));
        spinnerListItemTime.add(new KeyValuePair(30, getString(R.string.history_thirty_min_ago)));
        spinnerListItemTime.add(new KeyValuePair(60, getString(R.string.history_one_hour_ago)));
        spinnerListItemTime.add(new KeyValuePair(120, getString(R.string.history_two_hour_ago)));
        spinnerListItemTime.add(new KeyValuePair(240, getString(R.string.history_four_hour_ago)));
        spinnerListItemTime.add(new KeyValuePair(360, getString(R.string.history_six_hour_ago)));
        spinnerListItemTime.add(new KeyValuePair(720, getString(R.string.history_twelve_hour_ago)));

        final KeyValuePairAdapter adapter = new KeyValuePairAdapter(getActivity(), R.layout.spinner_item, spinnerListItemTime);
        binding.spinnerTime.setAdapter(adapter);
        // Index 0 is the all-time entry, so the default request uses 0 minutes.
        binding.spinnerTime.setSelection(0, true);

        alertDialog.setView(binding.getRoot());
        // Back presses and outside touches do not close the dialog; only the buttons or dismiss in
        // send do.
        alertDialog.setCancelable(false);
        // Because this listener calls send instead of the default handler, the dialog stays open
        // when send returns early with no users selected.
        alertDialog.setOnShowListener(dialog -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> send()));

        // Load products off the main thread, then attach the adapter on the main thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {

                List<Products> productList = mViewModel.selectAllProducts();
                // A product named Tea with extra info Large is listed as "Tea Large".
                for (Products product : productList)
                    spinnerListItemProducts.add(new ListItem(product.getId(), product.getName() + " " + product.getExtraInfo()));

                // Emptied before it is shared with the adapter, so no earlier selection shows as
                // selected.
                selectedItemProducts.clear();
                final MultiSelectSpinnerAdapter adapter1 = new MultiSelectSpinnerAdapter(requireActivity(), spinnerListItemProducts, selectedItemProducts);
                adapter1.setSelectedText(getString(R.string.history_all_product));
                // Adapters must be set on the main thread; the null check skips the update if the
                // view was destroyed before loading finished.
                handler.post(() -> {
                    if (binding != null)
                        binding.spinnerProducts.setAdapter(adapter1);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // shutdown lets the queued load finish and then releases the thread, and it accepts no
        // further tasks.
        executor.shutdown();

        // Only visible switches follow the select-all switch, so users shown as disconnected stay
        // unchecked.
        binding.switchUserAll.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (binding.linearLayoutUsers.getChildCount() > 0) {
                for (int i = 0; i < binding.linearLayoutUsers.getChildCount(); i++) {
                    final MaterialSwitch materialSwitch = binding.linearLayoutUsers.getChildAt(i).findViewById(R.id.switchUser);
                    if (materialSwitch.getVisibility() == View.VISIBLE)
                        materialSwitch.setChecked(isChecked);
                }
            }

        });

        // Keeps the soft keyboard hidden while the dialog is open.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Returns the row whose tag equals the given user id, or null when no row has it yet.
     */
    private View isUserAdded(int id) {
        if (binding.linearLayoutUsers.getChildCount() > 0) {
            final int count = binding.linearLayoutUsers.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = binding.linearLayoutUsers.getChildAt(i);
                if (Integer.parseInt(view.getTag().toString()) == id) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Steps run in order: collect users, stop with a toast if none, collect products, read
     * minutes, show progress, request, dismiss. Any exception is printed and the dialog stays
     * open.
     */
    private void send() {

        try {

            deviceUserIds.clear();
            for (int i = 0; i < binding.linearLayoutUsers.getChildCount(); i++) {
                final MaterialSwitch materialSwitch = binding.linearLayoutUsers.getChildAt(i).findViewById(R.id.switchUser);

                // Checks every row; disconnected rows were unchecked by the observer, so they are
                // not collected.
                if (materialSwitch.isChecked())
                    deviceUserIds.add(Integer.parseInt(materialSwitch.getTag().toString()));
            }

            if (deviceUserIds.isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.maindevice_message_error_select_users), Toast.LENGTH_SHORT).show();
                return;
            }

            productIds.clear();
            // When no product is selected, an empty productIds list is passed to the request.
            if (!selectedItemProducts.isEmpty())
                for (ListItem listItem : selectedItemProducts)
                    productIds.add(listItem.getId());

            // The selected entry's key is the minutes value; choosing the 30-minute entry gives
            // 30, and the all-time entry gives 0.
            minutes = ((KeyValuePair) binding.spinnerTime.getSelectedItem()).getId();

            // Progress is shown for the same user ids the request is made for, when the dialog was
            // opened from the turnover screen.
            if (turnOverFragment != null)
                turnOverFragment.showProgress(deviceUserIds);
            mViewModel.requestOrderHistory(deviceUserIds, productIds, minutes);
            dismiss();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // The layout's OK button goes through send, the same path as the dialog's positive button.
        if (v.getId() == R.id.buttonOK) {
            send();
        }
        if (v.getId() == R.id.buttonCancel) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // Observers are removed while the view lifecycle owner is still available, before the
            // binding and lists are released.
            mViewModel.getLive().removeObservers(getViewLifecycleOwner());
            selectedItemProducts.clear();
            spinnerListItemProducts.clear();
            spinnerListItemTime.clear();
            // The lists are nulled after being cleared, so none of the view-bound data is kept
            // once the view is gone.
            selectedItemProducts = null;
            spinnerListItemProducts = null;
            spinnerListItemTime = null;
            handler = null;
            binding = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.gc();
    }

}
