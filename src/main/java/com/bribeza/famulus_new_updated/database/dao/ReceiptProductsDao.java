/*
 * Declares the Room operations on receipt_products: insert one row and return its new row id, list
 * rows by receiptId, clear the table, and overwrite one row's price by its id.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;

import java.util.List;

@Dao
public interface ReceiptProductsDao {
    @Insert
    long insert(ReceiptProducts receiptProduct);

    /**
     * Unlike the option queries, this has no ORDER BY, so SQLite decides the row order.
     */
    @Query("SELECT * FROM receipt_products WHERE receiptId = :receiptId")
    List<ReceiptProducts> get(int receiptId);

    @Query("DELETE FROM receipt_products")
    void delete();

    @Query("UPDATE receipt_products SET price = :price WHERE id = :localReceiptProductId")
    void updatePrice(long localReceiptProductId, double price);
}
