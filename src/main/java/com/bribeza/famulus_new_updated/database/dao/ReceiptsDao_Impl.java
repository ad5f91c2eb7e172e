/*
 * Maps Receipts objects to and from rows of the `receipts` SQLite table, as the Room
 * implementation of ReceiptsDao. The constructor builds two statement adapters, one that inserts a
 * row and one that rewrites a row by id, and both bind all twenty columns in one fixed order.
 * Every public method sends its SQL through DBUtil.performBlocking on the shared RoomDatabase:
 * writes run on a writable connection inside a transaction, and reads run on a read-only
 * connection. Read methods rebuild each Receipts field by field, turning SQL NULL into Java null
 * and the 0/1 isPartial column into a Boolean. Filters on status, receiptRecordId and
 * cancellationRecordId let callers move a row from insert through created() to cancelled().
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.Receipts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only state is the database handle and two adapters, all final and set once in the
 * constructor. No method keeps a statement or a result between calls: each one prepares its own
 * statement and closes it before returning, so calls do not depend on which other calls ran
 * earlier, apart from the rows they leave in the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptsDao_Impl implements ReceiptsDao {
  // Every method reaches SQLite only through this handle, because performBlocking takes a
  // connection from it for each call; this class never holds a connection itself.
  private final RoomDatabase __db;

  // Used only by insert(). Its SQL text and its bind order together decide which Receipts getter
  // ends up in which column.
  private final EntityInsertAdapter<Receipts> __insertAdapterOfReceipts;

  // Used only by update(). Although the type is named for delete or update, the SQL it carries is
  // an UPDATE keyed on id.
  private final EntityDeleteOrUpdateAdapter<Receipts> __updateAdapterOfReceipts;

  // Needs a non-null database. It only builds the two adapters and runs no SQL, so the table is
  // first touched when a DAO method is called.
  public ReceiptsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the INSERT text and bind fills its placeholders from
    // one Receipts, once for each insert.
    this.__insertAdapterOfReceipts = new EntityInsertAdapter<Receipts>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint violation, such as a repeated value in a unique or
        // primary-key column, stops this statement with an error instead of replacing or skipping
        // the row. Every column name is back-quoted, and this is required for `table`, a reserved
        // SQL word that would not parse bare. The twenty question marks are filled by bind() in
        // exactly this column order.
        return "INSERT OR ABORT INTO `receipts` (`id`,`deviceUserId`,`deviceUserName`,`printed`,`table`,`orderId`,`isPartial`,`onlinePayment`,`status`,`amount`,`vat`,`requestCode`,`complianceData`,`complianceUrl`,`complianceDateTime`,`receiptRecordId`,`cancellationRecordId`,`fiscalPrinted`,`fiskalyCreatedUploaded`,`fiskalyCancellationUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes run from 1, not 0. Each index here must match the position of its
      // column in the INSERT list above; if two calls of the same type were swapped, values would
      // land in the wrong columns with no error.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Receipts entity) {
        // Each nullable getter is tested before binding because bindLong and bindDouble take
        // primitives, so unboxing a null Long, Integer or Double would throw NullPointerException
        // in the middle of binding.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(2);
        } else {
          // bindLong takes a long, so Integer getters such as deviceUserId widen with no loss; the
          // read methods later narrow the value back to int.
          statement.bindLong(2, entity.getDeviceUserId());
        }
        // Text columns are bound as given. An empty string is stored as an empty string and stays
        // distinct from NULL, which only a null reference produces.
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceUserName());
        }
        // printed is stored as text, not as a flag, so whatever string the caller holds is written
        // unchanged; this column has no link to the numeric status column that printed() updates.
        if (entity.getPrinted() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPrinted());
        }
        // This value goes to the back-quoted `table` column; the SELECT * reads find it by the
        // plain name "table".
        if (entity.getTable() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTable());
        }
        // orderId is the value that getByOrderId, getOrderIdsWithReceipts and
        // getLatestReceiptPerOrder group or filter on, so leaving it null takes the row out of any
        // per-order lookup by number.
        if (entity.getOrderId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getOrderId());
        }
        // Boolean to integer: true becomes 1, false becomes 0 and null stays null. The read
        // methods reverse this with "!= 0", so what is written here comes back unchanged.
        // getPartial() is called twice, so a getter that changes between calls could give a mixed
        // result.
        final Integer _tmp = entity.getPartial() == null ? null : (entity.getPartial() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // onlinePayment is an integer column with no range check here; any int the caller sets is
        // stored as it is.
        if (entity.getOnlinePayment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOnlinePayment());
        }
        // status decides visibility in get(), get(int) and get(String), which all require status =
        // 0; a row inserted with status 1 is never returned by those three.
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStatus());
        }
        // A null amount is stored as SQL NULL, not as 0.0, and the read methods return it as null
        // again.
        if (entity.getAmount() == null) {
          statement.bindNull(10);
        } else {
          // amount and vat are bound as REAL through bindDouble, so a value such as 19.99 is
          // stored as the nearest binary double, not as an exact decimal.
          statement.bindDouble(10, entity.getAmount());
        }
        if (entity.getVat() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getVat());
        }
        // requestCode is the key that created() and get(String) match on; a row inserted with a
        // null requestCode can never be matched by either, since SQL equality with NULL is never
        // true.
        if (entity.getRequestCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRequestCode());
        }
        if (entity.getComplianceData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getComplianceData());
        }
        if (entity.getComplianceUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getComplianceUrl());
        }
        // complianceDateTime is stored as plain text, so no date parsing or time-zone conversion
        // happens on the way in or out.
        if (entity.getComplianceDateTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getComplianceDateTime());
        }
        if (entity.getReceiptRecordId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getReceiptRecordId());
        }
        if (entity.getCancellationRecordId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCancellationRecordId());
        }
        // fiscalPrinted, like printed, is a text column; it is not tied to status in any query of
        // this class.
        if (entity.getFiscalPrinted() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFiscalPrinted());
        }
        // The last two text columns are written here with the rest, but no query in this class
        // filters on them; they change only through insert or the full-row update.
        if (entity.getFiskalyCreatedUploaded() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getFiskalyCreatedUploaded());
        }
        if (entity.getFiskalyCancellationUploaded() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getFiskalyCancellationUploaded());
        }
      }
    };
    // Anonymous adapter for full-row updates: it binds the same twenty values as the insert
    // adapter plus the id once more for the WHERE clause.
    this.__updateAdapterOfReceipts = new EntityDeleteOrUpdateAdapter<Receipts>() {
      // Returns the UPDATE text; the statement is prepared on the connection that performBlocking
      // supplies to update().
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, so a Receipts with some fields left null overwrites those
        // columns with NULL. The single-column update methods near the end of the class change one
        // field only. OR ABORT stops the statement with an error on a constraint violation instead
        // of applying part of the change.
        return "UPDATE OR ABORT `receipts` SET `id` = ?,`deviceUserId` = ?,`deviceUserName` = ?,`printed` = ?,`table` = ?,`orderId` = ?,`isPartial` = ?,`onlinePayment` = ?,`status` = ?,`amount` = ?,`vat` = ?,`requestCode` = ?,`complianceData` = ?,`complianceUrl` = ?,`complianceDateTime` = ?,`receiptRecordId` = ?,`cancellationRecordId` = ?,`fiscalPrinted` = ?,`fiskalyCreatedUploaded` = ?,`fiskalyCancellationUploaded` = ? WHERE `id` = ?";
      }

      // Binding runs in the same order as in the insert adapter for positions 1 to 20, so the two
      // must be changed together whenever a column is added, removed or reordered.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Receipts entity) {
        // id is bound both as a SET value here and as the WHERE key at position 21, so a
        // successful update rewrites id with the value it already had.
        if (entity.getId() == null) {
          // If id is null, position 21 also gets NULL, and since `id = NULL` is never true the
          // update changes no row and raises no error.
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
        if (entity.getPrinted() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPrinted());
        }
        if (entity.getTable() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTable());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getOrderId());
        }
        // Uses the same 1/0 encoding as the insert adapter and updatePartial(); all three must
        // stay in step with the "!= 0" test in the read methods.
        final Integer _tmp = entity.getPartial() == null ? null : (entity.getPartial() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getOnlinePayment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOnlinePayment());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStatus());
        }
        // Primitive unboxing only happens in the else branch, after the null test, so a null
        // amount or vat cannot throw here.
        if (entity.getAmount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getAmount());
        }
        if (entity.getVat() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getVat());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRequestCode());
        }
        if (entity.getComplianceData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getComplianceData());
        }
        if (entity.getComplianceUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getComplianceUrl());
        }
        if (entity.getComplianceDateTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getComplianceDateTime());
        }
        // receiptRecordId and cancellationRecordId are overwritten like every other column, so a
        // full update with stale values can undo what created() or cancelled() stored.
        if (entity.getReceiptRecordId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getReceiptRecordId());
        }
        if (entity.getCancellationRecordId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getCancellationRecordId());
        }
        if (entity.getFiscalPrinted() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getFiscalPrinted());
        }
        if (entity.getFiskalyCreatedUploaded() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getFiskalyCreatedUploaded());
        }
        if (entity.getFiskalyCancellationUploaded() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getFiskalyCancellationUploaded());
        }
        // Index 21 is the WHERE parameter, bound after the twenty SET values; it reads getId()
        // again so the statement targets the row whose id the entity carries.
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getId());
        }
      }
    };
  }

  // Writes one new row. The flags false and true ask performBlocking for a writable connection
  // inside a transaction, so the row is committed only if the block finishes without an exception.
  @Override
  public long insert(final Receipts receipt) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // insertAndReturnId gives back SQLite's rowid for the new row as a long. On an OR ABORT
      // conflict the exception propagates out of insert() and no id is returned.
      return __insertAdapterOfReceipts.insertAndReturnId(_connection, receipt);
    });
  }

  // Rewrites one row in full, matched by the entity's id, on a writable connection inside a
  // transaction.
  @Override
  public void update(final Receipts receipt) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle() works out how many rows changed, but that count is dropped, so a caller cannot
      // tell from this method whether a row with that id existed.
      __updateAdapterOfReceipts.handle(_connection, receipt);
      // The block must return a value to satisfy performBlocking's generic result type; null
      // serves since update() returns void.
      return null;
    });
  }

  // Returns every row whose status is 0, as a fully filled list.
  @Override
  public List<Receipts> get() {
    // The flags true and false ask for a read-only connection and no transaction, as used by all
    // the reads in this class.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Only status 0 rows qualify; printed() and created() both set status to 1, so rows passed
      // through either drop out of this list.
      final String _sql = "SELECT * FROM receipts WHERE status = 0";
      // The statement is prepared inside the block so it belongs to the connection performBlocking
      // lends for this one call, and it is closed before that connection is given back.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop, and not once per row.
        // getColumnIndexOrThrow throws if the SELECT * result lacks a column this mapping expects,
        // so a table without one of these twenty columns fails here before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        // No matching row gives an empty list, never null.
        final List<Receipts> _result = new ArrayList<Receipts>();
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop; rows come in whatever order SQLite produces, since the query has no ORDER BY.
        while (_stmt.step()) {
          final Receipts _item;
          // A new Receipts is made for each row and filled only through setters, so no item shares
          // field objects with another.
          _item = new Receipts();
          final Long _tmpId;
          // Each column is tested with isNull before it is read because SQLite's integer access
          // reads a NULL as 0; without the test a missing id would come back as 0 instead of null.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          // Whatever Receipts.setId does with the value is out of view here; this code only passes
          // in the Long it read.
          _item.setId(_tmpId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            // The (int) cast keeps only the low 32 bits of the stored long, so a value above
            // Integer.MAX_VALUE such as 2147483648 would come back as -2147483648.
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final String _tmpDeviceUserName;
          if (_stmt.isNull(_columnIndexOfDeviceUserName)) {
            _tmpDeviceUserName = null;
          } else {
            // getText returns the stored string unchanged; NULL never reaches this call because of
            // the isNull test above.
            _tmpDeviceUserName = _stmt.getText(_columnIndexOfDeviceUserName);
          }
          _item.setDeviceUserName(_tmpDeviceUserName);
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          // Setters run in column order, but each one depends only on its own column, so their
          // order has no effect on the result.
          _item.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          // isPartial is read in two steps: first as a nullable Integer, then converted to a
          // nullable Boolean.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            // Same narrowing as the other integer columns; the only values this class ever writes
            // here are 0 and 1.
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          // A NULL column gives a null Boolean, not false, so callers must handle three states.
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            // Zero gives false and any other value gives true, so a stored 1 reads as true and a
            // stored 2, which this class never writes, would read as true as well.
            _tmpPartial = _tmp != 0;
          }
          _item.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            // onlinePayment comes back as whatever int updateOnlinePayment() or the adapters last
            // stored, with no mapping applied.
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _item.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _item.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            // getDouble returns the stored REAL as written by bindDouble, so the value round-trips
            // exactly as a double.
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _item.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          // complianceData, complianceUrl and complianceDateTime are normally filled together by
          // created(), but an insert or full update can set each one on its own.
          _item.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _item.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            // The datetime text is passed through unparsed, so its format is whatever the caller
            // wrote.
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _item.setComplianceDateTime(_tmpComplianceDateTime);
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
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            // fiscalPrinted comes back as text exactly as stored, with no conversion to a flag.
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _item.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _item.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
          // The item is added only after all twenty setters ran, so the list never holds a
          // half-filled Receipts.
          _result.add(_item);
        }
        // The whole list is built before the statement is closed, so callers get plain objects
        // that do not depend on the statement.
        return _result;
      } finally {
        // The finally block closes the statement on a normal return and on an exception alike, so
        // a failed read does not leave the prepared statement open.
        _stmt.close();
      }
    });
  }

  // Looks up one receipt by id, but only while its status is still 0.
  @Override
  public Receipts get(final int receiptId) {
    // Read-only access with no transaction, like the list query.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // A row exists but is still not returned once printed() or created() has set its status to
      // 1; for such rows getReceipt(int) or getReceipt(String) apply other filters.
      final String _sql = "SELECT * FROM receipts WHERE id = ? AND status = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter positions count from 1 and this query has only one, so the index is set once.
        int _argIndex = 1;
        // The int receiptId widens to long for bindLong; no value is lost.
        _stmt.bindLong(_argIndex, receiptId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        // The result stays null unless a row is found; it is final, so each branch assigns it
        // exactly once.
        final Receipts _result;
        // step() is called only once, so at most the first matching row is read even if more than
        // one row matched.
        if (_stmt.step()) {
          // Field mapping from here on follows the same null tests and conversions as the list
          // query, so a change to one mapping must be made in every read method.
          _result = new Receipts();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          _result.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _result.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _result.setOrderId(_tmpOrderId);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            _tmpPartial = _tmp != 0;
          }
          _result.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _result.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _result.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _result.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _result.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          _result.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _result.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _result.setComplianceDateTime(_tmpComplianceDateTime);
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
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _result.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _result.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _result.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
        } else {
          // No row with this id and status 0 gives null, which is a normal outcome and not an
          // error.
          _result = null;
        }
        // The Receipts, or null, is returned through performBlocking after the finally block
        // closes the statement.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the row waiting for created(), looked up by requestCode.
  @Override
  public Receipts get(final String requestCode) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // All three conditions must hold: the requestCode matches, receiptRecordId is still NULL and
      // status is 0. created() sets receiptRecordId and status together, so once it has run for
      // this code the method returns null.
      final String _sql = "SELECT * FROM receipts WHERE requestCode = ? AND receiptRecordId IS NULL AND status = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null requestCode binds NULL, and since `requestCode = NULL` is never true in SQL, the
        // query then matches nothing and returns null, even for rows whose requestCode is NULL.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        // Holds at most one row; the else branch below makes it null when nothing matches.
        final Receipts _result;
        // If several rows share a requestCode, only the first one SQLite yields is used, and
        // without an ORDER BY which one that is is not fixed.
        if (_stmt.step()) {
          _result = new Receipts();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          _result.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _result.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _result.setOrderId(_tmpOrderId);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            _tmpPartial = _tmp != 0;
          }
          _result.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _result.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          // status is mapped even though the query requires it to be 0, so a non-null result
          // always has status 0 here.
          _result.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _result.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _result.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          _result.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _result.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _result.setComplianceDateTime(_tmpComplianceDateTime);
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
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _result.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _result.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _result.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
        } else {
          // null means no pending row for this code: none was inserted, the code differs, or
          // created() has already run for it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds a receipt that created() has recorded and cancelled() has not yet marked, by id.
  @Override
  public Receipts getReceipt(final int receiptId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Unlike get(int), status is not checked. The row needs a non-null receiptRecordId, which
      // created() sets, and a NULL cancellationRecordId, so cancelled() with a non-null code makes
      // this return null for that id.
      final String _sql = "SELECT * FROM receipts WHERE id = ? AND receiptRecordId IS NOT NULL AND cancellationRecordId IS NULL";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int receiptId is the only parameter; it is widened to long for bindLong.
        _stmt.bindLong(_argIndex, receiptId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        final Receipts _result;
        // A single step as in get(int): either the first matching row or null.
        if (_stmt.step()) {
          _result = new Receipts();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          _result.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _result.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _result.setOrderId(_tmpOrderId);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            _tmpPartial = _tmp != 0;
          }
          _result.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _result.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _result.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _result.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _result.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          _result.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _result.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _result.setComplianceDateTime(_tmpComplianceDateTime);
          final String _tmpReceiptRecordId;
          if (_stmt.isNull(_columnIndexOfReceiptRecordId)) {
            _tmpReceiptRecordId = null;
          } else {
            _tmpReceiptRecordId = _stmt.getText(_columnIndexOfReceiptRecordId);
          }
          // Any row returned here has a non-null receiptRecordId, guaranteed by the WHERE clause.
          _result.setReceiptRecordId(_tmpReceiptRecordId);
          final String _tmpCancellationRecordId;
          if (_stmt.isNull(_columnIndexOfCancellationRecordId)) {
            _tmpCancellationRecordId = null;
          } else {
            _tmpCancellationRecordId = _stmt.getText(_columnIndexOfCancellationRecordId);
          }
          _result.setCancellationRecordId(_tmpCancellationRecordId);
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _result.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _result.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _result.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
        } else {
          // null covers three cases: no such id, created() never ran for it, or it has already
          // been cancelled.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds a receipt by its receiptRecordId with no other filter, so cancelled rows and rows of any
  // status are still returned.
  @Override
  public Receipts getReceipt(final String receiptRecordId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The only condition is equality on receiptRecordId, which created() is the one method here
      // to set besides the adapters.
      final String _sql = "SELECT * FROM receipts WHERE receiptRecordId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL, and `receiptRecordId = NULL` matches no row, so the method
        // returns null without touching rows whose receiptRecordId is NULL.
        if (receiptRecordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, receiptRecordId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        final Receipts _result;
        // Only the first matching row is read; if two rows share a receiptRecordId, the other is
        // ignored.
        if (_stmt.step()) {
          _result = new Receipts();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          _result.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _result.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _result.setOrderId(_tmpOrderId);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            _tmpPartial = _tmp != 0;
          }
          _result.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _result.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _result.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _result.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _result.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          _result.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _result.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _result.setComplianceDateTime(_tmpComplianceDateTime);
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
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _result.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _result.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _result.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
        } else {
          // No row carries this receiptRecordId, so null is returned.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row for one order, with no filter on status, record ids or cancellation.
  @Override
  public List<Receipts> getByOrderId(final int orderId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // No ORDER BY, so callers should not rely on the order of the returned list.
      final String _sql = "SELECT * FROM receipts WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound as a long; only rows whose orderId equals this number match, and rows with a NULL
        // orderId never do.
        _stmt.bindLong(_argIndex, orderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        // An order with no receipts gives an empty list, not null.
        final List<Receipts> _result = new ArrayList<Receipts>();
        // Every row of the order becomes one item; each is mapped with the same conversions as in
        // the other list queries.
        while (_stmt.step()) {
          final Receipts _item;
          _item = new Receipts();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          _item.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            _tmpPartial = _tmp != 0;
          }
          _item.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _item.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _item.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _item.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          _item.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _item.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _item.setComplianceDateTime(_tmpComplianceDateTime);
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
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _item.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _item.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists each orderId that appears in the table once.
  @Override
  public List<Integer> getOrderIdsWithReceipts() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // DISTINCT folds repeated orderIds into one; if some rows have a NULL orderId, exactly one
      // NULL survives and becomes a null element in the list.
      final String _sql = "SELECT DISTINCT orderId FROM receipts";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // No rows give an empty list.
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // The result has a single column, so it is read by position 0 and no name lookup is
          // needed.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            // The same 32-bit narrowing as the mapped orderId field applies to each value.
            _item = (int) (_stmt.getLong(0));
          }
          // Nulls are added as null elements, so callers that unbox the Integers must check for
          // them first.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one row per orderId: the one with the largest id in its group.
  @Override
  public List<Receipts> getLatestReceiptPerOrder() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The subquery groups by orderId and picks MAX(id) in each group, and the outer query then
      // fetches those full rows. Example: ids 3 and 7 with orderId 5 and id 4 with orderId 6 give
      // the rows with ids 4 and 7. Rows with a NULL orderId form one group together, so the one
      // with the highest id among them is included too.
      final String _sql = "SELECT * FROM receipts WHERE id IN (SELECT MAX(id) FROM receipts GROUP BY orderId)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printed");
        final int _columnIndexOfTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfPartial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPartial");
        final int _columnIndexOfOnlinePayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlinePayment");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfComplianceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceData");
        final int _columnIndexOfComplianceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceUrl");
        final int _columnIndexOfComplianceDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "complianceDateTime");
        final int _columnIndexOfReceiptRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptRecordId");
        final int _columnIndexOfCancellationRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancellationRecordId");
        final int _columnIndexOfFiscalPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinted");
        final int _columnIndexOfFiskalyCreatedUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCreatedUploaded");
        final int _columnIndexOfFiskalyCancellationUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiskalyCancellationUploaded");
        final List<Receipts> _result = new ArrayList<Receipts>();
        // The list holds one item per group, in no fixed order since neither query level sorts.
        while (_stmt.step()) {
          final Receipts _item;
          _item = new Receipts();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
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
          final String _tmpPrinted;
          if (_stmt.isNull(_columnIndexOfPrinted)) {
            _tmpPrinted = null;
          } else {
            _tmpPrinted = _stmt.getText(_columnIndexOfPrinted);
          }
          _item.setPrinted(_tmpPrinted);
          final String _tmpTable;
          if (_stmt.isNull(_columnIndexOfTable)) {
            _tmpTable = null;
          } else {
            _tmpTable = _stmt.getText(_columnIndexOfTable);
          }
          _item.setTable(_tmpTable);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfPartial)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfPartial));
          }
          final Boolean _tmpPartial;
          if (_tmp == null) {
            _tmpPartial = null;
          } else {
            _tmpPartial = _tmp != 0;
          }
          _item.setPartial(_tmpPartial);
          final Integer _tmpOnlinePayment;
          if (_stmt.isNull(_columnIndexOfOnlinePayment)) {
            _tmpOnlinePayment = null;
          } else {
            _tmpOnlinePayment = (int) (_stmt.getLong(_columnIndexOfOnlinePayment));
          }
          _item.setOnlinePayment(_tmpOnlinePayment);
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          _item.setStatus(_tmpStatus);
          final Double _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          }
          _item.setAmount(_tmpAmount);
          final Double _tmpVat;
          if (_stmt.isNull(_columnIndexOfVat)) {
            _tmpVat = null;
          } else {
            _tmpVat = _stmt.getDouble(_columnIndexOfVat);
          }
          _item.setVat(_tmpVat);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpComplianceData;
          if (_stmt.isNull(_columnIndexOfComplianceData)) {
            _tmpComplianceData = null;
          } else {
            _tmpComplianceData = _stmt.getText(_columnIndexOfComplianceData);
          }
          _item.setComplianceData(_tmpComplianceData);
          final String _tmpComplianceUrl;
          if (_stmt.isNull(_columnIndexOfComplianceUrl)) {
            _tmpComplianceUrl = null;
          } else {
            _tmpComplianceUrl = _stmt.getText(_columnIndexOfComplianceUrl);
          }
          _item.setComplianceUrl(_tmpComplianceUrl);
          final String _tmpComplianceDateTime;
          if (_stmt.isNull(_columnIndexOfComplianceDateTime)) {
            _tmpComplianceDateTime = null;
          } else {
            _tmpComplianceDateTime = _stmt.getText(_columnIndexOfComplianceDateTime);
          }
          _item.setComplianceDateTime(_tmpComplianceDateTime);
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
          final String _tmpFiscalPrinted;
          if (_stmt.isNull(_columnIndexOfFiscalPrinted)) {
            _tmpFiscalPrinted = null;
          } else {
            _tmpFiscalPrinted = _stmt.getText(_columnIndexOfFiscalPrinted);
          }
          _item.setFiscalPrinted(_tmpFiscalPrinted);
          final String _tmpFiskalyCreatedUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCreatedUploaded)) {
            _tmpFiskalyCreatedUploaded = null;
          } else {
            _tmpFiskalyCreatedUploaded = _stmt.getText(_columnIndexOfFiskalyCreatedUploaded);
          }
          _item.setFiskalyCreatedUploaded(_tmpFiskalyCreatedUploaded);
          final String _tmpFiskalyCancellationUploaded;
          if (_stmt.isNull(_columnIndexOfFiskalyCancellationUploaded)) {
            _tmpFiskalyCancellationUploaded = null;
          } else {
            _tmpFiskalyCancellationUploaded = _stmt.getText(_columnIndexOfFiskalyCancellationUploaded);
          }
          _item.setFiskalyCancellationUploaded(_tmpFiskalyCancellationUploaded);
          // Each item is a full Receipts with all twenty fields, not just its id and orderId.
          _result.add(_item);
        }
        // An empty table gives an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every receipt row inside one write transaction.
  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // No WHERE clause, so all rows go; the transaction opened by performBlocking makes the
      // removal all-or-nothing.
      final String _sql = "DELETE FROM receipts";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step() executes a write statement; its return value is ignored because DELETE yields
        // no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets one receipt's status to 1 by id.
  @Override
  public void printed(final int id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // After this the row no longer qualifies for get(), get(int) or get(String), which all
      // require status 0; an id that matches no row changes nothing and raises no error.
      final String _sql = "UPDATE receipts SET status = 1 WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int id widens to long for bindLong.
        _stmt.bindLong(_argIndex, id);
        // A single step runs the UPDATE; how many rows changed is not read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Records the result of a creation for the row or rows matched by requestCode, and sets their
  // status to 1.
  @Override
  public void created(final String requestCode, final String receiptRecordId,
      final String complianceData, final String complianceUrl, final String complianceDateTime,
      final double vat) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Rows are matched by requestCode, not by id, so every row sharing that code is updated.
      // Writing receiptRecordId and status together moves the row out of get(String) and, when
      // receiptRecordId is non-null and cancellationRecordId is NULL, into getReceipt(int).
      // Placeholders 1 to 5 are the SET values and 6 is the WHERE key.
      final String _sql = "UPDATE receipts SET receiptRecordId = ?, complianceData = ?, complianceUrl = ?, complianceDateTime = ?, vat = ?, status = 1 WHERE requestCode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The first placeholder is receiptRecordId; a null here stores NULL, which keeps the row
        // out of getReceipt(int) and getReceipt(String).
        int _argIndex = 1;
        if (receiptRecordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, receiptRecordId);
        }
        // The index is set explicitly before each binding, so each value's position is fixed to
        // the SQL's placeholder order rather than counted.
        _argIndex = 2;
        if (complianceData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, complianceData);
        }
        _argIndex = 3;
        if (complianceUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, complianceUrl);
        }
        _argIndex = 4;
        if (complianceDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, complianceDateTime);
        }
        _argIndex = 5;
        // vat is a primitive double, so it is always bound and can never be NULL here, unlike in
        // the insert adapter.
        _stmt.bindDouble(_argIndex, vat);
        _argIndex = 6;
        // A null requestCode binds NULL, and the WHERE clause then matches no row, so the update
        // does nothing and reports nothing.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        // One step runs the UPDATE; the number of rows matched, zero or several, is not reported
        // back.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Stores a cancellationRecordId on one receipt, selected by id.
  @Override
  public void cancelled(final int receiptId, final String cancellationRecordId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Only this one column changes; status, receiptRecordId and every other field are left as
      // they are.
      final String _sql = "UPDATE receipts SET cancellationRecordId = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A non-null value makes getReceipt(int) stop returning this row; a null stores NULL, and
        // the row then qualifies for it again if its receiptRecordId is set.
        if (cancellationRecordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cancellationRecordId);
        }
        _argIndex = 2;
        // The id is bound at position 2 because the WHERE placeholder comes after the SET
        // placeholder in the SQL.
        _stmt.bindLong(_argIndex, receiptId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets only the isPartial column of one receipt, selected by id.
  @Override
  public void updatePartial(final int receiptId, final boolean isPartial) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A missing id matches no row and changes nothing, without an error.
      final String _sql = "UPDATE receipts SET isPartial = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Same 1/0 encoding as the adapters, so the read methods turn it back into the same
        // Boolean; this method can only store 0 or 1, never NULL.
        final int _tmp = isPartial ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, receiptId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets only the onlinePayment column of one receipt, selected by id.
  @Override
  public void updateOnlinePayment(final int receiptId, final int onlinePayment) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Other columns, including status, are untouched, so this does not change which reads return
      // the row.
      final String _sql = "UPDATE receipts SET onlinePayment = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int is stored as it is, with no range check or mapping.
        _stmt.bindLong(_argIndex, onlinePayment);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, receiptId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Tells Room which TypeConverter classes this DAO needs: none, because every column binds
  // directly as long, double or text and the one Boolean is converted inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() is an immutable shared list, so callers must not add to it.
    return Collections.emptyList();
  }
}
