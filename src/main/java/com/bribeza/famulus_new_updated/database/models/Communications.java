/*
 * Holds one communication record: the sender (deviceUserId and deviceUserName), a type code, when
 * it was created and received, its data and product message payloads, a request code and whether
 * it was sent. It is a plain getter and setter bean with no validation, so any field may be null.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A message sent between this device and another. The field names are also the JSON keys used on the wire.
 */
public class Communications {
    private Integer id;
    private Integer deviceUserId;
    private Integer communicationType;
    /**
     * Times are kept as text; nothing here parses or compares them, so their format is whatever
     * the caller stores.
     */
    private String createdAt;
    private String receivedAt;
    private String data;
    private String productMessage;
    private String requestCode;
    /**
     * sent is a Boolean wrapper, so null is a third state besides true and false, and unboxing it
     * in an if test throws a NullPointerException.
     */
    private Boolean sent;
    /**
     * The name is stored next to deviceUserId, and nothing here keeps the two consistent.
     */
    private String deviceUserName;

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

    public Integer getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(Integer communicationType) {
        this.communicationType = communicationType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getProductMessage() {
        return productMessage;
    }

    public void setProductMessage(String productMessage) {
        this.productMessage = productMessage;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }
}
