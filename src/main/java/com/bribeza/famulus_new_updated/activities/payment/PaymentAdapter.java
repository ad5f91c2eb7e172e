/*
 * RecyclerView adapter that shows a flat list of PaymentItems as category header rows (type 0) and
 * product rows (type 1), and lets the user move units of a product between its open quantity and
 * the quantity entered for payment. The item's type feeds getItemViewType, which picks the holder
 * in onCreateViewHolder, so binding can cast safely. Product rows store the bound item as the tag
 * of both buttons; a click edits that PaymentItem in place, rewrites the two counters on screen
 * and asks whichever fragment was passed to the constructor to recompute its amounts. The
 * constructor keeps the caller's list object, so those edits show in the fragment's own list.
 */
package com.bribeza.famulus_new_updated.activities.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.databinding.HeaderItemBinding;
import com.bribeza.famulus_new_updated.databinding.PaymentItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<PaymentItem> paymentItems = new ArrayList<>();
    /**
     * Each constructor sets exactly one of the two fragment fields; the other stays null, and the
     * click handler checks both.
     */
    private PaymentFragment paymentFragment;
    private CombinePaymentFragment combinePaymentFragment;

    public PaymentAdapter(Context context, List<PaymentItem> paymentItems, PaymentFragment paymentFragment) {
        this.context = context;
        this.paymentItems = paymentItems;
        this.paymentFragment = paymentFragment;
    }

    public PaymentAdapter(Context context, List<PaymentItem> paymentItems, CombinePaymentFragment combinePaymentFragment) {
        this.context = context;
        this.paymentItems = paymentItems;
        this.combinePaymentFragment = combinePaymentFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value returned by getItemViewType, that is the item's type: 0 inflates a
        // header row and 1 a product row.
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(HeaderItemBinding.inflate(LayoutInflater.from(context), parent, false));
            case 1:
                return new ProductViewHolder(PaymentItemBinding.inflate(LayoutInflater.from(context), parent, false));
            default:
                return null;
        }
    }

    public void set(List<PaymentItem> paymentItems){
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on the holder having been created for the same type, which holds
        // because both paths read paymentItem.getType().
        PaymentItem paymentItem = paymentItems.get(position);
        if (paymentItem != null) {
            if (paymentItem.getType() == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.binding.textViewCategoryName.setText(paymentItem.getCategoryName());
            }
            if (paymentItem.getType() == 1) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                // For example name "Pizza", extra info "large", price 8.5 and no stored currency
                // gives "Pizza large (€ 8.50)"; under a German default locale the price part
                // becomes "€ 8,50".
                String nameFormat = "%s %s (%s)"; // name, extra info, price
                productViewHolder.binding.textViewProductNameExtraInfo.setText(String.format(nameFormat, paymentItem.getProductName(), paymentItem.getExtraInfo(), String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), paymentItem.getPrice())));
                productViewHolder.binding.textViewQuantity.setText(String.valueOf(paymentItem.getQuantity()));
                productViewHolder.binding.textViewEnterQuantity.setText(String.valueOf(paymentItem.getEnterQuantity()));
                // The extra line is shown only with at least one option or a non-empty
                // description; otherwise it is hidden and emptied so a recycled row does not keep
                // the previous item's text.
                if ((paymentItem.getOptions() != null && !paymentItem.getOptions().isEmpty()) || (paymentItem.getDescription() != null && !paymentItem.getDescription().equalsIgnoreCase(""))) {
                    productViewHolder.binding.textViewDescriptionOptions.setVisibility(View.VISIBLE);
                    String options = "";
                    if (paymentItem.getOptions() != null && !paymentItem.getOptions().isEmpty()) {
                        for (OrderOptions option : paymentItem.getOptions()) {
                            // Every option is prefixed with ", ", so options Cheese 1.00 and Ham
                            // 1.50 build ", Cheese (€ 1.00), Ham (€ 1.50)".
                            options += ", " + String.format("%s (%s)", option.getName(), String.format(Locale.getDefault(), "%s %.2f", Storage.get("currency", "€"), option.getPrice()));
                        }
                        // substring(1) drops the leading comma and trim() the space after it,
                        // turning the example into "Cheese (€ 1.00), Ham (€ 1.50)".
                        if (!options.isEmpty())
                            options = options.substring(1).trim();
                    }
                    // A non-empty description is concatenated after the options text; with no
                    // options it is the whole text.
                    options = paymentItem.getDescription() != null && !paymentItem.getDescription().equalsIgnoreCase("") ? options + paymentItem.getDescription() : options;
                    productViewHolder.binding.textViewDescriptionOptions.setText(options);
                } else {
                    productViewHolder.binding.textViewDescriptionOptions.setVisibility(View.GONE);
                    productViewHolder.binding.textViewDescriptionOptions.setText("");
                }
                // Rebinding rewrites the tags, so a recycled holder's buttons always act on the
                // item it currently shows.
                productViewHolder.binding.buttonIncrement.setTag(paymentItem);
                productViewHolder.binding.buttonDecrement.setTag(paymentItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        return paymentItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is treated as a header, type 0.
        PaymentItem paymentItem = paymentItems.get(position);
        if (paymentItem != null) {
            return paymentItem.getType();
        }
        return 0;
    }

    /**
     * Header rows hide the category image and register no click listener, so onClick here is never
     * wired up.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final HeaderItemBinding binding;

        public HeaderViewHolder(@NonNull HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.imageViewCategory.setVisibility(View.GONE);
            // setSelected(true) is what lets a TextView run marquee scrolling when its layout uses
            // marquee ellipsizing; the product row does the same for its four texts.
            this.binding.textViewCategoryName.setSelected(true);
        }

        @Override
        public void onClick(View view) {
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final PaymentItemBinding binding;

        /**
         * The listeners are set once per holder; the item is looked up from the button's tag at
         * click time, not captured here.
         */
        public ProductViewHolder(@NonNull PaymentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.textViewQuantity.setSelected(true);
            this.binding.textViewEnterQuantity.setSelected(true);
            this.binding.textViewProductNameExtraInfo.setSelected(true);
            this.binding.textViewDescriptionOptions.setSelected(true);
            this.binding.buttonIncrement.setOnClickListener(this);
            this.binding.buttonDecrement.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Increment moves one unit from quantity to enterQuantity, and only while quantity is
            // above zero, so their sum never changes and neither goes negative. Example: quantity
            // 3, entered 0 becomes 2 and 1.
            if (view.getId() == R.id.buttonIncrement) {
                PaymentItem paymentItem = (PaymentItem) view.getTag();
                if (paymentItem != null && paymentItem.getType() == 1) {
                    int quantity = paymentItem.getQuantity();
                    int enterQuantity = paymentItem.getEnterQuantity();
                    if (quantity > 0) {
                        quantity--;
                        enterQuantity++;
                        paymentItem.setQuantity(quantity);
                        paymentItem.setEnterQuantity(enterQuantity);
                        // The counters are written straight to the views instead of notifying the
                        // adapter, so the row is not rebound.
                        this.binding.textViewQuantity.setText(String.valueOf(quantity));
                        this.binding.textViewEnterQuantity.setText(String.valueOf(enterQuantity));
                        // Recomputing the totals in the owning fragment keeps the shown amounts in
                        // step with the entered quantities.
                        if (paymentFragment != null)
                            paymentFragment.updateAmounts();
                        if (combinePaymentFragment != null)
                            combinePaymentFragment.updateAmounts();
                    }
                }
            }
            // Decrement is the reverse move, allowed only while enterQuantity is above zero.
            // Example: quantity 2, entered 1 becomes 3 and 0.
            if (view.getId() == R.id.buttonDecrement) {
                PaymentItem paymentItem = (PaymentItem) view.getTag();
                if (paymentItem != null && paymentItem.getType() == 1) {
                    int quantity = paymentItem.getQuantity();
                    int enterQuantity = paymentItem.getEnterQuantity();
                    if (enterQuantity > 0) {
                        enterQuantity--;
                        quantity++;
                        paymentItem.setQuantity(quantity);
                        paymentItem.setEnterQuantity(enterQuantity);
                        this.binding.textViewQuantity.setText(String.valueOf(quantity));
                        this.binding.textViewEnterQuantity.setText(String.valueOf(enterQuantity));
                        if (paymentFragment != null)
                            paymentFragment.updateAmounts();
                        if (combinePaymentFragment != null)
                            combinePaymentFragment.updateAmounts();
                    }
                }
            }
        }
    }
}
