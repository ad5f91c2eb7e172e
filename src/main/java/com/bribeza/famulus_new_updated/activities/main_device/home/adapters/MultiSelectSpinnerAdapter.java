/*
 * Spinner adapter over ListItem that lets several entries be checked at once. Dropdown rows show a
 * checkbox per item. The closed spinner shows the checked names joined by commas, or the
 * placeholder text when none are checked. checkedItems mirrors, by position, whether each item is
 * in selectedItems, which is the caller's list and is changed in place. The listener hears about
 * every toggle.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribeza.famulus_new_updated.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectSpinnerAdapter extends ArrayAdapter<ListItem> {
    private final Context context;
    private final List<ListItem> items;
    private final List<ListItem> selectedItems;
    /**
     * Indexed by position and sized once at construction to the item count.
     */
    private final boolean[] checkedItems;
    private String selectedText = "";

    public interface OnItemSelectedListener {
        void onItemSelected(List<ListItem> selectedItems, int position);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public MultiSelectSpinnerAdapter(Context context, List<ListItem> items, List<ListItem> selectedItems) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        this.checkedItems = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Membership is decided by ListItem.equals, which contains() uses.
            checkedItems[i] = selectedItems.contains(items.get(i));
        }
        // The placeholder defaults to the select-all text; setSelectedText replaces it for the
        // closed view.
        setSelectedText(context.getString(R.string.menu_select_all));
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, true);
    }

    private View createView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        if (convertView == null) {
            // Dropdown rows and the closed view use different layouts; a recycled view is reused
            // as it was given.
            int res = isDropDown ? R.layout.custom_spinner_dropdown_item : R.layout.custom_non_select_dropdown;
            convertView = LayoutInflater.from(getContext()).inflate(res, parent, false);
        }

        TextView spin_txt = convertView.findViewById(R.id.spin_txt);

        if (isDropDown) {
            CheckBox checkBox = convertView.findViewById(R.id.spinnerCheckbox);
            TextView textView = convertView.findViewById(R.id.itemName);

            textView.setText(items.get(position).getName());
            // The old listener is removed before the check state is restored, so restoring a
            // recycled checkbox does not fire the handler that belonged to another position.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkedItems[position]);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkedItems[position] = isChecked;
                if (isChecked) {
                    // The contains check keeps an item from being added twice if the same position
                    // is checked again.
                    if (!selectedItems.contains(items.get(position))) {
                        selectedItems.add(items.get(position));
                    }
                } else {
                    selectedItems.remove(items.get(position));
                }
                // Redrawing refreshes the closed view so its text matches the new selection.
                notifyDataSetChanged();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selectedItems, position);
                }
            });
        } else {
            if (selectedItems.isEmpty()) {
                spin_txt.setText(selectedText);
            } else {
                ArrayList<String> itemNames = new ArrayList<>();
                for (ListItem item : getSelectedItems()) {
                    itemNames.add(item.getName());
                }
                // A List prints as "[a, b]", and stripping the brackets leaves "a, b". Brackets
                // inside item names are removed as well.
                spin_txt.setText(itemNames.toString().replace("[", "").replace("]", ""));
            }
        }

        return convertView;
    }

    private List<ListItem> getSelectedItems() {
        return selectedItems;
    }
}
