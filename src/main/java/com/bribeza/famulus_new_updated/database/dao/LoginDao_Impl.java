/*
 * Stores the login record in the login table and reads it back. Inserts and by-id deletes go
 * through two adapters built in the constructor, while lookups, clearing and token removal run SQL
 * directly. Reads use a read-only connection without a transaction and map each column to a Login,
 * turning SQL NULL into null. Writes run in a blocking read-write transaction. getUser and
 * getSessionToken read only one row, and removeSessionToken blanks the token on all rows.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.Login;

import java.util.Collections;
import java.util.List;

public final class LoginDao_Impl implements LoginDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Login> __insertAdapterOfLogin;

  /**
   * Matches on id alone, so delete(Login) ignores every other field of the Login passed to it.
   */
  private final EntityDeleteOrUpdateAdapter<Login> __deleteAdapterOfLogin;

  public LoginDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLogin = new EntityInsertAdapter<Login>() {
      @Override
      protected void bind(final SQLiteStatement statement, final Login entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUsername());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPassword());
        }
        if (entity.getSessionKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSessionKey());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint conflict, such as a repeated id, into an exception rather
        // than overwriting the stored row.
        return "INSERT OR ABORT INTO `login` (`id`,`username`,`password`,`sessionKey`) VALUES (?,?,?,?)";
      }
    };
    this.__deleteAdapterOfLogin = new EntityDeleteOrUpdateAdapter<Login>() {
      @Override
      protected void bind(final SQLiteStatement statement, final Login entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `login` WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final Login login) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLogin.insert(_connection, login);
      return null;
    });
  }

  @Override
  public void delete(final Login login) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLogin.handle(_connection, login);
      return null;
    });
  }

  @Override
  public Login getUser() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM login limit 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfSessionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionKey");
        final Login _result;
        if (_stmt.step()) {
          _result = new Login();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Narrowed from SQLite's 64-bit integer to int.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpUsername;
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername);
          }
          _result.setUsername(_tmpUsername);
          final String _tmpPassword;
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword);
          }
          _result.setPassword(_tmpPassword);
          final String _tmpSessionKey;
          if (_stmt.isNull(_columnIndexOfSessionKey)) {
            _tmpSessionKey = null;
          } else {
            _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey);
          }
          _result.setSessionKey(_tmpSessionKey);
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
  public String getSessionToken() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT sessionKey FROM login limit 1";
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
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM login";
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
  public void removeSessionToken() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE login SET sessionKey = ''";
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
   * No type converters are needed, because every column maps straight to an SQLite integer or text
   * value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
