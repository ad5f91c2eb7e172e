/*
 * Declares the Room queries behind a print queue in the printed_order_categories table, where each
 * row ties an order, a product category and a printer together. The pending queries read only rows
 * with printStatus 0, and both printed methods set printStatus to 3, which removes a row from
 * them. Counting by requestCode is a two-step sequence: printedQuantity raises the printed count,
 * then printedCategoryQuantity changes the status once that count reaches quantity.
 * getPendingOrders and pendingAll run the same query; the first returns observable LiveData and
 * the second a one-off list.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;

import java.util.List;

@Dao
public interface PrintedOrderCategoriesDao {
    @Insert
    void insert(PrintedOrderCategories printedOrderCategory);

    @Delete
    void delete(PrintedOrderCategories printedOrderCategory);

    @Update
    void update(PrintedOrderCategories printedOrderCategory);

    @Query("SELECT DISTINCT printerId FROM printed_order_categories WHERE printStatus = 0 ORDER BY ID")
    List<Integer> getPendingPrints();

    @Query("SELECT DISTINCT orderId FROM printed_order_categories WHERE printStatus = 0")
    LiveData<List<Integer>> getPendingOrders();

    @Query("SELECT * FROM printed_order_categories WHERE printerId = :printerId AND printStatus = 0 ORDER BY ID")
    List<PrintedOrderCategories> getPendingCategories(int printerId);

    @Query("SELECT * FROM printed_order_categories WHERE orderId = :orderId AND categoryId = :categoryId ORDER BY categoryId")
    List<PrintedOrderCategories> getCategories(int orderId, int categoryId);

    @Query("SELECT COUNT(*) FROM printed_order_categories WHERE printStatus = 0")
    int pending();

    @Query("SELECT DISTINCT orderId FROM printed_order_categories WHERE printStatus = 0")
    List<Integer> pendingAll();

    @Query("SELECT COUNT(*) FROM printed_order_categories WHERE orderId = :orderId")
    int hasOrder(int orderId);

    /**
     * The printer is given by name and resolved to its id through the printers table before the
     * status is read from the matching row.
     */
    @Query("SELECT printStatus FROM printed_order_categories WHERE orderId = :orderId AND categoryId = :categoryId AND printerId = (SELECT id FROM printers WHERE name = :printer)")
    int getPrintStatus(int orderId, int categoryId, String printer);

    @Query("SELECT * FROM printed_order_categories WHERE orderId = :orderId AND categoryId = :categoryId")
    List<PrintedOrderCategories> getPrintedCategories(int orderId, int categoryId);

    @Query("SELECT quantity FROM printed_order_categories WHERE requestCode = :requestCode")
    int getTotalPrintsForProduct(String requestCode);

    @Query("SELECT printedQuantity FROM printed_order_categories WHERE requestCode = :requestCode")
    int getPrintedPrintsForProduct(String requestCode);

    @Query("SELECT startCounter FROM printed_order_categories WHERE orderId = :orderId AND orderProductId = :orderProductId")
    int getCounter(int orderId, int orderProductId);

    @Query("DELETE FROM printed_order_categories")
    void delete();

    @Query("DELETE FROM printed_order_categories WHERE orderId IN (:orderIds)")
    void delete(List<Integer> orderIds);

    @Query("UPDATE printed_order_categories SET printStatus = 3 WHERE orderId = :orderId AND categoryId = :categoryId AND printerId = :printerId")
    void printed(int orderId, int categoryId, int printerId);

    @Query("UPDATE printed_order_categories SET printStatus = 3 WHERE id = :printedOrderCategoryId")
    void printed(int printedOrderCategoryId);

    /**
     * Every row sharing the requestCode is incremented together. IFNULL makes the first increment
     * on a NULL printedQuantity give 1, since NULL + 1 stays NULL in SQL.
     */
    @Query("UPDATE printed_order_categories SET printedQuantity = IFNULL(printedQuantity, 0) + 1 WHERE requestCode = :requestCode")
    void printedQuantity(String requestCode);

    /**
     * Call this after printedQuantity. For example, with quantity 2 the first increment leaves
     * printedQuantity at 1 and the row pending, and the second gives 2, so this sets printStatus
     * to 3. A row whose printedQuantity is still NULL fails the comparison and stays unchanged.
     */
    @Query("UPDATE printed_order_categories SET printStatus = 3 WHERE requestCode = :requestCode AND printedQuantity >= quantity")
    void printedCategoryQuantity(String requestCode);

    @Query("UPDATE printed_order_categories SET duplicate = 1 WHERE requestCode = :requestCode")
    void duplicate(String requestCode);
}
