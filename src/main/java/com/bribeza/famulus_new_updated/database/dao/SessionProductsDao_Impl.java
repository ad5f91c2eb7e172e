/*
 * Maps rows of the session_products table to SessionProducts objects and back through Room's
 * SQLite connection API. Write methods run on a blocking connection inside a transaction, and
 * three of them reuse statement adapters built once in the constructor. Read methods open a
 * read-only connection, prepare one SQL string, step through the result and copy each column
 * through a null check into a fresh object. Three methods instead return LiveData that Room's
 * invalidation tracker re-runs whenever session_products is written. Every statement prepared
 * inside a method is closed in a finally block, and every integer column is narrowed from long to
 * int as it is read.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.SessionProducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SessionProductsDao against the RoomDatabase passed to the constructor. It keeps no
 * rows in memory, so each call reads or writes the database afresh and returns the state as of
 * that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionProductsDao_Impl implements SessionProductsDao {
  // Supplies the connection for every method and the invalidation tracker behind the LiveData
  // queries. It is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Holds the prepared INSERT OR ABORT for all eleven columns. Both insert overloads use it, so a
  // single insert and a batch insert bind columns in the same order.
  private final EntityInsertAdapter<SessionProducts> __insertAdapterOfSessionProducts;

  // Deletes one row matched by id alone; every other field of the entity passed in is ignored.
  private final EntityDeleteOrUpdateAdapter<SessionProducts> __deleteAdapterOfSessionProducts;

  // Rewrites all eleven columns of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<SessionProducts> __updateAdapterOfSessionProducts;

  @SuppressWarnings("this-escape")
  public SessionProductsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapters are created once here and reused by later calls. Each one supplies its SQL
    // through createQuery and fills the placeholders through bind. The column order in the SQL
    // string and the bind indexes must therefore be changed together, or values land in the wrong
    // columns.
    this.__insertAdapterOfSessionProducts = new EntityInsertAdapter<SessionProducts>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a clash on a unique or primary key column,
        // abort this statement and throw rather than replace the existing row.
        return "INSERT OR ABORT INTO `session_products` (`id`,`productId`,`productName`,`productPrice`,`extraInfo`,`quantity`,`description`,`categoryId`,`categoryName`,`elementCode`,`enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final SessionProducts entity) {
        // Placeholders are 1-based and follow the column list above: 1 is id, 2 is productId, and
        // so on up to 11, enabled. Each boxed getter is tested before binding, because unboxing a
        // null Integer or Double for bindLong or bindDouble would throw a NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProductId());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProductName());
        }
        if (entity.getProductPrice() == null) {
          statement.bindNull(4);
        } else {
          // Price is bound as a REAL through bindDouble, so a value such as 2.5 keeps its
          // fractional part.
          statement.bindDouble(4, entity.getProductPrice());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuantity());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCategoryName());
        }
        if (entity.getElementCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getElementCode());
        }
        // The Boolean is stored as an integer. True binds 1, false binds 0, and null stays SQL
        // NULL, so all three states survive a round trip. The read code turns any nonzero value
        // back into true.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
      }
    };
    // There is only one placeholder. A null id binds NULL, and id = NULL is never true in SQL, so
    // deleting an entity without an id removes nothing.
    this.__deleteAdapterOfSessionProducts = new EntityDeleteOrUpdateAdapter<SessionProducts>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `session_products` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final SessionProducts entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // There are twelve placeholders. Placeholders 1 to 11 set every column in insert order, and
    // placeholder 12 is the WHERE id. Both come from getId, so the id column is written back with
    // its own value, and this adapter cannot move a row to a new id.
    this.__updateAdapterOfSessionProducts = new EntityDeleteOrUpdateAdapter<SessionProducts>() {
      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint conflict into a thrown error for this statement, rather than
        // skipping or replacing rows.
        return "UPDATE OR ABORT `session_products` SET `id` = ?,`productId` = ?,`productName` = ?,`productPrice` = ?,`extraInfo` = ?,`quantity` = ?,`description` = ?,`categoryId` = ?,`categoryName` = ?,`elementCode` = ?,`enabled` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final SessionProducts entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProductId());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProductName());
        }
        if (entity.getProductPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getProductPrice());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuantity());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCategoryName());
        }
        if (entity.getElementCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getElementCode());
        }
        // This uses the same true to 1, false to 0, null to NULL mapping as the insert adapter, so
        // an update keeps the three-state value.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        // Placeholder 12 selects the row. With a null id it matches no row, and the update changes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getId());
        }
      }
    };
  }

  // The false and true flags ask for a writable connection inside a transaction, and the call
  // blocks the calling thread until it finishes. insertAndReturnId gives back the rowid of the new
  // row, which callers can keep for later updates or deletes.
  @Override
  public long insert(final SessionProducts session) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSessionProducts.insertAndReturnId(_connection, session);
    });
  }

  // The whole list is inserted inside the one transaction, one row per element in list order. If a
  // row hits a conflict, the exception ends the block before the transaction commits, so none of
  // the list is kept. An empty list inserts nothing.
  @Override
  public void insert(final List<SessionProducts> sessionList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSessionProducts.insert(_connection, sessionList);
      // The method is void; returning null only satisfies the lambda's result type.
      return null;
    });
  }

  // handle binds the entity's id and steps the DELETE. The count of removed rows that it returns
  // is dropped, so the caller cannot tell whether a row existed.
  @Override
  public void delete(final SessionProducts session) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSessionProducts.handle(_connection, session);
      return null;
    });
  }

  // The affected-row count from handle is dropped. An entity whose id is not in the table leaves
  // the table unchanged, and no error is raised.
  @Override
  public void update(final SessionProducts session) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSessionProducts.handle(_connection, session);
      return null;
    });
  }

  // The true and false flags take a read-only connection without a transaction. COUNT(*) without
  // GROUP BY always yields exactly one row, so the step branch is taken and the zero in the else
  // branch is only a fallback. Example: categoryId 7 with three matching rows returns 3.
  @Override
  public int getSessionCategory(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products WHERE categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Rows whose categoryId is NULL never equal the bound value, so they are not counted.
        _stmt.bindLong(_argIndex, categoryId);
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // The count arrives as a long and is narrowed to int, which keeps only the low 32 bits.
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

  // Returns one row for this elementCode, or null when none match. Only the first result row is
  // stepped to, and with no ORDER BY, SQL does not fix which matching row comes first.
  @Override
  public SessionProducts getSession(final String elementCode) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products WHERE elementCode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null code binds NULL. elementCode = NULL matches nothing, so the method then returns
        // null.
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
        // throws if SELECT * no longer returns one of these columns, for example after a rename.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final SessionProducts _result;
        // step() moves to the first result row and returns false when there is none; that decides
        // between a filled object and null.
        if (_stmt.step()) {
          _result = new SessionProducts();
          final Integer _tmpId;
          // Each column is checked with isNull before reading. getLong on a NULL column reads 0,
          // which would turn a missing id into a real-looking 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Integer columns are read as long and narrowed with an int cast, which keeps the low
            // 32 bits. For example, 4294967297 would become 1.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _result.setProductId(_tmpProductId);
          final String _tmpProductName;
          if (_stmt.isNull(_columnIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _stmt.getText(_columnIndexOfProductName);
          }
          _result.setProductName(_tmpProductName);
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            // Price is read through getDouble, matching the bindDouble used when it was written.
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _result.setProductPrice(_tmpProductPrice);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _result.setExtraInfo(_tmpExtraInfo);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _result.setQuantity(_tmpQuantity);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _result.setDescription(_tmpDescription);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _result.setCategoryId(_tmpCategoryId);
          final String _tmpCategoryName;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          _result.setCategoryName(_tmpCategoryName);
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _result.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            // enabled is read as an integer first and then converted to Boolean. NULL stays null,
            // 0 becomes false, and any other value, such as 1 or 2, becomes true.
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _result.setEnabled(_tmpEnabled);
        } else {
          // No matching row leaves the result null rather than an empty object, so callers must
          // check for null.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a bind, a column lookup or
        // a read throws.
        _stmt.close();
      }
    });
  }

  // Collects every row of one product, ordered by id ascending; ids 12, 4 and 9 come back as 4, 9,
  // 12. No match gives an empty list, never null.
  @Override
  public List<SessionProducts> getSessions(final int productId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products WHERE productId = ? ORDER BY id";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        // The list grows by one object per step, and the loop ends when step() reports no more
        // rows.
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item;
          // Each row gets a new instance, filled through setters using the column positions found
          // before the loop.
          _item = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            // Given the WHERE clause, this always equals the bound productId, so the null branch
            // is not taken for this column.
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
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item.setProductPrice(_tmpProductPrice);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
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
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            // Any nonzero stored value, not just 1, maps to true.
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns only rows whose quantity is exactly 0. Rows with a NULL quantity fail the comparison
  // and are left out. With no ORDER BY, the list order is whatever SQLite produces. These are the
  // rows deleteZeroQuantity removes, and blocked creates such rows by setting quantity to 0.
  @Override
  public List<SessionProducts> getZeroSessions() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products WHERE quantity = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item;
          _item = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item.setProductPrice(_tmpProductPrice);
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
            // Given the WHERE clause, this is always 0 here, so the isNull branch is never taken
            // for this column.
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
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
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns rows in every category except the given one, ordered by id. A != comparison against
  // NULL is not true, so rows with a NULL categoryId are excluded as well. Example: with rows in
  // categories 1, 2 and NULL, passing 1 returns only the category 2 rows.
  @Override
  public List<SessionProducts> getSessionsWithoutCategory(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products WHERE categoryId != ? ORDER BY id";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item;
          _item = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item.setProductPrice(_tmpProductPrice);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            // By the WHERE clause, the value read here is never the bound categoryId and never
            // NULL.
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
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same count query as getSessionCategory and getSessionProductsCount, so all three
  // return the same number for the same categoryId.
  @Override
  public int getCategorySession(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products WHERE categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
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

  // Returns the row count rather than a boolean. A value above 0 means at least one row exists; an
  // empty table gives 0, and three rows give 3.
  @Override
  public int isSessionExist() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Returns the id of the first matching row, or 0 when no row has this elementCode. A result of 0
  // cannot be told apart from a stored id of 0.
  @Override
  public int getId(final String elementCode) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT id FROM session_products WHERE elementCode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // Column 0 is the only column selected. This path has no isNull check, so a NULL id in
          // the matched row also reads as 0.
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

  // This count filters on categoryId only. A blocked row with quantity 0 still counts here until
  // it is deleted.
  @Override
  public int getSessionProductsCount(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products WHERE categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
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

  // The LiveData runs this count in the background while it is observed, and runs it again each
  // time the invalidation tracker reports a write to session_products. The false argument means
  // the query is not wrapped in a transaction.
  @Override
  public LiveData<Integer> getSessionOrderCount() {
    return __db.getInvalidationTracker().createLiveData(new String[] {"session_products"}, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // COUNT(*) is never NULL and always yields one row, so the emitted value is the row
          // count; the null paths are not reached for this query.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same query as isSessionExist and getSessionOrderCount, but reads it once and blocks
  // the calling thread until it returns.
  @Override
  public int getSessionCount() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Counts the rows of one product. Invalidation is tracked per table, not per row, so a write to
  // any product's rows triggers a recount.
  @Override
  public LiveData<Integer> getSessionProductsLive(final int productId) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"session_products"}, false, (_connection) -> {
      final String _sql = "SELECT COUNT(*) FROM session_products WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // The isNull check is kept for the boxed Integer result, though COUNT(*) does not
          // produce NULL.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sorts by categoryId, then productName, then id, so items group by category, run by name within
  // each category, and equal names fall back to id order. Names compare under SQLite's default
  // byte-order collation, so "Zinc" sorts before "apple". NULLs sort first in each key.
  @Override
  public LiveData<List<SessionProducts>> getSessionProductsLive() {
    return __db.getInvalidationTracker().createLiveData(new String[] {"session_products"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products ORDER BY categoryId, productName, id";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        // A new list is built on every run, so observers receive a fresh list rather than a
        // modified earlier one.
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item_1;
          _item_1 = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item_1.setId(_tmpId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item_1.setProductId(_tmpProductId);
          final String _tmpProductName;
          if (_stmt.isNull(_columnIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _stmt.getText(_columnIndexOfProductName);
          }
          _item_1.setProductName(_tmpProductName);
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item_1.setProductPrice(_tmpProductPrice);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _item_1.setExtraInfo(_tmpExtraInfo);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item_1.setQuantity(_tmpQuantity);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item_1.setCategoryId(_tmpCategoryId);
          final String _tmpCategoryName;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          _item_1.setCategoryName(_tmpCategoryName);
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item_1.setElementCode(_tmpElementCode);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp_1 == null) {
            _tmpEnabled = null;
          } else {
            // As in the other readers, 0 becomes false and any other stored integer becomes true.
            _tmpEnabled = _tmp_1 != 0;
          }
          _item_1.setEnabled(_tmpEnabled);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the same rows in the same order as the LiveData list, but reads them once and returns
  // them directly. An empty table gives an empty list.
  @Override
  public List<SessionProducts> getSessionProducts() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products ORDER BY categoryId, productName, id";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item;
          _item = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item.setProductPrice(_tmpProductPrice);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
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
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Unlike the other row queries that filter on a key, this one has no ORDER BY, so SQL does not
  // fix the order of rows within a category.
  @Override
  public List<SessionProducts> getSessionProducts(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products WHERE categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item;
          _item = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item.setProductPrice(_tmpProductPrice);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            // Given the WHERE clause, this always equals the bound categoryId.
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
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the total of quantity across all rows, not a row count. SUM skips NULL quantities and
  // yields NULL on an empty table. Example: quantities 2, 0 and NULL give 2, and an empty table
  // gives 0.
  @Override
  public int hasProducts() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT SUM(quantity) FROM session_products";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // There is no isNull check here, so a NULL sum reads as 0 through getLong, and the int
          // cast keeps only the low 32 bits of a large total.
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

  // Runs the same query and row mapping as getSessions, so both return equal lists for the same
  // productId.
  @Override
  public List<SessionProducts> getSessionProduct(final int productId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM session_products WHERE productId = ? ORDER BY id";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productName");
        final int _columnIndexOfProductPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productPrice");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionProducts> _result = new ArrayList<SessionProducts>();
        while (_stmt.step()) {
          final SessionProducts _item;
          _item = new SessionProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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
          final Double _tmpProductPrice;
          if (_stmt.isNull(_columnIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _stmt.getDouble(_columnIndexOfProductPrice);
          }
          _item.setProductPrice(_tmpProductPrice);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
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
          final String _tmpElementCode;
          if (_stmt.isNull(_columnIndexOfElementCode)) {
            _tmpElementCode = null;
          } else {
            _tmpElementCode = _stmt.getText(_columnIndexOfElementCode);
          }
          _item.setElementCode(_tmpElementCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in one write transaction. The number of rows removed is not reported, and
  // the write makes the LiveData queries above run again.
  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM session_products";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() executes the DELETE. A statement with no result rows returns false, and that
        // value is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes all rows with this code, not just the first. A null code binds NULL and removes
  // nothing.
  @Override
  public void delete(final String elementCode) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM session_products WHERE elementCode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Overload resolution picks this method for an int argument, so delete(5) clears every row in
  // category 5, not a row with id 5. Rows with a NULL categoryId are kept.
  @Override
  public void delete(final int categoryId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM session_products WHERE categoryId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Clears rows whose quantity is exactly 0, including those zeroed by blocked or by
  // updateQuantity with 0. Rows with a NULL quantity are kept.
  @Override
  public void deleteZeroQuantity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM session_products WHERE quantity = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets the same quantity on every row with this elementCode. Passing 0 makes those rows eligible
  // for getZeroSessions and deleteZeroQuantity.
  @Override
  public void updateQuantity(final int quantity, final String elementCode) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE session_products SET quantity = ? WHERE elementCode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quantity);
        // Placeholder order follows the SQL: the new quantity first, then the key in the WHERE
        // clause.
        _argIndex = 2;
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The overloads differ in the type of the second parameter. An int selects this product-wide
  // version and a String selects the elementCode one, so updateQuantity(3, 12) sets quantity 3 on
  // every row of product 12.
  @Override
  public void updateQuantity(final int quantity, final int productId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE session_products SET quantity = ? WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes the new price to every row of the product and leaves quantity and the other columns
  // untouched. The price is bound as a REAL, so 4.75 keeps its fraction.
  @Override
  public void updatePrice(final double price, final int productId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE session_products SET productPrice = ? WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, price);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Either argument may be null. A null description sets the column to NULL, while a null
  // elementCode matches no row, so nothing changes.
  @Override
  public void updateDescription(final String description, final String elementCode) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE session_products SET description = ? WHERE elementCode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, description);
        }
        _argIndex = 2;
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets enabled to 1, which reads back as true, on every row of the product. Quantity is left as
  // it is, so rows zeroed by blocked stay at 0 until a quantity update.
  @Override
  public void enabled(final int productId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE session_products SET enabled = 1 WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Zeroes quantity and sets enabled to 0 in one statement, so both columns change together for
  // every row of the product. Afterwards getZeroSessions lists those rows, and deleteZeroQuantity
  // would remove them.
  @Override
  public void blocked(final int productId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE session_products SET quantity = 0, enabled = 0 WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because this class uses no type converters; the Boolean to integer
  // mapping is written inline in the bind and read code.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
