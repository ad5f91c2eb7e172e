/*
 * Holds one product as a mutable bean with plain getters and setters and no checks. The boxed
 * fields read as null until set, while the two int quantities can never be null. Nothing here
 * keeps usedQuantity at or below totalQuantity.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A product of one category. usedQuantity and totalQuantity are primitive ints and start at 0.
 */
public class Products {
    private Integer id;
    private Integer categoryId;
    private String name;
    private String extraInfo;
    /**
     * A price that was never set is null, and any arithmetic that unboxes it throws a
     * NullPointerException.
     */
    private Double price;
    /**
     * Any value is accepted, including null or the same value on several products.
     */
    private Integer itemOrder;
    private Boolean enabled;
    private Integer priceListId;
    /**
     * Because the setters take int, a null Integer passed by a caller throws a
     * NullPointerException on unboxing before anything is stored. For example, a null usedQuantity
     * from ProductsStock cannot go straight into setUsedQuantity.
     */
    private int usedQuantity;
    private int totalQuantity;
    private String communicationMessage;
    private Integer receivedProducts;
    /**
     * Held as raw text and not parsed here.
     */
    private String allowedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(Integer itemOrder) {
        this.itemOrder = itemOrder;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
    }

    public int getUsedQuantity() {
        return usedQuantity;
    }

    public void setUsedQuantity(int usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getCommunicationMessage() {
        return communicationMessage;
    }

    public void setCommunicationMessage(String communicationMessage) {
        this.communicationMessage = communicationMessage;
    }

    public Integer getReceivedProducts() {
        return receivedProducts;
    }

    public void setReceivedProducts(Integer receivedProducts) {
        this.receivedProducts = receivedProducts;
    }

    public String getAllowedAt() {
        return allowedAt;
    }

    public void setAllowedAt(String allowedAt) {
        this.allowedAt = allowedAt;
    }
}
