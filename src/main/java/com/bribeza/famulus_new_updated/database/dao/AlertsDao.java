/*
 * Declares two operations on the alerts table: insert one Alerts row, and delete every row.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.Alerts;

@Dao
public interface AlertsDao {
    @Insert
    void insert(Alerts alert);

    @Query("DELETE FROM alerts")
    void delete();
}
