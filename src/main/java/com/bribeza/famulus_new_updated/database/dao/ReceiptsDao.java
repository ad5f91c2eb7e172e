/*
 * Declares the reads and writes Room performs on the receipts table. Several methods look up
 * receipts by order, number or id, and others flip status columns such as isPrinted, created and
 * cancelled on a single receipt.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.Receipts;

import java.util.List;

@Dao
public interface ReceiptsDao {
    @Query("SELECT * FROM receipts")
    List<Receipts> get();

    @Query("SELECT * FROM receipts WHERE orderId = :orderId ORDER BY date DESC")
    List<Receipts> getByOrderId(int orderId);

    @Query("SELECT DISTINCT orderId FROM receipts ORDER BY date DESC")
    List<Integer> getOrderIdsWithReceipts();

    /**
     * For each orderId, keeps only the rows whose date equals that order's greatest date. If two
     * receipts of one order share that date, both are returned, so callers can get more than one
     * row per order.
     */
    @Query("SELECT r.* FROM receipts r INNER JOIN (SELECT orderId, MAX(date) as max_date FROM receipts GROUP BY orderId) latest ON r.orderId = latest.orderId AND r.date = latest.max_date ORDER BY r.date DESC")
    List<Receipts> getLatestReceiptPerOrder();

    @Insert
    long insert(Receipts Receipt);

    /**
     * Room returns null here when no receipt has that number.
     */
    @Query("SELECT * FROM receipts WHERE receiptNumber = :receiptNumber")
    Receipts get(String receiptNumber);

    @Query("SELECT * FROM receipts WHERE receiptId = :receiptId")
    Receipts get(int receiptId);

    @Update
    void update(Receipts receipt);

    @Query("SELECT * FROM receipts WHERE receiptNumber = :receiptNumber")
    Receipts getReceipt(String receiptNumber);

    @Query("SELECT * FROM receipts WHERE receiptId = :receiptId")
    Receipts getReceipt(int receiptId);

    @Query("DELETE FROM receipts")
    void delete();

    @Query("UPDATE receipts SET isPrinted = 1 WHERE receiptId = :receiptId")
    void printed(int receiptId);

    /**
     * Marks the receipt that matches both number and order as created, and stores name, tax
     * number, notes and total in the same statement; a wrong orderId leaves the row untouched
     * without error.
     */
    @Query("UPDATE receipts SET created = 1, name = :name, companyAFM = :compAFM, notes = :note, total = :totalValue WHERE receiptNumber = :receiptNum AND orderId = :orderId")
    void created(String receiptNum, String orderId, String name, String compAFM, String note, double totalValue);

    @Query("UPDATE receipts SET cancelled = 1, cancellationDate = :cancelledDate WHERE receiptId = :receiptId")
    void cancelled(int receiptId, String cancelledDate);

    @Query("UPDATE receipts SET onlinePayment = :onlinePayment WHERE receiptId = :receiptId")
    void updateOnlinePayment(int receiptId, int onlinePayment);

    /**
     * Room stores the boolean as 1 or 0.
     */
    @Query("UPDATE receipts SET isPartial = :partial WHERE receiptId = :receiptId")
    void updatePartial(int receiptId, boolean partial);
}
