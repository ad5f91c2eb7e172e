/*
 * Binds a mixed list of printer rows and category rows into a RecyclerView. Type 0 rows show a
 * printer name with an online or offline image; type 1 rows show a switch for one category. Each
 * switch change is written straight back into its bound item, so the list passed in ends up
 * holding the user's choices for the caller to print or save.
 */
package com.bribeza.famulus_new_updated.activities.printer_settings;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.databinding.PrinterCategoryItemBinding;
import com.bribeza.famulus_new_updated.databinding.PrinterHeaderItemBinding;

import java.util.List;

public class PrinterSettingsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<PrinterSettingItem> printerSettingItemList;

    public PrinterSettingsAdapter(Context context, List<PrinterSettingItem> list) {
        this.context = context;
        this.printerSettingItemList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // The context must be a PrinterSettingsActivity, because its layout inflater is
                // reached by casting. View type 0 builds the printer header and type 1 builds the
                // category row.
                return new HeaderViewHolder(PrinterHeaderItemBinding.inflate(((PrinterSettingsActivity) context).getLayoutInflater(), parent, false));
            case 1:
                return new PrinterCategoryViewHolder(PrinterCategoryItemBinding.inflate(((PrinterSettingsActivity) context).getLayoutInflater(), parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrinterSettingItem printerSettingItem = printerSettingItemList.get(position);
        // Null items bind nothing, while getItemViewType reports them as type 0 so that they still
        // get a header holder.
        if (printerSettingItem != null) {
            if (printerSettingItem.getType() == 0) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.binding.textViewPrinterName.setText(printerSettingItem.getPrinterName());
                if (printerSettingItem.isOnline()) {
                    viewHolder.binding.imageViewPrinter.setBackgroundResource(R.drawable.printer_online_2);
                } else {
                    viewHolder.binding.imageViewPrinter.setBackgroundResource(R.drawable.printer_offline_2);
                }
            }
            if (printerSettingItem.getType() == 1) {
                PrinterCategoryViewHolder viewHolder = (PrinterCategoryViewHolder) holder;
                // The tag is set before setChecked because setChecked fires the holder's listener.
                // With the tag already pointing at this item, that call writes the item's own
                // value back to it. Otherwise it would change the item the recycled holder showed
                // before.
                viewHolder.binding.switchCategory.setTag(printerSettingItem);
                viewHolder.binding.switchCategory.setText(printerSettingItem.getCategoryName());
                viewHolder.binding.switchCategory.setChecked(printerSettingItem.isEnabled());
            }
        }
    }

    @Override
    public int getItemCount() {
        return printerSettingItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        PrinterSettingItem printerSettingItem = printerSettingItemList.get(position);
        if (printerSettingItem != null) {
            // The item's type is used directly as the view type, so it has to be 0 or 1 to match
            // the cases in onCreateViewHolder.
            return printerSettingItem.getType();
        }
        return 0;
    }

    class PrinterCategoryViewHolder extends RecyclerView.ViewHolder {
        private final PrinterCategoryItemBinding binding;

        public PrinterCategoryViewHolder(PrinterCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // There is one listener per holder, set once here. It finds the current item through
            // the switch's tag, so it keeps working after the holder is rebound to another
            // position.
            this.binding.switchCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {
                        PrinterSettingItem printerSettingItem = (PrinterSettingItem) compoundButton.getTag();
                        printerSettingItem.setEnabled(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final PrinterHeaderItemBinding binding;

        public HeaderViewHolder(PrinterHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
