/*
 * Implements ReceiptOptionsDao on Room's SQLite driver API. One insert adapter, built in the
 * constructor, binds all eleven entity fields to a fixed INSERT. The two list queries each prepare
 * a SELECT, bind one integer filter, find each column's index by name and copy every row into a
 * new ReceiptOptions. delete runs one unconditional DELETE. Every method goes through
 * DBUtil.performBlocking, so each call blocks its thread until SQLite is done, and the list
 * queries run on a read-only connection outside a transaction.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.ReceiptOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the receipt_options table. Writes run blocking inside a transaction.
 */
public final class ReceiptOptionsDao_Impl implements ReceiptOptionsDao {
  /**
   * The database whose connections every method borrows through DBUtil.performBlocking.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused by every insert call; it holds the INSERT text and the binding
   * rules.
   */
  private final EntityInsertAdapter<ReceiptOptions> __insertAdapterOfReceiptOptions;

  public ReceiptOptionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL, and bind fills its placeholders for each
    // entity passed to insert.
    this.__insertAdapterOfReceiptOptions = new EntityInsertAdapter<ReceiptOptions>() {
      @Override
      protected @NonNull String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes this statement fail with an
        // exception instead of replacing or skipping the row. The column order here fixes the
        // placeholder numbers 1 to 11 used in bind.
        return "INSERT OR ABORT INTO `receipt_options` (`id`,`orderId`,`productId`,`receiptId`,`localReceiptProductId`,`optionId`,`name`,`extraInfo`,`quantity`,`price`,`requestCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by 1-based position in the column list of createQuery, so reordering one side
      // without the other puts values in the wrong columns. Each null getter value is bound as SQL
      // NULL rather than unboxed, because unboxing null would throw.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final ReceiptOptions entity) {
        // Every field follows this pattern: test the wrapper for null first. For example, a null
        // id binds NULL at position 1, while id 5 binds 5.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrderId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProductId());
        }
        if (entity.getReceiptId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getReceiptId());
        }
        if (entity.getLocalReceiptProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLocalReceiptProductId());
        }
        if (entity.getOptionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getOptionId());
        }
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          // Text columns use bindText, while numeric ones use bindLong, which widens the Integer
          // or Long value.
          statement.bindText(7, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getQuantity());
        }
        // Price is the only floating-point column, so it alone uses bindDouble: 2.5 binds as 2.5,
        // and null binds as NULL.
        if (entity.getPrice() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getPrice());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRequestCode());
        }
      }
    };
  }

  /**
   * Runs the adapter inside performBlocking with isReadOnly false and inTransaction true. The new
   * row id is not passed back, because the method is void.
   */
  @Override
  public void insert(final ReceiptOptions receiptOption) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfReceiptOptions.insert(_connection, receiptOption);
      // performBlocking expects the block to return a result; null is returned because insert has
      // none.
      return null;
    });
  }

  /**
   * Returns every row whose productId equals the argument, in ascending id order; no match gives
   * an empty list, never null.
   */
  @Override
  public List<ReceiptOptions> get(final int localProductId) {
    // productId holds the local order product id, as in order_options.
    final String _sql = "SELECT * FROM receipt_options WHERE productId = ? ORDER BY id";
    // isReadOnly true and inTransaction false: a plain read that blocks until all matching rows
    // are copied.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single placeholder is position 1, and the int argument is widened to long for
        // binding.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localProductId);
        // Indices are looked up by name once, before the loop, so SELECT * keeps working whatever
        // order the table's columns are in. A missing column throws instead of reading the wrong
        // one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfReceiptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptId");
        final int _columnIndexOfLocalReceiptProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localReceiptProductId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final List<ReceiptOptions> _result = new ArrayList<ReceiptOptions>();
        // step advances one row per call and returns false after the last row, which ends the
        // loop; each row gets a fresh ReceiptOptions.
        while (_stmt.step()) {
          final ReceiptOptions _item;
          _item = new ReceiptOptions();
          final Integer _tmpId;
          // isNull is checked before reading because getLong on a NULL column would yield 0 rather
          // than null.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The 64-bit value is cast to int to match the Integer setter; receiptId and
            // localReceiptProductId below stay Long.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          // receiptId is read with getLong and no cast, matching setReceiptId(Long).
          final Long _tmpReceiptId;
          if (_stmt.isNull(_columnIndexOfReceiptId)) {
            _tmpReceiptId = null;
          } else {
            _tmpReceiptId = _stmt.getLong(_columnIndexOfReceiptId);
          }
          _item.setReceiptId(_tmpReceiptId);
          final Long _tmpLocalReceiptProductId;
          if (_stmt.isNull(_columnIndexOfLocalReceiptProductId)) {
            _tmpLocalReceiptProductId = null;
          } else {
            _tmpLocalReceiptProductId = _stmt.getLong(_columnIndexOfLocalReceiptProductId);
          }
          _item.setLocalReceiptProductId(_tmpLocalReceiptProductId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _item.setExtraInfo(_tmpExtraInfo);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          _result.add(_item);
        }
        // Rows come out in id order because of ORDER BY id in the SQL.
        return _result;
      } finally {
        // finally closes the statement whether mapping succeeds or throws, so a failed read does
        // not leave it open.
        _stmt.close();
      }
    });
  }

  /**
   * Uses the same mapping as get but filters on receiptId; for example, receiptId 7 returns each
   * option row stored with receiptId 7, in ascending id order.
   */
  @Override
  public List<ReceiptOptions> getByReceiptId(final int receiptId) {
    final String _sql = "SELECT * FROM receipt_options WHERE receiptId = ? ORDER BY id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int argument is widened to long here, although the column is read back as a Long.
        _stmt.bindLong(_argIndex, receiptId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfReceiptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptId");
        final int _columnIndexOfLocalReceiptProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localReceiptProductId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final List<ReceiptOptions> _result = new ArrayList<ReceiptOptions>();
        // This row loop is identical to the one in get, so any change to the column mapping must
        // be made in both methods.
        while (_stmt.step()) {
          final ReceiptOptions _item;
          _item = new ReceiptOptions();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Long _tmpReceiptId;
          if (_stmt.isNull(_columnIndexOfReceiptId)) {
            _tmpReceiptId = null;
          } else {
            _tmpReceiptId = _stmt.getLong(_columnIndexOfReceiptId);
          }
          _item.setReceiptId(_tmpReceiptId);
          final Long _tmpLocalReceiptProductId;
          if (_stmt.isNull(_columnIndexOfLocalReceiptProductId)) {
            _tmpLocalReceiptProductId = null;
          } else {
            _tmpLocalReceiptProductId = _stmt.getLong(_columnIndexOfLocalReceiptProductId);
          }
          _item.setLocalReceiptProductId(_tmpLocalReceiptProductId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _item.setExtraInfo(_tmpExtraInfo);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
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
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every row of receipt_options; with no WHERE clause there is no filter, and no count of
   * removed rows is returned.
   */
  @Override
  public void delete() {
    final String _sql = "DELETE FROM receipt_options";
    // Uses a writable connection inside a transaction, as insert does, so the delete commits as a
    // whole or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; it yields no rows, so its result is ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // null satisfies the block's return type for a void method.
      return null;
    });
  }

  /**
   * Returns an empty list because each column maps directly to a number or text binding, so no
   * type converter class is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
