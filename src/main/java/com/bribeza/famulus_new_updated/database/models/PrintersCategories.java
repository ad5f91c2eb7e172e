package com.bribeza.famulus_new_updated.database.models;

/**
 * Links a product category to a printer for one price list. The field names are the JSON keys read from the server.
 */
public class PrintersCategories {
    private Integer id;
    private Integer productCategoryId;
    private Integer printerId;
    private Integer priceListId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
    }
}
