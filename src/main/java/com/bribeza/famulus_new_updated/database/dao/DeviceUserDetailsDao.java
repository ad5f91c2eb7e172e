package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.DeviceUserDetails;

import java.util.List;

@Dao
public interface DeviceUserDetailsDao {

    @Insert
    void insert(List<DeviceUserDetails> deviceUserDetails);

    @Insert
    void insert(DeviceUserDetails deviceUserDetails);

    /**
     * Sets [order] to newOrder on the row at position offset among rows whose order lies between
     * oldOrder and newOrder inclusive. For example, old 5 and new 2 gives the range 2 to 5. The
     * brackets quote the keyword order.
     */
    @Query("UPDATE device_user_details SET [order] = :newOrder WHERE id = (SELECT id FROM device_user_details WHERE [order] >= MIN(:oldOrder, :newOrder) AND [order] <= MAX(:oldOrder, :newOrder) LIMIT 1 OFFSET :offset)")
    void updateOrder(int offset, double newOrder, int oldOrder, int newOrder1);

    // Deletes all the DeviceUserDetails
    @Query("DELETE FROM device_user_details")
    void delete();
}
