/*
 * Represents one order as a mutable record: ids, user details, timestamps as strings, an amount,
 * several integer status codes, and fiscal flags and record ids. Each accessor is a plain get or
 * set with no validation. Two primitive booleans sit beside the nullable wrapper fields and can
 * never be null. No field is derived from another, so status, amount and flags stay consistent
 * only if callers keep them so.
 */
package com.bribeza.famulus_new_updated.database.models;

public class Orders {
    private Integer id;
    private Integer deviceUserId;
    private String deviceUserName;
    private Integer printingOption;
    /**
     * createdAt and printedAt are stored as unparsed strings, and no ordering between them is
     * checked.
     */
    private String createdAt;
    private String printedAt;
    /**
     * table is a String, so values that are not numbers are kept unchanged.
     */
    private String table;
    private Integer deviceUserType;
    /**
     * printStatus, syncStatus, paymentStatus and uploadStatus are separate integer codes, and
     * changing one never updates another.
     */
    private Integer printStatus;
    private Integer syncStatus;
    /**
     * amount is a Double, so binary floating-point rounding applies: adding 0.1 and 0.2 yields
     * 0.30000000000000004. It is also null until it is set.
     */
    private Double amount;
    private Integer paymentStatus;
    private Integer priceListId;
    private Integer copies;
    private String requestCode;
    private Integer uploadStatus;
    /**
     * showSelect and selected are primitive booleans set to false, so unlike the wrapper fields
     * they always read true or false. The isX accessors follow from this.
     */
    private boolean showSelect = false;
    private boolean selected = false;
    /**
     * fiscalPrinted and fiskalyUploaded are Boolean wrappers, so null (never set) is a third state
     * distinct from false.
     */
    private Boolean fiscalPrinted;
    private Boolean fiskalyUploaded;
    /**
     * receiptRecordId and cancellationRecordId are opaque strings with no format check, stored
     * independently of each other.
     */
    private String receiptRecordId;
    private String cancellationRecordId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(Integer deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    public Integer getPrintingOption() {
        return printingOption;
    }

    public void setPrintingOption(Integer printingOption) {
        this.printingOption = printingOption;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPrintedAt() {
        return printedAt;
    }

    public void setPrintedAt(String printedAt) {
        this.printedAt = printedAt;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public Integer getDeviceUserType() {
        return deviceUserType;
    }

    public void setDeviceUserType(Integer deviceUserType) {
        this.deviceUserType = deviceUserType;
    }

    public Integer getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(Integer printStatus) {
        this.printStatus = printStatus;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
    }

    public Integer getCopies() {
        return copies;
    }

    public void setCopies(Integer copies) {
        this.copies = copies;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Boolean getFiscalPrinted() {
        return fiscalPrinted;
    }

    public void setFiscalPrinted(Boolean fiscalPrinted) {
        this.fiscalPrinted = fiscalPrinted;
    }

    public Boolean getFiskalyUploaded() {
        return fiskalyUploaded;
    }

    public void setFiskalyUploaded(Boolean fiskalyUploaded) {
        this.fiskalyUploaded = fiskalyUploaded;
    }

    public String getReceiptRecordId() {
        return receiptRecordId;
    }

    public void setReceiptRecordId(String receiptRecordId) {
        this.receiptRecordId = receiptRecordId;
    }

    public String getCancellationRecordId() {
        return cancellationRecordId;
    }

    public void setCancellationRecordId(String cancellationRecordId) {
        this.cancellationRecordId = cancellationRecordId;
    }
}
