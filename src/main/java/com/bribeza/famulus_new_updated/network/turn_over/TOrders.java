/*
 * Holds one order for JSON serialization with Gson, combining the order's header values with its
 * nested list of order categories. TurnOverBuilder creates each instance with the no-arg
 * constructor and fills it through the setters, copying from a stored order row. TurnOver then
 * carries a list of these under the "orders" key. Any field that is never set keeps its
 * initializer default: zero, an empty string, false, one copy, or an empty category list.
 */
package com.bribeza.famulus_new_updated.network.turn_over;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TOrders {
    @SerializedName("appOrderId")
    private int appOrderId = 0;
    @SerializedName("printingOption")
    private int printingOption = 0;
    /**
     * Timestamps are kept as plain strings and passed through exactly as they are stored, with no
     * parsing or reformatting here.
     */
    @SerializedName("createdAt")
    private String createdAt = "";
    @SerializedName("printedAt")
    private String printedAt = "";
    @SerializedName("table")
    private String table = "";
    @SerializedName("amount")
    private double amount = 0;
    /**
     * Primitive flag; the builder maps a null stored value to false before calling the setter.
     */
    @SerializedName("fiscalPrinted")
    private boolean fiscalPrinted = false;
    @SerializedName("paymentStatus")
    private int paymentStatus = 0;
    /**
     * Defaults to one copy rather than zero, so an instance that never gets setCopies still
     * reports one copy.
     */
    @SerializedName("copies")
    private int copies = 1;
    @SerializedName("priceListId")
    private int priceListId = 0;
    @SerializedName("requestCode")
    private String requestCode = "";
    /**
     * The JSON key "orderCategories" differs from the field name, so a rename of the field does
     * not change the payload.
     */
    @SerializedName("orderCategories")
    private List<TOrderCategories> orderCategoriesList = new ArrayList<>();

    public TOrders() {
    }

    /**
     * Assigns every field, including copies and priceListId. The list is stored by reference, so
     * later changes to the caller's list show up in this object.
     */
    public TOrders(int appOrderId, int printingOption, String createdAt, String printedAt, String table, double amount, boolean fiscalPrinted, int paymentStatus, int copies, int priceListId, String requestCode, List<TOrderCategories> orderCategoriesList) {
        this.appOrderId = appOrderId;
        this.printingOption = printingOption;
        this.createdAt = createdAt;
        this.printedAt = printedAt;
        this.table = table;
        this.amount = amount;
        this.fiscalPrinted = fiscalPrinted;
        this.paymentStatus = paymentStatus;
        this.priceListId = priceListId;
        this.copies = copies;
        this.requestCode = requestCode;
        this.orderCategoriesList = orderCategoriesList;
    }

    public int getAppOrderId() {
        return appOrderId;
    }

    public int getPrintingOption() {
        return printingOption;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPrintedAt() {
        return printedAt;
    }

    public String getTable() {
        return table;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isFiscalPrinted() {
        return fiscalPrinted;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getCopies() {
        return copies;
    }

    public String getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<TOrderCategories> getOrderCategoriesList() {
        return orderCategoriesList;
    }

    public void setAppOrderId(int appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setPrintingOption(int printingOption) {
        this.printingOption = printingOption;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setPrintedAt(String printedAt) {
        this.printedAt = printedAt;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setFiscalPrinted(boolean fiscalPrinted) {
        this.fiscalPrinted = fiscalPrinted;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Replaces the whole category list. The builder calls this once, after the category list has
     * been filled.
     */
    public void setOrderCategoriesList(List<TOrderCategories> orderCategoriesList) {
        this.orderCategoriesList = orderCategoriesList;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }
}
