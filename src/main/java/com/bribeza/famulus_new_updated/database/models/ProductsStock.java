/*
 * Holds one stock row with plain getters and setters. All fields are boxed or String, so each is
 * null until set, and nothing ties usedQuantity to quantity.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * The stock quantity of one product as reported for one device user.
 */
public class ProductsStock {
    private Integer id;
    private Integer deviceUserId;
    private Integer productId;
    /**
     * Both counts are Integer, unlike the int quantities in Products. Copying a null value into
     * Products through its int setters therefore throws a NullPointerException on unboxing.
     */
    private Integer quantity;
    private Integer usedQuantity;
    /**
     * startDate, endDate and changedDate are plain Strings with no parsing or ordering check, so
     * an endDate earlier than startDate is stored as given.
     */
    private String startDate;
    private String endDate;
    private String changedDate;
    private Integer priceListId;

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

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getUsedQuantity() {
        return usedQuantity;
    }

    public void setUsedQuantity(Integer usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getChangedDate() {
        return changedDate;
    }

    public void setChangedDate(String changedDate) {
        this.changedDate = changedDate;
    }

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
    }
}
