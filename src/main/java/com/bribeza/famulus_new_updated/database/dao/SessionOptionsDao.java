/*
 * Declares reads and writes for the session_options table, whose rows are grouped by sessionCode.
 * Rows can be removed per session, per option within a session, per product or all at once.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.SessionOptions;

import java.util.List;

@Dao
public interface SessionOptionsDao {
    @Insert
    void insert(SessionOptions options);

    @Insert
    void insert(List<SessionOptions> options);

    @Delete
    void delete(SessionOptions options);

    @Update
    void update(SessionOptions options);

    @Query("SELECT *FROM session_options WHERE sessionCode = :sessionCode")
    List<SessionOptions> getSessionOptions(String sessionCode);

    /**
     * DISTINCT collapses repeated optionIds within the session, so each id appears only once in
     * the list.
     */
    @Query("SELECT DISTINCT optionId FROM session_options WHERE sessionCode = :sessionCode")
    List<Integer> getSessionOptionIds(String sessionCode);

    /**
     * The filter uses optionId alone, so every row with that option, in every session, receives
     * the new quantity.
     */
    @Query("UPDATE session_options  SET quantity = :quantity WHERE optionId = :optionId")
    void updateQuantity(int optionId, String quantity);

    @Query("DELETE FROM session_options")
    void delete();

    @Query("DELETE FROM session_options WHERE sessionCode = :sessionCode")
    void delete(String sessionCode);

    @Query("DELETE FROM session_options WHERE sessionCode = :sessionCode AND optionId = :optionId")
    void delete(String sessionCode, int optionId);

    @Query("DELETE FROM session_options WHERE productId = :productId")
    void delete(int productId);
}
