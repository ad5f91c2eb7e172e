/*
 * Top-level payload for one upload batch. It carries the event id, device user id, price list id
 * and currency, plus the list of TOrders serialized under the key "orders". TurnOverBuilder fills
 * an instance through its setters.
 */
package com.bribeza.famulus_new_updated.network.turn_over;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TurnOver {

    @SerializedName("eventId")
    private int eventId = 0;
    @SerializedName("deviceUserId")
    private int deviceUserId = 0;
    @SerializedName("priceListId")
    private int priceListId = 0;
    @SerializedName("currency")
    private String currency = "";
    /**
     * Gson serializes this list under the key "orders". It starts empty, so a payload with no
     * orders still holds an empty list.
     */
    @SerializedName("orders")
    private List<TOrders> ordersList = new ArrayList<>();

    public TurnOver() {
    }

    /**
     * Currency is not a parameter here, so it keeps its empty-string default until setCurrency is
     * called.
     */
    public TurnOver(int eventId, int deviceUserId, int priceListId, List<TOrders> ordersList) {
        this.eventId = eventId;
        this.deviceUserId = deviceUserId;
        this.priceListId = priceListId;
        this.ordersList = ordersList;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setDeviceUserId(int deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public void setOrdersList(List<TOrders> ordersList) {
        this.ordersList = ordersList;
    }

    public int getEventId() {
        return eventId;
    }

    public int getDeviceUserId() {
        return deviceUserId;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public List<TOrders> getOrdersList() {
        return ordersList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
