/*
 * Carries one category: its id, name, display position, enabled flag and owning price list, plus a
 * count of blocked products and a selection flag. It only stores values and performs no checks.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A product category of one price list. blockedProducts is a primitive int and starts at 0; selected is not a column.
 */
public class Categories {
    private Integer id;
    private String name;
    private int blockedProducts;
    /**
     * itemOrder is a nullable position, and nothing in this class sorts by it.
     */
    private Integer itemOrder;
    /**
     * enabled is a wrapper type, so it can be null as well as true or false;
     * Boolean.TRUE.equals(getEnabled()) tests it without the risk of unboxing null.
     */
    private Boolean enabled;
    private Integer priceListId;
    /**
     * selected is a primitive, so a new object starts unselected (false) and the flag can never be
     * null.
     */
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBlockedProducts() {
        return blockedProducts;
    }

    public void setBlockedProducts(int blockedProducts) {
        this.blockedProducts = blockedProducts;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
