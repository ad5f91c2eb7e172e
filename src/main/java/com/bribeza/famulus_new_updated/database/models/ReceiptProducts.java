/*
 * Holds one product line of a receipt with plain getters and setters and no checks. The category
 * and product names are kept next to their ids, so the names travel with the line instead of being
 * looked up through the ids here. Every field is null until set.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A product line of a receipt. id and receiptId are Long.
 */
public class ReceiptProducts {
    /**
     * The id is a Long, unlike the Integer id of Receipts, so a Receipts id must be converted
     * before it can be set as receiptId. It has the same Long type as localReceiptProductId in
     * ReceiptOptions.
     */
    private Long id;
    private Long receiptId;
    /**
     * A second product id alongside productId. The two are separate Integer fields, and nothing
     * here keeps them equal or related.
     */
    private Integer localProductId;
    private Integer orderId;
    private Integer categoryId;
    private String categoryName;
    private Integer productId;
    private String productName;
    private Integer quantity;
    private String extraInfo;
    /**
     * price is a Double and quantity an Integer, so a line total unboxes both. For example,
     * quantity 3 at price 2.5 gives 7.5, and a null in either throws a NullPointerException.
     */
    private Double price;
    private String description;
    private String requestCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public Integer getLocalProductId() {
        return localProductId;
    }

    public void setLocalProductId(Integer localProductId) {
        this.localProductId = localProductId;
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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
}
