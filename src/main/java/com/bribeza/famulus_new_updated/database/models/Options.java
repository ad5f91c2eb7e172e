/*
 * Describes one product option: the product it belongs to, its name and extra text, price, display
 * position and enabled flag. The bean only stores values.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * An option that can be added to a product.
 */
public class Options {
    private Integer id;
    private Integer productId;
    private String name;
    private String extraInfo;
    /**
     * price is a nullable Double, so a caller adding it to a total must handle null first, because
     * unboxing null throws.
     */
    private Double price;
    private Integer itemOrder;
    /**
     * enabled is a wrapper, so null is possible alongside true and false.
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
}
