/*
 * Stores and reads rows of the SQLite `orders` table as `Orders` objects for the OrdersDao
 * interface, using Room's RoomDatabase, DBUtil and androidx.sqlite statements. Writes go through
 * three adapters built once in the constructor (insert, delete by id, full-row update) or through
 * single UPDATE/DELETE statements that change a few columns; every write runs in a transaction
 * through DBUtil.performBlocking, while blocking reads run outside one. Most list and date queries
 * keep only rows whose priceListId equals the id a subquery picks from price_lists where assigned
 * = 1, while the sums, most counts and the upload-status queries read the whole table. LiveData
 * variants re-run their query whenever Room's invalidation tracker reports a change in the tables
 * they name. Reading a row turns nullable INTEGER, REAL and TEXT columns into boxed Integer,
 * Double and String fields, and the two flag columns into Boolean through a 0/1 mapping.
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

import com.bribeza.famulus_new_updated.database.models.Orders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrdersDao_Impl implements OrdersDao {
  // Database whose connections every blocking method borrows through DBUtil.performBlocking, and
  // whose invalidation tracker drives the LiveData queries; it is set once in the constructor and
  // never replaced.
  private final RoomDatabase __db;

  // Builds and binds the 20-column INSERT OR ABORT; insert() uses it to write one Orders and get
  // back the row id SQLite reports for the new row.
  private final EntityInsertAdapter<Orders> __insertAdapterOfOrders;

  // Deletes one row matched on `id` alone; every other field of the Orders passed to
  // delete(Orders) is ignored by its statement.
  private final EntityDeleteOrUpdateAdapter<Orders> __deleteAdapterOfOrders;

  // Rewrites all 20 columns of the row whose `id` equals the entity's id. Among the writes in this
  // class it is the only one that can change deviceUserId, deviceUserName, printingOption,
  // createdAt, deviceUserType, syncStatus, priceListId, copies or requestCode after a row exists.
  private final EntityDeleteOrUpdateAdapter<Orders> __updateAdapterOfOrders;
  // Builds the three adapters once, so each later insert, delete or update call only supplies a
  // connection and an entity; the SQL text and bind order live in these anonymous classes and must
  // match the column set of `orders`.
  public OrdersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOrders = new EntityInsertAdapter<Orders>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 20 placeholders must stay in the same order as the bind indexes
        // below, since placeholder n receives the value bound at index n. OR ABORT makes a
        // constraint conflict, for instance an `id` already in use, stop the statement and surface
        // as an exception instead of replacing the row. `table` is quoted with backticks because
        // TABLE is an SQL keyword, and the statement would not parse without the quotes.
        return "INSERT OR ABORT INTO `orders` (`id`,`deviceUserId`,`deviceUserName`,`printingOption`,`createdAt`,`printedAt`,`table`,`deviceUserType`,`printStatus`,`fiscalPrinted`,`fiskalyUploaded`,`syncStatus`,`uploadStatus`,`amount`,`paymentStatus`,`priceListId`,`copies`,`requestCode`,`receiptRecordId`,`cancellationRecordId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 20 from the entity's getters, one branch per column. SQLite treats
      // a placeholder left unbound as NULL, so removing one of these branches would quietly store
      // NULL in that column rather than raise an error.
      @SuppressWarnings("NullAway.Init")
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Orders entity) {
        // A null id is bound as NULL like every other absent field; the row id handed back by
        // insertAndReturnId is reported by SQLite for the inserted row, not read from this field.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(2);
        } else {
          // Integer fields are widened to long for bindLong; the read paths narrow them back with
          // an int cast, so any value inside the int range makes the round trip unchanged.
          statement.bindLong(2, entity.getDeviceUserId());
        }
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceUserName());
        }
        if (entity.getPrintingOption() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPrintingOption());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          // createdAt goes in as plain text, so the later `createdAt > ?` filters compare strings,
          // and the text format written here decides whether string order matches time order.
          statement.bindText(5, entity.getCreatedAt());
        }
        if (entity.getPrintedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPrintedAt());
        }
        if (entity.getTable() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTable());
        }
        if (entity.getDeviceUserType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDeviceUserType());
        }
        if (entity.getPrintStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPrintStatus());
        }
        // Boolean flags are stored in three states: true becomes 1, false becomes 0 and null
        // becomes NULL. The intermediate Integer keeps null apart from false, which a primitive
        // would lose.
        final Integer _tmp;
        if (entity.getFiscalPrinted() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getFiscalPrinted() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        // The same three-state mapping fills index 11 from getFiskalyUploaded(); the read paths
        // undo it by treating any nonzero value as true.
        final Integer _tmp_1;
        if (entity.getFiskalyUploaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFiskalyUploaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSyncStatus());
        }
        if (entity.getUploadStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUploadStatus());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(14);
        } else {
          // amount is the only REAL column; bindDouble keeps fractions, so 12.5 is stored as 12.5
          // and comes back through getDouble as 12.5.
          statement.bindDouble(14, entity.getAmount());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getPaymentStatus());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getPriceListId());
        }
        if (entity.getCopies() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCopies());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getRequestCode());
        }
        if (entity.getReceiptRecordId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReceiptRecordId());
        }
        if (entity.getCancellationRecordId() == null) {
          statement.bindNull(20);
        } else {
          // Index 20 is the last placeholder of the VALUES list. Adding a column means extending
          // the column list, the placeholder list and this chain of binds together, and doing the
          // same in the update adapter and every read mapping.
          statement.bindText(20, entity.getCancellationRecordId());
        }
      }
    };
    // Deletes by primary key only. If the entity's id is null, the bound NULL makes `id = NULL`
    // unknown for every row, so nothing is deleted and no error is raised.
    this.__deleteAdapterOfOrders = new EntityDeleteOrUpdateAdapter<Orders>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `orders` WHERE `id` = ?";
      }

      // Binds the single placeholder of the DELETE; no other field of the entity is read here.
      @SuppressWarnings("NullAway.Init")
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Orders entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Full-row update keyed on the entity's id; all 20 columns are overwritten with the entity's
    // current values, so a field left null on the entity becomes NULL in the row.
    this.__updateAdapterOfOrders = new EntityDeleteOrUpdateAdapter<Orders>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list writes `id` as well, but the WHERE clause selects the row by the same
        // getId() value, so the key cannot change through this path. OR ABORT turns a constraint
        // conflict into an exception and undoes this statement's changes.
        return "UPDATE OR ABORT `orders` SET `id` = ?,`deviceUserId` = ?,`deviceUserName` = ?,`printingOption` = ?,`createdAt` = ?,`printedAt` = ?,`table` = ?,`deviceUserType` = ?,`printStatus` = ?,`fiscalPrinted` = ?,`fiskalyUploaded` = ?,`syncStatus` = ?,`uploadStatus` = ?,`amount` = ?,`paymentStatus` = ?,`priceListId` = ?,`copies` = ?,`requestCode` = ?,`receiptRecordId` = ?,`cancellationRecordId` = ? WHERE `id` = ?";
      }

      // Binds 21 values: indexes 1 to 20 fill the SET list in the same order the insert adapter
      // fills its VALUES list, and index 21 fills the WHERE.
      @SuppressWarnings("NullAway.Init")
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Orders entity) {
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
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceUserName());
        }
        if (entity.getPrintingOption() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getPrintingOption());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCreatedAt());
        }
        if (entity.getPrintedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPrintedAt());
        }
        if (entity.getTable() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTable());
        }
        if (entity.getDeviceUserType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDeviceUserType());
        }
        if (entity.getPrintStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPrintStatus());
        }
        final Integer _tmp;
        if (entity.getFiscalPrinted() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getFiscalPrinted() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getFiskalyUploaded() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFiskalyUploaded() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSyncStatus());
        }
        if (entity.getUploadStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUploadStatus());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getAmount());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getPaymentStatus());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getPriceListId());
        }
        if (entity.getCopies() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCopies());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getRequestCode());
        }
        if (entity.getReceiptRecordId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getReceiptRecordId());
        }
        if (entity.getCancellationRecordId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getCancellationRecordId());
        }
        // Index 21 is the WHERE placeholder, bound from the same getId(); with a null id no row
        // matches, so the call updates nothing instead of failing.
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getId());
        }
      }
    };
  }

  // Runs the insert on a writable connection inside a transaction (the false, true arguments) and
  // blocks the calling thread until it finishes. A conflict under OR ABORT propagates as an
  // exception out of performBlocking, and the transaction it opened does not commit.
  @Override
  public long insert(final Orders order) {
    // The lambda receives the connection performBlocking opened; the adapter prepares, binds and
    // steps its INSERT on that connection, so the write belongs to the surrounding transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfOrders.insertAndReturnId(_connection, order);
    });
  }

  // Deletes the row whose id matches order.getId(). handle() reports how many rows it removed, but
  // that count is dropped here, so callers cannot tell whether a row with that id existed.
  @Override
  public void delete(final Orders order) {
    // The lambda returns null only because performBlocking expects a result and this method is
    // void.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfOrders.handle(_connection, order);
      return null;
    });
  }

  // Writes every field of order back to its row. As with delete(Orders), the affected-row count is
  // dropped, so an id absent from the table changes nothing and gives no signal.
  @Override
  public void update(final Orders order) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfOrders.handle(_connection, order);
      return null;
    });
  }

  // Reads every order of the currently assigned price list in ascending id order. The scalar
  // subquery yields one id: when no price list has assigned = 1 it yields NULL and the list comes
  // back empty, and when several do, SQLite uses the first row the subquery produces, so only one
  // list's orders are returned.
  @Override
  public List<Orders> get() {
    final String _sql = "SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id";
    // Read-only connection without a transaction (true, false); the calling thread waits until all
    // rows are mapped into the returned list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once per query, before stepping, so the mapping does not
        // depend on the column order SELECT * returns; a missing column throws before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        // step() advances one row and returns false after the last, so a query with no rows leaves
        // the list empty, never null.
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
          final Integer _tmpId;
          // Each column is tested for NULL first, because SQLite's getLong on a NULL column yields
          // 0, which would be indistinguishable from a stored 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The long is narrowed with an int cast, which keeps only the low 32 bits: a stored
            // 4294967297 would read back as 1.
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          // The flag column is read as an Integer first so NULL survives, then turned into Boolean
          // below.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          // Any nonzero stored value reads as true: 1 and 2 both give true, 0 gives false and NULL
          // stays null. A row read here and written back through update() therefore stores 1 where
          // it held 2.
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          // amount is read with getDouble and boxed, keeping NULL distinct from 0.0, unlike
          // getOrderAmount() which collapses the two.
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          // Rows are added in the order step() returns them, which follows the ORDER BY id of the
          // query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same filter as get(), narrowed to the given ids. The SQL is assembled before the connection is
  // taken because the number of placeholders depends on the list size: ids [5, 8, 2] give `id IN
  // (?,?,?)`, bound at indexes 1 to 3, and the rows come back ordered 2, 5, 8 for those ids
  // present under the assigned price list.
  @Override
  public List<Orders> get(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND id IN (");
    // A null list still gets one placeholder, bound to NULL below, so the statement keeps a valid
    // shape and `id IN (NULL)` matches no row; an empty list appends no placeholders and binds
    // nothing.
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding starts at index 1 and advances once per element, so the element at position k of
        // the list lands on index k + 1. A null element binds NULL, which matches no row, and a
        // repeated id still yields its row once, because IN only tests membership.
        int _argIndex = 1;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // Column lookups happen after binding but before the first step, matching the order the
        // other list queries use.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        while (_stmt.step()) {
          final Orders _item_1;
          _item_1 = new Orders();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item_1.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item_1.setDeviceUserId(_tmpDeviceUserId);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item_1.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item_1.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item_1.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item_1.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item_1.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item_1.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item_1.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item_1.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item_1.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item_1.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item_1.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item_1.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item_1.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item_1.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item_1.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item_1.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item_1.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Filters the assigned price list's orders on `table` with LIKE, so the argument is a pattern:
  // without wildcards it matches whole values, comparing ASCII letters case-insensitively, and any
  // % or _ in it act as wildcards, so "1%" matches "1", "12" and "1A". A null argument makes LIKE
  // yield NULL and the list comes back empty.
  @Override
  public List<Orders> get(final String table) {
    final String _sql = "SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND `table` LIKE ? ORDER BY id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The only placeholder is the LIKE pattern; a null argument is bound as NULL instead of
        // being rejected.
        if (table == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, table);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns assigned-price-list orders whose createdAt text sorts after startTime. The comparison
  // is between strings and follows character order, so "10" sorts before "9"; startTime has to use
  // the same text format the rows were written with. A null startTime makes every comparison
  // unknown and yields an empty list.
  @Override
  public List<Orders> getActualOrders(final String startTime) {
    final String _sql = "SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND createdAt > ? ORDER BY id";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startTime);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns just the ids of the assigned price list's orders. With no ORDER BY the list order is
  // whatever SQLite produces, unlike get(), which sorts by id; a NULL id would be added as a null
  // element, not skipped.
  @Override
  public List<Integer> getOrderIds() {
    final String _sql = "SELECT id FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = (int) (_stmt.getLong(0));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads printStatus for one id, with the same query as getPrintStatus(). The primitive return
  // forces a default: a missing id gives 0, and since getLong reads NULL as 0, a NULL printStatus
  // gives 0 too, the same value notPrinted() writes, so callers cannot tell these three cases
  // apart.
  @Override
  public int getOrderStatus(final int orderId) {
    final String _sql = "SELECT printStatus FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _result;
        // step() returns false when no row has that id, which selects the 0 default below.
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

  // LiveData form of get(), but in descending id order so the highest ids come first. The tracker
  // is given both "orders" and "price_lists" because the query reads both, so a change to either,
  // including a switch of which price list has assigned = 1, re-runs the query while the LiveData
  // is observed. The false argument runs the query outside a transaction.
  @Override
  public LiveData<List<Orders>> getLive() {
    final String _sql = "SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id DESC";
    // If this SQL ever reads another table, that table's name has to be added to this array, or
    // changes there will not refresh observers. getValue() on the returned LiveData is null until
    // the first run has finished.
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders", "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Combines the descending order of getLive() with the createdAt text filter of
  // getActualOrders(). The start value is captured by the lambda, so every refresh binds the same
  // string again; a different start needs a new call and a new LiveData.
  @Override
  public LiveData<List<Orders>> getLive(final String startDateTime) {
    final String _sql = "SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND createdAt > ? ORDER BY id DESC";
    // Tracks the same two tables as getLive(); the createdAt filter needs no extra table because
    // it reads only `orders`.
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders", "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Selects assigned-price-list orders whose printStatus is 0 or 1, the values notPrinted() and
  // printedPartially() write, and whose id does not appear in printed_order_categories.orderId.
  // Rows with a NULL printStatus fail both comparisons and are left out. If any orderId in
  // printed_order_categories is NULL, NOT IN evaluates to unknown for every id not listed there,
  // and the result is empty.
  @Override
  public List<Orders> getUnPrintedOrders() {
    final String _sql = "SELECT * FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND (printStatus = 0 OR printStatus = 1) AND id NOT IN (SELECT orderId FROM printed_order_categories) ORDER BY id";
    // Blocking read; unlike getUnPrintedOrdersCount() there is no LiveData form of this query, so
    // changes to printed_order_categories are only seen by calling it again.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up `table` for any id, without the price-list filter; it returns null both when the id
  // does not exist and when the column holds NULL.
  @Override
  public String getTable(final int orderId) {
    final String _sql = "SELECT `table` FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final String _result;
        if (_stmt.step()) {
          // The row-found case checks for NULL before getText, keeping a NULL column as null
          // rather than converting it.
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

  // Same shape as getTable() but for createdAt; the absent-row and NULL-value cases again both
  // come back as null.
  @Override
  public String getCreatedAt(final int orderId) {
    final String _sql = "SELECT createdAt FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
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

  // Returns printStatus for any id, without the price-list filter; a missing row gives 0 through
  // the else branch, and a NULL value gives 0 because it is read with getLong without a NULL test.
  @Override
  public int getPrintStatus(final int orderId) {
    final String _sql = "SELECT printStatus FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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

  // Reduces the three-state flag to two: a missing row, a NULL and a stored 0 all give false, and
  // any nonzero value gives true. After fiscalPrinted(id) has run, this returns true for that id.
  @Override
  public boolean getFiscalPrintStatus(final int orderId) {
    final String _sql = "SELECT fiscalPrinted FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns 0.0 for a missing id and for a NULL amount, since getDouble reads NULL as 0.0, so a
  // zero-priced order and an absent one look the same.
  @Override
  public double getOrderAmount(final int orderId) {
    final String _sql = "SELECT amount FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final double _result;
        if (_stmt.step()) {
          _result = _stmt.getDouble(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the printStatus 0 or 1 rows of the assigned price list, like getUnPrintedOrders(), but
  // without the printed_order_categories exclusion, so this count can be larger than that list.
  // COUNT(*) always yields one non-NULL row, so the null branches are not reached by this query.
  @Override
  public LiveData<Integer> getUnPrintedOrdersCount() {
    final String _sql = "SELECT COUNT(*) FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND (printStatus = 0 OR printStatus = 1)";
    // Only "orders" and "price_lists" are tracked, matching the tables this count reads; writes to
    // printed_order_categories do not re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders", "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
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

  // Counts every row in orders, across all price lists and whatever the status; COUNT(*) gives 0
  // on an empty table, so step() always finds a row here.
  @Override
  public int getTotalOrders() {
    final String _sql = "SELECT COUNT(*) FROM orders";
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

  // Counts rows whose createdAt text sorts after startDateTime, across all price lists; a null
  // argument makes every comparison unknown, so the count is 0.
  @Override
  public int getTotalOrders(final String startDateTime) {
    final String _sql = "SELECT COUNT(*) FROM orders WHERE createdAt > ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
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

  // Counts rows with printStatus 3, the value printed() and printedAll() write, across all price
  // lists. Only "orders" is tracked because this query reads no other table, so a price-list
  // switch does not change or refresh it.
  @Override
  public LiveData<Integer> getTotalPrintedOrders() {
    final String _sql = "SELECT COUNT(*) FROM orders WHERE printStatus = 3";
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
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

  // Adds the createdAt text filter to getTotalPrintedOrders(); a null start gives a count of 0,
  // and the start string is bound again on every refresh.
  @Override
  public LiveData<Integer> getTotalPrintedOrders(final String startDateTime) {
    final String _sql = "SELECT COUNT(*) FROM orders WHERE printStatus = 3 AND createdAt > ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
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

  // Counts rows with printStatus below 3, which among the values this class writes means 0, 1 and
  // 2, across all price lists. A NULL printStatus is not counted because NULL < 3 is unknown, so
  // this count plus getTotalPrintedOrders() can fall short of getTotalOrders().
  @Override
  public LiveData<Integer> getPendingOrders() {
    final String _sql = "SELECT COUNT(*) FROM orders WHERE printStatus < 3";
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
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

  // SUM over no rows, or over only NULL amounts, is NULL; IFNULL turns that into 0, so observers
  // see 0.0 for an empty table. NULL amounts inside a non-empty set are skipped by SUM: amounts
  // 10.0, NULL and 2.5 sum to 12.5.
  @Override
  public LiveData<Double> getOrdersSum() {
    final String _sql = "SELECT IFNULL(Sum(amount), 0) FROM orders";
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Double _result;
        if (_stmt.step()) {
          final Double _tmp;
          // IFNULL already rules out NULL, so this branch only keeps the shape the other
          // single-value queries share.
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

  // Same sum limited to rows whose createdAt text sorts after the argument; with no such row, or
  // with a null argument, IFNULL yields 0.
  @Override
  public LiveData<Double> getOrdersSum(final String startDateTime) {
    final String _sql = "SELECT IFNULL(Sum(amount), 0) FROM orders WHERE createdAt > ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
        final Double _result;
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

  // Blocking counterpart of getOrdersSum() with the same IFNULL default; the aggregate always
  // yields one row, so the else 0 is not reached by this query.
  @Override
  public double getTotalOrdersSum() {
    final String _sql = "SELECT IFNULL(Sum(amount), 0) FROM orders";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final double _result;
        if (_stmt.step()) {
          _result = _stmt.getDouble(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking counterpart of getOrdersSum(startDateTime): amounts 4.0 and 6.0 created after the
  // start and 5.0 created before it give 10.0.
  @Override
  public double getTotalOrdersSum(final String startDateTime) {
    final String _sql = "SELECT IFNULL(Sum(amount), 0) FROM orders WHERE createdAt > ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
        final double _result;
        if (_stmt.step()) {
          _result = _stmt.getDouble(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Takes createdAt of the lowest id in the assigned price list, which is the earliest order only
  // as far as ids grow with creation; it returns null if that list has no orders or that row's
  // createdAt is NULL.
  @Override
  public String getFirstOrderDate() {
    final String _sql = "SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id limit 1";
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

  // Restricts getFirstOrderDate() to the given ids: ids [9, 4] give createdAt of id 4 if it exists
  // under the assigned price list, otherwise of 9. A null list, or one with no matching ids,
  // returns null.
  @Override
  public String getFirstOrderDate(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND id IN (");
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id limit 1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One value per element from index 1, as in get(List); LIMIT 1 is part of the fixed text
        // and needs no binding.
        int _argIndex = 1;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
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

  // Mirror of getFirstOrderDate() with descending order, so it reads createdAt of the highest id
  // in the assigned price list, or null when there is none.
  @Override
  public String getLastOrderDate() {
    final String _sql = "SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY id DESC limit 1";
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

  // Given ids [9, 4], returns createdAt of 9 when it is present under the assigned price list,
  // otherwise of 4, and null when neither matches.
  @Override
  public String getLastOrderDate(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT createdAt FROM orders WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND id IN (");
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id DESC limit 1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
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

  // Returns paymentStatus for any id; a missing row and a NULL value both give 0. A row passed
  // through softDelete() reads 4, and one passed through cancelled() or paidFully() reads whatever
  // value that call stored.
  @Override
  public int getPaymentStatus(final int orderId) {
    final String _sql = "SELECT paymentStatus FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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

  // Fetches one row by id from any price list and maps all 20 columns, or returns null when no row
  // has that id. Only the first row is stepped; any further row with the same id would be ignored.
  @Override
  public Orders getOrder(final int orderId) {
    final String _sql = "SELECT * FROM orders WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        // Column indexes are resolved before step(), so a schema mismatch throws even when the id
        // does not exist.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final Orders _result;
        // A single step decides the result: a row fills a new Orders, no row leaves the result
        // null.
        if (_stmt.step()) {
          _result = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _result.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _result.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _result.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _result.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _result.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _result.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _result.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _result.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _result.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _result.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _result.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _result.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _result.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _result.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _result.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _result.setCancellationRecordId(_tmpCancellationRecordId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts rows with the given uploadStatus whose createdAt text sorts after startDateTime, across
  // all price lists. With 0 it includes rows that fiscalPrinted(), changeTable(), cancelled() and
  // paidFully() have reset, since each of those writes uploadStatus = 0.
  @Override
  public int getPendingUploadingOrders(final int uploadStatus, final String startDateTime) {
    final String _sql = "SELECT COUNT(*) FROM orders WHERE uploadStatus = ? AND createdAt > ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadStatus);
        // _argIndex is set to fixed positions because each placeholder appears once in a known
        // order: uploadStatus first, createdAt second.
        _argIndex = 2;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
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

  // Pages through rows with one uploadStatus created after startDateTime, lowest ids first, across
  // all price lists. LIMIT is bound like any value: 50 returns at most 50 rows, 0 returns none,
  // and in SQLite a negative limit removes the cap.
  @Override
  public List<Orders> getOrders(final int uploadStatus, final int limit, final String startDateTime) {
    final String _sql = "SELECT * FROM orders WHERE uploadStatus = ? AND createdAt > ? ORDER BY id LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadStatus);
        _argIndex = 2;
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
        // LIMIT is the third placeholder, after the two WHERE values, so it takes index 3;
        // reordering the SQL clauses would require renumbering these binds.
        _argIndex = 3;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedAt");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfDeviceUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserType");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyUploaded");
        final int _columnIndexOfSyncStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncStatus");
        final int _columnIndexOfUploadStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadStatus");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final List<Orders> _result = new ArrayList<Orders>();
        // Rows are mapped in id order; passing their ids to uploaded() with a different status
        // keeps them out of the next call with the same status.
        while (_stmt.step()) {
          final Orders _item;
          _item = new Orders();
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
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpPrintedAt;
          if (_stmt.isNull(_columnIndexOfPrintedAt)) {
            _tmpPrintedAt = null;
          } else {
            _tmpPrintedAt = _stmt.getText(_columnIndexOfPrintedAt);
          }
          _item.setPrintedAt(_tmpPrintedAt);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpDeviceUserType;
          if (_stmt.isNull(_columnIndexOfDeviceUserType)) {
            _tmpDeviceUserType = null;
          } else {
            _tmpDeviceUserType = (int) (_stmt.getLong(_columnIndexOfDeviceUserType));
          }
          _item.setDeviceUserType(_tmpDeviceUserType);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          _item.setPrintStatus(_tmpPrintStatus);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFiscalPrinted));
          }
          final Boolean _tmpFiscalPrinted;
          _tmpFiscalPrinted = _tmp == null ? null : _tmp != 0;
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfFiskalyUploaded)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFiskalyUploaded));
          }
          final Boolean _tmpFiskalyUploaded;
          _tmpFiskalyUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setFiskalyUploaded(_tmpFiskalyUploaded);
          final Integer _tmpSyncStatus;
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = (int) (_stmt.getLong(_columnIndexOfSyncStatus));
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final Integer _tmpUploadStatus;
          if (_stmt.isNull(_columnIndexOfUploadStatus)) {
            _tmpUploadStatus = null;
          } else {
            _tmpUploadStatus = (int) (_stmt.getLong(_columnIndexOfUploadStatus));
          }
          _item.setUploadStatus(_tmpUploadStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          _item.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _item.setCancellationRecordId(_tmpCancellationRecordId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of orders in one statement, across all price lists; a single step() runs it
  // to completion because a DELETE returns no rows.
  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM orders";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes by id list with the same placeholder rules as get(List): [3, 3, 7] builds three
  // placeholders and removes rows 3 and 7, and a null list or null element binds NULL, which
  // removes nothing for that slot.
  @Override
  public void delete(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM orders WHERE id IN (");
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    // The placeholder count is fixed when the SQL is built, so the loop below must bind exactly
    // one value per element for the statement to get every placeholder filled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets paymentStatus to 4 on every row without removing any, and unlike cancelled(int) leaves
  // uploadStatus as it was.
  @Override
  public void softDelete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "Update orders SET paymentStatus = 4";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // List form of softDelete(); only paymentStatus changes, and no query in this class tests
  // paymentStatus, so the rows still appear in every read here. A null list binds NULL and updates
  // nothing.
  @Override
  public void softDelete(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("Update orders SET paymentStatus = 4 WHERE id IN (");
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes printStatus 3 and printedAt for one id; the printedAt text is stored as given, and a
  // null dateTime clears it. Placeholders follow SQL order, value first and id second; an unknown
  // id updates nothing.
  @Override
  public void printed(final int orderId, final String dateTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET printStatus = 3, printedAt = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (dateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dateTime);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets the fiscalPrinted flag to 1 and uploadStatus to 0 in one statement, so no reader sees one
  // change without the other; getFiscalPrintStatus() then returns true for that id.
  @Override
  public void fiscalPrinted(final int orderId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET fiscalPrinted = 1, uploadStatus = 0 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets the fiskalyUploaded flag to 1 and stores recordId in receiptRecordId in one statement; a
  // null recordId still sets the flag while clearing receiptRecordId, and uploadStatus is left
  // unchanged.
  @Override
  public void fiskalyUploaded(final int orderId, final String recordId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET fiskalyUploaded = 1, receiptRecordId = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (recordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, recordId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Stores cancellationRecordId only; fiskalyUploaded, paymentStatus and uploadStatus keep their
  // values, and a null argument clears the column.
  @Override
  public void fiskalyCancelledUploaded(final int orderId, final String cancellationRecordId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET cancellationRecordId = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cancellationRecordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cancellationRecordId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Marks every row not at printStatus 3 with 3 and the given printedAt, across all price lists.
  // Rows already at 3 keep their earlier printedAt, and rows whose printStatus is NULL are skipped
  // because NULL != 3 is unknown.
  @Override
  public void printedAll(final String dateTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET printStatus = 3, printedAt = ? WHERE printStatus != 3";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (dateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dateTime);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Overwrites amount for one id; the primitive double means this path cannot store NULL, which
  // only the update adapter can. The write re-runs the LiveData sums, since they track orders.
  @Override
  public void updateAmount(final int orderId, final double amount) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET amount = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, amount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes printStatus 1, one of the two values getUnPrintedOrders() and getUnPrintedOrdersCount()
  // select, so the order stays in those results.
  @Override
  public void printedPartially(final int orderId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET printStatus = 1 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes printStatus 0, the other value those unprinted queries select, and the value
  // resetPrinting() restores.
  @Override
  public void notPrinted(final int orderId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET printStatus = 0 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes printStatus 2, which neither unprinted query selects, so the order leaves their results
  // until resetPrinting(), notPrinted() or printedPartially() writes 0 or 1 again;
  // getPendingOrders() still counts it because 2 < 3.
  @Override
  public void printing(final int orderId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET printStatus = 2 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Moves every row at printStatus 2 back to 0 across all price lists and leaves other values
  // alone: rows at 0, 2 and 3 end at 0, 0 and 3.
  @Override
  public void resetPrinting() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET printStatus = 0 WHERE printStatus = 2";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Replaces `table` and resets uploadStatus to 0 for one id; get(String) with the new value then
  // finds the order, while a null table stores NULL, which LIKE never matches.
  @Override
  public void changeTable(final int orderId, final String table) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET `table` = ?, uploadStatus = 0 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (table == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, table);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Stores the caller's paymentStatus and resets uploadStatus to 0 for one id. The SQL matches
  // paidFully(int, int), so only the value passed sets the two calls apart.
  @Override
  public void cancelled(final int orderId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET paymentStatus = ?, uploadStatus = 0 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The paymentStatus placeholder sits before the IN list, so it takes index 1 and ids start at
  // index 2: ids [7, 9] give `IN(?,?)` with 7 at index 2 and 9 at index 3. A null list binds NULL
  // at index 2 and updates nothing.
  @Override
  public void cancelled(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE orders SET paymentStatus = ?, uploadStatus = 0 WHERE id IN(");
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderId) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Applies the given paymentStatus and uploadStatus 0 to every row in orders, with no id or
  // price-list filter.
  @Override
  public void cancelled(final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET paymentStatus = ?, uploadStatus = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Single-id form: writes the given paymentStatus and resets uploadStatus to 0, leaving the row
  // unchanged if the id is absent.
  @Override
  public void paidFully(final int orderId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET paymentStatus = ?, uploadStatus = 0 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Binding follows cancelled(List, int): the status goes to index 1 and ids follow from index 2
  // in list order.
  @Override
  public void paidFully(final List<Integer> orderIds, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE orders SET paymentStatus = ?, uploadStatus = 0 WHERE id IN (");
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets uploadStatus for the given ids, with the status at index 1 and ids from index 2, so [12,
  // 13] bind at 2 and 3. Given the ids of a getOrders(s, ...) page and a status other than s,
  // those rows no longer match the next getOrders(s, ...) call.
  @Override
  public void uploaded(final List<Integer> orderIds, final int uploadStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE orders SET uploadStatus = ? WHERE id IN (");
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadStatus);
        _argIndex = 2;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes one uploadStatus to every row across all price lists; pending(0) makes every row match
  // getOrders(0, ...) and getPendingUploadingOrders(0, ...) again, subject to their createdAt
  // filters.
  @Override
  public void pending(final int uploadStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE orders SET uploadStatus = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadStatus);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because no type converter is involved: each column maps straight to a
  // boxed primitive or String, and the two Boolean fields are converted inline as 0/1.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
