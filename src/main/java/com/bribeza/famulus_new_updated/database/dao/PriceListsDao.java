/*
 * Declares Room access to price_lists: inserts, the id and name of the first list with assigned =
 * 1, a count of all lists, and removal of every row.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.PriceLists;

import java.util.List;

@Dao
public interface PriceListsDao {
    @Insert
    void insert(PriceLists priceList);

    @Insert
    void insert(List<PriceLists> priceLists);

    /**
     * The category and order queries filter by this same assigned = 1 condition.
     */
    @Query("SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1")
    int getAssignedId();

    @Query("SELECT name FROM price_lists WHERE assigned = 1 LIMIT 1")
    String getAssignedPriceListName();

    @Query("SELECT COUNT(*) FROM price_lists")
    int getTotalPriceLists();

    @Query("DELETE FROM price_lists")
    void delete();
}
