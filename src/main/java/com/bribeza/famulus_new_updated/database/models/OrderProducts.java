/*
 * Holds one order line as a mutable bean whose getters return exactly the last value set, with
 * nothing checked, derived or copied. Every field is a boxed type or a String, so each reads as
 * null until its setter is called. Unboxing an unset quantity or price in arithmetic throws a
 * NullPointerException.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A product line of an order.
 */
public class OrderProducts {
    /**
     * Boxed like the other ids, so a line can carry null rather than 0 when no id has been
     * assigned.
     */
    private Integer id;
    private Integer orderId;
    private Integer categoryId;
    private Integer deviceUserId;
    private Integer productId;
    private String name;
    private Integer quantity;
    private String extraInfo;
    /**
     * Stored as a Double, so sums of prices carry binary rounding: for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double price;
    private String description;
    /**
     * paymentStatus, partialPaid and freePaid are Integers with no range enforced here, so any
     * value, including a negative one or null, is stored as given.
     */
    private Integer paymentStatus;
    private Integer partialPaid;
    private Integer freePaid;
    private String requestCode;
    /**
     * priceListId has the same Integer type as the id of PriceLists, so compare the two with
     * equals. == compares references and by default matches equal values only inside the cache of
     * -128 to 127.
     */
    private Integer priceListId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(Integer deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Integer getPartialPaid() {
        return partialPaid;
    }

    public void setPartialPaid(Integer partialPaid) {
        this.partialPaid = partialPaid;
    }

    public Integer getFreePaid() {
        return freePaid;
    }

    public void setFreePaid(Integer freePaid) {
        this.freePaid = freePaid;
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
}
