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

    @Query("select * from products_stock where deviceUserId=:deviceUserId and productId=:productId limit 1")
    ProductsStock get(int deviceUserId,int productId);

    /**
     * Filters on productId only, so the quantities of all device users are summed.
     */
    @Query("select ifnull(sum(quantity), 0) from products_stock where productId=:productId")
    int getStock(int productId);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(ProductsStock productsStock);
    /**
     * Changes only the row for this exact device user and product pair.
     */
    @Query("update products_stock set quantity=:quantity where deviceUserId=:deviceUserId and productId=:productId")
    void update(int deviceUserId,int productId,int quantity);
    @Query("delete from products_stock")
    void delete();
}
