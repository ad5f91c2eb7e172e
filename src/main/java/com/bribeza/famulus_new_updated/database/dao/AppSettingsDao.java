/*
 * Declares the Room queries for the app_settings table. Every read takes only the first row
 * through LIMIT 1: the whole row, blocking or as LiveData, or single columns as LiveData. It also
 * declares insert, an IP update and delete.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.AppSettings;

@Dao
public interface AppSettingsDao {
    @Insert
    void insert(AppSettings appSettings);

    @Query("SELECT * FROM app_settings LIMIT 1")
    AppSettings get();

    @Query("SELECT * FROM app_settings LIMIT 1")
    LiveData<AppSettings> getLive();

    @Query("SELECT myIP FROM app_settings LIMIT 1")
    LiveData<String> getMyIP();

    @Query("SELECT lastSyncedOrderAt FROM app_settings LIMIT 1")
    LiveData<String> getLastSyncedOrder();

    /**
     * Has no WHERE clause, so myIP changes on every row of the table.
     */
    @Query("UPDATE app_settings SET myIP = :ip")
    void updateIp(String ip);

    @Query("DELETE FROM app_settings")
    void delete();
}
