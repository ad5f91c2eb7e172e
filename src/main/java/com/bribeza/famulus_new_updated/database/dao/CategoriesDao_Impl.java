/*
 * Reads and writes rows of the categories table with Room, and each method makes one blocking
 * database call or returns LiveData. The constructor builds three adapters that hold the insert,
 * delete and update SQL and bind a Categories entity's fields by position. insert, delete and
 * update pass an entity or a list to those adapters inside a writable transaction. Each read
 * method prepares a statement, looks up column indexes by name, steps through the rows and copies
 * each column into a new Categories through its setters, then closes the statement in a finally
 * block. getLive and selectAll instead return LiveData that reruns the same query whenever the
 * categories or price_lists table changes.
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

import com.bribeza.famulus_new_updated.database.models.Categories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriesDao_Impl implements CategoriesDao {
  // The database that every method runs against; performBlocking and the invalidation tracker used
  // by the LiveData methods both come from it.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by both insert overloads, so the single-entity and
  // list paths write the same columns in the same order.
  private final EntityInsertAdapter<Categories> __insertAdapterOfCategories;

  private final EntityDeleteOrUpdateAdapter<Categories> __deleteAdapterOfCategories;

  // Binds seven positions, not six, because the entity's id is needed both in the SET list and in
  // the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<Categories> __updateAdapterOfCategories;

  // Only stores the SQL and binding logic in the adapters; no statement runs until one of the
  // write methods hands an entity to an adapter.
  public CategoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCategories = new EntityInsertAdapter<Categories>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a key conflict, such as inserting an id that already exists, fail with an
        // error instead of replacing the row. The six placeholders must stay in the same order as
        // the bind positions below.
        return "INSERT OR ABORT INTO `categories` (`id`,`name`,`blockedProducts`,`itemOrder`,`enabled`,`priceListId`) VALUES (?,?,?,?,?,?)";
      }

      // Each nullable wrapper field is checked before binding because passing a null Integer to
      // bindLong would unbox it and throw a NullPointerException.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Categories entity) {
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
        // blockedProducts is a primitive int, so it always has a value and needs no null branch.
        statement.bindLong(3, entity.getBlockedProducts());
        if (entity.getItemOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getItemOrder());
        }
        // Maps the three-state Boolean to SQL: null is stored as NULL, true as 1 and false as 0.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPriceListId());
        }
      }
    };
    this.__deleteAdapterOfCategories = new EntityDeleteOrUpdateAdapter<Categories>() {
      @Override
      protected @NonNull String createQuery() {
        // Matches the row by id alone and ignores the other fields. When the entity's id is null,
        // the clause becomes id = NULL, which SQL never treats as true, so nothing is deleted.
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Categories entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfCategories = new EntityDeleteOrUpdateAdapter<Categories>() {
      @Override
      protected @NonNull String createQuery() {
        // The SET list rewrites id with the same value that the WHERE clause matches on, so this
        // statement cannot move a row to a new id. An entity whose id matches no row updates zero
        // rows without an error.
        return "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`blockedProducts` = ?,`itemOrder` = ?,`enabled` = ?,`priceListId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Categories entity) {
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
        statement.bindLong(3, entity.getBlockedProducts());
        if (entity.getItemOrder() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getItemOrder());
        }
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPriceListId());
        }
        // Position 7 is the WHERE id; it is bound from the same getter as position 1.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Categories category) {
    // The false and true flags ask for a writable connection and a transaction; the calling thread
    // blocks until the write finishes.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfCategories.insert(_connection, category);
      return null;
    });
  }

  @Override
  public void insert(final List<Categories> categories) {
    // The whole list goes through one transaction, so an exception on a later row, for example an
    // id conflict under OR ABORT, rolls back the rows of the batch that were already inserted.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfCategories.insert(_connection, categories);
      return null;
    });
  }

  @Override
  public void delete(final Categories category) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __deleteAdapterOfCategories.handle(_connection, category);
      return null;
    });
  }

  @Override
  public void update(final Categories category) {
    // handle runs the UPDATE for this entity; if no row has its id, the call finishes without any
    // change and without an error.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __updateAdapterOfCategories.handle(_connection, category);
      return null;
    });
  }

  @Override
  public List<Categories> get() {
    // Keeps only the categories that belong to the first price_lists row with assigned = 1. If no
    // price list is assigned, the subquery yields NULL, priceListId = NULL is never true, and the
    // result is empty. LIMIT 1 has no ORDER BY, so when several lists are assigned the one picked
    // is not fixed. SQLite sorts NULL itemOrder values before numbers.
    final String _sql = "SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder";
    // A read-only connection without a transaction; an empty result set returns an empty list,
    // never null.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The indexes are looked up by name once, before the loop, so the mapping does not depend
        // on column order in SELECT *; a missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBlockedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blockedProducts");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<Categories> _result = new ArrayList<Categories>();
        while (_stmt.step()) {
          final Categories _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The narrowing cast keeps only the low 32 bits, so a stored value such as 4294967297
            // would read back as 1.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpBlockedProducts;
          // No isNull check here; the value is read straight into the primitive field.
          _tmpBlockedProducts = (int) (_stmt.getLong(_columnIndexOfBlockedProducts));
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          // Any non-zero integer reads as true, so a stored 2 becomes true and is written back as
          // 1 on the next update; NULL stays null.
          _tmpEnabled = _tmp == null ? null : _tmp != 0;
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item = new Categories();
          _item.setId(_tmpId);
          _item.setName(_tmpName);
          _item.setBlockedProducts(_tmpBlockedProducts);
          _item.setItemOrder(_tmpItemOrder);
          _item.setEnabled(_tmpEnabled);
          _item.setPriceListId(_tmpPriceListId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a cast
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Categories>> getLive() {
    final String _sql = "SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder";
    // Both tables are observed because the result depends on price_lists through the subquery:
    // assigning a different price list must refresh the list even when no category row changes.
    // The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"categories",
        "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBlockedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blockedProducts");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<Categories> _result = new ArrayList<Categories>();
        while (_stmt.step()) {
          final Categories _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpBlockedProducts;
          _tmpBlockedProducts = (int) (_stmt.getLong(_columnIndexOfBlockedProducts));
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          _tmpEnabled = _tmp == null ? null : _tmp != 0;
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item = new Categories();
          _item.setId(_tmpId);
          _item.setName(_tmpName);
          _item.setBlockedProducts(_tmpBlockedProducts);
          _item.setItemOrder(_tmpItemOrder);
          _item.setEnabled(_tmpEnabled);
          _item.setPriceListId(_tmpPriceListId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same query and observes the same two tables as getLive, so either method gives an
  // observer the same rows in the same order.
  @Override
  public LiveData<List<Categories>> selectAll() {
    final String _sql = "SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder";
    return __db.getInvalidationTracker().createLiveData(new String[] {"categories",
        "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBlockedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blockedProducts");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<Categories> _result = new ArrayList<Categories>();
        while (_stmt.step()) {
          final Categories _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpBlockedProducts;
          _tmpBlockedProducts = (int) (_stmt.getLong(_columnIndexOfBlockedProducts));
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          _tmpEnabled = _tmp == null ? null : _tmp != 0;
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item = new Categories();
          _item.setId(_tmpId);
          _item.setName(_tmpName);
          _item.setBlockedProducts(_tmpBlockedProducts);
          _item.setItemOrder(_tmpItemOrder);
          _item.setEnabled(_tmpEnabled);
          _item.setPriceListId(_tmpPriceListId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same SQL and mapping as get(): a blocking read-only call that returns the assigned price
  // list's categories ordered by itemOrder.
  @Override
  public List<Categories> selectAllCategories() {
    final String _sql = "SELECT * FROM categories WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1) ORDER BY itemOrder";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBlockedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blockedProducts");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<Categories> _result = new ArrayList<Categories>();
        while (_stmt.step()) {
          final Categories _item;
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpBlockedProducts;
          _tmpBlockedProducts = (int) (_stmt.getLong(_columnIndexOfBlockedProducts));
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          _tmpEnabled = _tmp == null ? null : _tmp != 0;
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item = new Categories();
          _item.setId(_tmpId);
          _item.setName(_tmpName);
          _item.setBlockedProducts(_tmpBlockedProducts);
          _item.setItemOrder(_tmpItemOrder);
          _item.setEnabled(_tmpEnabled);
          _item.setPriceListId(_tmpPriceListId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns null when no row has the given id; otherwise only the first row is mapped.
  @Override
  public Categories getCategory(final int categoryId) {
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int id is widened to long for binding, so every int value binds unchanged.
        _stmt.bindLong(_argIndex, categoryId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBlockedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blockedProducts");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final Categories _result;
        if (_stmt.step()) {
          _result = new Categories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final int _tmpBlockedProducts;
          _tmpBlockedProducts = (int) (_stmt.getLong(_columnIndexOfBlockedProducts));
          _result.setBlockedProducts(_tmpBlockedProducts);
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
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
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
  public String getCategoryName(final int categoryId) {
    final String _sql = "SELECT name FROM categories WHERE id = ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final String _result;
        if (_stmt.step()) {
          // Index 0 is used directly because the query selects only the name column.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          // A missing row and a row whose name is NULL both return null, so callers cannot tell
          // the two apart from the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every category, including those of price lists that are not assigned, unlike the
  // reads, which filter by the assigned list.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM categories";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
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
  public void updateBlockedProducts(final int categoryId, final int blockedProducts) {
    final String _sql = "UPDATE categories SET blockedProducts = ? WHERE id = ?";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The order of the placeholders matters: position 1 is the new blockedProducts value and
        // position 2 is the id. If they were swapped, the id would be written into
        // blockedProducts. An id that matches no row changes nothing and raises no error.
        _stmt.bindLong(_argIndex, blockedProducts);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empty because every type conversion, such as Boolean to 0 or 1, is written inline in the bind
  // and mapping code above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
