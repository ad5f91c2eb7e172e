/*
 * Stores and queries print-job rows in the printed_order_categories table of a RoomDatabase. Each
 * row records an order, category, product line, printer, quantity, printed count and a
 * printStatus. The constructor builds three adapters that turn one entity into bound SQL for
 * insert, delete by id and full-row update. The query methods prepare, bind, step and close their
 * own statements. Every instance method except getPendingOrders runs synchronously through
 * DBUtil.performBlocking: writes inside a transaction, reads on a read-only connection. The
 * pending queries select rows whose printStatus is 0, and the printed and printedCategoryQuantity
 * methods write 3, so a row leaves those results once it is marked.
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

import com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PrintedOrderCategoriesDao against one RoomDatabase. Apart from the final references
 * set in the constructor, it keeps no state between calls, so each method's result depends only on
 * its arguments and the table's current contents.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PrintedOrderCategoriesDao_Impl implements PrintedOrderCategoriesDao {
  // The database whose connections every blocking method borrows through DBUtil.performBlocking,
  // and whose invalidation tracker drives the LiveData returned by getPendingOrders.
  private final RoomDatabase __db;

  // Builds and binds the 21-column INSERT statement used by insert; it is created once and reused
  // for every call.
  private final EntityInsertAdapter<PrintedOrderCategories> __insertAdapterOfPrintedOrderCategories;

  // Binds only the entity's id, so delete(PrintedOrderCategories) removes a row by key and ignores
  // all other fields of the passed entity.
  private final EntityDeleteOrUpdateAdapter<PrintedOrderCategories> __deleteAdapterOfPrintedOrderCategories;

  // Rewrites all 21 columns of the row whose id matches the entity's id; used by update.
  private final EntityDeleteOrUpdateAdapter<PrintedOrderCategories> __updateAdapterOfPrintedOrderCategories;

  // Only stores the database and creates the adapters; nothing touches the database until one of
  // the DAO methods is called.
  public PrintedOrderCategoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPrintedOrderCategories = new EntityInsertAdapter<PrintedOrderCategories>() {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind positions 1 to 21 used in bind below. Adding or
        // moving a column means changing this list, the count of ? placeholders and every bindXxx
        // index together, or values land in the wrong columns. With OR ABORT, a constraint
        // conflict such as a duplicate key stops this statement, and the error reaches the caller
        // of insert.
        return "INSERT OR ABORT INTO `printed_order_categories` (`id`,`orderId`,`categoryId`,`productId`,`orderProductId`,`quantity`,`printedQuantity`,`startCounter`,`description`,`localProductId`,`printingOption`,`receiptType`,`receiptId`,`duplicate`,`copies`,`printerId`,`macAddress`,`model`,`requestCode`,`createdAt`,`printStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every nullable wrapper as NULL or its value: Integer getters go through bindLong and
      // String getters through bindText. For example, a quantity of 2 becomes bindLong(6, 2),
      // while a null quantity becomes bindNull(6), so SQL NULL is kept distinct from 0.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PrintedOrderCategories entity) {
        // A null id binds NULL into the key column, and the table's own definition decides what
        // value the stored row gets.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrderId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCategoryId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getProductId());
        }
        if (entity.getOrderProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getOrderProductId());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuantity());
        }
        if (entity.getPrintedQuantity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPrintedQuantity());
        }
        if (entity.getStartCounter() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStartCounter());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          // Description is the first text column, at position 9, between the integer columns
          // startCounter and localProductId.
          statement.bindText(9, entity.getDescription());
        }
        if (entity.getLocalProductId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getLocalProductId());
        }
        if (entity.getPrintingOption() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPrintingOption());
        }
        if (entity.getReceiptType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getReceiptType());
        }
        if (entity.getReceiptId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getReceiptId());
        }
        // The duplicate column is bound like any other integer here; the duplicate method further
        // down is what later sets it to 1 for a requestCode.
        if (entity.getDuplicate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDuplicate());
        }
        if (entity.getCopies() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCopies());
        }
        if (entity.getPrinterId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getPrinterId());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(17);
        } else {
          // MAC address, model, requestCode and createdAt at positions 17 to 20 are all stored as
          // text.
          statement.bindText(17, entity.getMacAddress());
        }
        if (entity.getModel() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getModel());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getRequestCode());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(20);
        } else {
          // createdAt is written as the string the entity holds, with no date conversion, which is
          // why getRequiredConverters returns an empty list.
          statement.bindText(20, entity.getCreatedAt());
        }
        if (entity.getPrintStatus() == null) {
          statement.bindNull(21);
        } else {
          // printStatus is the last column. The pending queries select rows where it is 0, so
          // inserting a row with 0 makes it show up in them immediately.
          statement.bindLong(21, entity.getPrintStatus());
        }
      }
    };
    // The delete adapter's handle runs this statement once per entity inside the caller's
    // transaction.
    this.__deleteAdapterOfPrintedOrderCategories = new EntityDeleteOrUpdateAdapter<PrintedOrderCategories>() {
      @Override
      protected String createQuery() {
        // Only the primary key takes part in matching, so two entities with the same id delete the
        // same row.
        return "DELETE FROM `printed_order_categories` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PrintedOrderCategories entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The update adapter uses 22 parameters: the 21 SET values followed by the id used in the
    // WHERE clause.
    this.__updateAdapterOfPrintedOrderCategories = new EntityDeleteOrUpdateAdapter<PrintedOrderCategories>() {
      @Override
      protected String createQuery() {
        // The SET list includes `id` itself; because the WHERE clause matches the same id, the key
        // is rewritten with its own value. OR ABORT makes a constraint conflict fail the statement
        // instead of skipping it.
        return "UPDATE OR ABORT `printed_order_categories` SET `id` = ?,`orderId` = ?,`categoryId` = ?,`productId` = ?,`orderProductId` = ?,`quantity` = ?,`printedQuantity` = ?,`startCounter` = ?,`description` = ?,`localProductId` = ?,`printingOption` = ?,`receiptType` = ?,`receiptId` = ?,`duplicate` = ?,`copies` = ?,`printerId` = ?,`macAddress` = ?,`model` = ?,`requestCode` = ?,`createdAt` = ?,`printStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PrintedOrderCategories entity) {
        // Positions 1 to 21 follow exactly the same column order as the insert binding, so both
        // bind methods must change together.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrderId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCategoryId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getProductId());
        }
        if (entity.getOrderProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getOrderProductId());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuantity());
        }
        if (entity.getPrintedQuantity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPrintedQuantity());
        }
        if (entity.getStartCounter() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getStartCounter());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        if (entity.getLocalProductId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getLocalProductId());
        }
        if (entity.getPrintingOption() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPrintingOption());
        }
        if (entity.getReceiptType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getReceiptType());
        }
        if (entity.getReceiptId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getReceiptId());
        }
        if (entity.getDuplicate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDuplicate());
        }
        if (entity.getCopies() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCopies());
        }
        if (entity.getPrinterId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getPrinterId());
        }
        // Text fields use bindText and integer fields use bindLong at the same positions as in the
        // insert adapter, keeping the stored column types identical between insert and update.
        if (entity.getMacAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getMacAddress());
        }
        if (entity.getModel() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getModel());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getRequestCode());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getCreatedAt());
        }
        if (entity.getPrintStatus() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getPrintStatus());
        }
        // Position 22 feeds `WHERE id = ?`. A null id binds NULL here, which matches no row, so
        // such an update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getId());
        }
      }
    };
  }

  // Runs on the calling thread with isReadOnly false and inTransaction true, so the insert commits
  // on success and rolls back if the adapter throws.
  @Override
  public void insert(final PrintedOrderCategories printedOrderCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter prepares the INSERT, binds the entity's 21 fields and steps the statement
      // once; the lambda returns null because the method has no result.
      __insertAdapterOfPrintedOrderCategories.insert(_connection, printedOrderCategory);
      return null;
    });
  }

  // Removes the row whose id equals the entity's id, inside a write transaction; the count of
  // deleted rows that handle produces is not returned.
  @Override
  public void delete(final PrintedOrderCategories printedOrderCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPrintedOrderCategories.handle(_connection, printedOrderCategory);
      return null;
    });
  }

  // Overwrites every column of the row with the entity's id. Fields left null on the entity are
  // written as NULL, not kept from the stored row.
  @Override
  public void update(final PrintedOrderCategories printedOrderCategory) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPrintedOrderCategories.handle(_connection, printedOrderCategory);
      return null;
    });
  }

  // Returns each distinct printerId that still has rows with printStatus 0, read on a read-only
  // connection without a transaction. For example, rows (printer 2, status 0), (printer 2, status
  // 0) and (printer 5, status 3) give [2]. An empty result is an empty list.
  @Override
  public List<Integer> getPendingPrints() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SQLite column names are case-insensitive, so `ID` here refers to the id column.
      final String _sql = "SELECT DISTINCT printerId FROM printed_order_categories WHERE printStatus = 0 ORDER BY ID";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // A pending row with a NULL printerId adds a null element, so callers must check before
          // unboxing.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            // The 64-bit column value is narrowed to int; a stored value outside the int range
            // would wrap instead of failing.
            _item = (int) (_stmt.getLong(0));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even if a step throws, before
        // performBlocking hands the connection back.
        _stmt.close();
      }
    });
  }

  // Unlike pendingAll, this does not query at call time. The returned LiveData runs the query when
  // it gets an active observer, and runs it again whenever printed_order_categories is written,
  // for example by insert, printed or delete.
  @Override
  public LiveData<List<Integer>> getPendingOrders() {
    // Same SQL as pendingAll, so both return the same set of order ids; only the delivery differs.
    final String _sql = "SELECT DISTINCT orderId FROM printed_order_categories WHERE printStatus = 0";
    // The table-name array tells the invalidation tracker which writes trigger a re-query. The
    // false argument runs each re-query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"printed_order_categories"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            // NULL orderIds become null entries, and other values are narrowed from long to int.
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

  // Returns full rows for one printer that still have printStatus 0, in ascending id order; an
  // empty list when that printer has nothing pending.
  @Override
  public List<PrintedOrderCategories> getPendingCategories(final int printerId) {
    final String _sql = "SELECT * FROM printed_order_categories WHERE printerId = ? AND printStatus = 0 ORDER BY ID";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // printerId is the only parameter, at position 1; the status filter 0 is fixed in the SQL
        // text.
        _stmt.bindLong(_argIndex, printerId);
        // Column positions are resolved by name once, before the loop, instead of per row.
        // getColumnIndexOrThrow throws if a column is missing from the result, so a schema
        // mismatch fails here instead of silently reading the wrong column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOrderProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderProductId");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrintedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedQuantity");
        final int _columnIndexOfStartCounter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startCounter");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLocalProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localProductId");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfReceiptType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptType");
        final int _columnIndexOfReceiptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptId");
        final int _columnIndexOfDuplicate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duplicate");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfPrinterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printerId");
        final int _columnIndexOfMacAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "macAddress");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final List<PrintedOrderCategories> _result = new ArrayList<PrintedOrderCategories>();
        // Each successful step exposes one row; the loop ends when step returns false, so a query
        // with no matches returns the empty list created above.
        while (_stmt.step()) {
          final PrintedOrderCategories _item;
          // A fresh entity is filled through its setters. Every column is null-checked first so
          // that SQL NULL stays null in the entity instead of turning into 0 or an empty string.
          _item = new PrintedOrderCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Ids and other integer columns are narrowed from long to Integer here, the reverse of
            // bindLong in the adapters.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOrderProductId;
          if (_stmt.isNull(_columnIndexOfOrderProductId)) {
            _tmpOrderProductId = null;
          } else {
            _tmpOrderProductId = (int) (_stmt.getLong(_columnIndexOfOrderProductId));
          }
          _item.setOrderProductId(_tmpOrderProductId);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Integer _tmpPrintedQuantity;
          if (_stmt.isNull(_columnIndexOfPrintedQuantity)) {
            _tmpPrintedQuantity = null;
          } else {
            _tmpPrintedQuantity = (int) (_stmt.getLong(_columnIndexOfPrintedQuantity));
          }
          _item.setPrintedQuantity(_tmpPrintedQuantity);
          final Integer _tmpStartCounter;
          if (_stmt.isNull(_columnIndexOfStartCounter)) {
            _tmpStartCounter = null;
          } else {
            _tmpStartCounter = (int) (_stmt.getLong(_columnIndexOfStartCounter));
          }
          _item.setStartCounter(_tmpStartCounter);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            // Text columns are read with getText only after the null check, matching how bindText
            // wrote them.
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpLocalProductId;
          if (_stmt.isNull(_columnIndexOfLocalProductId)) {
            _tmpLocalProductId = null;
          } else {
            _tmpLocalProductId = (int) (_stmt.getLong(_columnIndexOfLocalProductId));
          }
          _item.setLocalProductId(_tmpLocalProductId);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final Integer _tmpReceiptType;
          if (_stmt.isNull(_columnIndexOfReceiptType)) {
            _tmpReceiptType = null;
          } else {
            _tmpReceiptType = (int) (_stmt.getLong(_columnIndexOfReceiptType));
          }
          _item.setReceiptType(_tmpReceiptType);
          final Integer _tmpReceiptId;
          if (_stmt.isNull(_columnIndexOfReceiptId)) {
            _tmpReceiptId = null;
          } else {
            _tmpReceiptId = (int) (_stmt.getLong(_columnIndexOfReceiptId));
          }
          _item.setReceiptId(_tmpReceiptId);
          final Integer _tmpDuplicate;
          if (_stmt.isNull(_columnIndexOfDuplicate)) {
            _tmpDuplicate = null;
          } else {
            _tmpDuplicate = (int) (_stmt.getLong(_columnIndexOfDuplicate));
          }
          _item.setDuplicate(_tmpDuplicate);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final Integer _tmpPrinterId;
          if (_stmt.isNull(_columnIndexOfPrinterId)) {
            _tmpPrinterId = null;
          } else {
            _tmpPrinterId = (int) (_stmt.getLong(_columnIndexOfPrinterId));
          }
          _item.setPrinterId(_tmpPrinterId);
          final String _tmpMacAddress;
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          _item.setModel(_tmpModel);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          // After printStatus, all 21 columns are set, so the returned entity can be passed
          // straight back to update without losing fields.
          _item.setPrintStatus(_tmpPrintStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row for one order and category, whatever its printStatus, unlike
  // getPendingCategories, which filters on status 0.
  @Override
  public List<PrintedOrderCategories> getCategories(final int orderId, final int categoryId) {
    // Every returned row carries the bound categoryId, so this ORDER BY gives no defined order
    // among them.
    final String _sql = "SELECT * FROM printed_order_categories WHERE orderId = ? AND categoryId = ? ORDER BY categoryId";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // orderId binds to position 1 and categoryId to position 2, in the order their
        // placeholders appear in the SQL.
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        // This column mapping repeats the one in getPendingCategories and getPrintedCategories; a
        // new column must be added to all three.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOrderProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderProductId");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrintedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedQuantity");
        final int _columnIndexOfStartCounter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startCounter");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLocalProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localProductId");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfReceiptType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptType");
        final int _columnIndexOfReceiptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptId");
        final int _columnIndexOfDuplicate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duplicate");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfPrinterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printerId");
        final int _columnIndexOfMacAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "macAddress");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final List<PrintedOrderCategories> _result = new ArrayList<PrintedOrderCategories>();
        // One entity per matching row; no matches leave the list empty.
        while (_stmt.step()) {
          final PrintedOrderCategories _item;
          _item = new PrintedOrderCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // A NULL id stays null on the entity, which would make a later update or delete with
            // that entity match no row.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOrderProductId;
          if (_stmt.isNull(_columnIndexOfOrderProductId)) {
            _tmpOrderProductId = null;
          } else {
            _tmpOrderProductId = (int) (_stmt.getLong(_columnIndexOfOrderProductId));
          }
          _item.setOrderProductId(_tmpOrderProductId);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Integer _tmpPrintedQuantity;
          if (_stmt.isNull(_columnIndexOfPrintedQuantity)) {
            _tmpPrintedQuantity = null;
          } else {
            _tmpPrintedQuantity = (int) (_stmt.getLong(_columnIndexOfPrintedQuantity));
          }
          _item.setPrintedQuantity(_tmpPrintedQuantity);
          final Integer _tmpStartCounter;
          if (_stmt.isNull(_columnIndexOfStartCounter)) {
            _tmpStartCounter = null;
          } else {
            _tmpStartCounter = (int) (_stmt.getLong(_columnIndexOfStartCounter));
          }
          _item.setStartCounter(_tmpStartCounter);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpLocalProductId;
          if (_stmt.isNull(_columnIndexOfLocalProductId)) {
            _tmpLocalProductId = null;
          } else {
            _tmpLocalProductId = (int) (_stmt.getLong(_columnIndexOfLocalProductId));
          }
          _item.setLocalProductId(_tmpLocalProductId);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final Integer _tmpReceiptType;
          if (_stmt.isNull(_columnIndexOfReceiptType)) {
            _tmpReceiptType = null;
          } else {
            _tmpReceiptType = (int) (_stmt.getLong(_columnIndexOfReceiptType));
          }
          _item.setReceiptType(_tmpReceiptType);
          final Integer _tmpReceiptId;
          if (_stmt.isNull(_columnIndexOfReceiptId)) {
            _tmpReceiptId = null;
          } else {
            _tmpReceiptId = (int) (_stmt.getLong(_columnIndexOfReceiptId));
          }
          _item.setReceiptId(_tmpReceiptId);
          final Integer _tmpDuplicate;
          if (_stmt.isNull(_columnIndexOfDuplicate)) {
            _tmpDuplicate = null;
          } else {
            _tmpDuplicate = (int) (_stmt.getLong(_columnIndexOfDuplicate));
          }
          _item.setDuplicate(_tmpDuplicate);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final Integer _tmpPrinterId;
          if (_stmt.isNull(_columnIndexOfPrinterId)) {
            _tmpPrinterId = null;
          } else {
            _tmpPrinterId = (int) (_stmt.getLong(_columnIndexOfPrinterId));
          }
          _item.setPrinterId(_tmpPrinterId);
          final String _tmpMacAddress;
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          _item.setModel(_tmpModel);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          // The status is copied as stored, so callers can tell rows still at 0 from rows already
          // marked 3.
          _item.setPrintStatus(_tmpPrintStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the rows whose printStatus is 0, which is how many pending rows exist, not how many
  // orders or printers.
  @Override
  public int pending() {
    final String _sql = "SELECT COUNT(*) FROM printed_order_categories WHERE printStatus = 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) always yields exactly one row, so the else branch is only a fallback; an empty
        // table gives 0 through the count itself.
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

  // Blocking, one-shot version of getPendingOrders: distinct orderIds of rows with printStatus 0,
  // read once and returned directly.
  @Override
  public List<Integer> pendingAll() {
    final String _sql = "SELECT DISTINCT orderId FROM printed_order_categories WHERE printStatus = 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          // A pending row with a NULL orderId contributes a null element.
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

  // Counts all rows for the order regardless of status. 0 means the order has no rows; otherwise
  // the value is the number of rows, for example 3 when the order has three category rows.
  @Override
  public int hasOrder(final int orderId) {
    final String _sql = "SELECT COUNT(*) FROM printed_order_categories WHERE orderId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _result;
        // The aggregate always returns one row, so the result is the count itself, never the
        // fallback.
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

  // Reads printStatus for one order and category on the printer identified by name, not by id.
  @Override
  public int getPrintStatus(final int orderId, final int categoryId, final String printer) {
    // The subquery turns the printer name into an id from the printers table. If no printer has
    // that name, it yields NULL and `printerId = NULL` matches nothing. As a scalar subquery, it
    // yields a single id even if several printers share a name.
    final String _sql = "SELECT printStatus FROM printed_order_categories WHERE orderId = ? AND categoryId = ? AND printerId = (SELECT id FROM printers WHERE name = ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        _argIndex = 3;
        // A null name binds NULL, and `name = NULL` is never true, so the query finds no row and
        // the method returns 0.
        if (printer == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, printer);
        }
        final int _result;
        // Only the first matching row is read; further matches are ignored.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // When no row matches, the result is 0. That is the same value the pending queries
          // select on, so a missing row cannot be told apart from a stored status of 0 through
          // this return value.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every row for the order and category, of any printStatus. This is the same filter as
  // getCategories but without an ORDER BY clause.
  @Override
  public List<PrintedOrderCategories> getPrintedCategories(final int orderId, final int categoryId) {
    final String _sql = "SELECT * FROM printed_order_categories WHERE orderId = ? AND categoryId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // orderId is bound at position 1 and categoryId at position 2.
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        // Columns are looked up by name once per call; a missing column throws before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOrderProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderProductId");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrintedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printedQuantity");
        final int _columnIndexOfStartCounter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startCounter");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLocalProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localProductId");
        final int _columnIndexOfPrintingOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printingOption");
        final int _columnIndexOfReceiptType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptType");
        final int _columnIndexOfReceiptId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptId");
        final int _columnIndexOfDuplicate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duplicate");
        final int _columnIndexOfCopies = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "copies");
        final int _columnIndexOfPrinterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printerId");
        final int _columnIndexOfMacAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "macAddress");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfPrintStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printStatus");
        final List<PrintedOrderCategories> _result = new ArrayList<PrintedOrderCategories>();
        // Rows are collected in whatever order SQLite returns them, since the query sets none.
        while (_stmt.step()) {
          final PrintedOrderCategories _item;
          _item = new PrintedOrderCategories();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item.setOrderId(_tmpOrderId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOrderProductId;
          if (_stmt.isNull(_columnIndexOfOrderProductId)) {
            _tmpOrderProductId = null;
          } else {
            _tmpOrderProductId = (int) (_stmt.getLong(_columnIndexOfOrderProductId));
          }
          _item.setOrderProductId(_tmpOrderProductId);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Integer _tmpPrintedQuantity;
          if (_stmt.isNull(_columnIndexOfPrintedQuantity)) {
            _tmpPrintedQuantity = null;
          } else {
            _tmpPrintedQuantity = (int) (_stmt.getLong(_columnIndexOfPrintedQuantity));
          }
          _item.setPrintedQuantity(_tmpPrintedQuantity);
          final Integer _tmpStartCounter;
          if (_stmt.isNull(_columnIndexOfStartCounter)) {
            _tmpStartCounter = null;
          } else {
            _tmpStartCounter = (int) (_stmt.getLong(_columnIndexOfStartCounter));
          }
          _item.setStartCounter(_tmpStartCounter);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpLocalProductId;
          if (_stmt.isNull(_columnIndexOfLocalProductId)) {
            _tmpLocalProductId = null;
          } else {
            _tmpLocalProductId = (int) (_stmt.getLong(_columnIndexOfLocalProductId));
          }
          _item.setLocalProductId(_tmpLocalProductId);
          final Integer _tmpPrintingOption;
          if (_stmt.isNull(_columnIndexOfPrintingOption)) {
            _tmpPrintingOption = null;
          } else {
            _tmpPrintingOption = (int) (_stmt.getLong(_columnIndexOfPrintingOption));
          }
          _item.setPrintingOption(_tmpPrintingOption);
          final Integer _tmpReceiptType;
          if (_stmt.isNull(_columnIndexOfReceiptType)) {
            _tmpReceiptType = null;
          } else {
            _tmpReceiptType = (int) (_stmt.getLong(_columnIndexOfReceiptType));
          }
          _item.setReceiptType(_tmpReceiptType);
          final Integer _tmpReceiptId;
          if (_stmt.isNull(_columnIndexOfReceiptId)) {
            _tmpReceiptId = null;
          } else {
            _tmpReceiptId = (int) (_stmt.getLong(_columnIndexOfReceiptId));
          }
          _item.setReceiptId(_tmpReceiptId);
          final Integer _tmpDuplicate;
          if (_stmt.isNull(_columnIndexOfDuplicate)) {
            _tmpDuplicate = null;
          } else {
            _tmpDuplicate = (int) (_stmt.getLong(_columnIndexOfDuplicate));
          }
          _item.setDuplicate(_tmpDuplicate);
          final Integer _tmpCopies;
          if (_stmt.isNull(_columnIndexOfCopies)) {
            _tmpCopies = null;
          } else {
            _tmpCopies = (int) (_stmt.getLong(_columnIndexOfCopies));
          }
          _item.setCopies(_tmpCopies);
          final Integer _tmpPrinterId;
          if (_stmt.isNull(_columnIndexOfPrinterId)) {
            _tmpPrinterId = null;
          } else {
            _tmpPrinterId = (int) (_stmt.getLong(_columnIndexOfPrinterId));
          }
          _item.setPrinterId(_tmpPrinterId);
          final String _tmpMacAddress;
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress);
          }
          _item.setMacAddress(_tmpMacAddress);
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          _item.setModel(_tmpModel);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final Integer _tmpPrintStatus;
          if (_stmt.isNull(_columnIndexOfPrintStatus)) {
            _tmpPrintStatus = null;
          } else {
            _tmpPrintStatus = (int) (_stmt.getLong(_columnIndexOfPrintStatus));
          }
          // printStatus is the last field copied into the entity, completing all 21 columns.
          _item.setPrintStatus(_tmpPrintStatus);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the quantity stored on the first row that has this requestCode, or 0 if none has it.
  @Override
  public int getTotalPrintsForProduct(final String requestCode) {
    // This is not a sum. If several rows share a requestCode, only the first row SQLite returns is
    // read; rows with quantities 2 and 3 give 2 or 3, never 5.
    final String _sql = "SELECT quantity FROM printed_order_categories WHERE requestCode = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null requestCode binds NULL, which matches no row, so the result is 0.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        final int _result;
        if (_stmt.step()) {
          // SQLite returns 0 when a NULL column is read as an integer, so a NULL quantity also
          // gives 0 here.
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

  // Returns the printedQuantity of the first row with this requestCode, or 0. Comparing it with
  // getTotalPrintsForProduct for the same code shows how many copies remain; for example, 3 and 1
  // leave 2.
  @Override
  public int getPrintedPrintsForProduct(final String requestCode) {
    final String _sql = "SELECT printedQuantity FROM printed_order_categories WHERE requestCode = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null requestCode matches no row and returns 0.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        final int _result;
        if (_stmt.step()) {
          // A NULL printedQuantity reads as 0, consistent with printedQuantity treating NULL as 0
          // before adding 1.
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

  // Returns startCounter of the first row matching both the order and the order product line, or 0
  // when no row matches or the column is NULL.
  @Override
  public int getCounter(final int orderId, final int orderProductId) {
    final String _sql = "SELECT startCounter FROM printed_order_categories WHERE orderId = ? AND orderProductId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // orderId is bound at position 1 and orderProductId at position 2.
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, orderProductId);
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

  // Removes every row in the table inside a write transaction. LiveData from getPendingOrders then
  // re-queries and emits an empty list.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM printed_order_categories";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; it returns no rows, so the step's result is not checked.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes all rows whose orderId is in the given list, in one statement and one write
  // transaction.
  @Override
  public void delete(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM printed_order_categories WHERE orderId IN (");
    // A null list is counted as one placeholder, which is later bound to NULL, so `orderId IN
    // (NULL)` deletes nothing.
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    // appendPlaceholders writes one ? per element, separated by commas; for example, [4, 7, 9]
    // builds `IN (?,?,?)`. An empty list writes no placeholders, giving `IN ()`, which SQLite
    // accepts and which matches no rows. A very large list can exceed SQLite's limit on host
    // parameters and make prepare fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL is built on every call because the number of placeholders depends on the list size,
    // so it cannot be a fixed string like the other queries.
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Elements are bound in list order starting at position 1, and _argIndex is advanced
          // after each one, so exactly as many values are bound as placeholders were written.
          for (Integer _item : orderIds) {
            // A null element binds NULL, which equals no orderId, so it deletes nothing while the
            // other elements still apply.
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets printStatus to 3 on every row for this order, category and printer, which removes them
  // from the pending queries. No matching row leaves the table unchanged without an error.
  @Override
  public void printed(final int orderId, final int categoryId, final int printerId) {
    final String _sql = "UPDATE printed_order_categories SET printStatus = 3 WHERE orderId = ? AND categoryId = ? AND printerId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // orderId, categoryId and printerId bind in that order to positions 1 to 3.
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, printerId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets printStatus to 3 on the single row with this id; an unknown id changes nothing.
  @Override
  public void printed(final int printedOrderCategoryId) {
    final String _sql = "UPDATE printed_order_categories SET printStatus = 3 WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, printedOrderCategoryId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds one to printedQuantity on every row that has this requestCode, in a write transaction.
  @Override
  public void printedQuantity(final String requestCode) {
    // IFNULL makes a NULL count start from 0: NULL becomes 1 and 2 becomes 3. Without it, NULL + 1
    // stays NULL and the count would never start.
    final String _sql = "UPDATE printed_order_categories SET printedQuantity = IFNULL(printedQuantity, 0) + 1 WHERE requestCode = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null requestCode binds NULL, so no row is incremented.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets printStatus to 3 on rows for this requestCode whose printed count has reached their
  // quantity; call it after printedQuantity so it sees the new count.
  @Override
  public void printedCategoryQuantity(final String requestCode) {
    // With quantity 2: after the first printedQuantity call, 1 >= 2 is false and the status stays
    // 0; after the second, 2 >= 2 holds and the status becomes 3. A row with a NULL quantity or
    // NULL printedQuantity compares as NULL and is never updated here.
    final String _sql = "UPDATE printed_order_categories SET printStatus = 3 WHERE requestCode = ? AND printedQuantity >= quantity";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null requestCode matches no row, so no status changes.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets the duplicate column to 1 on every row with this requestCode and leaves all other columns
  // as they are; a null requestCode updates nothing.
  @Override
  public void duplicate(final String requestCode) {
    final String _sql = "UPDATE printed_order_categories SET duplicate = 1 WHERE requestCode = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        // One step runs the UPDATE; the number of changed rows is not reported to the caller.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column is bound as a plain long or text value, with no
  // type converter between the entity and the table.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
