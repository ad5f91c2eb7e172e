/*
 * Maps ReceiptProducts objects to and from rows of the receipt_products table, using a connection
 * the RoomDatabase lends to each call. Every public method wraps its work in
 * DBUtil.performBlocking, so the calling thread waits until the statement finishes. Writes run
 * read-write inside a transaction, while the lookup by receipt runs read-only. Inserting goes
 * through one adapter built in the constructor, whose SQL column order and bind positions must
 * stay aligned. Reading rebuilds each object field by field from the same thirteen columns.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the database and the prepared insert adapter and keeps no per-row state, so one
 * instance can serve repeated calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptProductsDao_Impl implements ReceiptProductsDao {
  // Database whose connection each method borrows through DBUtil.performBlocking; nothing in this
  // class closes it.
  private final RoomDatabase __db;

  // Built once and reused by insert; it supplies the INSERT text and copies one entity's getters
  // into the thirteen placeholders.
  private final EntityInsertAdapter<ReceiptProducts> __insertAdapterOfReceiptProducts;

  public ReceiptProductsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReceiptProducts = new EntityInsertAdapter<ReceiptProducts>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and surface as an exception
        // instead of replacing the existing row. The column list order fixes placeholder numbers 1
        // to 13, and bind must follow that order.
        return "INSERT OR ABORT INTO `receipt_products` (`id`,`receiptId`,`localProductId`,`orderId`,`categoryId`,`categoryName`,`productId`,`productName`,`quantity`,`extraInfo`,`price`,`description`,`requestCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable getter is tested first and bound as SQL NULL when null, otherwise as long,
      // text or double according to the field's type. For example, a null price binds NULL at
      // placeholder 11, while 4.5 binds the double 4.5 there. The entity itself is dereferenced
      // directly, so it must not be null.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final ReceiptProducts entity) {
        // A null id is stored as NULL, which leaves the row's id to the table definition;
        // insertAndReturnId then reports the new row's rowid.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getReceiptId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getReceiptId());
        }
        if (entity.getLocalProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLocalProductId());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrderId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCategoryName());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getProductId());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getProductName());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getQuantity());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getExtraInfo());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(11);
        } else {
          // Price is the only column bound as a floating value; every other numeric field goes
          // through bindLong.
          statement.bindDouble(11, entity.getPrice());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDescription());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getRequestCode());
        }
      }
    };
  }

  // Returns the rowid from insertAndReturnId. Because the work runs in a transaction, a failure
  // such as an abort conflict rolls the insert back and propagates as an exception rather than
  // returning a sentinel.
  @Override
  public long insert(final ReceiptProducts receiptProduct) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfReceiptProducts.insertAndReturnId(_connection, receiptProduct);
    });
  }

  // Returns every line item of one receipt in whatever order SQLite yields them, since the query
  // has no ORDER BY. An unknown receiptId yields an empty list, never null.
  @Override
  public List<ReceiptProducts> get(final int receiptId) {
    final String _sql = "SELECT * FROM receipt_products WHERE receiptId = ?";
    // Runs read-only and outside a transaction, because this is a single SELECT with no writes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The int receiptId is widened to long for binding, so a call with 42 matches rows whose
        // stored receiptId is 42.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, receiptId);
        // Column positions are resolved by name once, before stepping, so the column order of
        // SELECT * does not matter. A renamed or missing column throws here rather than misreading
        // data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfReceiptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptId");
        final int _columnIndexOfLocalProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localProductId");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final List<ReceiptProducts> _result = new ArrayList<ReceiptProducts>();
        // Each step advances one row, and a false result ends the loop, so a query with no matches
        // simply leaves the list empty.
        while (_stmt.step()) {
          final ReceiptProducts _item;
          _item = new ReceiptProducts();
          final Long _tmpId;
          // Each column is checked with isNull before reading, because SQLite's integer read
          // returns 0 for NULL and the object could not tell a stored zero from an absent value.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpReceiptId;
          if (_stmt.isNull(_columnIndexOfReceiptId)) {
            _tmpReceiptId = null;
          } else {
            _tmpReceiptId = _stmt.getLong(_columnIndexOfReceiptId);
          }
          _item.setReceiptId(_tmpReceiptId);
          final Integer _tmpLocalProductId;
          if (_stmt.isNull(_columnIndexOfLocalProductId)) {
            _tmpLocalProductId = null;
          } else {
            // The stored 64-bit value is narrowed by an int cast that keeps only the low 32 bits:
            // 7 stays 7, but 4294967297 would come back as 1. The same narrowing applies to
            // orderId, categoryId, productId and quantity, while id and receiptId stay Long.
            _tmpLocalProductId = (int) (_stmt.getLong(_columnIndexOfLocalProductId));
          }
          _item.setLocalProductId(_tmpLocalProductId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
          final String _tmpCategoryName;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          _item.setCategoryName(_tmpCategoryName);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final String _tmpProductName;
          if (_stmt.isNull(_columnIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _stmt.getText(_columnIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _item.setExtraInfo(_tmpExtraInfo);
          final Double _tmpPrice;
          // Price is read back as a double, matching the bindDouble used on insert and in
          // updatePrice.
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  // Removes every row of receipt_products in one statement inside a transaction; there is no
  // filter, so the items of all receipts go at once.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM receipt_products";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; it produces no rows, so the boolean the step returns
        // is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets the price of the row whose id equals localReceiptProductId; if no row has that id,
  // nothing changes and no error is raised, since no count is returned. Example: updatePrice(12,
  // 3.5) rewrites only row 12's price to 3.5.
  @Override
  public void updatePrice(final long localReceiptProductId, final double price) {
    final String _sql = "UPDATE receipt_products SET price = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is the SET value and placeholder 2 the WHERE id, matching their order in
        // the SQL; swapping them would write the id into price and match a row by the price value.
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, price);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localReceiptProductId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empty because every column maps to a plain long, double or text value, so no type converter is
  // involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
