/*
 * Offers two routes to the same 24-hour, keyboard-entry MaterialTimePicker. Showing this fragment
 * makes onCreateDialog seed the picker with the current time and use the listener set through
 * setOnTimeSetListener. showPicker instead seeds it with the caller's hour and minute and uses a
 * listener passed in. On either route a confirmed pick reaches the listener as hour 0–23 plus
 * minute, and cancelling reports nothing.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.util.Calendar;

/**
 * Shows a 24-hour MaterialTimePicker with keyboard input, either through showPicker or through
 * this fragment's own show call.
 */
public class MyTimePickerDialog extends DialogFragment {

    /**
     * These only hold the seed values given to the builder; the picked time is read from the
     * picker itself, not from these fields.
     */
    private int hour = 0;
    private int minute = 0;
    private OnTimeSetListener onTimeSetListener;

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.onTimeSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs 0–23, matching the 24-hour format, e.g. 3 PM seeds 15.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        MaterialTimePicker.Builder builder =
                new MaterialTimePicker.Builder()
                        .setTimeFormat(TimeFormat.CLOCK_24H)
                        .setHour(hour)
                        .setMinute(minute)
                        .setTitleText("Select Time")
                        .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD);

        MaterialTimePicker timePicker = builder.build();

        // The field is read when OK is pressed, so a listener set after the picker opens is still
        // used. With none set, the pick is dropped.
        timePicker.addOnPositiveButtonClickListener(dialog -> {
            if (onTimeSetListener != null) {
                onTimeSetListener.onTimeSet(timePicker.getHour(), timePicker.getMinute());
            }
        });

        // Cancelling calls no listener, so callers learn nothing when the user backs out.
        timePicker.addOnNegativeButtonClickListener(dialog -> {
        });

        // The picker is a dialog fragment of its own, so it is shown in this one's place and this
        // one shows no dialog; the returned one is dropped.
        timePicker.show(getParentFragmentManager(), "MATERIAL_TIME_PICKER");
        setShowsDialog(false);
        return new Dialog(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The onTimeSetListener parameter shadows the field, so a listener set through
     * setOnTimeSetListener is not used on this route.
     */
    public void showPicker(FragmentManager fragmentManager, int hour, int minute, OnTimeSetListener onTimeSetListener) {
        Calendar calendar = Calendar.getInstance();
        this.hour = hour;
        this.minute = minute;

        MaterialTimePicker.Builder builder =
                new MaterialTimePicker.Builder()
                        .setTimeFormat(TimeFormat.CLOCK_24H)
                        .setHour(this.hour)
                        .setMinute(this.minute)
                        .setTitleText("Select Time")
                        .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD);

        MaterialTimePicker timePicker = builder.build();

        timePicker.addOnPositiveButtonClickListener(dialog -> {
            if (onTimeSetListener != null) {
                onTimeSetListener.onTimeSet(timePicker.getHour(), timePicker.getMinute());
            }
        });

        timePicker.addOnNegativeButtonClickListener(dialog -> {
        });

        timePicker.show(fragmentManager, "MATERIAL_TIME_PICKER");
    }
}
