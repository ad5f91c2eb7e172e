/*
 * Feeds a RecyclerView with a flat list that mixes category headers (type 0) and product rows
 * (type 1), each bound to its own holder. Product rows show name, quantity, extra info, a
 * formatted price and an options/description line. A row is blocked when the sync flag read at
 * construction is on and its item is disabled. Plus and minus buttons change the quantity held in
 * the OrderItem and report it to the owning OrderFragment. Tapping a header image asks the
 * context, as CategorySelectionHost, to open that category. The holders read orderItemList through
 * the enclosing adapter, so set() changes the data for both binding and clicks.
 */
package com.bribeza.famulus_new_updated.activities.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategorySelectionHost;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.HeaderItemBinding;
import com.bribeza.famulus_new_updated.databinding.OrderItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, strings and colors. It must also implement CategorySelectionHost,
     * because header clicks cast it to that type.
     */
    private final Context context;
    /**
     * Must be an OrderFragment, since the product holder casts it to report quantity changes.
     */
    private final Fragment fragment;
    /**
     * Read once from Storage in the constructor, so a later change to sync_status only affects a
     * newly created adapter.
     */
    private final boolean isSync;
    private List<OrderItem> orderItemList = new ArrayList<>();

    public OrderAdapter(Context context, Fragment fragment, List<OrderItem> orderItemList) {
        this.context = context;
        this.fragment = fragment;
        this.orderItemList = orderItemList;

        isSync = Storage.get("sync_status", false);
    }

    /**
     * Swaps the whole list by reference and redraws every row; the list is not copied, so later
     * edits to it show on the next bind.
     */
    public void set(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*
        When you request a ViewHolder in the onCreateViewHolder() method of your
        RecyclerView.Adapter, you need to provide the root view of your row layout.
        Typically, you would do this by inflating the layout file using
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false).
        However, when using View Binding with your row layout, you can use the inflate method
        of the generated binding class.
        */
        switch (viewType) {
            // These values match OrderItem.getType(): 0 inflates a header row and 1 inflates a
            // product row.
            case 0:
                return new HeaderViewHolder(HeaderItemBinding.inflate(LayoutInflater.from(context), parent, false));
            case 1:
                return new ProductViewHolder(OrderItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderItem item = orderItemList.get(position);
        // Null entries bind nothing; getItemViewType gives them type 0, so they occupy a header
        // holder that is left as it was.
        if (item == null) return;
        if (item.getType() == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.textViewCategoryName.setText(item.getCategoryName());
            headerViewHolder.binding.textViewCategoryName.setTag(item.getCategoryId());
            headerViewHolder.binding.imageViewCategory.setTag(item.getCategoryId());
        }
        if (item.getType() == 1) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // The product image is always hidden in this list.
            productViewHolder.binding.imageViewItem.setVisibility(View.GONE);
            productViewHolder.binding.textViewProductName.setText(item.getProductName());
            productViewHolder.binding.textViewQuantity.setText(String.valueOf(item.getQuantity()));
            productViewHolder.binding.textViewExtraInfo.setText(item.getExtraInfo());
            // Joins the label, the currency and the price. The currency comes from Storage, with
            // the euro sign as default, and the price has two decimals in the device locale. For
            // example, 3.5 becomes 3.50, or 3,50 where the locale uses a decimal comma.
            productViewHolder.binding.textViewPriceStock.setText(String.format("%s %s %s", context.getString(R.string.maindevice_product_detail_price), Storage.get("currency", "\u20ac"), String.format(Locale.getDefault(), "%.2f", item.getPrice())));

            // Picks one of four cases. Both empty hides the line. Both present shows "options +
            // description", so Cheese and no onions give "Cheese + no onions". A description alone
            // shows only it; otherwise only the options show. A null description counts as empty,
            // while the option names are compared directly.
            if ((item.getDescription() == null || item.getDescription().equalsIgnoreCase(""))
                    && item.getOptionNames().equalsIgnoreCase("")) {
                productViewHolder.binding.textViewOptionsDescription.setVisibility(View.GONE);
            } else {
                if ((item.getDescription() != null && !item.getDescription().equalsIgnoreCase("")) && !item.getOptionNames().equalsIgnoreCase("")) {
                    productViewHolder.binding.textViewOptionsDescription.setVisibility(View.VISIBLE);
                    productViewHolder.binding.textViewOptionsDescription.setText(String.format("%s + %s", item.getOptionNames(), item.getDescription()));
                } else {
                    if (item.getDescription() != null && !item.getDescription().equalsIgnoreCase("") && item.getOptionNames().equalsIgnoreCase("")) {
                        productViewHolder.binding.textViewOptionsDescription.setVisibility(View.VISIBLE);
                        productViewHolder.binding.textViewOptionsDescription.setText(item.getDescription());
                    } else {
                        productViewHolder.binding.textViewOptionsDescription.setVisibility(View.VISIBLE);
                        productViewHolder.binding.textViewOptionsDescription.setText(item.getOptionNames());
                    }
                }
            }
            // A disabled item is blocked only while sync is on: the row shows 0 and both buttons
            // are turned off, whatever quantity the item holds.
            if (isSync && !item.isEnabled()) {
                productViewHolder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background_blocked);
                productViewHolder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
                productViewHolder.binding.textViewQuantity.setText("0");
                productViewHolder.binding.buttonIncrement.setEnabled(false);
                productViewHolder.binding.buttonDecrement.setEnabled(false);
            } else {
                // Holders are recycled, so the buttons are re-enabled explicitly in case they
                // still carry the disabled state from a blocked row.
                productViewHolder.binding.buttonIncrement.setEnabled(true);
                productViewHolder.binding.buttonDecrement.setEnabled(true);

                if (item.getQuantity() > 0) {
                    // Padding is set again after each background change, because assigning a
                    // background drawable can replace the view's padding with the drawable's own.
                    productViewHolder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background_session);
                    productViewHolder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
                } else {
                    productViewHolder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
                    productViewHolder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        OrderItem item = orderItemList.get(position);
        if (item != null) {
            return item.getType();
        }
        // Null items count as headers.
        return 0;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final HeaderItemBinding binding;

        public HeaderViewHolder(@NonNull HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.imageViewCategory.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.md_theme_primary));
            binding.imageViewCategory.setOnClickListener(this);
            binding.textViewCategoryName.setSelected(true);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imageViewCategory) {
                // The position is read again at click time. NO_POSITION, as after a removal or
                // during a pending update, is ignored so the list is not indexed out of range.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                OrderItem item = orderItemList.get(position);
                // The type check guards against the list having changed so that this position now
                // holds a product.
                if (item.getType() == 0) {
                    ((CategorySelectionHost) context).onCategoryOpened(item.getCategoryId(), item.getCategoryName());
                }
            }
        }
    }

    /**
     * Product row holder. Both buttons share one onClick, which tells them apart by view id.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderItemBinding binding;

        public ProductViewHolder(@NonNull OrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.textViewProductName.setSelected(true);
            binding.textViewExtraInfo.setSelected(true);
            binding.textViewPriceStock.setSelected(true);

            binding.buttonIncrement.setOnClickListener(this);
            binding.buttonDecrement.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.buttonIncrement) {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                OrderItem item = orderItemList.get(position);
                if (item.getType() == 1) {
                    // The new value starts from the number shown in the row, not from the item, so
                    // that text must always be a plain integer; binding only ever writes one
                    // there.
                    int quantity = Integer.parseInt(binding.textViewQuantity.getText().toString());
                    quantity++;
                    // Quantity is capped at 9999; beyond that the previous value is kept
                    if (quantity > 9999) quantity--;
                    // For example, 9999 becomes 10000 and is stepped back to 9999, yet the
                    // fragment is still called with the unchanged value.
                    item.setQuantity(quantity);

                    // The row is updated in place instead of through a notify call, and the
                    // fragment receives the changed item.
                    binding.textViewQuantity.setText(String.valueOf(quantity));
                    ((OrderFragment) fragment).updateQuantity(item);

                    // After an increment the quantity is at least 1, so only the switch to the
                    // highlighted session background is needed.
                    if (item.getQuantity() > 0) {
                        binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background_session);
                        binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
                    }
                }
            }

            if (view.getId() == R.id.buttonDecrement) {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                OrderItem item = orderItemList.get(position);
                if (item.getType() == 1) {
                    int quantity = Integer.parseInt(binding.textViewQuantity.getText().toString());
                    quantity--;
                    // The quantity never goes below zero: 0 gives -1, which is reset to 0, and the
                    // fragment is still notified with 0.
                    if (quantity < 0) quantity = 0;
                    item.setQuantity(quantity);

                    binding.textViewQuantity.setText(String.valueOf(quantity));
                    ((OrderFragment) fragment).updateQuantity(item);

                    // Reaching 0 restores the plain background; a quantity still above 0 keeps the
                    // session background.
                    if (item.getQuantity() < 1) {
                        binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
                        binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
                    }
                }
            }
        }
    }
}
