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
     * Sets the order count and order sum on the row of this price list and user.
     */
    @Query("UPDATE device_user_details SET orders = :orders, sumOrders = :sum WHERE priceListId = :priceListId AND userId = :deviceUserId")
    void updateOrder(int orders, double sum, int priceListId, int deviceUserId);

    // Deletes all the DeviceUserDetails
    @Query("DELETE FROM device_user_details")
    void delete();
}
