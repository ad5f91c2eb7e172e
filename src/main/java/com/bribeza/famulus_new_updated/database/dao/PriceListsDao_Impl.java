/*
 * Implements price_lists access on a RoomDatabase. One insert adapter serves both the single and
 * the list insert. Each query prepares its SQL, steps once, falls back to a default when no row
 * comes back, and closes the statement in finally. The assigned flag is written as 1 or 0, the
 * values that the assigned = 1 filters here and in the category and order queries match.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.PriceLists;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed access to the price_lists table. Writes run blocking inside a transaction.
 */
public final class PriceListsDao_Impl implements PriceListsDao {
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads, so a single object and a list element are bound the same way.
   */
  private final EntityInsertAdapter<PriceLists> __insertAdapterOfPriceLists;

  public PriceListsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPriceLists = new EntityInsertAdapter<PriceLists>() {
      @Override
      protected @NonNull String createQuery() {
        // The columns id, name, enabled and assigned map to positions 1 to 4; OR ABORT makes a
        // conflict, such as a repeated id, throw.
        return "INSERT OR ABORT INTO `price_lists` (`id`,`name`,`enabled`,`assigned`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final PriceLists entity) {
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
        // A Boolean becomes 1 for true, 0 for false and SQL NULL for null; a list stored with a
        // NULL assigned never matches assigned = 1.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1 = entity.getAssigned() == null ? null : (entity.getAssigned() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insert(final PriceLists priceList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPriceLists.insert(_connection, priceList);
      return null;
    });
  }

  @Override
  public void insert(final List<PriceLists> priceLists) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The list overload binds and runs the statement once per element inside one transaction, so
      // a conflict on any element throws and can undo the rows inserted earlier in the batch.
      __insertAdapterOfPriceLists.insert(_connection, priceLists);
      return null;
    });
  }

  @Override
  public int getAssignedId() {
    // No assigned price list returns 0.
    final String _sql = "SELECT id FROM price_lists WHERE assigned = 1 LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
  public String getAssignedPriceListName() {
    final String _sql = "SELECT name FROM price_lists WHERE assigned = 1 LIMIT 1";
    // Returns null both for a NULL name and when no list is assigned.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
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
  public int getTotalPriceLists() {
    final String _sql = "SELECT COUNT(*) FROM price_lists";
    // COUNT(*) returns one row even on an empty table, so the result always comes from the query
    // and is 0 when there are no lists.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
    final String _sql = "DELETE FROM price_lists";
    // After this runs, getAssignedId returns 0 and the assigned-list filters in the category and
    // order queries match no row.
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
   * Empty because the Boolean fields are converted inline to 1 or 0 and the rest are plain integer
   * or text columns.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
