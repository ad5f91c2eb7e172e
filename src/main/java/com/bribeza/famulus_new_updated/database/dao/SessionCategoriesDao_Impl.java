/*
 * Maps SessionCategories objects to the session_categories table using three statement adapters
 * built once in the constructor: insert, delete by id and full-row update. Each write runs through
 * DBUtil.performBlocking in a read-write transaction, and the plain reads run read-only.
 * getSessions instead hands its query to the invalidation tracker, which runs it again after
 * writes to the table. The enabled flag is the one converted value: a nullable Boolean stored as
 * 1, 0 or NULL and read back as nonzero-is-true.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.SessionCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the database and the three adapters and keeps no per-call state, so every method
 * reuses the same adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionCategoriesDao_Impl implements SessionCategoriesDao {
  private final RoomDatabase __db;

  // Insert adapter shared by both insert overloads.
  private final EntityInsertAdapter<SessionCategories> __insertAdapterOfSessionCategories;

  // Delete adapter keyed on id alone; every other field of the object passed in is ignored.
  private final EntityDeleteOrUpdateAdapter<SessionCategories> __deleteAdapterOfSessionCategories;

  // Update adapter that rewrites all four columns of the row whose id matches.
  private final EntityDeleteOrUpdateAdapter<SessionCategories> __updateAdapterOfSessionCategories;

  public SessionCategoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSessionCategories = new EntityInsertAdapter<SessionCategories>() {
      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint conflict into an exception instead of silently replacing the
        // row.
        return "INSERT OR ABORT INTO `session_categories` (`id`,`categoryId`,`categoryName`,`enabled`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final SessionCategories entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCategoryName());
        }
        // enabled is converted first: true becomes 1, false becomes 0, and null stays null, so the
        // column holds NULL rather than 0.
        final Integer _tmp;
        if (entity.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__deleteAdapterOfSessionCategories = new EntityDeleteOrUpdateAdapter<SessionCategories>() {
      @Override
      protected String createQuery() {
        // When id is null, NULL is bound, and `id = NULL` is never true in SQL, so deleting an
        // object without an id removes nothing.
        return "DELETE FROM `session_categories` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final SessionCategories entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSessionCategories = new EntityDeleteOrUpdateAdapter<SessionCategories>() {
      @Override
      protected String createQuery() {
        // The id appears twice, as the SET value at placeholder 1 and as the WHERE key at
        // placeholder 5, so the same value is bound to both. An object with a null id matches no
        // row and updates nothing.
        return "UPDATE OR ABORT `session_categories` SET `id` = ?,`categoryId` = ?,`categoryName` = ?,`enabled` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final SessionCategories entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCategoryName());
        }
        final Integer _tmp;
        if (entity.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Placeholder 5 repeats the id for the WHERE clause and must come after the four SET
        // values.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
  }

  // Inserts one row and discards the rowid because the interface returns void; a conflict throws.
  @Override
  public void insert(final SessionCategories session) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSessionCategories.insert(_connection, session);
      return null;
    });
  }

  // The whole list is inserted in one transaction, so an exception on any element rolls back the
  // ones already written. An empty list inserts nothing.
  @Override
  public void insert(final List<SessionCategories> sessions) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSessionCategories.insert(_connection, sessions);
      return null;
    });
  }

  // Deletes by the object's id; the affected-row count that handle produces is not passed back to
  // the caller.
  @Override
  public void delete(final SessionCategories session) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSessionCategories.handle(_connection, session);
      return null;
    });
  }

  // Overwrites the stored row with the object's current values, matching by id; if nothing
  // matches, nothing changes and no error is raised.
  @Override
  public void update(final SessionCategories session) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSessionCategories.handle(_connection, session);
      return null;
    });
  }

  // Counts the rows that carry the given categoryId; callers can treat any result above 0 as
  // presence.
  @Override
  public int getSession(final int categoryId) {
    final String _sql = "SELECT COUNT(*) FROM session_categories WHERE categoryId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _result;
        // COUNT(*) always yields one row, so the else branch returning 0 only guards a step that
        // produces nothing.
        if (_stmt.step()) {
          final int _tmp;
          // Reads column 0, the only column the COUNT query returns, narrowed to int.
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

  // Reads the whole table in one pass with no ORDER BY, so row order is whatever SQLite returns;
  // an empty table gives an empty list.
  @Override
  public List<SessionCategories> getSession() {
    final String _sql = "SELECT * FROM session_categories";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name before stepping, so a missing column throws instead of
        // supplying the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionCategories> _result = new ArrayList<SessionCategories>();
        while (_stmt.step()) {
          final SessionCategories _item;
          _item = new SessionCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // ids are narrowed from long to int, which keeps only the low 32 bits.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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
          // enabled is read first as a nullable int, so a NULL column stays distinct from a stored
          // 0.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          // Any nonzero value maps to true: a stored 1 or 2 reads as true, 0 reads as false, and
          // NULL stays null.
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

  // Unlike getSession, this does not run the query at once. The returned LiveData runs it for its
  // observers and again whenever the invalidation tracker reports a change to session_categories,
  // so inserts and deletes through this DAO appear without a new call.
  @Override
  public LiveData<List<SessionCategories>> getSessions() {
    final String _sql = "SELECT * FROM session_categories";
    // The table-name array is what the tracker watches; a query that also read another table would
    // need that table listed here to refresh on its changes. The false argument keeps the read
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"session_categories"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<SessionCategories> _result = new ArrayList<SessionCategories>();
        while (_stmt.step()) {
          final SessionCategories _item;
          _item = new SessionCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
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

  // Empties the table in one statement; every category row goes, whatever its enabled value.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM session_categories";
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

  // Removes every row with that categoryId, so duplicates of one category go together; an absent
  // category changes nothing.
  @Override
  public void delete(final int categoryId) {
    final String _sql = "DELETE FROM session_categories WHERE categoryId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  // Empty because enabled is converted inline and the other columns are plain numbers or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
