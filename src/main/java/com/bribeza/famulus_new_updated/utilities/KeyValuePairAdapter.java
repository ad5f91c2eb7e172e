/*
 * Turns a list of KeyValuePair items into spinner rows that show only each name. The closed view
 * and the drop-down both go through one builder, which binds a recycled row or inflates a new one
 * from SpinnerItemBinding.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.bribeza.famulus_new_updated.databinding.SpinnerItemBinding;

import java.util.List;

/**
 * Spinner adapter for KeyValuePairs. Each row, closed or in the drop-down, shows the name; the id
 * is read back from the selected item.
 */
public class KeyValuePairAdapter extends ArrayAdapter<KeyValuePair> {

    public KeyValuePairAdapter(Context context, int resource, List<KeyValuePair> keyValuePairs) {
        super(context, resource, keyValuePairs);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound rather than inflated again, so it must be a row built here. The
        // list must hold no null item, or getName throws.
        SpinnerItemBinding binding = convertView == null
                ? SpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : SpinnerItemBinding.bind(convertView);
        binding.text1.setText(getItem(position).getName());
        return binding.getRoot();
    }
}
