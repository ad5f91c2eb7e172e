/*
 * Implements ProductsStockDao over the products_stock table with blocking Room calls. The
 * constructor builds three adapters, for insert, delete and full-row update, which the entity
 * methods reuse. The other methods prepare their own SQL, bind the arguments and read the results,
 * closing the statement in a finally block. Writes run inside a transaction; reads use a read-only
 * connection without one. update(ProductsStock) rewrites every column of the row with the entity's
 * id, while update(int, int, int) changes only quantity for one device user and product.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.ProductsStock;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the products_stock table, one row per device user and product. Writes run
 * blocking inside a transaction.
 */
public final class ProductsStockDao_Impl implements ProductsStockDao {
  /**
   * Every method passes this database to DBUtil.performBlocking to get its connection.
   */
  private final RoomDatabase __db;

  /**
   * Reused by insert; it binds all nine columns in the order of its column list.
   */
  private final EntityInsertAdapter<ProductsStock> __insertAdapterOfProductsStock;

  /**
   * Deletes by id only, so no field of the entity other than id matters.
   */
  private final EntityDeleteOrUpdateAdapter<ProductsStock> __deleteAdapterOfProductsStock;

  /**
   * Overwrites the whole row matched by id, so any null field in the passed entity becomes NULL in
   * the table.
   */
  private final EntityDeleteOrUpdateAdapter<ProductsStock> __updateAdapterOfProductsStock;

  public ProductsStockDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfProductsStock = new EntityInsertAdapter<ProductsStock>() {
      @Override
      protected @NonNull String createQuery() {
        // With OR ABORT, a constraint violation becomes an exception, which rolls back the
        // transaction opened by insert.
        return "INSERT OR ABORT INTO `products_stock` (`id`,`deviceUserId`,`productId`,`quantity`,`usedQuantity`,`startDate`,`endDate`,`changedDate`,`priceListId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final ProductsStock entity) {
        // Nullable boxed fields are bound as SQL NULL explicitly, since unboxing a null for
        // bindLong would throw. The three dates are stored as text exactly as given; no date
        // conversion happens here.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDeviceUserId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProductId());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuantity());
        }
        if (entity.getUsedQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUsedQuantity());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getEndDate());
        }
        if (entity.getChangedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getChangedDate());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPriceListId());
        }
      }
    };
    this.__deleteAdapterOfProductsStock = new EntityDeleteOrUpdateAdapter<ProductsStock>() {
      @Override
      protected @NonNull String createQuery() {
        // The id is the only placeholder.
        return "DELETE FROM `products_stock` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final ProductsStock entity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity without
        // an id removes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfProductsStock = new EntityDeleteOrUpdateAdapter<ProductsStock>() {
      @Override
      protected @NonNull String createQuery() {
        // There are ten placeholders: nine for the SET list and a last one for the WHERE id.
        return "UPDATE OR ABORT `products_stock` SET `id` = ?,`deviceUserId` = ?,`productId` = ?,`quantity` = ?,`usedQuantity` = ?,`startDate` = ?,`endDate` = ?,`changedDate` = ?,`priceListId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final ProductsStock entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDeviceUserId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProductId());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuantity());
        }
        if (entity.getUsedQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUsedQuantity());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getEndDate());
        }
        if (entity.getChangedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getChangedDate());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPriceListId());
        }
        // The id is bound a second time, as placeholder 10 for the WHERE clause. Because
        // placeholder 1 holds the same value, the row keeps its id. A null id matches no row, so
        // nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ProductsStock productsStock) {
    // Runs in a transaction, so a failing insert leaves the table unchanged.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProductsStock.insert(_connection, productsStock);
      return null;
    });
  }

  @Override
  public void delete(final ProductsStock productsStock) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the delete for this one entity inside the transaction; if no row matches,
      // nothing changes.
      __deleteAdapterOfProductsStock.handle(_connection, productsStock);
      return null;
    });
  }

  @Override
  public ProductsStock get(final int deviceUserId, final int productId) {
    // Returns null when the device user has no row for the product.
    final String _sql = "SELECT * FROM products_stock WHERE deviceUserId = ? AND productId = ? LIMIT 1";
    // LIMIT 1 has no ORDER BY, so if a device user had several rows for a product, SQLite decides
    // which one comes back.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        // Columns are found by name, so the mapping holds if the table's columns are reordered; a
        // missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
        final int _columnIndexOfChangedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "changedDate");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final ProductsStock _result;
        // At most one step is taken. The row, if any, is mapped field by field, and NULL columns
        // stay null.
        if (_stmt.step()) {
          _result = new ProductsStock();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // SQLite integers are read as long and narrowed to the int fields.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _result.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _result.setProductId(_tmpProductId);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _result.setQuantity(_tmpQuantity);
          final Integer _tmpUsedQuantity;
          if (_stmt.isNull(_columnIndexOfUsedQuantity)) {
            _tmpUsedQuantity = null;
          } else {
            _tmpUsedQuantity = (int) (_stmt.getLong(_columnIndexOfUsedQuantity));
          }
          _result.setUsedQuantity(_tmpUsedQuantity);
          final String _tmpStartDate;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            // Dates are read back as the same text that was stored.
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate);
          }
          _result.setStartDate(_tmpStartDate);
          final String _tmpEndDate;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate);
          }
          _result.setEndDate(_tmpEndDate);
          final String _tmpChangedDate;
          if (_stmt.isNull(_columnIndexOfChangedDate)) {
            _tmpChangedDate = null;
          } else {
            _tmpChangedDate = _stmt.getText(_columnIndexOfChangedDate);
          }
          _result.setChangedDate(_tmpChangedDate);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getStock(final int productId) {
    // The quantity summed over all device users.
    final String _sql = "SELECT IFNULL(SUM(quantity), 0) FROM products_stock WHERE productId = ?";
    // SUM skips rows with a NULL quantity, and IFNULL turns the NULL that SUM gives over no rows
    // into 0. For example, quantities 5 and 3 for two device users give 8.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void update(final ProductsStock productsStock) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A full-row update by id. To change only the quantity and keep the other columns, use
      // update(int, int, int).
      __updateAdapterOfProductsStock.handle(_connection, productsStock);
      return null;
    });
  }

  @Override
  public void update(final int deviceUserId, final int productId, final int quantity) {
    // Only quantity changes; usedQuantity, the dates and priceListId keep their values. If no row
    // matches, nothing is written and no row is inserted.
    final String _sql = "UPDATE products_stock SET quantity = ? WHERE deviceUserId = ? AND productId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // quantity is placeholder 1 because it comes first in the SQL, even though it is the last
        // parameter.
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, deviceUserId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void delete() {
    // Removes the stock rows of every device user and product.
    final String _sql = "DELETE FROM products_stock";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The dates are plain strings and every other column is an integer, so no type converters are
    // listed.
    return Collections.emptyList();
  }
}
