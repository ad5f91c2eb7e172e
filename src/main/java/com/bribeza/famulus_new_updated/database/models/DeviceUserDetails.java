/*
 * A bean of five nullable fields keyed by userId and priceListId; orders and sumOrders are set
 * from outside, and nothing here adds them up or checks that they agree.
 */
package com.bribeza.famulus_new_updated.database.models;

/**
 * Order count and sum of one device user for one price list.
 */
public class DeviceUserDetails {
    private Integer id;
    private Integer userId;
    private Integer priceListId;
    private Integer orders;
    /**
     * sumOrders is a Double, so totals carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double sumOrders;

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

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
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
}
