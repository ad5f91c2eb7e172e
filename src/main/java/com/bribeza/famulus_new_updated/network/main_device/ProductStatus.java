package com.bribeza.famulus_new_updated.network.main_device;

/**
 * A product change sent from the main device to a device: name, extra info, price, enabled flag
 * and stock. It travels as Gson JSON in a communication's data, so the field names are the keys
 * the receiving device reads.
 **/

public class ProductStatus {
    private int communicationType;
    private int categoryId;
    private int productId;
    private String productName;
    private String extraInfo;
    private double price;
    private boolean enabled;
    private int usedQuantity;
    private int totalQuantity;
    private String requestCode;

    public ProductStatus(int communicationType, int categoryId, int productId, String productName, String extraInfo,
                         double price, boolean enabled, int usedQuantity, int totalQuantity, String requestCode) {
        this.communicationType = communicationType;
        this.categoryId = categoryId;
        this.productId = productId;
        this.productName = productName;
        this.extraInfo = extraInfo;
        this.price = price;
        this.enabled = enabled;
        this.usedQuantity = usedQuantity;
        this.totalQuantity = totalQuantity;
        this.requestCode = requestCode;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public double getPrice() {
        return price;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
