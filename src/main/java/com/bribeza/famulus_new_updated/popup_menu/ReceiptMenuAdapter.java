/*
 * Renders each receipt entry in a popup menu as one row, showing the amount, a payment-type icon,
 * a status icon and an optional cancel icon. The menu's owner registers three listeners through
 * the setters. A tap on an enabled icon forwards that row's ReceiptMenuItem to the matching
 * listener, and a listener that was never set makes the tap do nothing. Rows are reused, so every
 * branch either sets or clears a click listener, and the cancel branch also sets visibility. A
 * recycled row therefore never keeps the state of the item it showed before.
 */
package com.bribeza.famulus_new_updated.popup_menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeza.famulus_new_updated.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class ReceiptMenuAdapter extends MenuBaseAdapter<ReceiptMenuItem> {

    /**
     * Each listener may be null; the click handlers check for null before calling it.
     */
    private OnIconClickListener onStatusIconClickListener, onCancelIconClickListener, onPaymentIconClickListener;

    public interface OnIconClickListener {
        void onClick(ReceiptMenuItem item);
    }

    public void setOnStatusIconClickListener(OnIconClickListener onStatusIconClickListener) {
        this.onStatusIconClickListener = onStatusIconClickListener;
    }

    public void setOnCancelIconClickListener(OnIconClickListener onCancelIconClickListener) {
        this.onCancelIconClickListener = onCancelIconClickListener;
    }

    public void setOnPaymentIconClickListener(OnIconClickListener onPaymentIconClickListener) {
        this.onPaymentIconClickListener = onPaymentIconClickListener;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // set layout for displaying items
            view = inflater.inflate(R.layout.item_receipt_menu, viewGroup, false);
        }


        // The item is captured by the click listeners created below, so each bind gives the row
        // listeners that refer to its current item.
        ReceiptMenuItem item = (ReceiptMenuItem) getItem(index);
        TextView textViewReceiptAmount = (TextView) view.findViewById(R.id.textViewReceiptAmount);
        ImageView imageViewReceiptPaymentType = (ImageView) view.findViewById(R.id.imageViewReceiptPaymentType);
        ImageView imageViewReceiptStatus = (ImageView) view.findViewById(R.id.imageViewReceiptStatus);
        ImageView imageViewReceiptCancel = (ImageView) view.findViewById(R.id.imageViewReceiptCancel);

        textViewReceiptAmount.setText(item.getAmountText());
        imageViewReceiptPaymentType.setImageResource(item.getPaymentIconRes());

        // The payment icon becomes clickable only when enabled, but unlike the status and cancel
        // icons it is neither disabled nor dimmed when it is not.
        if (item.isPaymentIconEnabled()) {
            imageViewReceiptPaymentType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPaymentIconClickListener != null) {
                        onPaymentIconClickListener.onClick(item);
                    }
                }
            });
        } else {
            // Clearing the listener stops a recycled row from firing the previous item's payment
            // callback.
            imageViewReceiptPaymentType.setOnClickListener(null);
        }

        imageViewReceiptStatus.setImageDrawable(item.getStatusIcon());
        imageViewReceiptStatus.setEnabled(item.isStatusEnabled());
        // Disabled status icons are drawn at 0.4 alpha, and enabled ones at full opacity.
        imageViewReceiptStatus.setAlpha(item.isStatusEnabled() ? 1.0f : 0.4f);

        if (item.isStatusEnabled()) {
            imageViewReceiptStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusIconClickListener != null) {
                        onStatusIconClickListener.onClick(item);
                    }
                }
            });
        } else {
            imageViewReceiptStatus.setOnClickListener(null);
        }

        // A hidden cancel icon uses GONE, so it takes no space in the row, and its listener is
        // cleared as well.
        if (item.isShowCancel()) {
            imageViewReceiptCancel.setVisibility(View.VISIBLE);
            imageViewReceiptCancel.setImageResource(R.drawable.delete_item);
            // The view's tag holds the receipt record id.
            imageViewReceiptCancel.setTag(item.getReceiptRecordId());
            imageViewReceiptCancel.setEnabled(item.isCancelEnabled());
            imageViewReceiptCancel.setAlpha(item.isCancelEnabled() ? 1.0f : 0.4f);

            if (item.isCancelEnabled()) {
                imageViewReceiptCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCancelIconClickListener != null) {
                            onCancelIconClickListener.onClick(item);
                        }
                    }
                });
            } else {
                imageViewReceiptCancel.setOnClickListener(null);
            }
        } else {
            imageViewReceiptCancel.setVisibility(View.GONE);
            imageViewReceiptCancel.setOnClickListener(null);
        }

        // The filled view is passed on to the base adapter, which returns the view the menu
        // displays.
        return super.getView(index, view, viewGroup);
    }
}
