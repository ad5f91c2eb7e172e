/*
 * Shows a turnover list in which each OrderItem is either a category header (type 0) or a product
 * line (type 1), mixed in one list. getItemViewType returns the item's type, onCreateViewHolder
 * maps it to the matching holder, and onBindViewHolder casts by that same type, so the three must
 * stay in step. Product lines show the quantity and a total of quantity times price plus the
 * option amount.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.order.OrderItem;
import com.bribeza.famulus_new_updated.databinding.HeaderItemBinding;
import com.bribeza.famulus_new_updated.databinding.TurnOverItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TurnOverAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<OrderItem> orderItemList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference. The context must be a HomeActivity, because inflation
     * casts it to one.
     */
    public TurnOverAdapter(Context context, List<OrderItem> orderItemList){
        this.context = context;
        this.orderItemList = orderItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return new HeaderViewHolder(HeaderItemBinding.inflate(((HomeActivity)context).getLayoutInflater(), parent, false));
            case 1:
                return new TurnOverViewHolder(TurnOverItemBinding.inflate(((HomeActivity)context).getLayoutInflater(), parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderItem orderItem = orderItemList.get(position);
        if(orderItem != null){
            if(orderItem.getType() == 0){ // header.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.binding.textViewCategoryName.setText(orderItem.getCategoryName());
            }

            if(orderItem.getType() == 1){ // Product item.
                TurnOverViewHolder turnOverViewHolder = (TurnOverViewHolder) holder;
                turnOverViewHolder.binding.textViewProductName.setText(String.format("%s %s", orderItem.getProductName(), orderItem.getExtraInfo()));
                turnOverViewHolder.binding.textViewQuantity.setText(String.valueOf(orderItem.getQuantity()));
                // Example: quantity 3, price 2.50 and option amount 1.00 give 8.50, shown as €
                // 8.50 with the locale's decimal separator.
                double amount = (orderItem.getQuantity() * orderItem.getPrice()) + orderItem.getOptionAmount();
                turnOverViewHolder.binding.textViewPrice.setText(String.format("\u20ac %s", String.format(Locale.getDefault(), "%.2f", amount)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        OrderItem orderItem = orderItemList.get(position);
        if(orderItem != null){
            // The item's type is used directly as the view type, so only 0 and 1 match a holder.
            return orderItem.getType();
        }

        // A null item reports type 0, so it gets a header holder, and binding then skips it.
        return 0;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        private final HeaderItemBinding binding;

        public HeaderViewHolder(HeaderItemBinding binding){
            super(binding.getRoot());

            this.binding = binding;
            // Header rows in this list never show a category image.
            binding.imageViewCategory.setVisibility(View.GONE);

            binding.textViewCategoryName.setSelected(true);
        }
    }

    class TurnOverViewHolder extends RecyclerView.ViewHolder{
        private final TurnOverItemBinding binding;

        public TurnOverViewHolder(TurnOverItemBinding binding){
            super(binding.getRoot());

            this.binding = binding;

            // Selecting these views lets long names scroll if the layout uses marquee ellipsizing.
            binding.textViewProductName.setSelected(true);
            binding.textViewExtraInfo.setSelected(true);
        }
    }
}
