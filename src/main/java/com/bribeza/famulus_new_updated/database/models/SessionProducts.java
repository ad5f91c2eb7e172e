/*
 * Holds one product of the session with plain getters and setters and no checks. It keeps its own
 * copies of the product name, price, category id and category name next to productId, so changing
 * a Products object later does not alter them. Its elementCode is the String that SessionOptions
 * objects carry in their own elementCode field.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A product in the current session, linked to its options by elementCode.
 */
public class SessionProducts {
    private Integer id;
    private Integer productId;
    private String productName;
    /**
     * productPrice and quantity are stored separately and no total is kept, so a caller computes
     * it, for example 2 * 4.5 = 9.0. A null in either throws a NullPointerException on unboxing.
     */
    private Double productPrice;
    private String extraInfo;
    private Integer quantity;
    private String description;
    private Integer categoryId;
    private String categoryName;
    private String elementCode;
    /**
     * A Boolean, so null is possible besides true and false, and unboxing it in a condition throws
     * a NullPointerException.
     */
    private Boolean enabled;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
