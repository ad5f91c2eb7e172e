/*
 * Implements PrintersCategoriesDao by running each query as a blocking call on the Room database.
 * The constructor builds one insert adapter, and insert reuses it on every call. Each query method
 * prepares its SQL, binds the arguments, maps the result columns into PrintersCategories objects
 * or plain values, and closes the statement in a finally block. Reads use a read-only connection
 * without an explicit transaction.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.PrintersCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the printers_categories table. productCategoryId 0 stands for the categories
 * that have no printer of their own. Writes run blocking inside a transaction.
 */
public final class PrintersCategoriesDao_Impl implements PrintersCategoriesDao {
  /**
   * Every method passes this database to DBUtil.performBlocking, which supplies the connection.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert, so the INSERT statement text is not
   * rebuilt on each call.
   */
  private final EntityInsertAdapter<PrintersCategories> __insertAdapterOfPrintersCategories;

  public PrintersCategoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPrintersCategories = new EntityInsertAdapter<PrintersCategories>() {
      @Override
      protected @NonNull String createQuery() {
        // With OR ABORT, a constraint violation fails the statement with an exception, and the
        // transaction opened by insert is rolled back.
        return "INSERT OR ABORT INTO `printers_categories` (`id`,`productCategoryId`,`printerId`,`priceListId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final PrintersCategories entity) {
        // Each field is a boxed Integer, so a null is bound as SQL NULL explicitly; passing it to
        // bindLong would unbox it and throw a NullPointerException. Placeholders 1 to 4 follow the
        // column list in the query.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getProductCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProductCategoryId());
        }
        if (entity.getPrinterId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPrinterId());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPriceListId());
        }
      }
    };
  }

  @Override
  public void insert(final PrintersCategories printersCategories) {
    // The arguments mean not read-only and inside a transaction, so the insert commits or rolls
    // back as a unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPrintersCategories.insert(_connection, printersCategories);
      return null;
    });
  }

  @Override
  public List<PrintersCategories> get() {
    final String _sql = "SELECT * FROM printers_categories ORDER BY id";
    // Reads pass read-only true and transaction false, since nothing is written.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so the mapping does not
        // depend on the table's column order. A missing column throws instead of reading the wrong
        // field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productCategoryId");
        final int _columnIndexOfPrinterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printerId");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<PrintersCategories> _result = new ArrayList<PrintersCategories>();
        // The loop makes one PrintersCategories per row, in id order. An empty table gives an
        // empty list, not null.
        while (_stmt.step()) {
          final PrintersCategories _item;
          _item = new PrintersCategories();
          final Integer _tmpId;
          // A NULL column becomes a null Integer rather than 0, so an unset value stays distinct
          // from a stored zero.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpProductCategoryId;
          if (_stmt.isNull(_columnIndexOfProductCategoryId)) {
            _tmpProductCategoryId = null;
          } else {
            _tmpProductCategoryId = (int) (_stmt.getLong(_columnIndexOfProductCategoryId));
          }
          _item.setProductCategoryId(_tmpProductCategoryId);
          final Integer _tmpPrinterId;
          if (_stmt.isNull(_columnIndexOfPrinterId)) {
            _tmpPrinterId = null;
          } else {
            _tmpPrinterId = (int) (_stmt.getLong(_columnIndexOfPrinterId));
          }
          _item.setPrinterId(_tmpPrinterId);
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
        // Closing in finally releases the statement even when a column lookup or the mapping
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public PrintersCategories get(final int productCategoryId) {
    // Returns null when the category has no printer.
    final String _sql = "SELECT * FROM printers_categories WHERE productCategoryId = ? ORDER BY id LIMIT 1";
    // When a category has several rows, ORDER BY id LIMIT 1 returns the lowest id; for example,
    // rows 4 and 9 for the same category give row 4.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productCategoryId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productCategoryId");
        final int _columnIndexOfPrinterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printerId");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final PrintersCategories _result;
        // Only one step is taken, because LIMIT 1 leaves at most one row to read.
        if (_stmt.step()) {
          _result = new PrintersCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpProductCategoryId;
          if (_stmt.isNull(_columnIndexOfProductCategoryId)) {
            _tmpProductCategoryId = null;
          } else {
            _tmpProductCategoryId = (int) (_stmt.getLong(_columnIndexOfProductCategoryId));
          }
          _result.setProductCategoryId(_tmpProductCategoryId);
          final Integer _tmpPrinterId;
          if (_stmt.isNull(_columnIndexOfPrinterId)) {
            _tmpPrinterId = null;
          } else {
            _tmpPrinterId = (int) (_stmt.getLong(_columnIndexOfPrinterId));
          }
          _result.setPrinterId(_tmpPrinterId);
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
  public int get(final int printerId, final int productCategoryId) {
    // COUNT(*) returns one row even when nothing matches, so a missing link reads as a count of 0
    // from that row.
    final String _sql = "SELECT COUNT(*) FROM printers_categories WHERE printerId = ? AND productCategoryId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, printerId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productCategoryId);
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
  public int exist(final int printerId, final int productCategoryId) {
    // Runs the same count as get(int, int): the number of rows linking this printer to the
    // category, or 0 when there are none.
    final String _sql = "SELECT COUNT(*) FROM printers_categories WHERE printerId = ? AND productCategoryId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, printerId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productCategoryId);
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
  public int getPrinterCategoriesCount(final int printerId) {
    // Counts every link of the printer across all categories and price lists; 0 means no category
    // is linked to it.
    final String _sql = "SELECT COUNT(*) FROM printers_categories WHERE printerId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, printerId);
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
  public int getPrinterId(final int productCategoryId) {
    // No printer for the category returns 0.
    final String _sql = "SELECT printerId FROM printers_categories WHERE productCategoryId = ? ORDER BY id LIMIT 1";
    // As in get(int), the lowest id wins when a category has several printers. A stored printerId
    // of 0 gives the same result as a missing row, so a caller cannot tell the two apart.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productCategoryId);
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
  public List<String> getAssignedPrinterNames(final int categoryId) {
    // The IN subquery lists each printer only once, even if several rows link it to the category.
    // Names come back in printer id order, not link order.
    final String _sql = "SELECT name FROM printers WHERE id IN (SELECT printerId FROM printers_categories WHERE productCategoryId = ?) ORDER BY id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A printer with a NULL name adds a null entry instead of being skipped, so the list
          // size matches the number of linked printers.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAssigned() {
    // Removes only the rows of the assigned price list.
    final String _sql = "DELETE FROM printers_categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1)";
    // If no price list has assigned = 1, the subquery yields NULL; priceListId = NULL is never
    // true, so nothing is deleted. If several lists are assigned, LIMIT 1 without ORDER BY picks
    // one of them, and only that list's links are removed.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE, which returns no rows to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void delete() {
    final String _sql = "DELETE FROM printers_categories";
    // Clears every link, whatever its price list.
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
    // Every column maps to Integer, so no type converters are listed.
    return Collections.emptyList();
  }
}
