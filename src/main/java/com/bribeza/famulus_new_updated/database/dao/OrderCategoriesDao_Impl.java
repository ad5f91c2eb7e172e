/*
 * Maps rows of the order_categories table to and from OrderCategories objects on a Room database,
 * as the implementation of OrderCategoriesDao. Three entity adapters are built once in the
 * constructor for insert, delete by id and full-row update. Every other method prepares its own
 * SQL on the connection that DBUtil.performBlocking hands to the lambda, binds arguments by
 * 1-based position, steps the statement and closes it in a finally block. Reads run read-only and
 * outside a transaction, while every write runs inside one. Most queries select rows by orderId,
 * some also by categoryId, and the status methods write fixed or caller-given values into
 * printStatus, printedAt and paymentStatus.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.OrderCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderCategoriesDao_Impl implements OrderCategoriesDao {
  // Database that every method runs against; the adapters below hold only their SQL and binding
  // code and receive a connection per call.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert(); it binds all 13 columns, so a null field
  // is stored as NULL rather than skipped.
  private final EntityInsertAdapter<OrderCategories> __insertAdapterOfOrderCategories;

  // Delete and update both key on the id column, so the id of the passed entity selects the row to
  // change.
  private final EntityDeleteOrUpdateAdapter<OrderCategories> __deleteAdapterOfOrderCategories;

  private final EntityDeleteOrUpdateAdapter<OrderCategories> __updateAdapterOfOrderCategories;

  public OrderCategoriesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means a constraint conflict, such as a duplicate key, aborts the statement
    // with an exception instead of replacing or ignoring the existing row.
    this.__insertAdapterOfOrderCategories = new EntityInsertAdapter<OrderCategories>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `order_categories` (`id`,`deviceUserId`,`orderId`,`categoryId`,`printingOption`,`name`,`printStatus`,`duplicate`,`paymentStatus`,`copies`,`requestCode`,`printedAt`,`priceListId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final OrderCategories entity) {
        // Each field is bound at the position of its column in the INSERT list, from id at 1 to
        // priceListId at 13; reordering either the list or these blocks would write values into
        // the wrong columns.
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
        if (entity.getOrderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrderId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCategoryId());
        }
        if (entity.getPrintingOption() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPrintingOption());
        }
        // name, requestCode and printedAt are bound as text, and every other column is bound as a
        // long widened from the entity's Integer getter.
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        if (entity.getPrintStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPrintStatus());
        }
        if (entity.getDuplicate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDuplicate());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPaymentStatus());
        }
        if (entity.getCopies() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCopies());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRequestCode());
        }
        if (entity.getPrintedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPrintedAt());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPriceListId());
        }
      }
    };
    this.__deleteAdapterOfOrderCategories = new EntityDeleteOrUpdateAdapter<OrderCategories>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `order_categories` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final OrderCategories entity) {
        // A null id binds NULL, and the SQL test id = NULL is never true, so deleting an entity
        // without an id changes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // UPDATE OR ABORT rewrites every column, including id, of the row whose current id equals the
    // entity's id; a conflict aborts with an exception.
    this.__updateAdapterOfOrderCategories = new EntityDeleteOrUpdateAdapter<OrderCategories>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `order_categories` SET `id` = ?,`deviceUserId` = ?,`orderId` = ?,`categoryId` = ?,`printingOption` = ?,`name` = ?,`printStatus` = ?,`duplicate` = ?,`paymentStatus` = ?,`copies` = ?,`requestCode` = ?,`printedAt` = ?,`priceListId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final OrderCategories entity) {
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
        if (entity.getOrderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrderId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCategoryId());
        }
        if (entity.getPrintingOption() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPrintingOption());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        if (entity.getPrintStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPrintStatus());
        }
        if (entity.getDuplicate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDuplicate());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPaymentStatus());
        }
        if (entity.getCopies() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCopies());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRequestCode());
        }
        if (entity.getPrintedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPrintedAt());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPriceListId());
        }
        // The id is bound a second time at position 14 for the WHERE clause, so the row is found
        // by its id and position 1 writes the same value back; as with delete, a null id matches
        // no row.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
  }

  // The write runs through DBUtil.performBlocking with read-only off and a transaction on, so it
  // blocks the calling thread until the insert commits or throws.
  @Override
  public void insert(final OrderCategories orderCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOrderCategories.insert(_connection, orderCategory);
      return null;
    });
  }

  @Override
  public void delete(final OrderCategories orderCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfOrderCategories.handle(_connection, orderCategory);
      return null;
    });
  }

  @Override
  public void update(final OrderCategories orderCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfOrderCategories.handle(_connection, orderCategory);
      return null;
    });
  }

  // Returns the categoryId of each row of the order whose printStatus is 0, sorted ascending; an
  // order with no such rows yields an empty list.
  @Override
  public List<Integer> getPendingCategories(final int orderId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT categoryId FROM order_categories WHERE orderId = ? AND printStatus = 0 ORDER BY categoryId";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // A NULL categoryId becomes a null element rather than being dropped, so callers
          // unboxing the list must expect nulls.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            // SQLite hands integers back as long; the cast keeps only the low 32 bits, so a stored
            // value outside the int range would come back changed.
            _item = (int) (_stmt.getLong(0));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Loads every column of every row for the order into new OrderCategories objects, in the order
  // SQLite returns them, since the query has no ORDER BY.
  @Override
  public List<OrderCategories> getOrderCategories(final int orderId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM order_categories WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        // Column positions are resolved once, before the loop, by name from SELECT *;
        // getColumnIndexOrThrow throws if a column is missing, so the table and this mapping must
        // share the same column names.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfDuplicate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duplicate");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderCategories> _result = new ArrayList<OrderCategories>();
        // Each step() moves to the next row; a NULL column stays null on the entity, and integer
        // columns are narrowed to int as in getPendingCategories.
        while (_stmt.step()) {
          final OrderCategories _item;
          _item = new OrderCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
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
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmpDuplicate;
          if (_stmt.isNull(_columnIndexOfDuplicate)) {
            _tmpDuplicate = null;
          } else {
            _tmpDuplicate = (int) (_stmt.getLong(_columnIndexOfDuplicate));
          }
          _item.setDuplicate(_tmpDuplicate);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts all rows for the order; COUNT(*) always yields one row, so the else branch that returns
  // 0 is only a fallback.
  @Override
  public int categoriesCount(final int orderId) {
    return (int) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM order_categories WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the order's rows that have exactly the given printStatus, for example orderId 7 and
  // printStatus 3 counts the rows of order 7 that hold 3.
  @Override
  public int categoriesPrintStatus(final int orderId, final int printStatus) {
    return (int) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM order_categories WHERE orderId = ? AND printStatus = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, printStatus);
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the printStatus of a row matching both order and category; with several matches only
  // the first row SQLite returns is read, and there is no ORDER BY to fix which one.
  @Override
  public int getOrderCategoryStatus(final int orderId, final int categoryId) {
    return (int) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT printStatus FROM order_categories WHERE orderId = ? AND categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          // A missing row also yields 0, so the caller cannot tell "no such row" from a stored
          // printStatus of 0.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row of the table regardless of order, inside a transaction.
  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM order_categories";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes the rows of all listed orders with one statement whose placeholder count is the list
  // size.
  @Override
  public void delete(final List<Integer> orderId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM order_categories WHERE orderId IN (");
    // The SQL is built before the transaction with one placeholder per id, or a single one for a
    // null list, so the number of binds below must match; for ids [4, 9] the text becomes "...
    // WHERE orderId IN (?,?)" with 4 at position 1 and 9 at position 2.
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // For a null list the single placeholder gets NULL, and orderId IN (NULL) matches no row,
        // so nothing is deleted; a null element likewise matches nothing.
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderId) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets printStatus to 2 for the order and category; unlike the sibling methods it takes the
  // order id as a long.
  @Override
  public void updatePrintedCategory(final long pOrderId, final int pCatId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET printStatus = 2 WHERE orderId = ? AND categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pOrderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pCatId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets printStatus to 1 for the rows matching both the order and the category.
  @Override
  public void printedPartially(final int pOrderId, final int pCatId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET printStatus = 1 WHERE orderId = ? AND categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pOrderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pCatId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void printed(final int pOrderId, final int pCatId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Sets printStatus to 3 and stamps printedAt with SQLite's local time as text in the form
      // YYYY-MM-DD HH:MM:SS, computed by the database when the statement runs.
      final String _sql = "UPDATE order_categories SET printStatus = 3, printedAt = datetime('now','localtime') WHERE orderId = ? AND categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pOrderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pCatId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets printStatus to 3 for every row of the order whatever its current value, and leaves
  // printedAt untouched.
  @Override
  public void printed(final int pOrderId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET printStatus = 3 WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pOrderId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Moves every row with printStatus 0 in the whole table, across all orders, to 3; rows with
  // other values and printedAt stay as they are.
  @Override
  public void printedAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET printStatus = 3 WHERE printStatus = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes the given paymentStatus onto every row of one order; the status is bound first because
  // its placeholder comes first in the SQL.
  @Override
  public void paidFully(final int pOrderId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET paymentStatus = ? WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pOrderId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes one paymentStatus onto the rows of all listed orders in a single statement.
  @Override
  public void paidFully(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE order_categories SET paymentStatus = ? WHERE orderId IN (");
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Position 1 holds paymentStatus, so order ids start at 2; for ids [4, 9] the binds are
        // status at 1, 4 at 2 and 9 at 3. A null list binds NULL at 2 and updates nothing.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderId) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same SQL as paidFully(int, int): the given paymentStatus is written onto every row of
  // the order.
  @Override
  public void cancelled(final int pOrderId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET paymentStatus = ? WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pOrderId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same statement and binding as the list form of paidFully: status at position 1, order ids from
  // position 2, and a null list matches no row.
  @Override
  public void cancelled(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE order_categories SET paymentStatus = ? WHERE orderId IN (");
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderId) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Has no WHERE clause, so the given paymentStatus is written onto every row of the table.
  @Override
  public void cancelled(final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_categories SET paymentStatus = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Tells Room that this mapping needs no type converters; every column maps straight to an
  // Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
