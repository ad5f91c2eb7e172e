/*
 * Turns a list of CurrencyPair items into spinner rows. getView and getDropDownView both hand over
 * to one builder, so the closed spinner and its drop-down look alike. That builder binds a
 * recycled row or inflates a new one, then writes the symbol and the display name into it.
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
 * Spinner adapter for currencies. Each row, closed or in the drop-down, shows the symbol and the
 * display name, for example "€ - EUR".
 */
public class CurrencyPairAdapter extends ArrayAdapter<CurrencyPair> {

    /**
     * Both view methods are overridden, so the rows come from SpinnerItemBinding and the layout id
     * passed here does not shape them.
     */
    public CurrencyPairAdapter(Context context, int resource, List<CurrencyPair> currencyPairs) {
        super(context, resource, currencyPairs);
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
        SpinnerItemBinding binding = convertView == null
                ? SpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : SpinnerItemBinding.bind(convertView);
        CurrencyPair currencyPair = getItem(position);
        binding.text1.setText(String.format("%s - %s", currencyPair.getSymbol(), currencyPair.getDisplayName()));
        return binding.getRoot();
    }
}
