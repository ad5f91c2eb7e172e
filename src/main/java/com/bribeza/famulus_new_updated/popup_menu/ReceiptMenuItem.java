/*
 * Holds the values for one receipts menu row; all are given at construction and, with no setters,
 * only read back through getters. Along with the display values it keeps the whole Receipts
 * object, so the full receipt is available from the row. The Drawable and Receipts arguments are
 * stored as references, so changes made to them elsewhere show through this item.
 */
package com.bribeza.famulus_new_updated.popup_menu;

import android.graphics.drawable.Drawable;

import com.bribeza.famulus_new_updated.database.models.Receipts;

/**
 * One receipt row of the order history receipts menu: the amount text, the payment icon, the
 * status icon and the cancel icon, each with the flag that decides whether it can be clicked.
 * amount is the receipt's raw amount and may be null.
 */
public class ReceiptMenuItem {
    /**
     * A primitive long, while Receipts.getId returns an Integer. Passing that Integer widens
     * automatically, but a null id throws a NullPointerException when it is unboxed for the
     * constructor.
     */
    private long receiptId;
    private String receiptRecordId;
    private String amountText;
    private Drawable statusIcon;
    private boolean statusEnabled;
    private boolean paymentIconEnabled;
    private boolean cancelEnabled;
    private String requestCode;
    /**
     * A primitive int, so the constructor's caller must unbox Receipts.getOrderId, which throws a
     * NullPointerException when that order id is null.
     */
    private int orderId;
    private Double amount;
    private int paymentIconRes;
    /**
     * showCancel and cancelEnabled are separate flags. One can be true while the other is false,
     * and nothing here ties them together.
     */
    private boolean showCancel;
    private Receipts receipt;

    public ReceiptMenuItem(long receiptId, String receiptRecordId, String amountText, Drawable statusIcon,
                           boolean statusEnabled, boolean paymentIconEnabled, boolean cancelEnabled,
                           String requestCode, int orderId, Double amount, int paymentIconRes,
                           boolean showCancel, Receipts receipt) {
        this.receiptId = receiptId;
        this.receiptRecordId = receiptRecordId;
        this.amountText = amountText;
        this.statusIcon = statusIcon;
        this.statusEnabled = statusEnabled;
        this.paymentIconEnabled = paymentIconEnabled;
        this.cancelEnabled = cancelEnabled;
        this.requestCode = requestCode;
        this.orderId = orderId;
        this.amount = amount;
        this.paymentIconRes = paymentIconRes;
        this.showCancel = showCancel;
        this.receipt = receipt;
    }

    public long getReceiptId() {
        return receiptId;
    }

    public String getReceiptRecordId() {
        return receiptRecordId;
    }

    public String getAmountText() {
        return amountText;
    }

    public Drawable getStatusIcon() {
        return statusIcon;
    }

    public boolean isStatusEnabled() {
        return statusEnabled;
    }

    public boolean isPaymentIconEnabled() {
        return paymentIconEnabled;
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public Double getAmount() {
        return amount;
    }

    public int getPaymentIconRes() {
        return paymentIconRes;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public Receipts getReceipt() {
        return receipt;
    }
}
