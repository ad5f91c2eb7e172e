/*
 * Binds each Orders record to one row of the order history list. A row shows the table or cashier
 * label, the date, the print or cancellation status, the amount and an upload mark, plus a receipt
 * button and a payment-type icon when a fiscal mode is on. The two fiscal flags are read once from
 * Storage at construction. The fragment pushes the order list, the set of order ids that have
 * receipts and the latest receipt per order through the three setters, and each setter redraws
 * every row. Taps and switch changes go back to OrderHistoryFragment, and the switch writes
 * selection straight into the Orders objects.
 */
package com.bribeza.famulus_new_updated.activities.order_history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.databinding.OrderHistoryItemBinding;
import com.bribeza.famulus_new_updated.enumerations.PaymentStatus;
import com.bribeza.famulus_new_updated.enumerations.PrintStatus;
import com.bribeza.famulus_new_updated.enumerations.UploadStatus;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so selection changes made by the switches land in the
     * caller's list.
     */
    private List<Orders> orders;
    private final Context context;
    private final OrderHistoryFragment orderHistoryFragment;
    /**
     * Both flags come from Storage only in the constructor, so a changed setting needs a new
     * adapter. When both are true, fiscalPrinter decides the status icon while fiskaly decides the
     * receipt icon set.
     */
    private boolean fiskaly = false;

    private boolean fiscalPrinter = false;

    /**
     * Together with latestReceiptByOrder this gates the receipt button: a row shows it only if its
     * id is in this set and also has an entry in the map.
     */
    private Set<Integer> orderIdsWithReceipts = new HashSet<>();

    private Map<Integer, Receipts> latestReceiptByOrder = new HashMap<>();

    public OrderHistoryAdapter(Context context, List<Orders> orders, OrderHistoryFragment orderHistoryFragment) {
        this.context = context;
        this.orders = orders;
        this.orderHistoryFragment = orderHistoryFragment;

        fiskaly = Storage.get("hfisk", false);
        fiscalPrinter = Storage.get("hfk", false);
    }

    public void set(List<Orders> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }
    
    public void setOrderIdsWithReceipts(Set<Integer> orderIdsWithReceipts) {
        this.orderIdsWithReceipts = orderIdsWithReceipts;
        notifyDataSetChanged();
    }
    
    public void setLatestReceiptByOrder(Map<Integer, Receipts> latestReceiptByOrder) {
        this.latestReceiptByOrder = latestReceiptByOrder;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes the adapter was built with an OrderHistoryActivity; any other Context
        // throws ClassCastException here.
        OrderHistoryItemBinding orderHistoryItemBinding = OrderHistoryItemBinding.inflate(
                ((OrderHistoryActivity)context).getLayoutInflater(), parent, false
        );

        return new ViewHolder(orderHistoryItemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Orders order = orders.get(position);

        // The table value "_" is shown as the cashier register label instead of a table number.
        if(order.getTable().equalsIgnoreCase("_")) {
            holder.binding.textViewTableNumber.setText(context.getString(R.string.cashier_register));
        } else {
            holder.binding.textViewTableNumber.setText(context.getString(R.string.order_table, order.getTable()));
        }

        // The date falls back from printedAt to createdAt; when both are null or empty the view is
        // cleared, so a recycled row keeps no old date.
        if(order.getPrintedAt() != null && !order.getPrintedAt().equalsIgnoreCase("")) {
            holder.binding.textViewDateTime.setText(DateTimeUtils.parseUTCDateTimeToHistoryDateTime(order.getPrintedAt()));
        } else {
            if(order.getCreatedAt() != null && !order.getCreatedAt().equalsIgnoreCase("")) {
                holder.binding.textViewDateTime.setText(DateTimeUtils.parseUTCDateTimeToHistoryDateTime(order.getCreatedAt()));
            } else {
                holder.binding.textViewDateTime.setText("");
            }
        }

        // The two buttons carry the order id, while the switch carries the adapter position,
        // because onCheckedChanged indexes into orders by position.
        holder.binding.buttonHideShowProducts.setTag(order.getId());
        holder.binding.buttonOrderSettings.setTag(order.getId());
        holder.binding.switchSelect.setTag(position);
        // Detaching the listener first stops setChecked on a recycled row from firing
        // onCheckedChanged, which would overwrite that order's selection and call
        // showCombinePayment.
        holder.binding.switchSelect.setOnCheckedChangeListener(null);
        holder.binding.switchSelect.setChecked(order.isSelected());
        holder.binding.switchSelect.setOnCheckedChangeListener(holder);
        if(order.isShowSelect()) {
            holder.binding.switchSelect.setVisibility(View.VISIBLE);
        } else {
            holder.binding.switchSelect.setVisibility(View.GONE);
        }

        // Cancellation overrides any print status. Otherwise PRINTED, PARTIAL and PRINTING each
        // get their own text and colour, and every other value shows not printed.
        if(order.getPaymentStatus() == PaymentStatus.CANCELLED.ordinal()) {
            holder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error_mediumContrast));
            holder.binding.textViewStatus.setText(context.getString(R.string.cancelled));
        } else {
            if(order.getPrintStatus() == PrintStatus.PRINTED.ordinal()) {
                holder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_primaryContainer_mediumContrast));
                holder.binding.textViewStatus.setText(context.getString(R.string.printed));
            } else if(order.getPrintStatus() == PrintStatus.PARTIAL.ordinal()) {
                holder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error_mediumContrast));
                holder.binding.textViewStatus.setText(context.getString(R.string.partial));
            } else if(order.getPrintStatus() == PrintStatus.PRINTING.ordinal()) {
                holder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_scrim_highContrast));
                holder.binding.textViewStatus.setText(context.getString(R.string.printing));
            } else {
                holder.binding.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.md_theme_errorContainer_mediumContrast));
                holder.binding.textViewStatus.setText(context.getString(R.string.not_printed));
            }
        }

        // With no stored currency and a German locale, an amount of 12.5 renders as "€ 12,50";
        // only the number part follows the device locale.
        holder.binding.textViewOrderAmount.setText(
                String.format(
                        "%s %s",
                        Storage.get("currency", "€"),
                        String.format(Locale.getDefault(), "%.2f", order.getAmount())
                )
        );

        if(order.getPaymentStatus() == PaymentStatus.PAID.ordinal()) {
            holder.binding.textViewOrderAmount.setTextColor(ContextCompat.getColor(context, R.color.md_theme_onPrimaryFixedVariant));
        } else {
            holder.binding.textViewOrderAmount.setTextColor(ContextCompat.getColor(context, R.color.md_theme_errorContainer_mediumContrast));
        }

        // getUploadStatus is checked for null first because comparing it with an int unboxes it.
        if(order.getUploadStatus() != null && order.getUploadStatus() == UploadStatus.UPLOADED.ordinal()) {
            holder.binding.textViewOrderAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uploaded, 0);
        } else {
            holder.binding.textViewOrderAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Fiscal printer mode is tested before fiskaly, so with both flags on, the fiscal-printed
        // mark can show and the fiskaly mark never does.
        if(fiscalPrinter) {
            if(order.getFiscalPrinted() != null && order.getFiscalPrinted()) {
                holder.binding.textViewStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.printer_fiscal, 0, 0, 0);
            } else {
                holder.binding.textViewStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else if(fiskaly) {
            if(order.getFiskalyUploaded() != null && order.getFiskalyUploaded()) {
                holder.binding.textViewStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fiskaly_uploaded, 0, 0, 0);
            } else {
                holder.binding.textViewStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            holder.binding.textViewStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if(order.getPaymentStatus() == PaymentStatus.CANCELLED.ordinal()) {
            holder.binding.buttonOrderSettings.setVisibility(View.GONE);
        } else {
            holder.binding.buttonOrderSettings.setVisibility(View.VISIBLE);
        }

        holder.binding.buttonFiskalyReceipts.setTag(order.getId());
        
        // May be null when the map has no entry for this order; the next condition then hides both
        // receipt views.
        Receipts latestReceipt = latestReceiptByOrder.get(order.getId());
        
        if((fiscalPrinter || fiskaly) && orderIdsWithReceipts.contains(order.getId()) && latestReceipt != null) {
            boolean hasBuiltReceipt = latestReceipt.getReceiptRecordId() != null;
            boolean hasCancelledReceipt = latestReceipt.getCancellationRecordId() != null;
            
            int iconResource = 0;
            Integer tintColorResource = null;
            
            // A cancellation record takes precedence over a built receipt. For example, with
            // fiskaly on, a receipt holding both record ids shows fiskaly_pending, not
            // fiskaly_uploaded. With neither id, fiskaly shows not_fiskaly and the printer branch
            // shows printer_offline tinted with the outline colour.
            if(hasCancelledReceipt) {
                if(fiskaly) {
                    iconResource = R.drawable.fiskaly_pending;
                } else {
                    iconResource = R.drawable.printer_offline;
                }
            } else if(hasBuiltReceipt) {
                if(fiskaly) {
                    iconResource = R.drawable.fiskaly_uploaded;
                } else {
                    iconResource = R.drawable.printer_online;
                }
            } else {
                if(fiskaly) {
                    iconResource = R.drawable.not_fiskaly;
                } else {
                    iconResource = R.drawable.printer_offline;
                    tintColorResource = R.color.md_theme_outline;
                }
            }
            
            holder.binding.buttonFiskalyReceipts.setBackgroundResource(iconResource);
            // Resetting the tint to null matters because a recycled row may still carry the
            // outline tint from an earlier order.
            if(tintColorResource != null) {
                holder.binding.buttonFiskalyReceipts.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, tintColorResource)
                    )
                );
            } else {
                holder.binding.buttonFiskalyReceipts.setBackgroundTintList(null);
            }
            holder.binding.buttonFiskalyReceipts.setVisibility(View.VISIBLE);
            
            // The payment icon needs at least one record id. An onlinePayment equal to -1 picks
            // the cash icon, and any other value, including null, picks the card icon.
            if(hasBuiltReceipt || hasCancelledReceipt) {
                boolean isCash = latestReceipt.getOnlinePayment() != null && latestReceipt.getOnlinePayment() == -1;
                holder.binding.imageViewOrderPaymentType.setImageResource(
                    isCash ? R.drawable.cash_payment : R.drawable.card_payment
                );
                holder.binding.imageViewOrderPaymentType.setVisibility(View.VISIBLE);
                // The tag is set only when the icon is visible, which is the only time it can be
                // clicked.
                holder.binding.imageViewOrderPaymentType.setTag(order.getId());
            } else {
                holder.binding.imageViewOrderPaymentType.setVisibility(View.GONE);
            }
        } else {
            holder.binding.buttonFiskalyReceipts.setVisibility(View.GONE);
            holder.binding.imageViewOrderPaymentType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private final OrderHistoryItemBinding binding;

        public ViewHolder(OrderHistoryItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            this.binding.buttonHideShowProducts.setOnClickListener(this);
            this.binding.buttonOrderSettings.setOnClickListener(this);
            this.binding.buttonFiskalyReceipts.setOnClickListener(this);
            this.binding.imageViewOrderPaymentType.setOnClickListener(this);
            this.binding.switchSelect.setOnCheckedChangeListener(this);

            // TextView marquee scrolling, if the layout enables it, runs only while the view is
            // selected, so these are selected once per holder.
            this.binding.textViewDateTime.setSelected(true);
            this.binding.textViewOrderAmount.setSelected(true);
            this.binding.textViewStatus.setSelected(true);
            this.binding.textViewTableNumber.setSelected(true);
        }

        @Override
        public void onClick(View v) {
            // The checks are separate ifs, but each view id is distinct, so one click runs at most
            // one branch.
            if(v.getId() == R.id.buttonHideShowProducts) {
                orderHistoryFragment.showHideOrderProductHistory(Integer.parseInt(v.getTag().toString()));
            }

            if(v.getId() == R.id.buttonOrderSettings) {
                // This branch reads the order by its live adapter position rather than a tag, and
                // ignores the click while the row has no position, such as during removal.
                int adapterPosition = getBindingAdapterPosition();
                if(adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Orders order = orders.get(adapterPosition);
                orderHistoryFragment.createPowerMenu(
                        order.getId(),
                        order.getTable(),
                        order.getPaymentStatus() == PaymentStatus.PAID.ordinal(),
                        order.getFiscalPrinted() != null && order.getFiscalPrinted(),
                        v,
                        order.getAmount()
                );
            }
            
            if(v.getId() == R.id.buttonFiskalyReceipts) {
                int orderId = Integer.parseInt(v.getTag().toString());
                orderHistoryFragment.showReceiptsMenu(orderId, v);
            }
            
            if(v.getId() == R.id.imageViewOrderPaymentType) {
                int orderId = Integer.parseInt(v.getTag().toString());
                Receipts latestReceipt = latestReceiptByOrder.get(orderId);
                // Only a built receipt opens the quick actions; an icon shown for a
                // cancellation-only receipt does nothing when tapped.
                if(latestReceipt != null && latestReceipt.getReceiptRecordId() != null) {
                    orderHistoryFragment.showFiscalReceiptQuickActionsMenu(orderId, latestReceipt, v);
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position comes from the tag set in onBindViewHolder. The flag is stored on that
            // Orders object, and then the fragment is notified through showCombinePayment.
            int position = Integer.parseInt(buttonView.getTag().toString());
            orders.get(position).setSelected(isChecked);

            orderHistoryFragment.showCombinePayment();
        }
    }
}
