/*
 * Holds one row of an order-type list as plain state. The constructor sets category, product,
 * extra info, price, quantity, enabled, description, options, element code, type and freePaid.
 * Only name, extra info, price, quantity, enabled, option names, option amount and local product
 * id have setters, so each of them can change on an existing row. Category id, category name,
 * product id, description, options, element code and type have only getters, so they stay as
 * constructed.
 */
package com.bribeza.famulus_new_updated.activities.order;

import com.bribeza.famulus_new_updated.database.models.OrderOptions;

import java.util.List;

/**
 * One row of an order, order history or turnover list. Type 0 is a category header and type 1 a
 * product row. Header rows of the order history carry the category's print status in productId
 * and the printer names in extraInfo; its product rows carry the print status in localProductId.
 */
public class OrderItem {
    private int categoryId;
    private String categoryName;
    private int productId;
    private String productName;
    private String extraInfo;
    private double price;
    private int quantity;
    private boolean enabled;
    private String description;
    /**
     * Holds the caller's list reference itself, so getOptions hands back that same list and a
     * change made through either side shows in both.
     */
    private List<OrderOptions> options;
    private String elementCode;
    /**
     * There is no setter, so a row cannot switch between header and product after construction;
     * build a new OrderItem instead.
     */
    private int type;
    private int freePaid;
    /**
     * Empty until option names are set, because the order list reads it without a null check.
     */
    private String optionNames = "";
    /**
     * The constructor does not take this value, so it is 0.0 until setOptionAmount runs.
     */
    private double optionAmount;
    /**
     * The constructor does not take this value, so it is 0 until setLocalProductId runs.
     */
    private int localProductId;

    /**
     * Assigns each argument directly to its field, with no checks on ranges or nulls.
     */
    public OrderItem(int categoryId, String categoryName, int productId, String productName, String extraInfo,
                     double price, int quantity, boolean enabled, String description, List<OrderOptions> options,
                     String elementCode, int type, int freePaid) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.productId = productId;
        this.productName = productName;
        this.extraInfo = extraInfo;
        this.price = price;
        this.quantity = quantity;
        this.enabled = enabled;
        this.description = description;
        this.options = options;
        this.elementCode = elementCode;
        this.type = type;
        this.freePaid = freePaid;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public List<OrderOptions> getOptions() {
        return options;
    }

    public String getElementCode() {
        return elementCode;
    }

    public int getType() {
        return type;
    }

    public String getOptionNames() {
        return optionNames;
    }

    /**
     * A null argument replaces the empty-string default, after which getOptionNames returns null.
     */
    public void setOptionNames(String optionNames) {
        this.optionNames = optionNames;
    }

    public double getOptionAmount() {
        return optionAmount;
    }

    public void setOptionAmount(double optionAmount) {
        this.optionAmount = optionAmount;
    }

    public int getLocalProductId() {
        return localProductId;
    }

    public void setLocalProductId(int localProductId) {
        this.localProductId = localProductId;
    }
}
