/*
 * Holds the companies table: insert with REPLACE overwrites a row that has a conflicting key, get
 * returns the first row or null, and delete empties the table.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.Companies;

@Dao
public interface CompaniesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Companies companies);

    @Query("SELECT * FROM companies LIMIT 1")
    Companies get();

    @Query("DELETE FROM companies")
    void delete();
}
