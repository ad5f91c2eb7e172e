/*
 * Stores DeviceUserDetails rows in the device_user_details table. A single insert adapter, built
 * in the constructor, handles both single and batch inserts. Clearing the table and updating order
 * totals run SQL directly. Every method runs in a blocking read-write transaction on the shared
 * RoomDatabase, so each call holds the calling thread until its statement has finished.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.DeviceUserDetails;

import java.util.Collections;
import java.util.List;

public final class DeviceUserDetailsDao_Impl implements DeviceUserDetailsDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. It binds the five entity fields in the column order
   * id, userId, priceListId, orders, sumOrders, and turns each null getter into SQL NULL rather
   * than a default value.
   */
  private final EntityInsertAdapter<DeviceUserDetails> __insertAdapterOfDeviceUserDetails;

  public DeviceUserDetailsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeviceUserDetails = new EntityInsertAdapter<DeviceUserDetails>() {
      @Override
      protected void bind(final SQLiteStatement statement, final DeviceUserDetails entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPriceListId());
        }
        if (entity.getOrders() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOrders());
        }
        if (entity.getSumOrders() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getSumOrders());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement with
        // an exception instead of replacing the row already stored.
        return "INSERT OR ABORT INTO `device_user_details` (`id`,`userId`,`priceListId`,`orders`,`sumOrders`) VALUES (?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(final DeviceUserDetails deviceUserDetail) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceUserDetails.insert(_connection, deviceUserDetail);
      return null;
    });
  }

  @Override
  public void insert(final List<DeviceUserDetails> deviceUserDetails) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceUserDetails.insert(_connection, deviceUserDetails);
      return null;
    });
  }

  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_user_details";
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
   * Sets orders and sumOrders on each row that matches both priceListId and userId. If no row
   * matches, nothing changes and no error is raised. Example: (3, 42.5, 7, 12) writes orders=3 and
   * sumOrders=42.5 to the rows with priceListId 7 and userId 12.
   */
  @Override
  public void updateOrder(final int orders, final double sum, final int priceListId,
      final int deviceUserId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE device_user_details SET orders = ?, sumOrders = ? WHERE priceListId = ? AND userId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orders);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, sum);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, priceListId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, deviceUserId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
