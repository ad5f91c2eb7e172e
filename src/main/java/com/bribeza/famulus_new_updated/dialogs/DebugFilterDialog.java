/*
 * Shows a modal filter dialog for debug entries, with a type dropdown and from/to date and time
 * fields, and reports the choice through SelectedFiltersCallBack. The constructor parses any given
 * date strings through DateTimeUtils, and any "HH:mm" times, into year, month, day, hour and
 * minute fields. onViewCreated fills each empty value with the current moment (to) or thirty
 * minutes earlier (from), and every picker listener updates both the int fields and the visible
 * text. The dialog is built in onCreateDialog and gets its view in onViewCreated, which works
 * because DialogFragment creates the dialog before it inflates the view.
 */
package com.bribeza.famulus_new_updated.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.debug.SelectedFiltersCallBack;
import com.bribeza.famulus_new_updated.databinding.FragmentDebugFilterDialogBinding;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.MyTimePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class DebugFilterDialog extends DialogFragment implements View.OnClickListener {

    private AlertDialog alertDialog;

    /**
     * Reference of MaterialAlertDialogBuilder
     */
    private MaterialAlertDialogBuilder materialAlertDialogBuilder;

    //View Binding
    private FragmentDebugFilterDialogBinding binding;

    //Dialog Layout Auto-complete types
    private String type = "";
    private final List<String> types = new ArrayList<>();
    /**
     * Months are zero-based as returned by Calendar.MONTH and as DatePickerDialog expects (0 is
     * January), and the display code adds 1; hours run 0 to 23.
     */
    private int fromYear, fromMonth, fromDate, toYear, toMonth, toDate, fromHours, fromMinutes, toHours, toMinutes;
    /**
     * The raw strings as passed in. An empty string means the value was not given, and
     * onViewCreated checks this to decide whether to fall back to the current moment.
     */
    private final String givenFromDate, givenFromTime, givenToDate, givenToTime;
    private final SelectedFiltersCallBack selectedFiltersCallBack;


    /**
     * An empty string skips parsing, so that field stays 0 until onViewCreated fills it; a null
     * argument throws NullPointerException at equalsIgnoreCase. A ParseException from
     * DateTimeUtils is rethrown as RuntimeException, so a bad date string fails at construction.
     */
    public DebugFilterDialog(String type, String fromDate, String fromTime, String toDate, String toTime, SelectedFiltersCallBack selectedFiltersCallBack) {
        this.type = type;
        this.givenFromDate = fromDate;
        this.givenFromTime = fromTime;
        this.givenToDate = toDate;
        this.givenToTime = toTime;
        try {
            if(!fromDate.equalsIgnoreCase("")) {
                Date date = DateTimeUtils.getCurrentDateCalendar(fromDate);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                this.fromYear = calendar.get(Calendar.YEAR);
                this.fromMonth = calendar.get(Calendar.MONTH);
                this.fromDate = calendar.get(Calendar.DAY_OF_MONTH);
            }
            if(!toDate.equalsIgnoreCase("")) {
                Date date = DateTimeUtils.getCurrentDateCalendar(toDate);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                this.toYear = calendar.get(Calendar.YEAR);
                this.toMonth = calendar.get(Calendar.MONTH);
                this.toDate = calendar.get(Calendar.DAY_OF_MONTH);
            }
            if(!fromTime.equalsIgnoreCase("")) {
                // Splits on ":" so "09:05" gives hours 9 and minutes 5; a non-numeric part throws
                // NumberFormatException, which the ParseException catch does not handle.
                fromHours = Integer.parseInt(fromTime.split(":")[0]);
                fromMinutes = Integer.parseInt(fromTime.split(":")[1]);
            }
            if(!toTime.equalsIgnoreCase("")) {
                toHours = Integer.parseInt(toTime.split(":")[0]);
                toMinutes = Integer.parseInt(toTime.split(":")[1]);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        this.selectedFiltersCallBack = selectedFiltersCallBack;
    }

    /**
     * Used by the system when it recreates a shown dialog (rotation, restored process). Such a
     * dialog has no callback; DebuggingActivity then replaces the fragment that holds it.
     */
    public DebugFilterDialog() {
        // Empty strings make every field take the current-moment defaults in onViewCreated.
        this("", "", "", "", "", null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme);
        // No listener here, because the real OK handler is attached to the button in onShow, once
        // the Button exists.
        materialAlertDialogBuilder.setPositiveButton(getString(R.string.ok), null);
        materialAlertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel reports false with empty values, so the caller can tell that no filter
                // was chosen.
                selectedFiltersCallBack.onSelectedFilters(false, "", "", "", "", "");
                dialog.dismiss();
            }
        });
        alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the root is handed to the AlertDialog through
        // setView in onViewCreated.
        binding = FragmentDebugFilterDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View parent = (View) binding.getRoot().getParent();
        // Makes the container around the inflated layout transparent, so the layout's own
        // background shows inside the dialog.
        parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));

        alertDialog.setView(binding.getRoot());

        //Code for displaying items in drop down
        types.add("All");
        // "All" stays first because index 0 is the default selection when no type was passed in.
        types.add("App");
        types.add("Printer");
        types.add("Order");
        types.add("Signal");
        types.add("Discovery");
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(requireActivity(), R.layout.autolayout_item, types);
        binding.autoCompleteLayoutType.setAdapter(typeAdapter);
        // Passing false as the filter argument sets the text without filtering the list or opening
        // the dropdown.
        binding.autoCompleteLayoutType.setText(types.get(0), false);
        // A passed type replaces "All" as the shown text; it is not checked against the list.
        if(!type.equalsIgnoreCase("")) {
            binding.autoCompleteLayoutType.setText(type, false);
        }

        // Fields not passed in are set to the current moment, so the pickers open on today's
        // date and the current time.
        Calendar calendar = new GregorianCalendar();
        //Set Dates
        if(givenToDate.equalsIgnoreCase("")) {
            // Calendar.DATE is the same field as DAY_OF_MONTH.
            this.toDate = calendar.get(Calendar.DATE);
            this.toMonth = calendar.get(Calendar.MONTH);
            this.toYear = calendar.get(Calendar.YEAR);
            binding.editTextToDate.setText(DateTimeUtils.getCurrentDate());
        } else {
            binding.editTextToDate.setText(givenToDate);
        }

        if(givenToTime.equalsIgnoreCase("")) {
            binding.editTextToTime.setText(DateTimeUtils.getCurrentTime());
            this.toHours = calendar.get(Calendar.HOUR_OF_DAY);
            this.toMinutes = calendar.get(Calendar.MINUTE);
        } else {
            binding.editTextToTime.setText(givenToTime);
        }

        // Decrement thirty minutes for from date and time
        calendar.add(Calendar.MINUTE, -30);

        // Reads from the calendar after the thirty-minute shift, so the from date can fall on the
        // day before: at 00:10 the shift gives 23:40 of the previous day.
        if(givenFromDate.equalsIgnoreCase("")) {
            this.fromDate = calendar.get(Calendar.DATE);
            this.fromMonth = calendar.get(Calendar.MONTH);
            this.fromYear = calendar.get(Calendar.YEAR);
            // Builds yyyy-MM-dd with zero padding, for example fromMonth 2 and fromDate 7 give
            // "-03-07".
            binding.editTextFromDate.setText(fromYear + "-" + ((fromMonth + 1) < 10 ? "0" + (fromMonth + 1) : (fromMonth + 1)) + "-" + (fromDate < 10 ? "0" + fromDate : fromDate));
        } else {
            binding.editTextFromDate.setText(givenFromDate);
        }

        if(givenFromTime.equalsIgnoreCase("")) {
            // Get the from time in 24-hour format
            fromHours = calendar.get(Calendar.HOUR_OF_DAY);
            fromMinutes = calendar.get(Calendar.MINUTE);

            // The shown text comes from DateTimeUtils, while the int fields above, which seed the
            // time picker, come from the shifted calendar.
            binding.editTextFromTime.setText(DateTimeUtils.getNextTime(-30));
        } else {
            binding.editTextFromTime.setText(givenFromTime);
        }

        //Set Click Event
        binding.layoutFromDate.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(true);
            }
        });

        binding.layoutFromTime.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTimePickerDialog newFragment = new MyTimePickerDialog();
                // The picker opens at the current from time, which is either the parsed given time
                // or the default from onViewCreated.
                newFragment.showPicker(getChildFragmentManager(), fromHours, fromMinutes, new MyTimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int hour, int min) {
                        fromHours = hour;
                        fromMinutes = min;
                        // Formats as HH:mm with zero padding, for example hour 7 and minute 5 give
                        // "07:05".
                        binding.editTextFromTime.setText((fromHours < 10 ? "0" + fromHours + ":" : fromHours + ":") + (fromMinutes < 10 ? "0" + fromMinutes : fromMinutes));
                    }
                });
            }
        });

        binding.layoutToDate.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(false);
            }
        });

        binding.layoutToTime.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTimePickerDialog newFragment = new MyTimePickerDialog();
                // Seeds the picker from toHours and toMinutes, so it reopens on the last chosen
                // value.
                newFragment.showPicker(getChildFragmentManager(), toHours, toMinutes, new MyTimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int hour, int min) {
                        toHours = hour;
                        toMinutes = min;

                        binding.editTextToTime.setText((toHours < 10 ? "0" + toHours + ":" : toHours + ":") + (toMinutes < 10 ? "0" + toMinutes : toMinutes));
                    }
                });
            }
        });


        // Back press and outside touches cannot close it, so the only ways out are OK and Cancel,
        // and each of them calls the callback.
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Setting the listener directly on the button replaces AlertDialog's own handler,
                // so the dialog no longer closes by itself and the dismiss below is needed.
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the visible texts, not the int fields, in the order type, from
                        // date, to date, from time, to time, which is not the constructor's order
                        // (date and time pairs).
                        selectedFiltersCallBack.onSelectedFilters(true,
                                binding.autoCompleteLayoutType.getText().toString(),
                                binding.editTextFromDate.getText().toString(),
                                binding.editTextToDate.getText().toString(),
                                binding.editTextFromTime.getText().toString(),
                                binding.editTextToTime.getText().toString());
                        DebugFilterDialog.this.dismiss();
                    }
                });
            }
        });

        // Keeps the soft keyboard hidden when the dialog opens, so the fields are set through the
        // pickers rather than typing.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * One picker serves both fields: isFromDate chooses which year, month and day seed it and
     * which ones, and which text field, the chosen date updates.
     */
    private void showDatePickerDialog(boolean isFromDate) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if(isFromDate) {
                    DebugFilterDialog.this.fromYear = year;
                    DebugFilterDialog.this.fromMonth = monthOfYear;
                    DebugFilterDialog.this.fromDate = dayOfMonth;
                } else {
                    DebugFilterDialog.this.toYear = year;
                    DebugFilterDialog.this.toMonth = monthOfYear;
                    DebugFilterDialog.this.toDate = dayOfMonth;
                }
                if(isFromDate){
                    // Same zero-padded yyyy-MM-dd format as the defaults in onViewCreated, adding
                    // 1 to the zero-based month.
                    binding.editTextFromDate.setText(fromYear + "-" + ((fromMonth + 1) < 10 ? "0" + (fromMonth + 1) : (fromMonth + 1)) + "-" + (fromDate < 10 ? "0" + fromDate : fromDate));
                } else {
                    binding.editTextToDate.setText(toYear + "-" + ((toMonth + 1) < 10 ? "0" + (toMonth + 1) : (toMonth + 1)) + "-" + (toDate < 10 ? "0" + toDate : toDate));
                }
            }
        }, isFromDate ? this.fromYear : this.toYear, isFromDate ? this.fromMonth : this.toMonth, isFromDate ? this.fromDate : this.toDate);
        datePickerDialog.show();
    }
}
