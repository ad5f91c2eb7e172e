/*
 * Stores and reads communication records in the SQLite table communications through androidx Room,
 * as the concrete implementation of CommunicationsDao. Writes go through three adapters built once
 * in the constructor (insert, delete by id, update by id) and through a few hand-written DELETE
 * and UPDATE statements, all run by DBUtil.performBlocking inside a write transaction. Reads
 * either block the caller and return one Communications row, a list or a count, or return LiveData
 * that re-runs its query whenever the invalidation tracker reports a change to the observed
 * tables. Two queries join device_users to build CommandItem rows filtered by id lists, type lists
 * and a createdAt range, with positional bind indexes computed from the list sizes.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.CommandItem;
import com.bribeza.famulus_new_updated.database.models.Communications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every CommunicationsDao operation by mapping it to one SQL statement; the warning
 * suppression covers the unchecked generic adapter types and deprecated library calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunicationsDao_Impl implements CommunicationsDao {
  // Database handle shared by every method; it supplies connections to DBUtil.performBlocking and
  // the invalidation tracker that drives the LiveData queries.
  private final RoomDatabase db;

  // Reused for both insert overloads, so the single and list inserts always use the same SQL text
  // and the same column binding order.
  private final EntityInsertAdapter<Communications> __insertAdapterOfCommunications;

  // Deletes by primary key only; the other fields of the passed entity are ignored.
  private final EntityDeleteOrUpdateAdapter<Communications> __deleteAdapterOfCommunications;

  // Rewrites all ten columns of the row whose id matches the entity's id, so fields left null in
  // the entity overwrite the stored values with NULL.
  private final EntityDeleteOrUpdateAdapter<Communications> __updateAdapterOfCommunications;

  // Keeps the handle and builds the three adapters. Each adapter supplies only its SQL text and a
  // bind routine, and the library's base classes run that SQL with those bindings when insert or
  // handle is called further down.
  public CommunicationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfCommunications = new EntityInsertAdapter<Communications>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate primary key, abort this
        // statement with an exception instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `communications` (`id`,`deviceUserId`,`communicationType`,`createdAt`,`receivedAt`,`data`,`productMessage`,`requestCode`,`sent`,`deviceUserName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the ten values in the same order as the column list in createQuery: position 1 is id
      // and position 10 is deviceUserName. Adding or reordering a column means changing both
      // places together, or values land in the wrong columns. Each nullable field is checked first
      // because unboxing a null Integer for bindLong would throw.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final Communications entity) {
        // A null id is written as SQL NULL rather than skipped, so the statement always receives
        // all ten parameters.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDeviceUserId());
        }
        if (entity.getCommunicationType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCommunicationType());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCreatedAt());
        }
        if (entity.getReceivedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getReceivedAt());
        }
        if (entity.getData() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getData());
        }
        if (entity.getProductMessage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getProductMessage());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getRequestCode());
        }
        // sent is a nullable Boolean kept as an integer: true becomes 1, false becomes 0 and null
        // stays SQL NULL, so all three states survive a write and a later read.
        final Integer _tmp = entity.getSent() == null ? null : (entity.getSent() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeviceUserName());
        }
      }
    };
    this.__deleteAdapterOfCommunications = new EntityDeleteOrUpdateAdapter<Communications>() {
      @Override
      protected String createQuery() {
        // Only the id is bound; an entity read earlier and then changed in memory is still deleted
        // as long as its id is unchanged.
        return "DELETE FROM `communications` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final Communications entity) {
        // A null id binds NULL, and because id = NULL is never true in SQL, no row is deleted in
        // that case.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfCommunications = new EntityDeleteOrUpdateAdapter<Communications>() {
      @Override
      protected String createQuery() {
        // Eleven parameters: ten for the SET list in the same order as the insert, then the id
        // again for the WHERE clause. OR ABORT throws if the new values break a constraint.
        return "UPDATE OR ABORT `communications` SET `id` = ?,`deviceUserId` = ?,`communicationType` = ?,`createdAt` = ?,`receivedAt` = ?,`data` = ?,`productMessage` = ?,`requestCode` = ?,`sent` = ?,`deviceUserName` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final Communications entity) {
        // Positions 1 to 10 mirror the insert binding exactly, so the two routines must change
        // together when a column is added.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDeviceUserId());
        }
        if (entity.getCommunicationType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCommunicationType());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCreatedAt());
        }
        if (entity.getReceivedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getReceivedAt());
        }
        if (entity.getData() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getData());
        }
        if (entity.getProductMessage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getProductMessage());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getRequestCode());
        }
        // Same three-state conversion as the insert: true to 1, false to 0, null to SQL NULL.
        final Integer _tmp = entity.getSent() == null ? null : (entity.getSent() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeviceUserName());
        }
        // Position 11 is the WHERE key, so the row is located by the entity's own id while
        // position 1 rewrites id to that same value; a null id matches no row and nothing is
        // updated.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
      }
    };
  }

  // Inserts one entity through the shared adapter; a conflicting row makes the call throw because
  // of OR ABORT.
  @Override
  public void insert(final Communications communication) {
    // The flags request a writable connection (not read-only) inside a transaction; the call
    // blocks the current thread until the write completes, and the lambda returns null because
    // there is no result to pass back.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __insertAdapterOfCommunications.insert(_connection, communication);
      return null;
    });
  }

  // All entries are inserted in one transaction. If any entry conflicts, OR ABORT throws, the
  // transaction is not committed, and entries of the same list written before it are not kept
  // either.
  @Override
  public void insert(final List<Communications> communications) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __insertAdapterOfCommunications.insert(_connection, communications);
      return null;
    });
  }

  // Deletes the row whose id equals the entity's id, inside its own write transaction.
  @Override
  public void delete(final Communications communication) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __deleteAdapterOfCommunications.handle(_connection, communication);
      return null;
    });
  }

  // Writes every field of the entity back to the row with the same id; a missing row means zero
  // rows change and no error is raised.
  @Override
  public void update(final Communications communication) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __updateAdapterOfCommunications.handle(_connection, communication);
      return null;
    });
  }

  // Returns one row with the given communicationType, or null when none exists. The query has no
  // ORDER BY and only the first result row is read, so when several rows share the type, which one
  // comes back is not fixed.
  @Override
  public Communications get(final int communicationType) {
    final String _sql = "SELECT * FROM communications WHERE communicationType = ?";
    // Read-only connection, no transaction: the flags are the opposite of the write methods.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, communicationType);
        // Columns are looked up by name from SELECT *, so the lookup throws if the table lacks any
        // of these ten columns; the indexes then follow whatever order the table declares.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final Communications _result;
        // step is called once: true means a first row exists and is mapped, false means the result
        // is empty and null is returned.
        if (_stmt.step()) {
          _result = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The stored integer is read as a long and narrowed to int to fit the Integer field.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _result.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _result.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _result.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _result.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _result.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          // sent is read in two steps: first as a nullable integer, then converted so that NULL
          // stays null, 0 becomes false and any other value becomes true.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            // Any nonzero value reads as true, not only 1; a stored 2 also maps to true.
            _tmpSent = _tmp != 0;
          }
          _result.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _result.setDeviceUserName(_tmpDeviceUserName);
        } else {
          // An empty result gives null rather than an empty entity, so callers must check for
          // null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row whose data text contains message, or null when none does; without ORDER
  // BY the choice among several matches is not fixed.
  @Override
  public Communications get(final String message) {
    // instr returns the 1-based position of the first occurrence of the bound text in data, or 0
    // when it is absent, and WHERE treats 0 as false. So this matches rows whose data contains
    // message as a case-sensitive substring; rows with NULL data give NULL and do not match.
    final String _sql = "SELECT * FROM communications WHERE instr(data, ?)";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null message binds NULL, instr then yields NULL for every row, and the method returns
        // null.
        if (message == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, message);
        }
        // The mapping from here down is the same field-by-field conversion as the type lookup
        // above, including the nullable sent handling.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final Communications _result;
        if (_stmt.step()) {
          _result = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _result.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _result.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _result.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _result.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _result.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _result.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _result.setDeviceUserName(_tmpDeviceUserName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking list query that joins each communication to its device user and keeps rows whose
  // deviceUserId is in deviceUserIds, whose communicationType is in communicationTypes, and whose
  // createdAt lies between from and to, both ends included. The SQL text depends on the list
  // sizes, so it is built per call instead of being a constant.
  @Override
  public List<CommandItem> get(final List<Integer> deviceUserIds,
      final List<Integer> communicationTypes, final String from, final String to) {
    final StringBuilder _sb = new StringBuilder();
    // Only nine columns are selected, and in this exact order; the reads further down use
    // positions 0 to 8, so changing this SELECT list means changing those positions too.
    _sb.append("SELECT c.deviceUserId, c.communicationType, u.name AS 'deviceUserName', c.createdAt, c.receivedAt, c.data, c.sent, c.requestCode, c.productMessage FROM communications c LEFT JOIN device_users u ON u.userId = c.deviceUserId WHERE c.deviceUserId IN (");
    // A null list still counts as one placeholder, which later receives NULL; since IN never
    // matches NULL, a null list yields no rows rather than an SQL syntax error.
    final int _inputSize = deviceUserIds == null ? 1 : deviceUserIds.size();
    // Appends one comma-separated placeholder per entry: three ids produce ?,?,?. An empty list
    // adds no placeholders, and the following bind indexes shift back accordingly.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND c.communicationType IN (");
    final int _inputSize_1 = communicationTypes == null ? 1 : communicationTypes.size();
    StringUtil.appendPlaceholders(_sb, _inputSize_1);
    // BETWEEN compares the stored createdAt values against the bounds inclusively; since they are
    // bound as text, the range only means a time range if the stored strings sort in time order.
    _sb.append(") AND c.createdAt BETWEEN ");
    _sb.append("?");
    _sb.append(" AND ");
    _sb.append("?");
    // Rows come back in descending id order, not createdAt order, so they follow the id sequence
    // even when createdAt values sort differently.
    _sb.append(" ORDER BY c.id DESC");
    final String _sql = _sb.toString();
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameters are bound by 1-based position in the order the placeholders were appended:
        // ids first, then types, then from and to.
        int _argIndex = 1;
        if (deviceUserIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Each id takes the next position; a null entry binds NULL, which simply matches nothing
          // within the IN list.
          for (Integer _item : deviceUserIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // The index is recomputed from the placeholder counts rather than carried over from the
        // loop, so the type list always starts right after the id placeholders, also when
        // deviceUserIds was null and the loop never ran. Example: ids [4, 9, 12] fill positions 1
        // to 3, so types start at 4.
        _argIndex = 1 + _inputSize;
        if (communicationTypes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item_1 : communicationTypes) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item_1);
            }
            _argIndex++;
          }
        }
        // With three ids and two types, from lands on position 6 and to on the next position, 7.
        _argIndex = 1 + _inputSize + _inputSize_1;
        // A null bound binds NULL, which makes BETWEEN yield NULL for every row, so the result is
        // empty.
        if (from == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, from);
        }
        _argIndex = 1 + _inputSize + _inputSize_1 + 1;
        if (to == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, to);
        }
        // An empty match gives an empty list, never null.
        final List<CommandItem> _result = new ArrayList<CommandItem>();
        while (_stmt.step()) {
          final CommandItem _item_2;
          _item_2 = new CommandItem();
          final int _tmpDeviceUserId;
          // Columns are read by position in the SELECT order, not by name. deviceUserId and
          // communicationType go into primitive ints without a null check; the IN filters cannot
          // match a NULL value, so every returned row has both set.
          _tmpDeviceUserId = (int) (_stmt.getLong(0));
          _item_2.setDeviceUserId(_tmpDeviceUserId);
          final int _tmpCommunicationType;
          _tmpCommunicationType = (int) (_stmt.getLong(1));
          _item_2.setCommunicationType(_tmpCommunicationType);
          final String _tmpDeviceUserName;
          // The LEFT JOIN keeps communications whose deviceUserId has no device_users row; for
          // those rows name is NULL, which becomes a null deviceUserName.
          if (_stmt.isNull(2)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(2);
          }
          _item_2.setDeviceUserName(_tmpDeviceUserName);
          final String _tmpCreatedAt;
          if (_stmt.isNull(3)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(3);
          }
          _item_2.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(4)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(4);
          }
          _item_2.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(5)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(5);
          }
          _item_2.setData(_tmpData);
          final boolean _tmpSent;
          final int _tmp_1;
          // sent goes into a primitive boolean here, unlike the Boolean in Communications: zero
          // reads as false and any other value as true.
          _tmp_1 = (int) (_stmt.getLong(6));
          _tmpSent = _tmp_1 != 0;
          _item_2.setSent(_tmpSent);
          final String _tmpRequestCode;
          if (_stmt.isNull(7)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(7);
          }
          _item_2.setRequestCode(_tmpRequestCode);
          final String _tmpProductMessage;
          if (_stmt.isNull(8)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(8);
          }
          _item_2.setProductMessage(_tmpProductMessage);
          // Items are appended in cursor order, so the list keeps the descending id order of the
          // query.
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row matching both the device user and the type, or null; the two int
  // arguments are bound at positions 1 and 2 in the same order as the WHERE clause.
  @Override
  public Communications get(final int deviceUserId, final int communicationType) {
    final String _sql = "SELECT * FROM communications WHERE deviceUserId = ? AND communicationType = ?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, communicationType);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final Communications _result;
        // Same single-row handling as the other lookups: only the first match is mapped and an
        // empty result returns null.
        if (_stmt.step()) {
          _result = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _result.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _result.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _result.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _result.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _result.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _result.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _result.setDeviceUserName(_tmpDeviceUserName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData of every row whose communicationType is 2 or higher, newest createdAt first. The
  // query runs when the LiveData becomes active and again each time the communications table is
  // invalidated by a write.
  @Override
  public LiveData<List<Communications>> getLive() {
    // createdAt is ordered as stored; since no arguments are bound, the SQL is fixed for the
    // lifetime of the returned LiveData.
    final String _sql = "SELECT * FROM communications WHERE communicationType >= 2 ORDER BY createdAt DESC";
    // The string array lists the tables whose changes trigger a re-query; false means the query
    // does not run inside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[] {"communications"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final List<Communications> _result = new ArrayList<Communications>();
        // The whole list is rebuilt on each re-query, so observers receive a new list object after
        // every change to the table.
        while (_stmt.step()) {
          final Communications _item;
          _item = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _item.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _item.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _item.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _item.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData form of the joined CommandItem query with an added row limit. The SQL text and bound
  // values are fixed when this method is called, so new filter values need a new call and a new
  // LiveData.
  @Override
  public LiveData<List<CommandItem>> getLive(final List<Integer> deviceUserIds,
      final List<Integer> communicationTypes, final String from, final String to, final int limit) {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT c.deviceUserId, c.communicationType, u.name AS 'deviceUserName', c.createdAt, c.receivedAt, c.data, c.sent, c.requestCode, c.productMessage FROM communications c LEFT JOIN device_users u ON u.userId = c.deviceUserId WHERE c.deviceUserId IN (");
    // As in the blocking form, a null list counts as one placeholder bound to NULL and produces no
    // matching rows.
    final int _inputSize = deviceUserIds == null ? 1 : deviceUserIds.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND c.communicationType IN (");
    final int _inputSize_1 = communicationTypes == null ? 1 : communicationTypes.size();
    StringUtil.appendPlaceholders(_sb, _inputSize_1);
    _sb.append(") AND c.createdAt BETWEEN ");
    _sb.append("?");
    _sb.append(" AND ");
    _sb.append("?");
    // LIMIT is applied after ORDER BY c.id DESC, so the query keeps the rows with the highest ids
    // that pass the filters.
    _sb.append(" ORDER BY c.id DESC LIMIT ");
    _sb.append("?");
    final String _sql = _sb.toString();
    // The join reads device_users too, so both tables are observed; a change to a user's name
    // re-runs the query and refreshes deviceUserName even when communications did not change.
    return db.getInvalidationTracker().createLiveData(new String[] {"communications",
        "device_users"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceUserIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : deviceUserIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // Same recomputed positions as the blocking form: the type list starts right after the id
        // placeholders whether or not the id loop ran.
        _argIndex = 1 + _inputSize;
        if (communicationTypes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item_1 : communicationTypes) {
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item_1);
            }
            _argIndex++;
          }
        }
        _argIndex = 1 + _inputSize + _inputSize_1;
        if (from == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, from);
        }
        _argIndex = 1 + _inputSize + _inputSize_1 + 1;
        if (to == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, to);
        }
        // The limit sits after both range bounds: with three ids and two types, from is 6, to is 7
        // and the limit is 8. In SQLite a negative LIMIT places no cap on the row count.
        _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1;
        _stmt.bindLong(_argIndex, limit);
        final List<CommandItem> _result = new ArrayList<CommandItem>();
        while (_stmt.step()) {
          final CommandItem _item_2;
          _item_2 = new CommandItem();
          final int _tmpDeviceUserId;
          // Position reads match the nine-column SELECT list; the IN filters guarantee the first
          // two columns are not NULL in any returned row.
          _tmpDeviceUserId = (int) (_stmt.getLong(0));
          _item_2.setDeviceUserId(_tmpDeviceUserId);
          final int _tmpCommunicationType;
          _tmpCommunicationType = (int) (_stmt.getLong(1));
          _item_2.setCommunicationType(_tmpCommunicationType);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(2)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(2);
          }
          _item_2.setDeviceUserName(_tmpDeviceUserName);
          final String _tmpCreatedAt;
          if (_stmt.isNull(3)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(3);
          }
          _item_2.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(4)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(4);
          }
          _item_2.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(5)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(5);
          }
          _item_2.setData(_tmpData);
          final boolean _tmpSent;
          final int _tmp_1;
          // Zero reads as false and any other value as true, stored into the primitive sent field
          // of CommandItem.
          _tmp_1 = (int) (_stmt.getLong(6));
          _tmpSent = _tmp_1 != 0;
          _item_2.setSent(_tmpSent);
          final String _tmpRequestCode;
          if (_stmt.isNull(7)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(7);
          }
          _item_2.setRequestCode(_tmpRequestCode);
          final String _tmpProductMessage;
          if (_stmt.isNull(8)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(8);
          }
          _item_2.setProductMessage(_tmpProductMessage);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData of all rows of one communicationType whose createdAt lies between the two bounds
  // inclusive, highest id first; it re-runs whenever communications is invalidated.
  @Override
  public LiveData<List<Communications>> getProductsLive(final int communicationType,
      final String beforeDateTime, final String dateTimeNow) {
    // The bounds are compared against the stored createdAt values, so this is a time range only if
    // the stored strings sort in time order.
    final String _sql = "SELECT * FROM communications WHERE communicationType = ? AND createdAt BETWEEN ? AND ? ORDER BY id DESC";
    return db.getInvalidationTracker().createLiveData(new String[] {"communications"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, communicationType);
        _argIndex = 2;
        // A null bound binds NULL, so BETWEEN is NULL for every row and the LiveData emits an
        // empty list.
        if (beforeDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, beforeDateTime);
        }
        _argIndex = 3;
        if (dateTimeNow == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dateTimeNow);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final List<Communications> _result = new ArrayList<Communications>();
        while (_stmt.step()) {
          final Communications _item;
          _item = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _item.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _item.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _item.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _item.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking counterpart of getProductsLive with identical SQL and mapping; it returns the rows
  // once instead of observing the table.
  @Override
  public List<Communications> getProducts(final int communicationType, final String beforeDateTime,
      final String dateTimeNow) {
    final String _sql = "SELECT * FROM communications WHERE communicationType = ? AND createdAt BETWEEN ? AND ? ORDER BY id DESC";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, communicationType);
        _argIndex = 2;
        // Positions 2 and 3 take the lower and upper bound; passing them swapped gives an empty
        // result, because BETWEEN requires the first bound not to exceed the second.
        if (beforeDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, beforeDateTime);
        }
        _argIndex = 3;
        if (dateTimeNow == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dateTimeNow);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final List<Communications> _result = new ArrayList<Communications>();
        while (_stmt.step()) {
          final Communications _item;
          _item = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _item.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _item.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _item.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _item.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData of up to count rows of one type within the createdAt range, re-run on each change to
  // communications.
  @Override
  public LiveData<List<Communications>> getMessage(final int communicationType,
      final String beforeDateTime, final String dateTimeNow, final int count) {
    // There is no ORDER BY, so LIMIT takes whichever matching rows SQLite produces first, not
    // necessarily the newest or oldest.
    final String _sql = "SELECT * FROM communications WHERE communicationType = ? AND createdAt BETWEEN ? AND ? LIMIT ?";
    return db.getInvalidationTracker().createLiveData(new String[] {"communications"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, communicationType);
        _argIndex = 2;
        if (beforeDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, beforeDateTime);
        }
        _argIndex = 3;
        if (dateTimeNow == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dateTimeNow);
        }
        _argIndex = 4;
        // count takes position 4 after the type and the two bounds; a negative count places no cap
        // on the number of rows in SQLite.
        _stmt.bindLong(_argIndex, count);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final List<Communications> _result = new ArrayList<Communications>();
        while (_stmt.step()) {
          final Communications _item;
          _item = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _item.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _item.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _item.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _item.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row whose sent column is 0, in no fixed order; the list is empty, never null,
  // when nothing is pending.
  @Override
  public List<Communications> pending() {
    // sent = 0 matches only rows stored as false; rows where sent is NULL compare as NULL and are
    // left out, as are rows stored as true.
    final String _sql = "SELECT * FROM communications WHERE sent = 0";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final List<Communications> _result = new ArrayList<Communications>();
        while (_stmt.step()) {
          final Communications _item;
          _item = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _item.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _item.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _item.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _item.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same pending filter narrowed to one device user, bound at position 1.
  @Override
  public List<Communications> pending(final int deviceUserId) {
    final String _sql = "SELECT * FROM communications WHERE sent = 0 AND deviceUserId = ?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceUserId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfCommunicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationType");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfReceivedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAt");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final int _columnIndexOfProductMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productMessage");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final List<Communications> _result = new ArrayList<Communications>();
        while (_stmt.step()) {
          final Communications _item;
          _item = new Communications();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpCommunicationType;
          if (_stmt.isNull(_columnIndexOfCommunicationType)) {
            _tmpCommunicationType = null;
          } else {
            _tmpCommunicationType = (int) (_stmt.getLong(_columnIndexOfCommunicationType));
          }
          _item.setCommunicationType(_tmpCommunicationType);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpReceivedAt;
          if (_stmt.isNull(_columnIndexOfReceivedAt)) {
            _tmpReceivedAt = null;
          } else {
            _tmpReceivedAt = _stmt.getText(_columnIndexOfReceivedAt);
          }
          _item.setReceivedAt(_tmpReceivedAt);
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          _item.setData(_tmpData);
          final String _tmpProductMessage;
          if (_stmt.isNull(_columnIndexOfProductMessage)) {
            _tmpProductMessage = null;
          } else {
            _tmpProductMessage = _stmt.getText(_columnIndexOfProductMessage);
          }
          _item.setProductMessage(_tmpProductMessage);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfSent)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfSent));
          }
          final Boolean _tmpSent;
          if (_tmp == null) {
            _tmpSent = null;
          } else {
            _tmpSent = _tmp != 0;
          }
          _item.setSent(_tmpSent);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts rows stored with sent = 0, using the same filter as pending, so NULL sent values are
  // not counted.
  @Override
  public int pendingCount() {
    final String _sql = "SELECT Count(*) FROM communications WHERE sent = 0";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) always produces exactly one row, so the zero fallback is not reached by this
        // query.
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

  // Counts rows whose data contains message as a substring, using the same instr test as the text
  // lookup; a null message binds NULL and the count is 0.
  @Override
  public int exist1(final String message) {
    final String _sql = "SELECT Count(*) FROM communications WHERE instr(data, ?)";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (message == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, message);
        }
        final int _result;
        // The count is narrowed from long to int before it is returned.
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

  // Removes every row of communications inside one write transaction; observing LiveData queries
  // re-run once the invalidation tracker sees the change.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM communications";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; there is no result row to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes all rows of one communicationType regardless of their sent state; messageType is the
  // value compared with communicationType.
  @Override
  public void delete(final int messageType) {
    final String _sql = "DELETE FROM communications WHERE communicationType = ?";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageType);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Marks every row carrying requestCode as sent and stores receivedAt on it; if no row has that
  // code nothing changes and no error is raised.
  @Override
  public void received(final String requestCode, final String receivedAt) {
    // The placeholders run receivedAt first and requestCode second, the reverse of the parameter
    // order, which is why the bindings below are in that order.
    final String _sql = "UPDATE communications SET receivedAt = ?, sent = 1 WHERE requestCode = ?";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (receivedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, receivedAt);
        }
        _argIndex = 2;
        // A null requestCode binds NULL, and since requestCode = NULL is never true, no row is
        // marked.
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

  // Returns an empty, immutable list: every column here maps directly to an integer or text
  // binding, so no type converter classes are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
