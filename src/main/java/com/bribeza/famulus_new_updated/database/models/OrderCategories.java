/*
 * Holds one row-like record linking an order to a category, with print and payment bookkeeping, as
 * mutable fields exposed through getters and setters. There is no logic. All fields are Integer or
 * String and start as null, and the setters accept any value, including null, without checks.
 */
package com.bribeza.famulus_new_updated.database.models;

public class OrderCategories {
    private Integer id;
    private Integer deviceUserId;
    /**
     * orderId and categoryId are plain integers, and nothing here checks that they refer to
     * existing records.
     */
    private Integer orderId;
    private Integer categoryId;
    private Integer printingOption;
    private String name;
    /**
     * duplicate, printStatus and paymentStatus are integer codes whose allowed values are not
     * enforced by this class.
     */
    private Integer duplicate;
    private Integer printStatus;
    private Integer paymentStatus;
    /**
     * copies is an Integer, so an unset count is null rather than 0, and negative values are not
     * rejected.
     */
    private Integer copies;
    private String requestCode;
    private Integer priceListId;
    /**
     * printedAt is kept as a raw string, so any date parsing or ordering happens in the calling
     * code.
     */
    private String printedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(Integer deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getPrintingOption() {
        return printingOption;
    }

    public void setPrintingOption(Integer printingOption) {
        this.printingOption = printingOption;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(Integer printStatus) {
        this.printStatus = printStatus;
    }

    public Integer getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(Integer duplicate) {
        this.duplicate = duplicate;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Integer getCopies() {
        return copies;
    }

    public void setCopies(Integer copies) {
        this.copies = copies;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
    }

    public String getPrintedAt() {
        return printedAt;
    }

    public void setPrintedAt(String printedAt) {
        this.printedAt = printedAt;
    }
}
