/*
 * Declares the Room queries over printers_categories, which links product categories to printers
 * under a price list. Lookups for a single category take the row with the lowest id when several
 * printers are linked, while getAssignedPrinterNames returns the name of every linked printer.
 * deleteAssigned clears only the links of the price list flagged as assigned, and delete clears
 * the whole table.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bribeza.famulus_new_updated.database.models.PrintersCategories;

import java.util.List;

@Dao
public interface PrintersCategoriesDao {
    @Insert
    void insert(PrintersCategories printersCategories);

    @Query("SELECT * FROM printers_categories ORDER BY id")
    List<PrintersCategories> get();

    @Query("SELECT * FROM printers_categories WHERE productCategoryId = :productCategoryId ORDER BY id LIMIT 1")
    PrintersCategories get(int productCategoryId);

    /**
     * Runs the same count as exist. A result above 0 means the printer is already linked to the
     * category.
     */
    @Query("SELECT COUNT(*) FROM printers_categories WHERE printerId = :printerId AND productCategoryId = :productCategoryId")
    int get(int printerId, int productCategoryId);

    @Query("SELECT COUNT(*) FROM printers_categories WHERE printerId = :printerId AND productCategoryId = :productCategoryId")
    int exist(int printerId, int productCategoryId);

    @Query("SELECT COUNT(*) FROM printers_categories WHERE printerId = :printerId")
    int getPrinterCategoriesCount(int printerId);

    @Query("SELECT printerId FROM printers_categories WHERE productCategoryId = :productCategoryId ORDER BY id LIMIT 1")
    int getPrinterId(int productCategoryId);

    @Query("SELECT name FROM printers WHERE id IN (SELECT printerId FROM printers_categories WHERE productCategoryId = :categoryId) ORDER BY id")
    List<String> getAssignedPrinterNames(int categoryId);

    @Query("DELETE FROM printers_categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1)")
    void deleteAssigned();

    @Query("DELETE FROM printers_categories")
    void delete();
}
