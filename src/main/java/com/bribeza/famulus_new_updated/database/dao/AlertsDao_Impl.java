/*
 * Implements AlertsDao on Room's connection-based API. The constructor builds one insert adapter
 * that carries the INSERT text and binds an Alerts entity's five properties in column order. Null
 * values map to SQL NULL, and the Boolean status maps to 1 or 0. insert and delete both hand a
 * lambda to DBUtil.performBlocking, which runs it on a database connection; neither lambda returns
 * a result.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.Alerts;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the alerts table. Writes run blocking inside a transaction.
 */
public final class AlertsDao_Impl implements AlertsDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Alerts> __insertAdapterOfAlerts;

  public AlertsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlerts = new EntityInsertAdapter<Alerts>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint clash fail the statement instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `alerts` (`id`,`type`,`title`,`message`,`status`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Alerts entity) {
        // Placeholder indexes are 1-based and follow the column order in the query: id 1, type 2,
        // title 3, message 4, status 5.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMessage());
        }
        // Status is a nullable Boolean: true binds 1 and null binds SQL NULL. For example,
        // Boolean.FALSE gives _tmp 0, which then goes to bindLong(5, 0).
        final Integer _tmp = entity.getStatus() == null ? null : (entity.getStatus() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final Alerts alert) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAlerts.insert(_connection, alert);
      return null;
    });
  }

  @Override
  public void delete() {
    final String _sql = "DELETE FROM alerts";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so one step runs it. The finally block closes the statement
        // even when step throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because each column binds as a long, as text, or through the
    // Boolean-to-integer mapping above.
    return Collections.emptyList();
  }
}
