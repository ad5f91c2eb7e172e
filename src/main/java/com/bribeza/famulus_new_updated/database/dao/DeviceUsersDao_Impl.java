/*
 * Stores and reads rows of the device_users table, each row mapping to one DeviceUsers object with
 * fifteen columns. Writes go through DBUtil.performBlocking on a writable connection inside a
 * transaction, either through the shared insert adapter or through single UPDATE and DELETE
 * statements. Plain reads run the same way but read-only and without a transaction. Three queries
 * instead return LiveData from the invalidation tracker, so each write made here to device_users
 * makes active observers re-run their query. The pending and received methods work in pairs: one
 * stores a request code and clears its received time, and a later call fills in the time on rows
 * that hold that code.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.DeviceUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only two final fields set in the constructor, so the class keeps no state that changes
 * between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceUsersDao_Impl implements DeviceUsersDao {
  // Supplies the connection for each blocking call and the invalidation tracker behind the
  // LiveData queries; the constructor parameter is annotated @NonNull.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert overloads, so the INSERT text and the
  // binding logic live in one place.
  private final EntityInsertAdapter<DeviceUsers> __insertAdapterOfDeviceUsers;

  // Only stores the database and builds the adapter; no statement is prepared or run here.
  public DeviceUsersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeviceUsers = new EntityInsertAdapter<DeviceUsers>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of this column list fixes the placeholder positions: the first ? is id and the
        // fifteenth is historyReceivedAt, and bind below must use the same numbering. OR ABORT
        // means a constraint conflict, such as a duplicate key, throws and undoes this statement's
        // changes instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `device_users` (`id`,`userId`,`userTypeId`,`name`,`username`,`deviceIP`,`devicePort`,`lastSyncedAt`,`orders`,`sumOrders`,`communicationMessage`,`chatRequestCode`,`chatReceivedAt`,`historyRequestCode`,`historyReceivedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fifteen placeholders from one entity. Each getter is checked first and a null
      // becomes SQL NULL, because unboxing a null Integer or Double would throw. Whole-number
      // fields go through bindLong, sumOrders through bindDouble, and the text fields through
      // bindText.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final DeviceUsers entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long, so every int value is stored exactly; for
          // example, id 42 binds as 42L.
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getUserTypeId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserTypeId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUsername());
        }
        if (entity.getDeviceIP() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDeviceIP());
        }
        if (entity.getDevicePort() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDevicePort());
        }
        if (entity.getLastSyncedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLastSyncedAt());
        }
        if (entity.getOrders() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOrders());
        }
        if (entity.getSumOrders() == null) {
          statement.bindNull(10);
        } else {
          // Bound as a floating-point value, which matches the getDouble reads in the queries
          // below.
          statement.bindDouble(10, entity.getSumOrders());
        }
        if (entity.getCommunicationMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCommunicationMessage());
        }
        if (entity.getChatRequestCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getChatRequestCode());
        }
        if (entity.getChatReceivedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getChatReceivedAt());
        }
        if (entity.getHistoryRequestCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getHistoryRequestCode());
        }
        if (entity.getHistoryReceivedAt() == null) {
          statement.bindNull(15);
        } else {
          // Position 15 is the last placeholder. A new column must be added to both the column
          // list and this sequence, or the later values shift into the wrong columns.
          statement.bindText(15, entity.getHistoryReceivedAt());
        }
      }
    };
  }

  @Override
  public void insert(final DeviceUsers deviceUsers) {
    // The flags ask for a writable connection (read-only false) inside a transaction (true). The
    // lambda returns null because the block must yield a value, and insert has none to give.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceUsers.insert(_connection, deviceUsers);
      return null;
    });
  }

  // Takes the whole list in one call instead of looping over the single-entity overload, so all
  // rows share one transaction.
  @Override
  public void insert(final List<DeviceUsers> deviceUsersList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If any element hits a constraint conflict, the exception ends the block, and rows inserted
      // earlier in the same call are rolled back with the transaction. An empty list writes
      // nothing.
      __insertAdapterOfDeviceUsers.insert(_connection, deviceUsersList);
      return null;
    });
  }

  // Returns an observable list of all rows instead of a snapshot; compare get below.
  @Override
  @NonNull
  public LiveData<List<DeviceUsers>> getLive() {
    final String _sql = "SELECT * FROM device_users";
    // Registers the query against device_users, so the lambda runs when the LiveData becomes
    // active and again after each write to that table. The false argument means the read runs
    // outside a transaction. Observers get a fresh list after every insert, update or delete made
    // through this class.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_users"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per run, before the row loop, so the loop
        // can use plain indexes. A missing column throws here instead of yielding wrong data.
        // Because the lookup is by name, SELECT * may return the columns in any order.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfUserTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userTypeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
        final int _columnIndexOfDeviceIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceIP");
        final int _columnIndexOfDevicePort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "devicePort");
        final int _columnIndexOfLastSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedAt");
        final int _columnIndexOfOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orders");
        final int _columnIndexOfSumOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sumOrders");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfChatRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatRequestCode");
        final int _columnIndexOfChatReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatReceivedAt");
        final int _columnIndexOfHistoryRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyRequestCode");
        final int _columnIndexOfHistoryReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyReceivedAt");
        final List<DeviceUsers> _result = new ArrayList<DeviceUsers>();
        // step advances one row at a time and returns false after the last row, so an empty table
        // skips the loop and leaves the list empty.
        while (_stmt.step()) {
          final DeviceUsers _item = new DeviceUsers();
          final Integer _tmpId;
          // isNull is checked before reading, so a NULL column becomes a null Integer instead of a
          // number.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The cast keeps only the low 32 bits of the stored long. A value in int range, such
            // as 42, comes back unchanged; a stored 4294967338 would come back as 42.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          _item.setUserId(_tmpUserId);
          final Integer _tmpUserTypeId;
          if (_stmt.isNull(_columnIndexOfUserTypeId)) {
            _tmpUserTypeId = null;
          } else {
            _tmpUserTypeId = (int) (_stmt.getLong(_columnIndexOfUserTypeId));
          }
          _item.setUserTypeId(_tmpUserTypeId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpUsername;
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername);
          }
          _item.setUsername(_tmpUsername);
          final String _tmpDeviceIP;
          if (_stmt.isNull(_columnIndexOfDeviceIP)) {
            _tmpDeviceIP = null;
          } else {
            _tmpDeviceIP = _stmt.getText(_columnIndexOfDeviceIP);
          }
          _item.setDeviceIP(_tmpDeviceIP);
          final Integer _tmpDevicePort;
          if (_stmt.isNull(_columnIndexOfDevicePort)) {
            _tmpDevicePort = null;
          } else {
            // Uses the same null check and int narrowing as id, so a row with no port gives a null
            // devicePort here; getPort below reads the column without an isNull check.
            _tmpDevicePort = (int) (_stmt.getLong(_columnIndexOfDevicePort));
          }
          _item.setDevicePort(_tmpDevicePort);
          final String _tmpLastSyncedAt;
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmpLastSyncedAt = null;
          } else {
            _tmpLastSyncedAt = _stmt.getText(_columnIndexOfLastSyncedAt);
          }
          _item.setLastSyncedAt(_tmpLastSyncedAt);
          final Integer _tmpOrders;
          if (_stmt.isNull(_columnIndexOfOrders)) {
            _tmpOrders = null;
          } else {
            _tmpOrders = (int) (_stmt.getLong(_columnIndexOfOrders));
          }
          _item.setOrders(_tmpOrders);
          final Double _tmpSumOrders;
          if (_stmt.isNull(_columnIndexOfSumOrders)) {
            _tmpSumOrders = null;
          } else {
            // sumOrders is read as a double with no narrowing, so the value written by bind or
            // updateOrder comes back as it was stored.
            _tmpSumOrders = _stmt.getDouble(_columnIndexOfSumOrders);
          }
          _item.setSumOrders(_tmpSumOrders);
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final String _tmpChatRequestCode;
          if (_stmt.isNull(_columnIndexOfChatRequestCode)) {
            _tmpChatRequestCode = null;
          } else {
            _tmpChatRequestCode = _stmt.getText(_columnIndexOfChatRequestCode);
          }
          _item.setChatRequestCode(_tmpChatRequestCode);
          final String _tmpChatReceivedAt;
          if (_stmt.isNull(_columnIndexOfChatReceivedAt)) {
            _tmpChatReceivedAt = null;
          } else {
            _tmpChatReceivedAt = _stmt.getText(_columnIndexOfChatReceivedAt);
          }
          _item.setChatReceivedAt(_tmpChatReceivedAt);
          final String _tmpHistoryRequestCode;
          if (_stmt.isNull(_columnIndexOfHistoryRequestCode)) {
            _tmpHistoryRequestCode = null;
          } else {
            _tmpHistoryRequestCode = _stmt.getText(_columnIndexOfHistoryRequestCode);
          }
          _item.setHistoryRequestCode(_tmpHistoryRequestCode);
          final String _tmpHistoryReceivedAt;
          if (_stmt.isNull(_columnIndexOfHistoryReceivedAt)) {
            _tmpHistoryReceivedAt = null;
          } else {
            _tmpHistoryReceivedAt = _stmt.getText(_columnIndexOfHistoryReceivedAt);
          }
          _item.setHistoryReceivedAt(_tmpHistoryReceivedAt);
          // Each row gets a new DeviceUsers object, so callers can change the returned objects
          // without touching the database.
          _result.add(_item);
        }
        // An empty table gives an empty list, never null, which matches the @NonNull result.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close();
      }
    });
  }

  // Same row mapping as getLive, but filtered on the history columns.
  @Override
  @NonNull
  public LiveData<List<DeviceUsers>> getHistoryReceivedAt() {
    // Returns only rows whose historyReceivedAt has been set, which historyReceived does.
    // historyPending and resetHistory set the column back to NULL, which drops those rows from
    // this list.
    final String _sql = "SELECT * FROM device_users WHERE historyReceivedAt IS NOT NULL";
    // Observes the same table as getLive, so any write to device_users re-runs this filter, even
    // when no history column changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_users"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfUserTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userTypeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
        final int _columnIndexOfDeviceIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceIP");
        final int _columnIndexOfDevicePort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "devicePort");
        final int _columnIndexOfLastSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedAt");
        final int _columnIndexOfOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orders");
        final int _columnIndexOfSumOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sumOrders");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfChatRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatRequestCode");
        final int _columnIndexOfChatReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatReceivedAt");
        final int _columnIndexOfHistoryRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyRequestCode");
        // With the WHERE clause in place, this column holds a value in every returned row.
        final int _columnIndexOfHistoryReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyReceivedAt");
        final List<DeviceUsers> _result = new ArrayList<DeviceUsers>();
        while (_stmt.step()) {
          final DeviceUsers _item = new DeviceUsers();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          _item.setUserId(_tmpUserId);
          final Integer _tmpUserTypeId;
          if (_stmt.isNull(_columnIndexOfUserTypeId)) {
            _tmpUserTypeId = null;
          } else {
            _tmpUserTypeId = (int) (_stmt.getLong(_columnIndexOfUserTypeId));
          }
          _item.setUserTypeId(_tmpUserTypeId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpUsername;
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername);
          }
          _item.setUsername(_tmpUsername);
          final String _tmpDeviceIP;
          if (_stmt.isNull(_columnIndexOfDeviceIP)) {
            _tmpDeviceIP = null;
          } else {
            _tmpDeviceIP = _stmt.getText(_columnIndexOfDeviceIP);
          }
          _item.setDeviceIP(_tmpDeviceIP);
          final Integer _tmpDevicePort;
          if (_stmt.isNull(_columnIndexOfDevicePort)) {
            _tmpDevicePort = null;
          } else {
            _tmpDevicePort = (int) (_stmt.getLong(_columnIndexOfDevicePort));
          }
          _item.setDevicePort(_tmpDevicePort);
          final String _tmpLastSyncedAt;
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmpLastSyncedAt = null;
          } else {
            _tmpLastSyncedAt = _stmt.getText(_columnIndexOfLastSyncedAt);
          }
          _item.setLastSyncedAt(_tmpLastSyncedAt);
          final Integer _tmpOrders;
          if (_stmt.isNull(_columnIndexOfOrders)) {
            _tmpOrders = null;
          } else {
            _tmpOrders = (int) (_stmt.getLong(_columnIndexOfOrders));
          }
          _item.setOrders(_tmpOrders);
          final Double _tmpSumOrders;
          if (_stmt.isNull(_columnIndexOfSumOrders)) {
            _tmpSumOrders = null;
          } else {
            _tmpSumOrders = _stmt.getDouble(_columnIndexOfSumOrders);
          }
          _item.setSumOrders(_tmpSumOrders);
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final String _tmpChatRequestCode;
          if (_stmt.isNull(_columnIndexOfChatRequestCode)) {
            _tmpChatRequestCode = null;
          } else {
            _tmpChatRequestCode = _stmt.getText(_columnIndexOfChatRequestCode);
          }
          _item.setChatRequestCode(_tmpChatRequestCode);
          final String _tmpChatReceivedAt;
          if (_stmt.isNull(_columnIndexOfChatReceivedAt)) {
            _tmpChatReceivedAt = null;
          } else {
            _tmpChatReceivedAt = _stmt.getText(_columnIndexOfChatReceivedAt);
          }
          _item.setChatReceivedAt(_tmpChatReceivedAt);
          final String _tmpHistoryRequestCode;
          if (_stmt.isNull(_columnIndexOfHistoryRequestCode)) {
            _tmpHistoryRequestCode = null;
          } else {
            _tmpHistoryRequestCode = _stmt.getText(_columnIndexOfHistoryRequestCode);
          }
          _item.setHistoryRequestCode(_tmpHistoryRequestCode);
          final String _tmpHistoryReceivedAt;
          if (_stmt.isNull(_columnIndexOfHistoryReceivedAt)) {
            _tmpHistoryReceivedAt = null;
          } else {
            _tmpHistoryReceivedAt = _stmt.getText(_columnIndexOfHistoryReceivedAt);
          }
          // The WHERE clause excludes NULL, so each item here gets a non-null historyReceivedAt.
          _item.setHistoryReceivedAt(_tmpHistoryReceivedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same mapping as getLive but returns a plain List.
  @Override
  @NonNull
  public List<DeviceUsers> get() {
    final String _sql = "SELECT * FROM device_users";
    // Unlike getLive, this runs once and blocks the calling thread until the list is built; true
    // asks for a read-only connection and false skips the transaction. The result is a snapshot
    // that later writes do not update.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfUserTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userTypeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "username");
        final int _columnIndexOfDeviceIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceIP");
        final int _columnIndexOfDevicePort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "devicePort");
        final int _columnIndexOfLastSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncedAt");
        final int _columnIndexOfOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orders");
        final int _columnIndexOfSumOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sumOrders");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfChatRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatRequestCode");
        final int _columnIndexOfChatReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatReceivedAt");
        final int _columnIndexOfHistoryRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyRequestCode");
        final int _columnIndexOfHistoryReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyReceivedAt");
        final List<DeviceUsers> _result = new ArrayList<DeviceUsers>();
        while (_stmt.step()) {
          final DeviceUsers _item = new DeviceUsers();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          }
          _item.setUserId(_tmpUserId);
          final Integer _tmpUserTypeId;
          if (_stmt.isNull(_columnIndexOfUserTypeId)) {
            _tmpUserTypeId = null;
          } else {
            _tmpUserTypeId = (int) (_stmt.getLong(_columnIndexOfUserTypeId));
          }
          _item.setUserTypeId(_tmpUserTypeId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpUsername;
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername);
          }
          _item.setUsername(_tmpUsername);
          final String _tmpDeviceIP;
          if (_stmt.isNull(_columnIndexOfDeviceIP)) {
            _tmpDeviceIP = null;
          } else {
            _tmpDeviceIP = _stmt.getText(_columnIndexOfDeviceIP);
          }
          _item.setDeviceIP(_tmpDeviceIP);
          final Integer _tmpDevicePort;
          if (_stmt.isNull(_columnIndexOfDevicePort)) {
            _tmpDevicePort = null;
          } else {
            _tmpDevicePort = (int) (_stmt.getLong(_columnIndexOfDevicePort));
          }
          _item.setDevicePort(_tmpDevicePort);
          final String _tmpLastSyncedAt;
          if (_stmt.isNull(_columnIndexOfLastSyncedAt)) {
            _tmpLastSyncedAt = null;
          } else {
            _tmpLastSyncedAt = _stmt.getText(_columnIndexOfLastSyncedAt);
          }
          _item.setLastSyncedAt(_tmpLastSyncedAt);
          final Integer _tmpOrders;
          if (_stmt.isNull(_columnIndexOfOrders)) {
            _tmpOrders = null;
          } else {
            _tmpOrders = (int) (_stmt.getLong(_columnIndexOfOrders));
          }
          _item.setOrders(_tmpOrders);
          final Double _tmpSumOrders;
          if (_stmt.isNull(_columnIndexOfSumOrders)) {
            _tmpSumOrders = null;
          } else {
            _tmpSumOrders = _stmt.getDouble(_columnIndexOfSumOrders);
          }
          _item.setSumOrders(_tmpSumOrders);
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final String _tmpChatRequestCode;
          if (_stmt.isNull(_columnIndexOfChatRequestCode)) {
            _tmpChatRequestCode = null;
          } else {
            _tmpChatRequestCode = _stmt.getText(_columnIndexOfChatRequestCode);
          }
          _item.setChatRequestCode(_tmpChatRequestCode);
          final String _tmpChatReceivedAt;
          if (_stmt.isNull(_columnIndexOfChatReceivedAt)) {
            _tmpChatReceivedAt = null;
          } else {
            _tmpChatReceivedAt = _stmt.getText(_columnIndexOfChatReceivedAt);
          }
          _item.setChatReceivedAt(_tmpChatReceivedAt);
          final String _tmpHistoryRequestCode;
          if (_stmt.isNull(_columnIndexOfHistoryRequestCode)) {
            _tmpHistoryRequestCode = null;
          } else {
            _tmpHistoryRequestCode = _stmt.getText(_columnIndexOfHistoryRequestCode);
          }
          _item.setHistoryRequestCode(_tmpHistoryRequestCode);
          final String _tmpHistoryReceivedAt;
          if (_stmt.isNull(_columnIndexOfHistoryReceivedAt)) {
            _tmpHistoryReceivedAt = null;
          } else {
            _tmpHistoryReceivedAt = _stmt.getText(_columnIndexOfHistoryReceivedAt);
          }
          _item.setHistoryReceivedAt(_tmpHistoryReceivedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<Double> getOrdersSum() {
    // SUM over no rows, or over only NULL values, yields NULL, and IFNULL turns that into 0, so an
    // empty table reports 0.0. For example, rows with sumOrders 10.5, NULL and 4.5 give 15.0. The
    // lower-case sumorders still names the sumOrders column because SQLite column names ignore
    // case.
    final String _sql = "SELECT IFNULL(Sum(sumorders), 0) FROM device_users";
    // Like the row queries, this re-runs after each write to device_users, so inserts, updateOrder
    // and delete all refresh the total.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_users"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Double _result;
        // An aggregate query without GROUP BY returns exactly one row, so step returns true here,
        // and because of IFNULL the column holds a number.
        if (_stmt.step()) {
          final Double _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getDouble(0);
          }
          _result = _tmp;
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
  @Nullable
  public String getIP(final int userId) {
    // Matches the userId column, not id, and binds the int into the single placeholder.
    final String _sql = "SELECT deviceIP FROM device_users WHERE userId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        final String _result;
        // Only the first matching row is read. If several rows share a userId, which one comes
        // first is not fixed, because the query has no ORDER BY.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          // No matching row and a stored NULL both give null, so the caller cannot tell an unknown
          // userId from a row whose deviceIP is empty.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public String getName(final int userId) {
    // Works like getIP but returns name; an unknown userId and a NULL name both come back as null.
    final String _sql = "SELECT name FROM device_users WHERE userId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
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
  @Nullable
  public String getLastSyncAt(final int userId) {
    // Returns the lastSyncedAt text as stored, which updateSyncAt and updateOrder both write. It
    // is null when no row matches or the column is NULL.
    final String _sql = "SELECT lastSyncedAt FROM device_users WHERE userId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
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

  // Returns a primitive int, so there is no null result. The column is read with getLong and
  // narrowed to int without an isNull check, unlike the row mappers above.
  @Override
  public int getPort(final int userId) {
    final String _sql = "SELECT devicePort FROM device_users WHERE userId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // No row for userId gives 0, which the caller cannot tell apart from a stored port of 0.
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
    // Removes every row, since there is no WHERE clause, inside a write transaction. Because
    // device_users changes, the three LiveData queries re-run and emit empty lists or a sum of 0.
    final String _sql = "DELETE FROM device_users";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE to completion; there is no result row to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updatePort(final int userId, final int port) {
    // Changes only devicePort, so the other columns of matching rows keep their values. An unknown
    // userId changes nothing and raises no error.
    final String _sql = "UPDATE device_users SET devicePort = ? WHERE userId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 takes the new port and placeholder 2 the userId, following their order in
        // the SQL. For example, updatePort(7, 9000) runs SET devicePort = 9000 WHERE userId = 7.
        _stmt.bindLong(_argIndex, port);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void chatPending(final int userId, final String requestCode) {
    // Storing a new request code also clears chatReceivedAt, so the row reads as waiting until
    // chatReceived records a time for the same code. A null requestCode stores NULL, and
    // chatReceived cannot match such a row, because an equality test against NULL is never true in
    // SQL.
    final String _sql = "UPDATE device_users SET chatRequestCode = ?, chatReceivedAt = NULL WHERE userId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetChat() {
    // Clears the chat code and time on every row at once, not just for one user.
    final String _sql = "UPDATE device_users SET chatRequestCode = NULL, chatReceivedAt = NULL";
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

  @Override
  public void chatReceived(final String requestCode, final String receivedAt) {
    // Matches by request code, not by userId, so it updates whichever rows currently hold that
    // code. If chatPending has since stored a newer code, a reply for the old code matches
    // nothing.
    final String _sql = "UPDATE device_users SET chatReceivedAt = ? WHERE chatRequestCode = ? ";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (receivedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, receivedAt);
        }
        _argIndex = 2;
        // A null requestCode makes the WHERE test NULL, so no row is updated.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void historyPending(final int userId, final String requestCode) {
    // The history counterpart of chatPending. It stores the code and clears historyReceivedAt for
    // that user, which removes the row from getHistoryReceivedAt until historyReceived runs.
    final String _sql = "UPDATE device_users SET historyRequestCode = ?, historyReceivedAt = NULL WHERE userId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetHistory() {
    // Clears both history columns on every row, so getHistoryReceivedAt then emits an empty list.
    final String _sql = "UPDATE device_users SET historyRequestCode = NULL, historyReceivedAt = NULL";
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

  @Override
  public void historyReceived(final String requestCode, final String receivedAt) {
    // Sets historyReceivedAt on rows that hold the given code, which makes them appear in
    // getHistoryReceivedAt. For example, after historyPending(7, "h1"), historyReceived("h1", t)
    // fills t on user 7's row. A null receivedAt writes NULL, and a null code matches nothing.
    final String _sql = "UPDATE device_users SET historyReceivedAt = ? WHERE historyRequestCode = ? ";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (receivedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, receivedAt);
        }
        _argIndex = 2;
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updateSyncAt(final int userId, final String ip, final String syncAt) {
    // Writes the address and the sync time in one statement, so the two change together or not at
    // all. A null ip or syncAt stores NULL in that column.
    final String _sql = "UPDATE device_users SET deviceIP = ?, lastSyncedAt = ? WHERE userId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (ip == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, ip);
        }
        _argIndex = 2;
        if (syncAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, syncAt);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Replaces the stored counts instead of adding to them, so getOrdersSum reflects only each row's
  // latest sumOrders.
  @Override
  public void updateOrder(final int orders, final double sumOrders, final int userId,
      final String syncAt) {
    // Bind order follows the SQL: orders, sumOrders and syncAt, then userId last, even though
    // userId is the third method parameter. For example, updateOrder(3, 45.5, 7, t) sets orders to
    // 3, sumOrders to 45.5 and lastSyncedAt to t on user 7's rows, and getOrdersSum then re-runs
    // with the new value.
    final String _sql = "UPDATE device_users SET orders = ?, sumOrders = ?, lastSyncedAt = ? WHERE userId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orders);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, sumOrders);
        _argIndex = 3;
        // A null syncAt clears lastSyncedAt while the order counts are still written.
        if (syncAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, syncAt);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps straight to a long, double or text value, so no type converter classes are
    // needed and the list is empty.
    return Collections.emptyList();
  }
}
