/*
 * Declares Room access to the orders table, most of it scoped to orders whose priceListId is the
 * assigned price list. Reads cover lookups by id, table or start time, unprinted and
 * not-yet-uploaded orders, counts and amount sums. Writes move an order's printStatus,
 * paymentStatus and uploadStatus. printStatus is set to 0 by notPrinted, 1 by printedPartially, 2
 * by printing and 3 by printed. cancelled, paidFully, changeTable and fiscalPrinted also set
 * uploadStatus to 0.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.Orders;

import java.util.List;

@Dao
public interface OrdersDao {
    /**
     * Returns the row id SQLite assigned to the new order.
     */
    @Insert
    long insert(Orders order);

    @Delete
    void delete(Orders order);

    @Update
    void update(Orders order);

    /**
     * The price-list subquery has no LIMIT, so if several lists are assigned SQLite uses the first
     * row it returns; with none assigned, no order matches.
     */
    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id")
    List<Orders> get();

    /**
     * Room expands the id list into one bound parameter per element; orders outside the assigned
     * price list are left out even when their id is listed.
     */
    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND id IN (:orderIds) ORDER BY id")
    List<Orders> get(List<Integer> orderIds);

    /**
     * LIKE treats table as a pattern, so % or _ in the argument act as wildcards, and SQLite
     * compares ASCII letters without regard to case.
     */
    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND `table` LIKE :table ORDER BY id")
    List<Orders> get(String table);

    /**
     * createdAt is compared as text, so the stored timestamps and startTime need a format whose
     * text order follows time order.
     */
    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND createdAt > :startTime ORDER BY id")
    List<Orders> getActualOrders(String startTime);

    @Query("SELECT id FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1)")
    List<Integer> getOrderIds();

    @Query("SELECT printStatus FROM orders WHERE id = :orderId")
    int getOrderStatus(int orderId);

    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id DESC")
    LiveData<List<Orders>> getLive();

    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND createdAt > :startDateTime ORDER BY id DESC")
    LiveData<List<Orders>> getLive(String startDateTime);

    /**
     * An order counts as unprinted while printStatus is 0 or 1 and no printed_order_categories row
     * refers to it; orders at status 2 are left out.
     */
    @Query("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND (printStatus = 0 OR printStatus = 1) AND id NOT IN (SELECT orderId FROM printed_order_categories) ORDER BY id")
    List<Orders> getUnPrintedOrders();

    @Query("SELECT `table` FROM orders WHERE id = :orderId")
    String getTable(int orderId);

    @Query("SELECT createdAt FROM orders WHERE id = :orderId")
    String getCreatedAt(int orderId);

    @Query("SELECT printStatus FROM orders WHERE id = :orderId")
    int getPrintStatus(int orderId);

    @Query("SELECT fiscalPrinted FROM orders WHERE id = :orderId")
    boolean getFiscalPrintStatus(int orderId);

    @Query("SELECT amount FROM orders WHERE id = :orderId")
    double getOrderAmount(int orderId);

    /**
     * Counts only statuses 0 and 1 in the assigned list, unlike getPendingOrders, which counts
     * every status below 3, including 2, across all price lists.
     */
    @Query("SELECT COUNT(*) FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND (printStatus = 0 OR printStatus = 1)")
    LiveData<Integer> getUnPrintedOrdersCount();

    /**
     * Counts every order regardless of price list.
     */
    @Query("SELECT COUNT(*) FROM orders")
    int getTotalOrders();

    @Query("SELECT COUNT(*) FROM orders WHERE createdAt > :startDateTime")
    int getTotalOrders(String startDateTime);

    @Query("SELECT COUNT(*) FROM orders WHERE printStatus = 3")
    LiveData<Integer> getTotalPrintedOrders();

    @Query("SELECT COUNT(*) FROM orders WHERE printStatus = 3 AND createdAt > :startDateTime")
    LiveData<Integer> getTotalPrintedOrders(String startDateTime);

    @Query("SELECT COUNT(*) FROM orders WHERE printStatus < 3")
    LiveData<Integer> getPendingOrders();

    /**
     * IFNULL turns the NULL that SUM gives over no rows into 0, so the LiveData emits 0.0 for an
     * empty table.
     */
    @Query("SELECT IFNULL(Sum(amount), 0) FROM orders")
    LiveData<Double> getOrdersSum();

    @Query("SELECT IFNULL(Sum(amount), 0) FROM orders WHERE createdAt > :startDateTime")
    LiveData<Double> getOrdersSum(String startDateTime);

    @Query("SELECT IFNULL(Sum(amount), 0) FROM orders")
    double getTotalOrdersSum();

    @Query("SELECT IFNULL(Sum(amount), 0) FROM orders WHERE createdAt > :startDateTime")
    double getTotalOrdersSum(String startDateTime);

    @Query("SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id limit 1")
    String getFirstOrderDate();

    @Query("SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND id IN (:orderIds) ORDER BY id limit 1")
    String getFirstOrderDate(List<Integer> orderIds);

    @Query("SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id DESC limit 1")
    String getLastOrderDate();

    @Query("SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND id IN (:orderIds) ORDER BY id DESC limit 1")
    String getLastOrderDate(List<Integer> orderIds);

    @Query("SELECT paymentStatus FROM orders WHERE id = :orderId")
    int getPaymentStatus(int orderId);

    @Query("SELECT * FROM orders WHERE id = :orderId")
    Orders getOrder(int orderId);

    /**
     * uploadStatus is matched exactly, so passing 0 counts the orders that the status updates
     * below reset to 0.
     */
    @Query("SELECT COUNT(*) FROM orders WHERE uploadStatus = :uploadStatus AND createdAt > :startDateTime")
    int getPendingUploadingOrders(int uploadStatus, String startDateTime);

    /**
     * Returns at most limit orders in id order, so pending uploads can be taken in batches.
     */
    @Query("SELECT * FROM orders WHERE uploadStatus = :uploadStatus AND createdAt > :startDateTime ORDER BY id LIMIT :limit")
    List<Orders> getOrders(int uploadStatus, int limit, String startDateTime);

    @Query("DELETE FROM orders")
    void delete();

    @Query("DELETE FROM orders WHERE id IN (:orderIds)")
    void delete(List<Integer> orderIds);

    /**
     * Gives every order, in any price list, paymentStatus 4 instead of removing rows.
     */
    @Query("Update orders SET paymentStatus = 4")
    void softDelete();

    @Query("Update orders SET paymentStatus = 4 WHERE id IN (:orderIds)")
    void softDelete(List<Integer> orderIds);

    @Query("UPDATE orders SET printStatus = 3, printedAt = :dateTime WHERE id = :orderId")
    void printed(int orderId, String dateTime);

    /**
     * Also resets uploadStatus to 0, so the order is selected again by queries filtering on
     * uploadStatus 0.
     */
    @Query("UPDATE orders SET fiscalPrinted = 1, uploadStatus = 0 WHERE id = :orderId")
    void fiscalPrinted(int orderId);

    @Query("UPDATE orders SET fiskalyUploaded = 1, receiptRecordId = :recordId WHERE id = :orderId")
    void fiskalyUploaded(int orderId, String recordId);

    @Query("UPDATE orders SET cancellationRecordId = :cancellationRecordId WHERE id = :orderId")
    void fiskalyCancelledUploaded(int orderId, String cancellationRecordId);

    /**
     * Marks every order not already at 3 as printed and stamps the same time on all of them.
     */
    @Query("UPDATE orders SET printStatus = 3, printedAt = :dateTime WHERE printStatus != 3")
    void printedAll(String dateTime);

    @Query("UPDATE orders SET amount = :amount WHERE id = :orderId")
    void updateAmount(int orderId, double amount);

    @Query("UPDATE orders SET printStatus = 1 WHERE id = :orderId")
    void printedPartially(int orderId);

    @Query("UPDATE orders SET printStatus = 0 WHERE id = :orderId")
    void notPrinted(int orderId);

    @Query("UPDATE orders SET printStatus = 2 WHERE id = :orderId")
    void printing(int orderId);

    /**
     * Returns every order left at 2 to 0, so getUnPrintedOrders can pick it up again.
     */
    @Query("UPDATE orders SET printStatus = 0 WHERE printStatus = 2")
    void resetPrinting();

    @Query("UPDATE orders SET `table` = :table, uploadStatus = 0 WHERE id = :orderId")
    void changeTable(int orderId, String table);

    @Query("UPDATE orders SET paymentStatus = :paymentStatus, uploadStatus = 0 WHERE id = :orderId")
    void cancelled(int orderId, int paymentStatus);

    @Query("UPDATE orders SET paymentStatus = :paymentStatus, uploadStatus = 0 WHERE id IN(:orderId)")
    void cancelled(List<Integer> orderId, int paymentStatus);

    /**
     * With no WHERE clause, every order gets this payment status.
     */
    @Query("UPDATE orders SET paymentStatus = :paymentStatus, uploadStatus = 0")
    void cancelled(int paymentStatus);

    @Query("UPDATE orders SET paymentStatus = :paymentStatus, uploadStatus = 0 WHERE id = :orderId")
    void paidFully(int orderId, int paymentStatus);

    @Query("UPDATE orders SET paymentStatus = :paymentStatus, uploadStatus = 0 WHERE id IN (:orderIds)")
    void paidFully(List<Integer> orderIds, int paymentStatus);

    /**
     * Only the listed ids change; pending, by contrast, sets uploadStatus on every row.
     */
    @Query("UPDATE orders SET uploadStatus = :uploadStatus WHERE id IN (:orderIds)")
    void uploaded(List<Integer> orderIds, int uploadStatus);

    @Query("UPDATE orders SET uploadStatus = :uploadStatus")
    void pending(int uploadStatus);
}
