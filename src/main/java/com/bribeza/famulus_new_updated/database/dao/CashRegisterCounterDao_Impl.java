/*
 * Implements cash_register_counter access on a RoomDatabase. Inserts go through one prepared
 * adapter, and each query prepares its SQL, steps once and closes the statement in finally. get()
 * maps the highest-id row onto a CashRegisterCounter. get(int) returns only the counter column as
 * a primitive int, so a missing row reads as 0 rather than null.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.CashRegisterCounter;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the cash_register_counter table. Writes run blocking inside a transaction.
 */
public final class CashRegisterCounterDao_Impl implements CashRegisterCounterDao {
  /**
   * Supplies the connections that performBlocking uses for every call.
   */
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CashRegisterCounter> __insertAdapterOfCashRegisterCounter;

  public CashRegisterCounterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCashRegisterCounter = new EntityInsertAdapter<CashRegisterCounter>() {
      @Override
      protected @NonNull String createQuery() {
        // The columns id, counter and orderId take positions 1 to 3 in bind; OR ABORT turns a key
        // conflict into an exception thrown from insert.
        return "INSERT OR ABORT INTO `cash_register_counter` (`id`,`counter`,`orderId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final CashRegisterCounter entity) {
        // A null Integer or Long field binds SQL NULL; any other value is bound as a 64-bit
        // integer.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCounter() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCounter());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrderId());
        }
      }
    };
  }

  @Override
  public void insert(final CashRegisterCounter cashRegisterCounter) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCashRegisterCounter.insert(_connection, cashRegisterCounter);
      return null;
    });
  }

  @Override
  public CashRegisterCounter get() {
    // The most recently inserted row, or null when the table is empty.
    final String _sql = "SELECT * FROM cash_register_counter ORDER BY id DESC LIMIT 1";
    // The true, false flags give a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCounter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "counter");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final CashRegisterCounter _result;
        if (_stmt.step()) {
          _result = new CashRegisterCounter();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // id and counter are narrowed from long to int, while orderId below stays a Long,
            // matching the field types of CashRegisterCounter.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpCounter;
          if (_stmt.isNull(_columnIndexOfCounter)) {
            _tmpCounter = null;
          } else {
            _tmpCounter = (int) (_stmt.getLong(_columnIndexOfCounter));
          }
          _result.setCounter(_tmpCounter);
          final Long _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId);
          }
          _result.setOrderId(_tmpOrderId);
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
  public int get(final int orderId) {
    // No row for the order returns 0.
    final String _sql = "SELECT counter FROM cash_register_counter WHERE orderId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int order id is widened to long for binding; if several rows share this order id,
        // the counter comes from the first row SQLite returns.
        _stmt.bindLong(_argIndex, orderId);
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
  public void delete() {
    final String _sql = "DELETE FROM cash_register_counter";
    // Removes every row, after which get() returns null and get(int) returns 0 for any order.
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
   * Empty because all three columns are plain integers that need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
