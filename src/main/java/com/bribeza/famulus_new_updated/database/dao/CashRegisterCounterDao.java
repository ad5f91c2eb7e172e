/*
 * Declares Room access to cash_register_counter: insert, a read of the row with the highest id, a
 * counter lookup for one order, and removal of all rows.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.CashRegisterCounter;

@Dao
public interface CashRegisterCounterDao {
    @Insert
    void insert(CashRegisterCounter cashRegisterCounter);

    @Query("SELECT * FROM cash_register_counter ORDER BY id DESC LIMIT 1")
    CashRegisterCounter get();

    @Query("SELECT counter FROM cash_register_counter WHERE orderId = :orderId")
    int get(int orderId);

    @Query("DELETE FROM cash_register_counter")
    void delete();
}
