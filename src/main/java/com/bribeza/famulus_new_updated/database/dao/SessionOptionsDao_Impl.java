/*
 * Stores, reads and removes session-option rows in the `session_options` table through Room. Each
 * public method runs its SQL through DBUtil.performBlocking, which blocks the caller until the
 * work finishes on a connection taken from __db. Writes pass (false, true), meaning writable and
 * inside a transaction. Reads pass (true, false), meaning read-only and without one. Insert,
 * delete-by-entity and update reuse three adapters built once in the constructor; each pairs a
 * fixed SQL string with a bind step that copies SessionOptions fields into numbered placeholders,
 * and the query methods close their statement in a finally block even when a step throws.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.SessionOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionOptionsDao_Impl implements SessionOptionsDao {
  // Database that every method borrows its connection from; the adapters hold no connection of
  // their own and receive one per call.
  private final RoomDatabase __db;

  // With OR ABORT, a row that breaks a uniqueness constraint makes the statement fail with an
  // exception instead of replacing the existing row.
  private final EntityInsertAdapter<SessionOptions> __insertAdapterOfSessionOptions;

  private final EntityDeleteOrUpdateAdapter<SessionOptions> __deleteAdapterOfSessionOptions;

  private final EntityDeleteOrUpdateAdapter<SessionOptions> __updateAdapterOfSessionOptions;

  public SessionOptionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSessionOptions = new EntityInsertAdapter<SessionOptions>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The nine placeholders follow the column list order, so the bind step must use indices 1
        // to 9 in exactly this order; reordering one side alone would store values in the wrong
        // columns.
        return "INSERT OR ABORT INTO `session_options` (`id`,`optionId`,`optionName`,`extraInfo`,`quantity`,`optionPrice`,`productId`,`elementCode`,`enabled`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SessionOptions entity) {
        // Each nullable field binds SQL NULL when absent, so a SessionOptions with unset fields
        // can still be inserted without a NullPointerException from unboxing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getOptionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOptionId());
        }
        if (entity.getOptionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOptionName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getQuantity());
        }
        if (entity.getOptionPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getOptionPrice());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getProductId());
        }
        if (entity.getElementCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getElementCode());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL. getSessionOptions reverses this mapping.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
      }
    };
    // Deletes by id alone and ignores every other field. A null id binds NULL, and `id = NULL` is
    // never true in SQL, so such an entity removes nothing.
    this.__deleteAdapterOfSessionOptions = new EntityDeleteOrUpdateAdapter<SessionOptions>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `session_options` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SessionOptions entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSessionOptions = new EntityDeleteOrUpdateAdapter<SessionOptions>() {
      @Override
      @NonNull
      protected String createQuery() {
        // All nine columns are rewritten, and the tenth placeholder selects the row by its current
        // id. Because placeholders 1 and 10 both come from getId, the row keeps its id.
        return "UPDATE OR ABORT `session_options` SET `id` = ?,`optionId` = ?,`optionName` = ?,`extraInfo` = ?,`quantity` = ?,`optionPrice` = ?,`productId` = ?,`elementCode` = ?,`enabled` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SessionOptions entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getOptionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOptionId());
        }
        if (entity.getOptionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOptionName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getQuantity());
        }
        if (entity.getOptionPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getOptionPrice());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getProductId());
        }
        if (entity.getElementCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getElementCode());
        }
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // Placeholder 10 feeds the WHERE clause; a null id here matches no row, so the update
        // changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
  }

  @Override
  public void insert(final SessionOptions sessionOptions) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSessionOptions.insert(_connection, sessionOptions);
      return null;
    });
  }

  @Override
  public void insert(final List<SessionOptions> modelList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is written inside one transaction, so an exception on any element
      // propagates out of the block and the batch is not committed.
      __insertAdapterOfSessionOptions.insert(_connection, modelList);
      return null;
    });
  }

  @Override
  public void delete(final SessionOptions sessionOptions) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle returns how many rows were affected, but that count is dropped here, so callers
      // cannot tell whether a row was actually found.
      __deleteAdapterOfSessionOptions.handle(_connection, sessionOptions);
      return null;
    });
  }

  @Override
  public void update(final SessionOptions sessionOptions) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSessionOptions.handle(_connection, sessionOptions);
      return null;
    });
  }

  @Override
  public List<SessionOptions> getSessionOptions(final String elementCode) {
    // Columns are looked up by name with getColumnIndexOrThrow, so the order of columns in the
    // table does not matter, but a missing column throws before any row is read.
    final String _sql = "SELECT * FROM session_options WHERE elementCode = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null elementCode binds NULL, and `elementCode = NULL` never matches, so this returns
        // an empty list rather than the rows whose code is null.
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfOptionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionName");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfOptionPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionPrice");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfElementCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elementCode");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        // The list starts empty and is returned even when no row matches, so callers get an empty
        // list, never null.
        final List<SessionOptions> _result = new ArrayList<SessionOptions>();
        while (_stmt.step()) {
          final SessionOptions _item;
          _item = new SessionOptions();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // SQLite returns integers as long, and the cast keeps only the low 32 bits; for
            // example, a stored 4294967297 comes back as 1.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
          final String _tmpOptionName;
          if (_stmt.isNull(_columnIndexOfOptionName)) {
            _tmpOptionName = null;
          } else {
            _tmpOptionName = _stmt.getText(_columnIndexOfOptionName);
          }
          _item.setOptionName(_tmpOptionName);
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
          final Double _tmpOptionPrice;
          if (_stmt.isNull(_columnIndexOfOptionPrice)) {
            _tmpOptionPrice = null;
          } else {
            _tmpOptionPrice = _stmt.getDouble(_columnIndexOfOptionPrice);
          }
          _item.setOptionPrice(_tmpOptionPrice);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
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
            // Any nonzero value reads as true. For example, a stored 2 gives true and 0 gives
            // false, while NULL stays null.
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

  @Override
  public List<Integer> getSessionOptionIds(final String elementCode) {
    // Only one column is selected, so the value is read from column index 0 without a name lookup.
    final String _sql = "SELECT optionId FROM session_options WHERE elementCode = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // Rows whose optionId is NULL add a null element, so the list can contain nulls and
          // unboxing its elements needs a check.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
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

  @Override
  public void delete() {
    // No WHERE clause, so every row in the table is removed in one statement.
    final String _sql = "DELETE FROM session_options";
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

  @Override
  public void delete(final String elementCode) {
    // With a null argument nothing is deleted, for the same NULL comparison reason as in
    // getSessionOptions.
    final String _sql = "DELETE FROM session_options WHERE elementCode = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  @Override
  public void delete(final String elementCode, final int optionId) {
    // Both conditions must hold, so only the given option under that elementCode is removed; a
    // null elementCode removes nothing.
    final String _sql = "DELETE FROM session_options WHERE elementCode = ? AND optionId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (elementCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, elementCode);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, optionId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void delete(final int productId) {
    // Removes every option row tied to the product, across all element codes.
    final String _sql = "DELETE FROM session_options WHERE productId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  @Override
  public void updateQuantity(final int quantity, final String elementCode) {
    // Every row sharing the elementCode receives the same quantity, not only the first one found.
    final String _sql = "UPDATE session_options SET quantity = ? WHERE elementCode = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quantity);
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

  // Returns an empty list because every column maps directly to an SQLite type; the Boolean is
  // converted inline above rather than through a converter class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
