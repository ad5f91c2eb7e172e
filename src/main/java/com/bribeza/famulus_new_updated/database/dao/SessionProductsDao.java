/*
 * Declares the Room queries over the `sessions` table, and Room supplies the implementation from
 * these annotations. Reads fetch rows or single columns by product id, category, elementCode or
 * active state, often ordered so the largest quantity comes first. The LiveData methods return
 * observable results that Room refreshes when the table changes, while the plain methods run once
 * and return directly. Writes insert or update whole entities, or change single columns such as
 * price, quantity, description and status for rows matched by product id or elementCode.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.SessionProducts;

import java.util.List;

@Dao
public interface SessionProductsDao {

    @Query("SELECT * FROM sessions")
    List<SessionProducts> getSessionProducts();

    /**
     * LIMIT 1 means the observed list holds at most one session, not the full table.
     */
    @Query("SELECT * FROM sessions limit 1")
    LiveData<List<SessionProducts>>  getSessionProductsLive();

    /**
     * Emits the quantity of the first matching row, or null when the product has no session.
     */
    @Query("SELECT quantity FROM sessions WHERE product_id = :productId limit 1")
    LiveData<Integer> getSessionProductsLive(int productId);

    @Query("SELECT quantity FROM sessions WHERE elementCode = :elementCode ORDER BY quantity DESC")
    List<SessionProducts> getSessionProducts(int elementCode);

    @Query("SELECT * FROM sessions WHERE product_id = :productId ORDER BY quantity DESC")
    List<SessionProducts> getSessionProduct(int productId);

    @Query("SELECT count(1) FROM sessions")
    int getSessionCount();

    /**
     * SUM over an empty table is NULL in SQL, so observers receive null rather than 0 when no
     * sessions exist.
     */
    @Query("SELECT SUM(quantity) FROM sessions")
    LiveData<Integer> getSessionOrderCount();

    @Query("SELECT count(1) FROM sessions WHERE product_id = :productId")
    int getSessionProductsCount(int productId);

    /**
     * Only active sessions in the category are returned, with the largest quantity first.
     */
    @Query("SELECT * FROM sessions WHERE is_active = 1 AND category_id = :categoryId ORDER BY quantity DESC")
    List<SessionProducts> getSessions(int categoryId);

    @Query("SELECT * FROM sessions WHERE is_active = 1 AND quantity='0'")
    List<SessionProducts> getZeroSessions();

    /**
     * With several matches, the category comes from the row that has the highest quantity.
     */
    @Query("SELECT category_id FROM sessions WHERE product_id = :productId ORDER BY quantity DESC")
    int getSessionCategory(int productId);

    @Query("SELECT count(1) FROM sessions WHERE category_id = :categoryId")
    int getCategorySession(int categoryId);

    /**
     * Returns active sessions from every other category, largest quantity first.
     */
    @Query("SELECT * FROM sessions WHERE is_active = 1 AND category_id  != :categoryId ORDER BY quantity DESC")
    List<SessionProducts> getSessionsWithoutCategory(int categoryId);

    @Query("SELECT id FROM sessions WHERE elementCode = :elementCode")
    int getId(String elementCode);

    @Query("SELECT * FROM sessions WHERE elementCode = :elementCode")
    SessionProducts getSession(String elementCode);

    /**
     * Returns the SQLite row id assigned to the new row.
     */
    @Insert
    long insert(SessionProducts session);

    @Insert
    void insert(List<SessionProducts> sessionList);

    @Update
    void update(SessionProducts session);

    /**
     * Sets the same price on every session row of the product.
     */
    @Query("UPDATE sessions SET price = :price WHERE product_id = :productId")
    void updatePrice(double price, int productId);


    @Delete
    void delete(SessionProducts session);

    @Query("DELETE FROM sessions")
    void delete();

    @Query("DELETE FROM sessions WHERE elementCode = :elementCode")
    void delete(String elementCode);

    /**
     * Removes all sessions whose quantity has dropped to zero.
     */
    @Query("DELETE FROM sessions WHERE quantity = 0")
    void deleteZeroQuantity();


    @Query("DELETE FROM sessions WHERE product_id = :productId")
    void delete(int productId);

    @Query("UPDATE sessions SET description = :description WHERE elementCode = :elementCode")
    void updateDescription(String description, String elementCode);

    @Query("UPDATE sessions SET quantity = :quantity WHERE product_id = :productId")
    void updateQuantity(int quantity, int productId);

    @Query("UPDATE sessions SET quantity = :quantity WHERE elementCode = :elementCode")
    void updateQuantity(int quantity, String elementCode);

    /**
     * Marks every session row of the product with the status 'BLOCKED'; enabled below sets
     * 'ENABLED' the same way.
     */
    @Query("UPDATE sessions SET status = 'BLOCKED' WHERE product_id = :productId")
    void blocked(int productId);
    @Query("SELECT count(1) FROM sessions")
    int isSessionExist();
    /**
     * An aggregate yields exactly one row, so LIMIT 1 does not cap the count; this returns the
     * same total as isSessionExist.
     */
    @Query("SELECT count(1) FROM sessions limit 1")
    int  hasProducts();
    @Query("UPDATE sessions SET status = 'ENABLED' WHERE product_id = :productId")
    void enabled(int productId);

}
