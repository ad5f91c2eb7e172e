/*
 * Reads and writes product options in the options table. Inserts, deletes by id and full-row
 * updates go through three adapters built once in the constructor. The per-product list, the
 * count, the single lookup and clearing the table run SQL directly. Writes run in a blocking
 * read-write transaction; reads use a read-only connection without one. The nullable enabled flag
 * is stored as 1, 0 or NULL and read back as nonzero-means-true, so the insert, the update and
 * both readers must keep that mapping in step.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionsDao_Impl implements OptionsDao {
  /**
   * Shared database handle. Each method borrows a connection from it through
   * DBUtil.performBlocking for the length of one statement.
   */
  private final RoomDatabase __db;

  /**
   * Binds seven parameters in the column order of its INSERT. A null getter becomes SQL NULL
   * rather than a default value.
   */
  private final EntityInsertAdapter<Options> __insertAdapterOfOptions;

  private final EntityDeleteOrUpdateAdapter<Options> __deleteAdapterOfOptions;

  /**
   * Binds all seven columns for SET, then binds the id again as the eighth parameter for the WHERE
   * clause, so the row is found by the id the entity already holds.
   */
  private final EntityDeleteOrUpdateAdapter<Options> __updateAdapterOfOptions;

  public OptionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOptions = new EntityInsertAdapter<Options>() {
      @Override
      protected void bind(final SQLiteStatement statement, final Options entity) {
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
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getExtraInfo());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPrice());
        }
        if (entity.getItemOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getItemOrder());
        }
        // Example: Boolean.TRUE is bound as 1, FALSE as 0 and null as NULL, which keeps an unknown
        // state distinct from false.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a conflict, such as an id already present, throw instead of overwriting
        // that option.
        return "INSERT OR ABORT INTO `options` (`id`,`productId`,`name`,`extraInfo`,`price`,`itemOrder`,`enabled`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfOptions = new EntityDeleteOrUpdateAdapter<Options>() {
      @Override
      protected void bind(final SQLiteStatement statement, final Options entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        // Only the id is bound. An option with a null id binds NULL, which matches no row, so
        // nothing is deleted.
        return "DELETE FROM `options` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfOptions = new EntityDeleteOrUpdateAdapter<Options>() {
      @Override
      protected void bind(final SQLiteStatement statement, final Options entity) {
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
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getExtraInfo());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPrice());
        }
        if (entity.getItemOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getItemOrder());
        }
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // Same value as parameter 1, so the update rewrites id to itself and changes only the
        // other six columns of the matching row.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        // If no row has that id, the UPDATE changes nothing and raises no error. A null id
        // likewise matches no row.
        return "UPDATE OR ABORT `options` SET `id` = ?,`productId` = ?,`name` = ?,`extraInfo` = ?,`price` = ?,`itemOrder` = ?,`enabled` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(final Options option) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOptions.insert(_connection, option);
      return null;
    });
  }

  @Override
  public void insert(final List<Options> options) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOptions.insert(_connection, options);
      return null;
    });
  }

  @Override
  public void delete(final Options option) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfOptions.handle(_connection, option);
      return null;
    });
  }

  @Override
  public void update(final Options option) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfOptions.handle(_connection, option);
      return null;
    });
  }

  @Override
  public List<Options> get(final int productId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM options WHERE productId = ? order by id";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        // Column positions are looked up by name once per call, so a missing column throws instead
        // of quietly reading another one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final List<Options> _result = new ArrayList<Options>();
        // Builds one Options per row. Each nullable column is checked before it is read, so SQL
        // NULL stays null instead of becoming 0 or 0.0.
        while (_stmt.step()) {
          final Options _item;
          _item = new Options();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Narrowing from SQLite's 64-bit integer to int keeps only the low 32 bits of larger
            // values.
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _item.setExtraInfo(_tmpExtraInfo);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          // Example: a stored 0 reads as false, 1 or any other nonzero value such as 2 reads as
          // true, and NULL reads as null.
          _tmpEnabled = _tmp == null ? null : _tmp != 0;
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
  public int getOptions(final int productId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT count(*) FROM options WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final int _result;
        // count(*) yields exactly one row, so the zero fallback covers only the case where step
        // finds no row.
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

  @Override
  public Options getOption(final int optionId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM options WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, optionId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final Options _result;
        if (_stmt.step()) {
          _result = new Options();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _result.setExtraInfo(_tmpExtraInfo);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _result.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _result.setItemOrder(_tmpItemOrder);
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          _tmpEnabled = _tmp == null ? null : _tmp != 0;
          _result.setEnabled(_tmpEnabled);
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
      final String _sql = "DELETE FROM options";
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
   * Empty because every column maps directly to an SQLite integer, real or text value, and the
   * boolean is converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
