/*
 * Holds one parsed reply from the fiscal printer as plain strings, filled through setters and read
 * by callers such as FiscalManagement, which checks success, code and status. Every field starts
 * as an empty string and changes only through its setter, so a getter returns "" for any value the
 * reply never set, and callers can compare strings without a null check as long as no setter was
 * given null.
 */
package com.bribeza.famulus_new_updated.web;

public class FPResponse {
    /**
     * FiscalManagement treats the reply as successful only when this equals "true", ignoring case;
     * any other text, including the empty default, counts as a failure.
     */
    private String success = "";
    /**
     * Printer error code; on failure FiscalManagement passes it to returnError, which maps known
     * codes such as FP_NO_ANSWER to user messages and any other code to a generic one.
     */
    private String code = "";
    /**
     * testConnection accepts the printer only when this equals "2" and success is also "true".
     */
    private String status = "";

    private String lastCommand = "";

    private String cpuRel = "";
    private String mfRel = "";
    private String mfStatus = "";

    private String fpStatus = "";
    private String fpStatusMessage = "";
    private String printerStatus = "";

    /**
     * Receipt details stay as the printer's text, not as numbers or dates, so no parsing or
     * rounding happens in this class.
     */
    private String fiscalReceiptNumber = "";
    private String fiscalReceiptAmount = "";
    private String fiscalReceiptDate = "";
    private String fiscalReceiptTime = "";

    private String zRepNumber = "";

    public FPResponse() {}

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastCommand() {
        return lastCommand;
    }

    public void setLastCommand(String lastCommand) {
        this.lastCommand = lastCommand;
    }

    public String getCpuRel() {
        return cpuRel;
    }

    public void setCpuRel(String cpuRel) {
        this.cpuRel = cpuRel;
    }

    public String getMfRel() {
        return mfRel;
    }

    public void setMfRel(String mfRel) {
        this.mfRel = mfRel;
    }

    public String getMfStatus() {
        return mfStatus;
    }

    public void setMfStatus(String mfStatus) {
        this.mfStatus = mfStatus;
    }

    public String getFpStatus() {
        return fpStatus;
    }

    public void setFpStatus(String fpStatus) {
        this.fpStatus = fpStatus;
    }

    public String getFpStatusMessage() {
        return fpStatusMessage;
    }

    public void setFpStatusMessage(String fpStatusMessage) {
        this.fpStatusMessage = fpStatusMessage;
    }

    public String getPrinterStatus() {
        return printerStatus;
    }

    public void setPrinterStatus(String printerStatus) {
        this.printerStatus = printerStatus;
    }

    public String getFiscalReceiptNumber() {
        return fiscalReceiptNumber;
    }

    public void setFiscalReceiptNumber(String fiscalReceiptNumber) {
        this.fiscalReceiptNumber = fiscalReceiptNumber;
    }

    public String getFiscalReceiptAmount() {
        return fiscalReceiptAmount;
    }

    public void setFiscalReceiptAmount(String fiscalReceiptAmount) {
        this.fiscalReceiptAmount = fiscalReceiptAmount;
    }

    public String getFiscalReceiptDate() {
        return fiscalReceiptDate;
    }

    public void setFiscalReceiptDate(String fiscalReceiptDate) {
        this.fiscalReceiptDate = fiscalReceiptDate;
    }

    public String getFiscalReceiptTime() {
        return fiscalReceiptTime;
    }

    public void setFiscalReceiptTime(String fiscalReceiptTime) {
        this.fiscalReceiptTime = fiscalReceiptTime;
    }

    public String getzRepNumber() {
        return zRepNumber;
    }

    public void setzRepNumber(String zRepNumber) {
        this.zRepNumber = zRepNumber;
    }
}
