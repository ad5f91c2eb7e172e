/*
 * Declares the Room queries on the products table, plus a join with tva that fills ProductsItem
 * rows. Methods returning LiveData are re-run by Room and push fresh results to observers when the
 * tables change, while the others run synchronously on the calling thread. Inserts and updates
 * abort with an exception on a constraint conflict.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bribeza.famulus_new_updated.activities.product.ProductsItem;
import com.bribeza.famulus_new_updated.database.models.Products;

import java.util.List;

@Dao
public interface ProductsDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Products product);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<Products> products);

    @Delete
    void delete(Products product);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Products product);

    /**
     * Clears stock on every product; afterwards every stock>0 filter excludes all of them, because
     * NULL>0 is not true.
     */
    @Query("update products set stock=NULL")
    void resetStock();

    @Query("select * from products where id=:id")
    Products getProduct(int id);

    @Query("select * from products where id=:id")
    LiveData<Products> getProductLive(int id);

    @Query("select COUNT(*) from products where blocked=1")
    LiveData<Integer> getBlockedProducts();

    /**
     * Keeps products that have a description and a category, are not blocked and have mode C or P,
     * sorted by description.
     */
    @Query("select * from products where description is not null and categories is not null and blocked=0 and  product_mode in ('C','P') order by description")
    LiveData<List<Products>> selectAllProductMode();

    /**
     * Same filter as selectAllProductMode, but stock>0 also leaves out products whose stock is
     * zero, negative or NULL.
     */
    @Query("select * from products where description is not null and categories is not null and blocked=0 and  product_mode in ('C','P') and stock>0 order by description")
    LiveData<List<Products>> selectAllProductModeStock();

    @Query("select * from products order by id")
    List<Products> selectAllProducts();

    @Query("select * from products")
    List<Products> get();

    @Query("select * from products where categories=:categoryId and blocked=0 order by description")
    List<Products> get(int categoryId);

    @Query("select * from products where categories=:categoryId and blocked=0 order by description")
    LiveData<List<Products>> selectAll(int categoryId);

    @Query("select * from products where categories=:categoryId order by description")
    List<Products> selectAllProducts(int categoryId);

    /**
     * The inner join drops products whose product_tva has no matching tva row, and the tva columns
     * are aliased to the names ProductsItem reads.
     */
    @Query("SELECT p.id, p.en, p.fr, p.price, p.price_discount, p.manage_stock, t.percentage as tva, t.name as tvaName, t.id as idtva FROM products as p inner join tva as t on p.product_tva=t.id\n" +
            " WHERE p.categories=:categoryId and p.blocked=0 order by p.description")
    List<ProductsItem> getAll(int categoryId);

    /**
     * stock_status is 1 when stock>0, otherwise 0, including rows where stock is NULL.
     */
    @Query("SELECT p.id, p.en, p.fr, p.price, p.price_discount, p.manage_stock,case when p.stock>0 then 1 else 0 end as stock_status, t.percentage as tva, t.name as tvaName, t.id as idtva FROM products as p inner join tva as t on p.product_tva=t.id\n" +
            " WHERE p.blocked=0 order by p.description")
    List<ProductsItem> getAll();
    @Query("select stock from products where id=:productId")
    int getBlockProducts(int productId);

    @Query("select * from products where blocked=0  and product_mode in ('P','C') and stock>0")
    List<Products> getStockProducts();

    @Query("update products set blocked=1 where id=:productId")
    void disable(int productId);

    /**
     * Returns the blocked column itself, so true means blocked=1.
     */
    @Query("select blocked from products where id=:productId")
    boolean isEnabled(int productId);


    @Query("update products set blocked=0 where id=:productId")
    void enable(int productId);

    /**
     * Counts rows with this id that have blocked=1; 0 means the product is not blocked or does not
     * exist.
     */
    @Query("select COUNT(blocked) from products where blocked=1 and id=:productId")
    int enabled(int productId);
    @Query("update products set stock=:stock where id=:productId")
    void updateStock(int productId,int stock);
    @Query("update products set totalQuantity=:totalStock where id=:productId")
    void updateTotalStock(int productId,int totalStock);
    /**
     * Reads the en column for the given id.
     */
    @Query("select en from products where id=:productId")
    String getName(int productId);
    @Query("delete from products")
    void delete();

    @Query("update products set communication=:communication where id=:productId")
    void updateProductCommunication(int productId,String communication);
    @Query("update products set default_communication=:communication where id=:productId")
    void defaultProductCommunication(int productId,String communication);
    @Query("select default_communication from products where id=:productId")
    String getProductCommunicationMessage(int productId);


}
