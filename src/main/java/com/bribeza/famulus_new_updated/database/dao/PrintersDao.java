/*
 * Declares the Room queries over the printers table. Printers can be inserted singly or as a list,
 * deleted or updated by entity, and looked up by mac, id or name. The table can also be listed,
 * counted or cleared in one call.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.Printers;

import java.util.List;

@Dao
public interface PrintersDao {
    @Insert
    void insert(Printers printer);

    @Insert
    void insert(List<Printers> printers);

    @Delete
    void delete(Printers printer);

    @Update
    void update(Printers printer);

    @Query("SELECT * FROM printers WHERE mac = :mac")
    Printers getPrinter(String mac);

    @Query("SELECT * FROM printers WHERE id = :id")
    Printers getPrinter(int id);

    @Query("SELECT id FROM printers WHERE name = :name")
    int getPrinterId(String name);

    @Query("SELECT * FROM printers order by id")
    List<Printers> selectAllPrinters();

    /**
     * Unlike selectAllPrinters, this query has no ORDER BY, so SQLite chooses the row order.
     */
    @Query("select * from printers")
    List<Printers> getPrinters();

    @Query("select COUNT(*) from printers")
    int getTotalPrinters();

    @Query("DELETE FROM printers")
    void delete();
}
