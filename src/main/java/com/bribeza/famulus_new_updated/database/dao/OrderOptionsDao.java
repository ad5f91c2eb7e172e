/*
 * Declares the operations on stored OrderOptions: single and batch insert, update, deletes by
 * entity, by order ids or of everything, lookups by order id or option id, and a family of methods
 * that write a paymentStatus for one order, a list of orders, or with no order given.
 */
package com.bribeza.famulus_new_updated.database.dao;

import com.bribeza.famulus_new_updated.database.models.OrderOptions;

import java.util.List;

public interface OrderOptionsDao {

    void insert(OrderOptions orderOption);

    void insert(List<OrderOptions> orderOptions);

    void delete(OrderOptions orderOption);

    void update(OrderOptions orderOption);

    List<OrderOptions> getOrderOptions(int pOrderId);

    int getProductId(int orderOptionId);

    void delete();

    void delete(List<Integer> orderId);

    void paidFully(List<Integer> pOrderId, int paymentStatus);

    void paidFully(int pOrderId, int paymentStatus);

    void paidFree(int pOrderId, int paymentStatus);

    void paidPartial(int pOrderId, int paymentStatus);

    void paidFullFree(int pOrderId);

    void cancelled(List<Integer> orderId, int paymentStatus);

    void cancelled(int pOrderId, int paymentStatus);

    void cancelled(int paymentStatus);

    void updateOptionsPaid(int orderId, int paymentStatus);

    List<OrderOptions> get(int pOrderId);

    List<OrderOptions> getFreeOptions(int pOrderId);

    List<OrderOptions> getAll(int pOrderId);
}
