/*
 * Implements the app_settings queries on a RoomDatabase. Insert goes through one prepared insert
 * adapter, and blocking reads and writes run through DBUtil.performBlocking. The LiveData reads
 * are built by the database's invalidation tracker, so they re-run whenever app_settings changes.
 * Each read prepares its SQL, steps at most once, maps the row onto an AppSettings or a String,
 * and closes the statement in a finally block. The row mapping in get and getLive is the same
 * code, so both must stay in step with each other and with the six columns of the insert.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.AppSettings;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the app_settings table, which holds at most one row. Reads run blocking
 * or through LiveData; writes run blocking inside a transaction.
 */
public final class AppSettingsDao_Impl implements AppSettingsDao {
  /**
   * Database every call runs against; it supplies the connections used by performBlocking and the
   * invalidation tracker used by the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for each insert, so the insert SQL and its binding
   * logic live in one place.
   */
  private final EntityInsertAdapter<AppSettings> __insertAdapterOfAppSettings;

  public AppSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAppSettings = new EntityInsertAdapter<AppSettings>() {
      @Override
      protected @NonNull String createQuery() {
        // The column order here fixes the parameter positions 1 to 6 used by bind below; OR ABORT
        // makes a constraint conflict, such as a repeated id, fail the insert with an exception.
        return "INSERT OR ABORT INTO `app_settings` (`id`,`myIP`,`myPreviousIP`,`lastSyncedOrderAt`,`lastUploadedOrderAt`,`currency`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final AppSettings entity) {
        // Each nullable field binds SQL NULL instead of calling a typed bind with null; for
        // example, an AppSettings with only myIP set binds NULL at positions 1 and 3 to 6.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getMyIP() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMyIP());
        }
        if (entity.getMyPreviousIP() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMyPreviousIP());
        }
        if (entity.getLastSyncedOrderAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLastSyncedOrderAt());
        }
        if (entity.getLastUploadedOrderAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastUploadedOrderAt());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCurrency());
        }
      }
    };
  }

  @Override
  public void insert(final AppSettings appSettings) {
    // The false, true flags ask for a writable connection inside a transaction, and the caller's
    // thread waits until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAppSettings.insert(_connection, appSettings);
      return null;
    });
  }

  @Override
  public AppSettings get() {
    // Returns null when no settings row exists yet.
    final String _sql = "SELECT * FROM app_settings LIMIT 1";
    // The true, false flags ask for a read-only connection with no transaction, since a single
    // SELECT needs none.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by column name, so the read throws if the result lacks any of the
        // six columns rather than reading the wrong one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMyIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myIP");
        final int _columnIndexOfMyPreviousIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myPreviousIP");
        final int _columnIndexOfLastSyncedOrderAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedOrderAt");
        final int _columnIndexOfLastUploadedOrderAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUploadedOrderAt");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final AppSettings _result;
        // step() returns false when the table is empty; it is called only once, so at most one row
        // is ever read.
        if (_stmt.step()) {
          _result = new AppSettings();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The column is read as a long and narrowed to int, so only ids within the int range
            // come back unchanged.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpMyIP;
          if (_stmt.isNull(_columnIndexOfMyIP)) {
            _tmpMyIP = null;
          } else {
            _tmpMyIP = _stmt.getText(_columnIndexOfMyIP);
          }
          _result.setMyIP(_tmpMyIP);
          final String _tmpMyPreviousIP;
          if (_stmt.isNull(_columnIndexOfMyPreviousIP)) {
            _tmpMyPreviousIP = null;
          } else {
            _tmpMyPreviousIP = _stmt.getText(_columnIndexOfMyPreviousIP);
          }
          _result.setMyPreviousIP(_tmpMyPreviousIP);
          final String _tmpLastSyncedOrderAt;
          if (_stmt.isNull(_columnIndexOfLastSyncedOrderAt)) {
            _tmpLastSyncedOrderAt = null;
          } else {
            _tmpLastSyncedOrderAt = _stmt.getText(_columnIndexOfLastSyncedOrderAt);
          }
          _result.setLastSyncedOrderAt(_tmpLastSyncedOrderAt);
          final String _tmpLastUploadedOrderAt;
          if (_stmt.isNull(_columnIndexOfLastUploadedOrderAt)) {
            _tmpLastUploadedOrderAt = null;
          } else {
            _tmpLastUploadedOrderAt = _stmt.getText(_columnIndexOfLastUploadedOrderAt);
          }
          _result.setLastUploadedOrderAt(_tmpLastUploadedOrderAt);
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          _result.setCurrency(_tmpCurrency);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<AppSettings> getLive() {
    final String _sql = "SELECT * FROM app_settings LIMIT 1";
    // The LiveData observes app_settings and re-runs this query after any write to that table,
    // including insert, updateIp and delete here; the false flag runs it without a transaction,
    // and observers receive null while the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_settings"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMyIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myIP");
        final int _columnIndexOfMyPreviousIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "myPreviousIP");
        final int _columnIndexOfLastSyncedOrderAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedOrderAt");
        final int _columnIndexOfLastUploadedOrderAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastUploadedOrderAt");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final AppSettings _result;
        // Same mapping as in get: one step, a fresh AppSettings filled column by column, or null
        // when there is no row.
        if (_stmt.step()) {
          _result = new AppSettings();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpMyIP;
          if (_stmt.isNull(_columnIndexOfMyIP)) {
            _tmpMyIP = null;
          } else {
            _tmpMyIP = _stmt.getText(_columnIndexOfMyIP);
          }
          _result.setMyIP(_tmpMyIP);
          final String _tmpMyPreviousIP;
          if (_stmt.isNull(_columnIndexOfMyPreviousIP)) {
            _tmpMyPreviousIP = null;
          } else {
            _tmpMyPreviousIP = _stmt.getText(_columnIndexOfMyPreviousIP);
          }
          _result.setMyPreviousIP(_tmpMyPreviousIP);
          final String _tmpLastSyncedOrderAt;
          if (_stmt.isNull(_columnIndexOfLastSyncedOrderAt)) {
            _tmpLastSyncedOrderAt = null;
          } else {
            _tmpLastSyncedOrderAt = _stmt.getText(_columnIndexOfLastSyncedOrderAt);
          }
          _result.setLastSyncedOrderAt(_tmpLastSyncedOrderAt);
          final String _tmpLastUploadedOrderAt;
          if (_stmt.isNull(_columnIndexOfLastUploadedOrderAt)) {
            _tmpLastUploadedOrderAt = null;
          } else {
            _tmpLastUploadedOrderAt = _stmt.getText(_columnIndexOfLastUploadedOrderAt);
          }
          _result.setLastUploadedOrderAt(_tmpLastUploadedOrderAt);
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          _result.setCurrency(_tmpCurrency);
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
  public LiveData<String> getMyIP() {
    final String _sql = "SELECT myIP FROM app_settings LIMIT 1";
    // Emits only the myIP column, but it is recomputed on any change to app_settings, so an update
    // to another column also re-runs it and can deliver the same value again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_settings"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final String _result;
        if (_stmt.step()) {
          // Column 0 is the only column selected; null comes back both for a NULL myIP and for an
          // empty table, so observers cannot tell the two apart.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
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
  public LiveData<String> getLastSyncedOrder() {
    final String _sql = "SELECT lastSyncedOrderAt FROM app_settings LIMIT 1";
    // Works like getMyIP, but reads lastSyncedOrderAt, which is stored and returned as text.
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_settings"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final String _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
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
  public void updateIp(final String ip) {
    final String _sql = "UPDATE app_settings SET myIP = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single parameter sits at position 1; a null ip binds SQL NULL, which clears myIP on
        // every row.
        int _argIndex = 1;
        if (ip == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, ip);
        }
        // A single step runs the UPDATE; it yields no rows, so its return value is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void delete() {
    final String _sql = "DELETE FROM app_settings";
    // After this runs, get returns null and the LiveData queries emit null until insert runs
    // again.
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

  /**
   * Empty because every AppSettings field maps directly to an integer or text column without a
   * type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
