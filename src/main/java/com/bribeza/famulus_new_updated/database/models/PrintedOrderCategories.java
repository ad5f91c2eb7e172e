/*
 * Describes one print entry for an order category, with printer identity, quantities, product
 * links and receipt references, as mutable fields behind plain accessors. The class holds data
 * only. Every field is an Integer or String that defaults to null, and no setter validates or
 * cross-checks another field. Instances can be filled in any order.
 */
package com.bribeza.famulus_new_updated.database.models;

public class PrintedOrderCategories {
    private Integer id;
    private Integer orderId;
    /**
     * macAddress and model are free-form strings, and no address format is checked.
     */
    private String macAddress;
    private String model;
    private Integer categoryId;
    private Integer printingOption;
    /**
     * duplicate and printingOption are integer codes whose allowed values this class does not
     * restrict.
     */
    private Integer duplicate;
    /**
     * printerId is held separately from macAddress, and nothing here keeps the two pointing at the
     * same printer.
     */
    private Integer printerId;
    private Integer copies;
    /**
     * quantity and printedQuantity are independent Integers, so nothing prevents printedQuantity
     * from exceeding quantity. A caller computing quantity minus printedQuantity must also guard
     * against either being null.
     */
    private Integer quantity;
    private Integer printedQuantity;
    private String description;
    private String requestCode;
    /**
     * printStatus is an unvalidated integer code, set without regard to printedQuantity.
     */
    private Integer printStatus;
    /**
     * productId and localProductId are distinct fields, and setting one leaves the other
     * unchanged.
     */
    private Integer productId;
    private Integer localProductId;
    /**
     * receiptType and receiptId are stored independently, so a type can be present without an id,
     * or the reverse.
     */
    private Integer receiptType;
    private Integer receiptId;
    /**
     * startCounter is a nullable Integer with no range check, so zero or negative starts are
     * accepted.
     */
    private Integer startCounter;
    /**
     * orderProductId sits beside orderId and productId with no link enforced among the three.
     */
    private Integer orderProductId;
    /**
     * createdAt is kept as an unparsed string, like the timestamps in the other records.
     */
    private String createdAt;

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

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(Integer duplicate) {
        this.duplicate = duplicate;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Integer getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(Integer printStatus) {
        this.printStatus = printStatus;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getPrintingOption() {
        return printingOption;
    }

    public void setPrintingOption(Integer printingOption) {
        this.printingOption = printingOption;
    }

    public Integer getCopies() {
        return copies;
    }

    public void setCopies(Integer copies) {
        this.copies = copies;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getPrintedQuantity() {
        return printedQuantity;
    }

    public void setPrintedQuantity(Integer printedQuantity) {
        this.printedQuantity = printedQuantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getLocalProductId() {
        return localProductId;
    }

    public void setLocalProductId(Integer localProductId) {
        this.localProductId = localProductId;
    }

    public Integer getStartCounter() {
        return startCounter;
    }

    public void setStartCounter(Integer startCounter) {
        this.startCounter = startCounter;
    }

    public Integer getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(Integer orderProductId) {
        this.orderProductId = orderProductId;
    }

    public Integer getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(Integer receiptType) {
        this.receiptType = receiptType;
    }

    public Integer getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Integer receiptId) {
        this.receiptId = receiptId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
