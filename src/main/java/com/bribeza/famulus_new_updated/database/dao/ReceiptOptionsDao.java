/*
 * Declares the Room operations on receipt_options: insert one row, list rows by productId or by
 * receiptId in ascending id order, and clear the whole table.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;

import java.util.List;

@Dao
public interface ReceiptOptionsDao {
    @Insert
    void insert(ReceiptOptions receiptOption);

    @Query("SELECT * FROM receipt_options WHERE productId = :localProductId ORDER BY id")
    List<ReceiptOptions> get(int localProductId);

    @Query("SELECT * FROM receipt_options WHERE receiptId = :receiptId ORDER BY id")
    List<ReceiptOptions> getByReceiptId(int receiptId);

    /**
     * Has no WHERE clause, so it removes every row, not just one receipt's options.
     */
    @Query("DELETE FROM receipt_options")
    void delete();
}
