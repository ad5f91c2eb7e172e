/*
 * Runs the SQL for the debug_logs table on the given Room database and maps rows to and from
 * DebugLogs objects with twelve fields. The inserts write rows, and the reads turn each result row
 * back into a DebugLogs. delete removes every row, while softDelete only sets status to 0. getLive
 * returns LiveData that re-runs its query whenever the debug_logs table changes; the other methods
 * block the caller through DBUtil.performBlocking. The fixed queries look up all twelve columns by
 * name and throw if one is absent. The raw-query path uses a private converter that skips absent
 * columns instead.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.bribeza.famulus_new_updated.database.models.DebugLogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DebugLogsDao_Impl implements DebugLogsDao {
  // Supplies the connections for the blocking calls and the invalidation tracker that drives
  // getLive.
  private final RoomDatabase __db;

  // Shared by both insert overloads; it holds the insert SQL and how one entity's fields bind to
  // it.
  private final EntityInsertAdapter<DebugLogs> __insertAdapterOfDebugLogs;

  public DebugLogsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDebugLogs = new EntityInsertAdapter<DebugLogs>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes an insert whose id already exists fail with a constraint error instead of
        // replacing the stored row.
        return "INSERT OR ABORT INTO `debug_logs` (`id`,`activity`,`fragment`,`className`,`function`,`header`,`dateTime`,`type`,`message`,`errorMessage`,`uploadStatus`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DebugLogs entity) {
        // Placeholders follow the insert's column order, from 1 for id to 12 for status. The
        // Integer fields id, type, uploadStatus and status bind as long and the rest bind as text.
        // Any null field binds SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getActivity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getActivity());
        }
        if (entity.getFragment() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFragment());
        }
        if (entity.getClassName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getClassName());
        }
        if (entity.getFunction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFunction());
        }
        if (entity.getHeader() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getHeader());
        }
        if (entity.getDateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDateTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getType());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getMessage());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getErrorMessage());
        }
        if (entity.getUploadStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getUploadStatus());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStatus());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final DebugLogs debugLogs) {
    // Uses a writable connection inside a transaction. The block returns null only because it must
    // yield a value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDebugLogs.insert(_connection, debugLogs);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<DebugLogs> debugLogs) {
    // The whole list goes in within one transaction. If one row aborts on a constraint, the
    // exception ends the transaction without committing, so the earlier rows of the same call are
    // not kept either. An empty list inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDebugLogs.insert(_connection, debugLogs);
      return null;
    });
  }

  @Override
  @NonNull
  public LiveData<List<DebugLogs>> getLive(final int size) {
    // status = 1 keeps only rows that softDelete has not reset. ORDER BY id DESC puts the highest
    // ids first, so size 5 over ids 1 to 9 returns 9, 8, 7, 6, 5. In SQLite a negative LIMIT means
    // no limit, so size -1 returns every row with status 1.
    final String _sql = "SELECT * FROM debug_logs WHERE status = 1 ORDER BY id DESC Limit ?";
    // The tracker runs this block while the LiveData is observed and again each time it sees
    // debug_logs change. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"debug_logs"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The only placeholder is the LIMIT, bound to size.
        _stmt.bindLong(_argIndex, size);
        // Each lookup throws if SELECT * lacks the named column, so a table missing any of the
        // twelve columns fails before the first row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
        final int _columnIndexOfFragment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fragment");
        final int _columnIndexOfClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "className");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "header");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<DebugLogs> _result = new ArrayList<DebugLogs>();
        // Each row becomes a new DebugLogs in id-descending order. With no matching rows the list
        // stays empty; it is never null.
        while (_stmt.step()) {
          final DebugLogs _item;
          _item = new DebugLogs();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // SQLite returns integers as long, and they are narrowed to int for the Integer fields
            // id, type, uploadStatus and status.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final String _tmpActivity;
          if (_stmt.isNull(_columnIndexOfActivity)) {
            _tmpActivity = null;
          } else {
            _tmpActivity = _stmt.getText(_columnIndexOfActivity);
          }
          _item.setActivity(_tmpActivity);
          final String _tmpFragment;
          if (_stmt.isNull(_columnIndexOfFragment)) {
            _tmpFragment = null;
          } else {
            _tmpFragment = _stmt.getText(_columnIndexOfFragment);
          }
          _item.setFragment(_tmpFragment);
          final String _tmpClassName;
          if (_stmt.isNull(_columnIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _stmt.getText(_columnIndexOfClassName);
          }
          _item.setClassName(_tmpClassName);
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          _item.setFunction(_tmpFunction);
          final String _tmpHeader;
          if (_stmt.isNull(_columnIndexOfHeader)) {
            _tmpHeader = null;
          } else {
            _tmpHeader = _stmt.getText(_columnIndexOfHeader);
          }
          _item.setHeader(_tmpHeader);
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          _item.setDateTime(_tmpDateTime);
          final Integer _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          }
          _item.setType(_tmpType);
          final String _tmpMessage;
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          _item.setMessage(_tmpMessage);
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          _item.setErrorMessage(_tmpErrorMessage);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _item.setStatus(_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Running close in finally releases the statement even when a lookup or read throws.
        _stmt.close();
      }
    });
  }

  // Blocks the caller and returns a list, which is empty when no row meets the condition or when
  // the offset runs past the last row.
  @Override
  public List<DebugLogs> get(final int page, final int size, final String where) {
    // where is a SQL condition and goes into the statement's text; a bound value would be
    // compared as text and match nothing. The three placeholders are filled in this order: LIMIT
    // size, page, size. The last two form the offset. For example, page 3 with size 10 gives
    // OFFSET 30, which returns the 31st to 40th newest rows.
    final String _sql = "SELECT * FROM debug_logs WHERE " + where + " ORDER BY id DESC Limit ? OFFSET ? * ?";
    // Uses a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, size);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, page);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, size);
        // Fails the same way as getLive if a column is missing. The mapping below repeats getLive
        // field by field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfActivity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activity");
        final int _columnIndexOfFragment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fragment");
        final int _columnIndexOfClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "className");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "header");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final List<DebugLogs> _result = new ArrayList<DebugLogs>();
        while (_stmt.step()) {
          final DebugLogs _item;
          _item = new DebugLogs();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final String _tmpActivity;
          if (_stmt.isNull(_columnIndexOfActivity)) {
            _tmpActivity = null;
          } else {
            _tmpActivity = _stmt.getText(_columnIndexOfActivity);
          }
          _item.setActivity(_tmpActivity);
          final String _tmpFragment;
          if (_stmt.isNull(_columnIndexOfFragment)) {
            _tmpFragment = null;
          } else {
            _tmpFragment = _stmt.getText(_columnIndexOfFragment);
          }
          _item.setFragment(_tmpFragment);
          final String _tmpClassName;
          if (_stmt.isNull(_columnIndexOfClassName)) {
            _tmpClassName = null;
          } else {
            _tmpClassName = _stmt.getText(_columnIndexOfClassName);
          }
          _item.setClassName(_tmpClassName);
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          _item.setFunction(_tmpFunction);
          final String _tmpHeader;
          if (_stmt.isNull(_columnIndexOfHeader)) {
            _tmpHeader = null;
          } else {
            _tmpHeader = _stmt.getText(_columnIndexOfHeader);
          }
          _item.setHeader(_tmpHeader);
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          _item.setDateTime(_tmpDateTime);
          final Integer _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          }
          _item.setType(_tmpType);
          final String _tmpMessage;
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage);
          }
          _item.setMessage(_tmpMessage);
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          _item.setErrorMessage(_tmpErrorMessage);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _item.setStatus(_tmpStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row whatever its status, unlike softDelete.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM debug_logs";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the delete; the statement returns no rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void softDelete() {
    // Keeps the rows but sets every status to 0. getLive filters on status = 1, so it then returns
    // nothing, while get with a condition that does not test status still finds the rows.
    final String _sql = "UPDATE debug_logs SET status = 0";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<DebugLogs> get(@NonNull final SimpleSQLiteQuery query) {
    // copyFrom takes the SQL text and bound arguments of the given query into a Room raw query.
    // That raw query's binding function later fills the placeholders on the prepared statement.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The arguments are bound before the first step, because the statement only reads its
        // bindings when it runs.
        _internalQuery.getBindingFunction().invoke(_stmt);
        final List<DebugLogs> _result = new ArrayList<DebugLogs>();
        while (_stmt.step()) {
          final DebugLogs _item;
          // Unlike the fixed queries, this conversion tolerates missing columns, because a raw
          // query may select any subset of them. It looks the columns up again for every row.
          _item = __entityCursorConverter_comBribezaFamulusNewUpdatedDatabaseModelsDebugLogs(_stmt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because every column maps directly to Integer or String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one DebugLogs from the statement's current row. getColumnIndex returns -1 for a column
  // the query did not select. The setter for that field is then skipped, leaving whatever the
  // DebugLogs constructor set. For example, SELECT id, message FROM debug_logs sets only id and
  // message.
  private DebugLogs __entityCursorConverter_comBribezaFamulusNewUpdatedDatabaseModelsDebugLogs(
      final SQLiteStatement stmt) {
    final int cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(stmt, "id");
    final int cursorIndexOfActivity = SQLiteStatementUtil.getColumnIndex(stmt, "activity");
    final int cursorIndexOfFragment = SQLiteStatementUtil.getColumnIndex(stmt, "fragment");
    final int cursorIndexOfClassName = SQLiteStatementUtil.getColumnIndex(stmt, "className");
    final int cursorIndexOfFunction = SQLiteStatementUtil.getColumnIndex(stmt, "function");
    final int cursorIndexOfHeader = SQLiteStatementUtil.getColumnIndex(stmt, "header");
    final int cursorIndexOfDateTime = SQLiteStatementUtil.getColumnIndex(stmt, "dateTime");
    final int cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(stmt, "type");
    final int cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndex(stmt, "message");
    final int cursorIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndex(stmt, "errorMessage");
    final int cursorIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndex(stmt, "uploadStatus");
    final int cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndex(stmt, "status");
    final DebugLogs _entity;
    _entity = new DebugLogs();
    // Every field below is guarded the same way: it is left untouched when its column is absent
    // and set to null when the column holds NULL.
    if (cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (stmt.isNull(cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = (int) (stmt.getLong(cursorIndexOfId));
      }
      _entity.setId(_tmpId);
    }
    if (cursorIndexOfActivity != -1) {
      final String _tmpActivity;
      if (stmt.isNull(cursorIndexOfActivity)) {
        _tmpActivity = null;
      } else {
        _tmpActivity = stmt.getText(cursorIndexOfActivity);
      }
      _entity.setActivity(_tmpActivity);
    }
    if (cursorIndexOfFragment != -1) {
      final String _tmpFragment;
      if (stmt.isNull(cursorIndexOfFragment)) {
        _tmpFragment = null;
      } else {
        _tmpFragment = stmt.getText(cursorIndexOfFragment);
      }
      _entity.setFragment(_tmpFragment);
    }
    if (cursorIndexOfClassName != -1) {
      final String _tmpClassName;
      if (stmt.isNull(cursorIndexOfClassName)) {
        _tmpClassName = null;
      } else {
        _tmpClassName = stmt.getText(cursorIndexOfClassName);
      }
      _entity.setClassName(_tmpClassName);
    }
    if (cursorIndexOfFunction != -1) {
      final String _tmpFunction;
      if (stmt.isNull(cursorIndexOfFunction)) {
        _tmpFunction = null;
      } else {
        _tmpFunction = stmt.getText(cursorIndexOfFunction);
      }
      _entity.setFunction(_tmpFunction);
    }
    if (cursorIndexOfHeader != -1) {
      final String _tmpHeader;
      if (stmt.isNull(cursorIndexOfHeader)) {
        _tmpHeader = null;
      } else {
        _tmpHeader = stmt.getText(cursorIndexOfHeader);
      }
      _entity.setHeader(_tmpHeader);
    }
    if (cursorIndexOfDateTime != -1) {
      final String _tmpDateTime;
      if (stmt.isNull(cursorIndexOfDateTime)) {
        _tmpDateTime = null;
      } else {
        _tmpDateTime = stmt.getText(cursorIndexOfDateTime);
      }
      _entity.setDateTime(_tmpDateTime);
    }
    if (cursorIndexOfType != -1) {
      final Integer _tmpType;
      if (stmt.isNull(cursorIndexOfType)) {
        _tmpType = null;
      } else {
        // The stored integer is read as a long and narrowed to int; uploadStatus and status below
        // are handled the same way.
        _tmpType = (int) (stmt.getLong(cursorIndexOfType));
      }
      _entity.setType(_tmpType);
    }
    if (cursorIndexOfMessage != -1) {
      final String _tmpMessage;
      if (stmt.isNull(cursorIndexOfMessage)) {
        _tmpMessage = null;
      } else {
        _tmpMessage = stmt.getText(cursorIndexOfMessage);
      }
      _entity.setMessage(_tmpMessage);
    }
    if (cursorIndexOfErrorMessage != -1) {
      final String _tmpErrorMessage;
      if (stmt.isNull(cursorIndexOfErrorMessage)) {
        _tmpErrorMessage = null;
      } else {
        _tmpErrorMessage = stmt.getText(cursorIndexOfErrorMessage);
      }
      _entity.setErrorMessage(_tmpErrorMessage);
    }
    if (cursorIndexOfUploadStatus != -1) {
      final Integer _tmpUploadStatus;
      if (stmt.isNull(cursorIndexOfUploadStatus)) {
        _tmpUploadStatus = null;
      } else {
        _tmpUploadStatus = (int) (stmt.getLong(cursorIndexOfUploadStatus));
      }
      _entity.setUploadStatus(_tmpUploadStatus);
    }
    if (cursorIndexOfStatus != -1) {
      final Integer _tmpStatus;
      if (stmt.isNull(cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = (int) (stmt.getLong(cursorIndexOfStatus));
      }
      _entity.setStatus(_tmpStatus);
    }
    // The entity comes back even when the query selected none of the twelve columns, in which case
    // no setter has run on it.
    return _entity;
  }
}
