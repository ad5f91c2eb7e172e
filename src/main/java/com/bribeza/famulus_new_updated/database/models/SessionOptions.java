/*
 * Holds one option of a session product with plain getters and setters and no checks. It refers to
 * its product both by productId and by elementCode. Nothing here keeps the two consistent, and
 * nothing stops several options from sharing one elementCode.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * An option of a product in the current session, linked by elementCode.
 */
public class SessionOptions {
    private Integer id;
    private Integer optionId;
    private String optionName;
    private String extraInfo;
    private Integer quantity;
    /**
     * optionPrice and quantity are boxed. A total such as quantity 2 at price 1.5 gives 3.0, but a
     * null in either throws a NullPointerException on unboxing.
     */
    private Double optionPrice;
    private Integer productId;
    /**
     * A String, so match it against SessionProducts.elementCode with equals. == compares
     * references and can fail for equal text.
     */
    private String elementCode;
    private Boolean enabled;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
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

    public Double getOptionPrice() {
        return optionPrice;
    }

    public void setOptionPrice(Double optionPrice) {
        this.optionPrice = optionPrice;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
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
