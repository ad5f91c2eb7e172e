/*
 * Carries a request for order history as a plain data object: a communication type, the asking
 * user's id, a list of product ids, the product names as one string, a minutes value and a request
 * code, each readable and replaceable through getters and setters.
 */
package com.bribeza.famulus_new_updated.network.main_device;

import java.util.ArrayList;
import java.util.List;

public class RequestOrderHistory {
    private int communicationType = 0;
    private int deviceUserId = 0;
    /**
     * The constructor replaces this empty list with its argument, so passing null leaves the field
     * null.
     */
    private List<Integer> productIds = new ArrayList<>();
    private String productNames;
    /**
     * This is the only field the constructor does not set; it stays the empty string until
     * setWhere is called.
     */
    private String where = "";
    private int minutes;
    private String requestCode;

    public RequestOrderHistory(int communicationType, int deviceUserId, List<Integer> productIds, String productNames, int minutes, String requestCode) {
        this.communicationType = communicationType;
        this.deviceUserId = deviceUserId;
        this.productIds = productIds;
        this.productNames = productNames;
        this.minutes = minutes;
        this.requestCode = requestCode;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public int getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(int deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }
}
