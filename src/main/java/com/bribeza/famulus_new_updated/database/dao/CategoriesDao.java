/*
 * Declares Room access to the categories table: single and batch inserts, update and delete by
 * entity, lookups by id, and list reads limited to the assigned price list, either blocking or as
 * LiveData.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.Categories;

import java.util.List;

@Dao
public interface CategoriesDao {
    @Insert
    void insert(Categories category);

    @Insert
    void insert(List<Categories> categories);

    @Delete
    void delete(Categories category);

    @Update
    void update(Categories category);

    /**
     * The subquery picks the id of the first price list with assigned = 1, so only that list's
     * categories come back, sorted by itemOrder. With no assigned list the subquery yields NULL,
     * the comparison matches nothing, and the result is empty.
     */
    @Query("SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder")
    List<Categories> get();

    @Query("SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder")
    LiveData<List<Categories>> getLive();

    @Query("SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder")
    LiveData<List<Categories>> selectAll();

    @Query("SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder")
    List<Categories> selectAllCategories();

    @Query("SELECT * FROM categories WHERE id = :categoryId")
    Categories getCategory(int categoryId);

    @Query("SELECT name FROM categories WHERE id = :categoryId")
    String getCategoryName(int categoryId);

    @Query("DELETE FROM categories")
    void delete();

    /**
     * Overwrites blockedProducts for one category id; an id with no row changes nothing.
     */
    @Query("UPDATE categories SET blockedProducts = :blockedProducts WHERE id = :categoryId")
    void updateBlockedProducts(int categoryId, int blockedProducts);
}
