/*
 * Holds one option line of a receipt with plain getters and setters and no checks. Its ids come in
 * two widths: orderId, productId and optionId are Integer, while receiptId and
 * localReceiptProductId are Long. The Long ones match the Long id and receiptId of
 * ReceiptProducts, so those values copy across without conversion.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * An option line of a receipt.
 */
public class ReceiptOptions {
    private Integer id;
    private Integer orderId;
    private Integer productId;
    /**
     * A Receipts id is an Integer and does not convert to Long by itself, so it needs an explicit
     * step such as Long.valueOf(receipt.getId()). A null id throws a NullPointerException there,
     * so check for null first.
     */
    private Long receiptId;
    private Long localReceiptProductId;
    private Integer optionId;
    private String name;
    private String extraInfo;
    /**
     * quantity and price are boxed, so a line total such as quantity * price unboxes both and
     * throws a NullPointerException if either was never set.
     */
    private Integer quantity;
    private Double price;
    private String requestCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public Long getLocalReceiptProductId() {
        return localReceiptProductId;
    }

    public void setLocalReceiptProductId(Long localReceiptProductId) {
        this.localReceiptProductId = localReceiptProductId;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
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

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }
}
