/*
 * Declares inserts, updates, deletes and reads for the session_categories table. One read returns
 * a plain list, and another returns LiveData that Room refreshes whenever the table changes.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.SessionCategories;

import java.util.List;

@Dao
public interface SessionCategoriesDao {

    @Insert
    void insert(SessionCategories session);

    @Insert
    void insert(List<SessionCategories> sessions);

    @Delete
    void delete(SessionCategories session);

    @Update
    void update(SessionCategories session);

    /**
     * Returns a row count, not a row, so 0 means the category is absent and a value above 1
     * reveals duplicate rows for it.
     */
    @Query("SELECT COUNT(*) FROM session_categories WHERE categoryId = :categoryId")
    int getSession(int categoryId);

    @Query("SELECT * FROM session_categories")
    List<SessionCategories> getSession();

    @Query("SELECT * FROM session_categories")
    LiveData<List<SessionCategories>> getSessions();

    @Query("DELETE FROM session_categories")
    void delete();

    @Query("DELETE FROM session_categories WHERE categoryId = :categoryId")
    void delete(int categoryId);
}
