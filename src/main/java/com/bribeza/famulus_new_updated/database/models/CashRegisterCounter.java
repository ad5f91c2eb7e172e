package com.bribeza.famulus_new_updated.database.models;

/**
 * The cash register counter given to an order. orderId is a Long, as returned by OrdersDao.insert.
 */
public class CashRegisterCounter {
    private Integer id;
    private Integer counter;
    private Long orderId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
