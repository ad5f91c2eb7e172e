/*
 * Carries one row of the payment lists. The constructor sets the order, product and category
 * identity, price, quantity, description, options, element code and type. Only quantity and the
 * three per-screen counters have setters. The counters are not constructor arguments, so each
 * starts at 0.
 */
package com.bribeza.famulus_new_updated.activities.payment;

import com.bribeza.famulus_new_updated.database.models.OrderOptions;

import java.util.List;

/**
 * One row of the payment lists. Type 0 is a category header and type 1 a product row. quantity is
 * what is still unpaid, enterQuantity what the user picked to pay now, and freeQuantity and
 * partialQuantity count what was paid free or partially on this screen. localProductId is the id
 * of the order product row.
 */
public class PaymentItem {
    private int orderId;
    private int localProductId;
    private int categoryId;
    private String categoryName;
    private int productId;
    private String productName;
    private String extraInfo;
    private double price;
    /**
     * This is the only constructor argument that also has a setter, so the unpaid count can change
     * without rebuilding the row.
     */
    private int quantity;
    private String description;
    /**
     * Holds the list reference passed in, so getOptions returns that same list.
     */
    private List<OrderOptions> options;
    private String elementCode;
    private int type;
    /**
     * No code here ties this or the next two counters to quantity, and the setters accept any int,
     * including a negative one or one above quantity.
     */
    private int enterQuantity;
    private int freeQuantity;
    private int partialQuantity;

    /**
     * Assigns the arguments directly, with no validation.
     */
    public PaymentItem(int orderId, int localProductId, int categoryId, String categoryName, int productId,
                       String productName, String extraInfo, double price, int quantity, String description,
                       List<OrderOptions> options, String elementCode, int type) {
        this.orderId = orderId;
        this.localProductId = localProductId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.productId = productId;
        this.productName = productName;
        this.extraInfo = extraInfo;
        this.price = price;
        this.quantity = quantity;
        this.description = description;
        this.options = options;
        this.elementCode = elementCode;
        this.type = type;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getLocalProductId() {
        return localProductId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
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

    public int getQuantity() {
        return quantity;
    }

    /**
     * Sets the new value as given, with no lower or upper bound.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDescription() {
        return description;
    }

    public List<OrderOptions> getOptions() {
        return options;
    }

    public int getType() {
        return type;
    }

    public int getEnterQuantity() {
        return enterQuantity;
    }

    public void setEnterQuantity(int enterQuantity) {
        this.enterQuantity = enterQuantity;
    }

    public int getFreeQuantity() {
        return freeQuantity;
    }

    public void setFreeQuantity(int freeQuantity) {
        this.freeQuantity = freeQuantity;
    }

    public int getPartialQuantity() {
        return partialQuantity;
    }

    public void setPartialQuantity(int partialQuantity) {
        this.partialQuantity = partialQuantity;
    }
}
