/*
 * Holds one receipt as a mutable bean: ids, table and device user, amount and VAT, a status code,
 * and text fields for printing and compliance records. Every setter except setId stores its
 * argument unchanged, and every field is null until set. setId is the only conversion: it narrows
 * the Long it receives to the Integer that getId returns. A value outside the int range therefore
 * reads back differently from how it was written.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A receipt of an order, whole or partial. The isPartial column is read and written through
 * getPartial() and setPartial().
 */
public class Receipts {
    private Integer id;
    private Integer deviceUserId;
    private String deviceUserName;
    /**
     * printed, fiscalPrinted and the two fiskaly upload fields are Strings, not flags. Nothing
     * here defines which string means done, so compare them the same way the code that writes them
     * does.
     */
    private String printed;
    private String table;
    private Integer orderId;
    /**
     * Because this is a Boolean, a receipt whose flag was never set returns null from getPartial,
     * and if (receipt.getPartial()) then throws a NullPointerException.
     */
    private Boolean isPartial;
    private Integer onlinePayment;
    private Integer status;
    /**
     * amount and vat are separate Doubles; nothing here derives one from the other or checks that
     * vat fits inside amount.
     */
    private Double amount;
    private Double vat;
    private String requestCode;
    private String complianceData;
    private String complianceUrl;
    /**
     * complianceDateTime is kept as text and is not parsed here.
     */
    private String complianceDateTime;
    private String receiptRecordId;
    private String cancellationRecordId;
    private String fiscalPrinted;
    private String fiskalyCreatedUploaded;
    private String fiskalyCancellationUploaded;

    public Integer getId() {
        return id;
    }

    /**
     * ReceiptsDao_Impl reads the id as Long; callers use it as an int.
     */
    public void setId(Long id) {
        // intValue keeps only the low 32 bits, so 2147483648L becomes -2147483648, while a null
        // Long stays null instead of throwing. There is no setId(Integer), so setId(5) with an int
        // does not compile; callers pass 5L or a Long.
        this.id = id == null ? null : id.intValue();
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

    public String getPrinted() {
        return printed;
    }

    public void setPrinted(String printed) {
        this.printed = printed;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Boolean getPartial() {
        return isPartial;
    }

    public void setPartial(Boolean isPartial) {
        this.isPartial = isPartial;
    }

    public Integer getOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(Integer onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getComplianceData() {
        return complianceData;
    }

    public void setComplianceData(String complianceData) {
        this.complianceData = complianceData;
    }

    public String getComplianceUrl() {
        return complianceUrl;
    }

    public void setComplianceUrl(String complianceUrl) {
        this.complianceUrl = complianceUrl;
    }

    public String getComplianceDateTime() {
        return complianceDateTime;
    }

    public void setComplianceDateTime(String complianceDateTime) {
        this.complianceDateTime = complianceDateTime;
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

    public String getFiscalPrinted() {
        return fiscalPrinted;
    }

    public void setFiscalPrinted(String fiscalPrinted) {
        this.fiscalPrinted = fiscalPrinted;
    }

    public String getFiskalyCreatedUploaded() {
        return fiskalyCreatedUploaded;
    }

    public void setFiskalyCreatedUploaded(String fiskalyCreatedUploaded) {
        this.fiskalyCreatedUploaded = fiskalyCreatedUploaded;
    }

    public String getFiskalyCancellationUploaded() {
        return fiskalyCancellationUploaded;
    }

    public void setFiskalyCancellationUploaded(String fiskalyCancellationUploaded) {
        this.fiskalyCancellationUploaded = fiskalyCancellationUploaded;
    }
}
