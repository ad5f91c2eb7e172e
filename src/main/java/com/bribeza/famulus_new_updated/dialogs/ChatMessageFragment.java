/*
 * Shows a dialog for writing a chat message and choosing its recipients from App.deviceUsers. Each
 * user becomes a row with a switch, and an All switch checks every row. On send, the checked rows
 * become ListItems (user id from the switch tag, name from the row text) that go with the text to
 * HomeViewModel.sendChatMessage, and the dialog closes one second later. A separate test button
 * calls sendTestChatMessage and closes at once. Each send attempt is bracketed by
 * DialogUtils.disable and enable, and onDestroyView cancels any pending close and enables again.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;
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
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.ListItem;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.databinding.FragmentChatMessageBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatMessageFragment extends DialogFragment implements View.OnClickListener {

    private FragmentChatMessageBinding binding;
    private HomeViewModel mViewModel;
    private Handler handler;
    private int deviceUserId = 0;
    private String deviceUserName = "";
    /**
     * Rebuilt from the checked switches on each send attempt.
     */
    private List<ListItem> selectedItem = new ArrayList<>();
    /**
     * Set once a message has been handed to the view model and never reset, so one dialog sends at
     * most one message.
     */
    private boolean sent;

    private AlertDialog alertDialog;
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // A null listener leaves the button in place; onShow later gives it a listener that calls
        // send(), which replaces the built-in close-on-click so a failed check keeps the dialog
        // open.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.popup_send_message), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UIUtil.hideKeyboard(requireActivity(), binding.editTextDescription);
                dialogInterface.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();

        return alertDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs after the dialog exists, so getDialog and its window are set here;
        // requireNonNull throws otherwise. ADJUST_RESIZE shrinks the window for the keyboard
        // instead of letting it cover the fields.
        Objects.requireNonNull(Objects.
                requireNonNull(getDialog()).
                getWindow()).
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so each dialog gets its own HomeViewModel instance.
        mViewModel = new ViewModelProvider(ChatMessageFragment.this).get(HomeViewModel.class);
        handler = new Handler(Looper.getMainLooper());

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceUserId = bundle.getInt("deviceUserId", 0);
            deviceUserName = bundle.getString("deviceUsername", "");
            // A user id of 0 replaces the passed name with the string for all users.
            if (deviceUserId == 0) {
                deviceUserName = getString(R.string.maindevice_all);
            }
        }

        // An exception anywhere in this block stops the rest of the setup, leaving later listeners
        // unset; it is only printed.
        try {
            for (DeviceUsers deviceuser : App.deviceUsers) {
                // Inflated against the list so it gets the list's layout params, but attached by
                // hand at the end of the loop.
                View layout = getLayoutInflater().inflate(R.layout.message_item, binding.linearLayoutUsers, false);
                layout.setTag(deviceuser.getUserId());

                MaterialSwitch switch_user = layout.findViewById(R.id.switchUser);
                MaterialTextView textViewUser = layout.findViewById(R.id.textViewUser);
                MaterialTextView textViewSync = layout.findViewById(R.id.textViewSync);
                AppCompatImageView imgCancel = layout.findViewById(R.id.imgCancel);

                //always required to ensure text scrolling.
                textViewUser.setSelected(true);
                textViewSync.setSelected(true);

                textViewUser.setText(deviceuser.getName());
                // The switch tag holds the user id that send() reads back with toString and
                // parseInt.
                switch_user.setTag(deviceuser.getUserId());
                if (deviceuser.getLastSyncedAt() != null) {
                    try {
                        // When DateTimeUtils.isBefore holds for the last sync time and
                        // Constants.minutesNotConnected, the row shows the cancel icon and its
                        // switch is turned off. This runs before the switch's listener is set, so
                        // it does not turn off the All switch.
                        if (DateTimeUtils.isBefore(DateTimeUtils.getCurrentDateTimeCalendar(deviceuser.getLastSyncedAt()), Constants.minutesNotConnected)) {
                            imgCancel.setVisibility(View.VISIBLE);
                            switch_user.setChecked(false);
                        } else {
                            imgCancel.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // A user who has never synced gets the cancel icon, but the switch keeps its
                    // layout default.
                    imgCancel.setVisibility(View.VISIBLE);
                }

                //turn off the All toggle whenever a single user is unchecked
                switch_user.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only switching a user off affects All; switching every user back on does
                        // not turn All back on.
                        if (!b) {
                            binding.switchUserAll.setChecked(false);
                        }
                    }
                });

                binding.linearLayoutUsers.addView(layout);
            }

            binding.textViewTitle.setText(getString(R.string.popup_send_message));
            // The Send action with the raw multi-line flag gives the keyboard a Send key while the
            // text can still span several lines.
            binding.editTextDescription.setImeOptions(EditorInfo.IME_ACTION_SEND);
            binding.editTextDescription.setRawInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            binding.buttonOK.setOnClickListener(this);
            binding.buttonCancel.setOnClickListener(this);

            alertDialog.setView(binding.getRoot());
            alertDialog.setCancelable(false);
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The button exists only once the dialog is shown, which is why it is wired in
                    // onShow.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    send();
                                }
                            });
                }
            });

            // Focus is set first; the keyboard is then shown in a posted runnable so it opens
            // after the view is attached.
            binding.editTextDescription.requestFocus();
            //handle the keyboard -------------------
            //show keyboard automatically
            binding.editTextDescription.post(new Runnable() {
                @Override
                public void run() {
                    UIUtil.showKeyboard(requireActivity(), binding.editTextDescription);
                }
            });
            binding.editTextDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_SEND) {
                        send();
                    }
                    // Returning true consumes every editor action, not only Send.
                    return true;
                }
            });

            binding.switchUserAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only turning All on changes the rows; turning it off leaves each user switch
                    // as it is. Rows set to checked fire their own listeners with true, which do
                    // nothing.
                    if (b) {
                        for (int i = 0; i < binding.linearLayoutUsers.getChildCount(); i++) {
                            View view = binding.linearLayoutUsers.getChildAt(i);
                            if (view != null) {
                                MaterialSwitch switch_user = view.findViewById(R.id.switchUser);
                                switch_user.setChecked(true);
                            }
                        }
                    }
                }
            });

            binding.buttonTestMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The test message needs no text or recipients and closes the dialog at once,
                    // without the disable and enable steps.
                    mViewModel.sendTestChatMessage();
                    UIUtil.hideKeyboard(requireActivity(), binding.editTextDescription);
                    dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void send() {
        try {
            // The dialog stays open for a second after sending; a further tap sends nothing.
            if (sent) {
                return;
            }
            // Disabled before any check; each path that does not send enables again below, and a
            // sent message enables in the delayed close or in onDestroyView.
            DialogUtils.disable(requireActivity());
            //reset the listItem
            selectedItem.clear();

            // Trimmed only for this check, so whitespace-only text is rejected, while the message
            // that is sent keeps its original spacing.
            if (binding.editTextDescription.getText().toString().
                    trim().
                    equalsIgnoreCase("")) {
                Toast.makeText(
                        requireActivity(),
                        getString(R.string.maindevice_message_error_enter_msg), Toast.LENGTH_SHORT).show();
            } else {
                //prepare the selected Users to send the message
                for (int i = 0; i < binding.linearLayoutUsers.getChildCount(); i++) {
                    View view = binding.linearLayoutUsers.getChildAt(i);
                    MaterialSwitch switch_user = view.findViewById(R.id.switchUser);
                    MaterialTextView textViewUser = view.findViewById(R.id.textViewUser);
                    if (switch_user.isChecked()) {
                        // Tag to int, for example an Integer tag 7 becomes "7" and then 7; a
                        // non-numeric tag throws and is caught below.
                        selectedItem.add(new ListItem(Integer.parseInt(switch_user.getTag().toString()), textViewUser.getText().toString()));
                    }
                }

                if(!selectedItem.isEmpty()){
                    // Set before sending, so taps during the one-second delay return at the top of
                    // send().
                    sent = true;
                    //send message
                    mViewModel.sendChatMessage(selectedItem, binding.editTextDescription.getText().toString());

                    //now dismiss the dialog
                    UIUtil.hideKeyboard(requireActivity(), binding.editTextDescription);

                    // Closes after 1000 ms; if the view is destroyed first, onDestroyView removes
                    // this callback so it never runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            DialogUtils.enable(requireActivity());
                        }
                    }, 1000);
                    // Skips the enable below, which the delayed runnable does after dismissing.
                    return;
                }
                else{
                    Toast.makeText(
                            requireActivity(),
                            getString(R.string.maindevice_message_error_select_users), Toast.LENGTH_SHORT).show();
                }
            }
            // Reached for empty text or no checked users, so the dialog stays usable for another
            // try.
            DialogUtils.enable(requireActivity());
        } catch (Exception ex) {
            // An exception here skips the enable above; onDestroyView enables again when the view
            // goes away.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (handler != null) {
                // Removes the pending delayed close so it cannot call dismiss or requireActivity
                // after the view is gone.
                handler.removeCallbacksAndMessages(null);
            }
            // Covers a send whose delayed enable was just removed, or one that threw after
            // disabling.
            DialogUtils.enable(requireActivity());
            //clear all variables--------------------
            selectedItem.clear();

            selectedItem = null;
            deviceUserName = null;
            handler = null;
            mViewModel = null;
            binding = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }
}
