/*
 * Declares Room access to products_stock, where rows are found by the pair product_id and
 * stock_id.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.database.models.ProductsStock;

@Dao
public interface ProductsStockDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(ProductsStock productsStock);

    @Delete
    void delete(ProductsStock productsStock);

    @Query("select * from products_stock where product_id=:productId and stock_id=:stockId")
    ProductsStock get(int productId,int stockId);

    /**
     * Filters by product_id only, so if a product has several stock_id rows, one row's stock comes
     * back rather than a sum.
     */
    @Query("select stock  from products_stock where product_id=:productId")
    int getStock(int productId);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(ProductsStock productsStock);
    /**
     * Sets stock on the row matching both ids without loading an entity first.
     */
    @Query("update products_stock set stock=:stock where product_id=:productId and stock_id=:stockId")
    void update(int productId,int stockId,int stock);
    @Query("delete from products_stock")
    void delete();
}
