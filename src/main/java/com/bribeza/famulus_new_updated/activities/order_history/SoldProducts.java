package com.bribeza.famulus_new_updated.activities.order_history;

/**
 * A sold product, or a sold option when optionId is set, summed over orders. It is filled from the
 * turnover query by column name, stored as JSON for printing and sent between devices inside
 * OrderHistory, so the field names are both the column aliases and the JSON keys.
 */
public class SoldProducts {
    private int categoryId;
    private int optionId;
    private int quantity;
    private String categoryName;
    private int productId;
    private String productName;
    private String extraInfo;
    private double price;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
