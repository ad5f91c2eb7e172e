/*
 * Describes one device user: identity (id, userId, userTypeId, name, username), the device's
 * network address as IP text and a port, order figures, the last sync time, and the latest chat
 * and history exchanges, each stored as a request code with a received time. It is a plain bean
 * whose fields are all nullable wrappers and whose accessors neither validate nor derive anything.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * A device user of the event. The field names are the JSON keys read from the server.
 */
public class DeviceUsers {
    private Integer id;
    private Integer userId;
    private Integer userTypeId;
    private String name;
    private String username;
    /**
     * deviceIP is text with no format check, and devicePort is a nullable Integer, so unboxing an
     * unset port throws a NullPointerException.
     */
    private String deviceIP;
    private Integer devicePort;
    /**
     * The sync time is a String, and nothing here parses it.
     */
    private String lastSyncedAt;
    /**
     * orders and sumOrders repeat the fields of DeviceUserDetails but without a price list;
     * nothing here keeps the two classes consistent.
     */
    private Integer orders;
    private Double sumOrders;
    private String communicationMessage;
    /**
     * Chat and history each pair a request code with a received time. The setters are independent,
     * so one half of a pair can change without the other.
     */
    private String chatRequestCode;
    private String chatReceivedAt;
    private String historyRequestCode;
    private String historyReceivedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public Integer getDevicePort() {
        return devicePort;
    }

    public void setDevicePort(Integer devicePort) {
        this.devicePort = devicePort;
    }

    public String getLastSyncedAt() {
        return lastSyncedAt;
    }

    public void setLastSyncedAt(String lastSyncedAt) {
        this.lastSyncedAt = lastSyncedAt;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public Double getSumOrders() {
        return sumOrders;
    }

    public void setSumOrders(Double sumOrders) {
        this.sumOrders = sumOrders;
    }

    public String getCommunicationMessage() {
        return communicationMessage;
    }

    public void setCommunicationMessage(String communicationMessage) {
        this.communicationMessage = communicationMessage;
    }

    public String getChatRequestCode() {
        return chatRequestCode;
    }

    public void setChatRequestCode(String chatRequestCode) {
        this.chatRequestCode = chatRequestCode;
    }

    public String getChatReceivedAt() {
        return chatReceivedAt;
    }

    public void setChatReceivedAt(String chatReceivedAt) {
        this.chatReceivedAt = chatReceivedAt;
    }

    public String getHistoryRequestCode() {
        return historyRequestCode;
    }

    public void setHistoryRequestCode(String historyRequestCode) {
        this.historyRequestCode = historyRequestCode;
    }

    public String getHistoryReceivedAt() {
        return historyReceivedAt;
    }

    public void setHistoryReceivedAt(String historyReceivedAt) {
        this.historyReceivedAt = historyReceivedAt;
    }
}
