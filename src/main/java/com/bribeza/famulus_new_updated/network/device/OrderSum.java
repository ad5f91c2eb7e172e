/*
 * Holds an order summary for one device user and price list: the order count, the money sum, a
 * stocks string and a request code, each with a getter and setter. Its fields keep plain names, so
 * a Gson-style serializer would write them under those keys.
 */
package com.bribeza.famulus_new_updated.network.device;

public class OrderSum {
    private int orders;
    private double sum;
    private int deviceUserId;
    private int priceListId;
    /**
     * The empty default is overwritten by the constructor's setRequestCode call, so a null
     * argument leaves the field null.
     */
    private String requestCode = "";
    private String stocks;

    /**
     * The arguments come in a different order from the fields: device user id and price list id
     * first, request code last.
     */
    public OrderSum(int deviceUserId, int priceListId, int orders, double sum, String stocks, String requestCode) {
        this.deviceUserId = deviceUserId;
        this.priceListId = priceListId;
        this.orders = orders;
        this.sum = sum;
        this.stocks = stocks;
        setRequestCode(requestCode);
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public int getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(int deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
    }
}
