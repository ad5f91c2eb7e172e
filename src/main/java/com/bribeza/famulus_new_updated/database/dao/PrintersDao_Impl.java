/*
 * Stores and reads printers in the Room table printers, whose columns are id, name, manufacturer,
 * mac and model, on behalf of PrintersDao. The constructor builds three statement adapters once,
 * for insert, delete and update, and each binds a Printers object's getters to fixed positional
 * parameters. The query methods prepare their own SQL, bind arguments and copy each result row
 * into a new Printers through its setters. Every method runs synchronously on the caller's thread
 * through DBUtil.performBlocking. Writes ask for a writable connection inside a transaction, and
 * reads ask for a read-only one without. Each statement prepared here is closed in a finally
 * block, so it is released even when mapping a row throws.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.Printers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintersDao_Impl implements PrintersDao {
  // Database whose connections every method borrows through performBlocking; it is supplied by the
  // caller and never replaced.
  private final RoomDatabase __db;

  // Binds and runs INSERT OR ABORT, so a constraint conflict makes the insert throw instead of
  // replacing or skipping the existing row.
  private final EntityInsertAdapter<Printers> __insertAdapterOfPrinters;

  // Deletes by id alone; the other fields of the entity passed in play no part in which row is
  // removed.
  private final EntityDeleteOrUpdateAdapter<Printers> __deleteAdapterOfPrinters;

  // Rewrites all five columns of the row whose id matches, aborting with an exception on a
  // constraint conflict.
  private final EntityDeleteOrUpdateAdapter<Printers> __updateAdapterOfPrinters;

  // Adapters are built here rather than per call, so every insert, delete or update reuses the
  // same binding logic and SQL text.
  public PrintersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPrinters = new EntityInsertAdapter<Printers>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Printers entity) {
        // Null fields get bindNull so they are stored as SQL NULL; positions 1 to 5 must stay in
        // the same order as the column list in createQuery.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getManufacturer());
        }
        if (entity.getMac() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMac());
        }
        if (entity.getModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getModel());
        }
      }

      @Override
      protected String createQuery() {
        // Column order here fixes the bind positions above, so adding or reordering a column means
        // changing both together.
        return "INSERT OR ABORT INTO `printers` (`id`,`name`,`manufacturer`,`mac`,`model`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfPrinters = new EntityDeleteOrUpdateAdapter<Printers>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Printers entity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an entity deletes no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `printers` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfPrinters = new EntityDeleteOrUpdateAdapter<Printers>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Printers entity) {
        // Six parameters: the five SET values first, then the id again at position 6 for the WHERE
        // clause, so the row is located by the same id it is written back with.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getManufacturer());
        }
        if (entity.getMac() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMac());
        }
        if (entity.getModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getModel());
        }
        // Repeats the id for WHERE `id` = ?; with a null id the WHERE matches nothing and no row
        // changes.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `printers` SET `id` = ?,`name` = ?,`manufacturer` = ?,`mac` = ?,`model` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final Printers printer) {
    // The flags false and true ask for a writable connection inside a transaction, so a failing
    // insert leaves no partial write.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPrinters.insert(_connection, printer);
      return null;
    });
  }

  @Override
  public void insert(final List<Printers> printers) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list goes in one transaction: if any row aborts, rows already inserted by this
      // call are rolled back as well.
      __insertAdapterOfPrinters.insert(_connection, printers);
      return null;
    });
  }

  @Override
  public void delete(final Printers printer) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle reports how many rows were affected, but the count is dropped here, so deleting a
      // missing printer passes silently.
      __deleteAdapterOfPrinters.handle(_connection, printer);
      return null;
    });
  }

  @Override
  public void update(final Printers printer) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // As with delete, a printer whose id matches no row changes nothing and raises no error.
      __updateAdapterOfPrinters.handle(_connection, printer);
      return null;
    });
  }

  @Override
  public Printers getPrinter(final String mac) {
    final String _sql = "SELECT * FROM printers WHERE mac = ?";
    // The flags true and false ask for a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null mac binds NULL, and mac = NULL matches nothing, so the method then returns null.
        if (mac == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, mac);
        }
        // Column positions are looked up by name once, before stepping, and the lookup throws if
        // SELECT * does not return one of them.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final Printers _result;
        // Only the first matching row is read; when several printers share a mac, the one returned
        // depends on SQLite's scan order.
        if (_stmt.step()) {
          _result = new Printers();
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            // The id is read as a long and narrowed to int to fit the Integer field.
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          _result.setManufacturer(_tmpManufacturer);
          final String _tmpMac;
          if (_stmt.isNull(_cursorIndexOfMac)) {
            _tmpMac = null;
          } else {
            _tmpMac = _stmt.getText(_cursorIndexOfMac);
          }
          _result.setMac(_tmpMac);
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          _result.setModel(_tmpModel);
        } else {
          // No matching row gives null, so callers must check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Printers getPrinter(final int id) {
    final String _sql = "SELECT * FROM printers WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int id is bound directly, so there is no null branch; an id that matches nothing
        // returns null.
        _stmt.bindLong(_argIndex, id);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final Printers _result;
        if (_stmt.step()) {
          _result = new Printers();
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          _result.setManufacturer(_tmpManufacturer);
          final String _tmpMac;
          if (_stmt.isNull(_cursorIndexOfMac)) {
            _tmpMac = null;
          } else {
            _tmpMac = _stmt.getText(_cursorIndexOfMac);
          }
          _result.setMac(_tmpMac);
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          _result.setModel(_tmpModel);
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
  public int getPrinterId(final String name) {
    final String _sql = "SELECT id FROM printers WHERE name = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _result;
        // Column 0 is the only selected column; if no printer has that name the result is 0, and
        // if several share it only the first row's id is returned.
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
  public List<Printers> selectAllPrinters() {
    // order by id gives ascending ids; one Printers is built per step until step returns false,
    // and an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM printers order by id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final List<Printers> _result = new ArrayList<Printers>();
        while (_stmt.step()) {
          final Printers _item;
          _item = new Printers();
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          _item.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          _item.setManufacturer(_tmpManufacturer);
          final String _tmpMac;
          if (_stmt.isNull(_cursorIndexOfMac)) {
            _tmpMac = null;
          } else {
            _tmpMac = _stmt.getText(_cursorIndexOfMac);
          }
          _item.setMac(_tmpMac);
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          _item.setModel(_tmpModel);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Printers> getPrinters() {
    // No ORDER BY, so rows come in whatever order SQLite returns them; the mapping is otherwise
    // the same as selectAllPrinters.
    final String _sql = "select * from printers";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfManufacturer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "manufacturer");
        final int _cursorIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac");
        final int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final List<Printers> _result = new ArrayList<Printers>();
        while (_stmt.step()) {
          final Printers _item;
          _item = new Printers();
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          _item.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpManufacturer;
          if (_stmt.isNull(_cursorIndexOfManufacturer)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _stmt.getText(_cursorIndexOfManufacturer);
          }
          _item.setManufacturer(_tmpManufacturer);
          final String _tmpMac;
          if (_stmt.isNull(_cursorIndexOfMac)) {
            _tmpMac = null;
          } else {
            _tmpMac = _stmt.getText(_cursorIndexOfMac);
          }
          _item.setMac(_tmpMac);
          final String _tmpModel;
          if (_stmt.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_cursorIndexOfModel);
          }
          _item.setModel(_tmpModel);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getTotalPrinters() {
    final String _sql = "select COUNT(*) from printers";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) always yields exactly one row, which is 0 on an empty table, so the else branch
        // only guards against a missing row.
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
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM printers";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Room asks this for the type converters the DAO needs, and the mapped columns are plain
  // integers and text, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
