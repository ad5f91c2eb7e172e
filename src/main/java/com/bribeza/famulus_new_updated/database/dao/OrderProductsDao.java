/*
 * Declares the operations on stored OrderProducts: insert of one product, which returns a long, or
 * of a list, update, several deletes, lookups by order, product or user, sales-total and
 * sold-quantity queries, and methods that write a paymentStatus for one order, a list of orders,
 * or with no order given.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;

import java.util.List;

public interface OrderProductsDao {

    void insert(List<OrderProducts> orderProducts);

    long insert(OrderProducts orderProduct);

    void delete(OrderProducts orderProducts);

    void update(OrderProducts orderProduct);

    List<OrderProducts> getProducts(int pOrderId);

    List<OrderProducts> getTurnOver();

    OrderProducts getProduct(int orderProductId);

    void delete();

    void delete(int orderId);

    void delete(List<Integer> orderId);

    /**
     * Runs a query the caller builds at run time as a SupportSQLiteQuery, so its SQL must return
     * columns that fit SoldProducts.
     */
    List<SoldProducts> getTurnOver(SupportSQLiteQuery query);

    void paidFully(List<Integer> pOrderId, int paymentStatus);

    void paidFully(int pOrderId, int paymentStatus);

    void paidFree(int pOrderId, int paymentStatus);

    void paidPartial(int pOrderId, int paymentStatus);

    void paidFullFree(int pOrderId);

    void cancelled(List<Integer> orderId, int paymentStatus);

    void cancelled(int pOrderId, int paymentStatus);

    void cancelled(int paymentStatus);

    void updateProductsPaid(int orderId, int paymentStatus);

    List<OrderProducts> get(int pOrderId);

    List<OrderProducts> getOrderForPayment(List<Integer> pOrderId);

    List<OrderProducts> getOrderForPayment(int pOrderId);

    int isPaidFully(int pOrderId);

    List<OrderProducts> get(int pOrderId, int pOrderProductId);

    List<OrderProducts> getFreeProducts(int orderId);

    int hasTurnOver(int pOrderId);

    int getSoldQuantity(int pProductId, String fromDate, String toDate);

    List<OrderProducts> getTurnOver(int userId);
}
