/*
 * Holds one product row together with its per-session state, all in mutable fields with no
 * constructor of its own. Catalogue fields and session fields are set one by one through setters.
 * Row kind is tracked by two flags, root and newItem, which start as true and false. clone makes
 * further rows of the same product from an existing one, and the copy keeps the source's flags
 * until they are set again.
 */
package com.bribeza.famulus_new_updated.activities.product;

import com.bribeza.famulus_new_updated.database.models.SessionOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One product row of the product screens, as read by ProductsDao.getAll, plus its session state:
 * quantity, element code, description and options. A root row is the product itself; further rows
 * of the same product (clones or new items) are not root. Description, option names and the option
 * lists start empty, because the screens read them without null checks.
 */
public class ProductsItem implements Cloneable {
    private int productId;
    private int categoryId;
    private String productName;
    private String productExtraInfo;
    private double productPrice;
    private boolean enabled;
    private int usedQuantity;
    private int totalQuantity;
    private int quantity;
    private String elementCode;
    private String description = "";
    private String optionNames = "";
    /**
     * Each instance gets its own new empty list, so getOptions returns an empty list, not null,
     * unless setOptions(null) is called.
     */
    private List<SessionOptions> options = new ArrayList<>();
    /**
     * Because this holds Integer values, remove(int) removes by position while remove(Integer)
     * removes by value. For example, on [5, 7], remove(0) drops 5 but remove(Integer.valueOf(7))
     * drops 7.
     */
    private List<Integer> selectedOptions = new ArrayList<>();
    private boolean hasOptions;
    /**
     * Defaults to true, so every newly built row counts as a root until setRoot(false) is called.
     * A clone copies the source's value.
     */
    private boolean root = true;
    /**
     * Defaults to false, and a clone copies the source's value unless setNewItem is called on it.
     */
    private boolean newItem;
    private int localProductId;

    /**
     * A shallow copy: the copy shares the option lists until the caller sets its own.
     */
    @Override
    public Object clone() {
        // Object.clone succeeds here because the class implements Cloneable. The catch therefore
        // should not run, and if it did, it would fail with AssertionError rather than return
        // null.
        try {
            // The result is typed Object, so callers cast it to ProductsItem.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductExtraInfo() {
        return productExtraInfo;
    }

    public void setProductExtraInfo(String productExtraInfo) {
        this.productExtraInfo = productExtraInfo;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUsedQuantity(int usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOptionNames() {
        return optionNames;
    }

    public void setOptionNames(String optionNames) {
        this.optionNames = optionNames;
    }

    public List<SessionOptions> getOptions() {
        return options;
    }

    /**
     * Stores the given reference without copying it. A null here replaces the empty default.
     */
    public void setOptions(List<SessionOptions> options) {
        this.options = options;
    }

    public List<Integer> getSelectedOptions() {
        return selectedOptions;
    }

    /**
     * Stores the given reference without copying it. This is how a clone gets a selection list
     * separate from its source's.
     */
    public void setSelectedOptions(List<Integer> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    /**
     * This flag is set on its own, and nothing here keeps it in step with whether the options list
     * is empty.
     */
    public boolean isHasOptions() {
        return hasOptions;
    }

    public void setHasOptions(boolean hasOptions) {
        this.hasOptions = hasOptions;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public void setNewItem(boolean newItem) {
        this.newItem = newItem;
    }

    public int getLocalProductId() {
        return localProductId;
    }
}
