/*
 * Shows the products of one order as a flat list that mixes header rows and product rows, with
 * each OrderItem's type picking the row. Type 0 is a header with the category name, extra info and
 * printed status. Type 1 is a product with name, quantity, line total, options and description.
 * getItemViewType and onCreateViewHolder use the same type value, so each bound holder matches its
 * item. The print state comes from getProductId on headers and from getLocalProductId on products,
 * each compared with PRINTED.
 */
package com.bribeza.famulus_new_updated.activities.order_history;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.order.OrderItem;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.HeaderItemBinding;
import com.bribeza.famulus_new_updated.databinding.OrderProductItemBinding;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderProductsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final OrderHistoryFragment orderHistoryFragment;
    /**
     * Replaced by the constructor argument and held by reference. There is no setter, so a changed
     * list needs the inherited notify calls from outside or a new adapter.
     */
    private List<OrderItem> orderItems = new ArrayList<>();

    public OrderProductsAdapter(Context context, List<OrderItem> items, OrderHistoryFragment orderHistoryFragment) {
        this.context = context;
        this.orderItems = items;
        this.orderHistoryFragment = orderHistoryFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 0 builds a header holder and type 1 a product holder; both inflate through
        // OrderHistoryActivity, so context must be that activity.
        switch (viewType) {
            case 0:
                vh = new HeaderViewHolder(
                        HeaderItemBinding.inflate(
                                ((OrderHistoryActivity)context).getLayoutInflater(), parent, false
                        )
                );
                break;
            case 1:
                vh = new ProductViewHolder(
                        OrderProductItemBinding.inflate(
                                ((OrderHistoryActivity)context).getLayoutInflater(), parent, false
                        )
                );
                break;
            default:
                vh = null;
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderItem item = orderItems.get(position);

        // A null entry binds nothing; getItemViewType reports such a position as type 0.
        if(item != null) {
            if(item.getType() == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The text is parsed as HTML in legacy mode, so markup in the category name or
                // extra info is rendered; for example "Drinks" and "2" give "Drinks (2)".
                headerViewHolder.binding.textViewCategoryName.setText(Html.fromHtml(String.format(
                        "%s (%s)",
                        item.getCategoryName(),
                        item.getExtraInfo()
                ), HtmlCompat.FROM_HTML_MODE_LEGACY));

                // For headers the product id is compared with PRINTED's ordinal; only a match
                // shows printed, and every other value shows not printed.
                if(item.getProductId() == PrintStatus.PRINTED.ordinal()) {
                    headerViewHolder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_primaryContainer_mediumContrast));
                    headerViewHolder.binding.textViewStatus.setText(context.getString(R.string.printed));
                } else {
                    headerViewHolder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_errorContainer_mediumContrast));
                    headerViewHolder.binding.textViewStatus.setText(context.getString(R.string.not_printed));
                }
            }

            if(item.getType() == 1) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                productViewHolder.binding.textViewProductNameExtraInfo.setText(String.format(
                        "%s %s",
                        item.getProductName(),
                        item.getExtraInfo()
                ));

                productViewHolder.binding.textViewQuantity.setText(String.valueOf(item.getQuantity()));
                // The line total is quantity times unit price, with two decimals in the device
                // locale; quantity 3 at 2.50 gives "€ 7.50" when no currency is stored and the
                // locale uses a dot.
                productViewHolder.binding.textViewPrice.setText(
                        String.format(
                                Locale.getDefault(),
                                "%s %.2f",
                                Storage.get("currency", "€"),
                                (item.getQuantity() * item.getPrice())
                        )
                );

                // The line is shown if either options or description is non-empty. Otherwise it is
                // cleared and hidden, so a recycled row shows no stale text.
                if(
                        (item.getDescription() != null && !item.getDescription().equalsIgnoreCase(""))
                        || (item.getOptionNames() != null && !item.getOptionNames().equalsIgnoreCase(""))
                ) {
                    productViewHolder.binding.textViewDescriptionOptions.setVisibility(View.VISIBLE);

                    // Options come first and the description is appended after " + ". Options
                    // "Large" with description "no ice" give "Large + no ice", while a description
                    // alone gives " + no ice".
                    String dao = "";
                    if(item.getOptionNames() != null && !item.getOptionNames().equalsIgnoreCase("")) {
                        dao += item.getOptionNames();
                    }

                    if(item.getDescription() != null && !item.getDescription().equalsIgnoreCase("")) {
                        dao += " + " + item.getDescription();
                    }

                    productViewHolder.binding.textViewDescriptionOptions.setText(dao);
                } else {
                    productViewHolder.binding.textViewDescriptionOptions.setVisibility(View.GONE);
                    productViewHolder.binding.textViewDescriptionOptions.setText("");
                }

                // Product rows compare the local product id with PRINTED's ordinal; a match gets
                // the normal background and any other value gets the blocked one.
                if(item.getLocalProductId() == PrintStatus.PRINTED.ordinal()) {
                    productViewHolder.binding.linearLayoutItem.setBackgroundResource(R.drawable.item_background);
                } else {
                    productViewHolder.binding.linearLayoutItem.setBackgroundResource(R.drawable.item_background_blocked);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        OrderItem item = orderItems.get(position);

        if(item != null) {
            return item.getType();
        }

        return 0;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final HeaderItemBinding binding;

        public HeaderViewHolder(HeaderItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The header layout is adjusted once per holder: the category image is hidden, the
            // status text is shown and the name is set to 16sp.
            this.binding.imageViewCategory.setVisibility(View.GONE);
            this.binding.textViewStatus.setVisibility(View.VISIBLE);

            this.binding.textViewCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

            this.binding.textViewCategoryName.setSelected(true);
            this.binding.textViewStatus.setSelected(true);
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private final OrderProductItemBinding binding;

        public ProductViewHolder(OrderProductItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Selected once so that marquee scrolling, if the layout enables it, can run on these
            // text views.
            this.binding.textViewQuantity.setSelected(true);
            this.binding.textViewProductNameExtraInfo.setSelected(true);
            this.binding.textViewDescriptionOptions.setSelected(true);
            this.binding.textViewPrice.setSelected(true);
        }
    }
}
