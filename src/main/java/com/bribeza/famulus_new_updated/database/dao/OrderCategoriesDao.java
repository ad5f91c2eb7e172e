/*
 * Declares access to per-order category records, keyed by order id and category id. It covers
 * queries for an order's categories, counts and status values, methods named for printed, partly
 * printed, paid and cancelled states, and deletes by order or of everything.
 */
package com.bribeza.famulus_new_updated.database.dao;

import com.bribeza.famulus_new_updated.database.models.OrderCategories;

import java.util.List;

public interface OrderCategoriesDao {
    void insert(OrderCategories orderCategories);

    void delete(OrderCategories orderCategories);

    void update(OrderCategories orderCategories);

    List<OrderCategories> getOrderCategories(int orderId);

    int categoriesCount(int orderId);

    int categoriesPrintStatus(int orderId, int categoryId);

    List<Integer> getPendingCategories(int orderId);

    int getOrderCategoryStatus(int orderId, int categoryId);

    void printed(int orderId);

    void printed(int orderId, int categoryId);

    void printedAll();

    /**
     * Unlike the other methods here, this one takes the order id as a long.
     */
    void updatePrintedCategory(long orderId, int categoryId);

    void printedPartially(int orderId, int categoryId);

    /**
     * Overloads such as paidFully and cancelled take either a single order id or a list of order
     * ids, together with the same category id.
     */
    void paidFully(List<Integer> orders, int categoryId);

    void paidFully(int orderId, int categoryId);

    void cancelled(int orderId, int categoryId);

    void cancelled(List<Integer> orders, int categoryId);

    void cancelled(int orderId);

    void delete(List<Integer> orders);

    void delete();
}
