/*
 * Reply for a history request, serialized with Gson into the line prefixed with 'h'. It pairs the
 * aggregated product rows with the option rows, both as SoldProducts, and echoes the requester's
 * device user id and request code so the reply can be matched.
 */
package com.bribeza.famulus_new_updated.network.device;

import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;

import java.util.List;

public class OrderHistory {
    /**
     * Holds the History type ordinal, so the peer can tell the reply type from the JSON itself.
     */
    private int communicationType;
    private int deviceUserId;
    private String requestCode;
    private List<SoldProducts> soldProducts;
    /**
     * Option rows reuse SoldProducts, with the option id set and an empty category name.
     */
    private List<SoldProducts> soldOptions;

    /**
     * The lists are stored by reference as given, so later changes to them show up in this object.
     */
    public OrderHistory(int communicationType, int deviceUserId, List<SoldProducts> soldProducts, List<SoldProducts> soldOptions, String requestCode) {
        this.communicationType = communicationType;
        this.deviceUserId = deviceUserId;
        this.soldProducts = soldProducts;
        this.soldOptions = soldOptions;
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

    public List<SoldProducts> getSoldProducts() {
        return soldProducts;
    }

    public void setSoldProducts(List<SoldProducts> soldProducts) {
        this.soldProducts = soldProducts;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public List<SoldProducts> getSoldOptions() {
        return soldOptions;
    }

    public void setSoldOptions(List<SoldProducts> soldOptions) {
        this.soldOptions = soldOptions;
    }
}
