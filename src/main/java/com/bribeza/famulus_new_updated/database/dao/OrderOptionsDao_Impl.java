/*
 * Stores and queries rows of the order_options table as OrderOptions objects on a Room database,
 * covering inserts, single and bulk deletes, full-row updates, reads by order or product, and bulk
 * changes to the partialPaid, freePaid and paymentStatus counters. Every public method hands its
 * SQL to DBUtil.performBlocking on the shared __db, which runs the lambda on a connection and
 * blocks the caller until it returns. Reads pass (true, false), meaning read-only and outside a
 * transaction, and writes pass (false, true), meaning writable and inside a transaction.
 * Entity-level insert, update and delete go through three adapters built once in the constructor,
 * which bind the fourteen entity properties to numbered parameters in one fixed column order. Each
 * query maps result rows back field by field into new OrderOptions instances.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.OrderOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OrderOptionsDao against one RoomDatabase. The class keeps no state between calls
 * besides the database and the three adapters, all final, so each method's result depends only on
 * its arguments and the table contents at the moment it runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderOptionsDao_Impl implements OrderOptionsDao {
  // The database that every method borrows a connection from through performBlocking; the adapters
  // below are handed that connection instead of holding one themselves.
  private final RoomDatabase __db;

  // Holds the INSERT statement text and the binding logic for whole entities; both single-row and
  // list inserts reuse it.
  private final EntityInsertAdapter<OrderOptions> __insertAdapterOfOrderOptions;

  // Deletes one row matched by id only; every other property of the passed entity is ignored when
  // choosing the row.
  private final EntityDeleteOrUpdateAdapter<OrderOptions> __deleteAdapterOfOrderOptions;

  // Rewrites all columns of the row whose id matches the entity's id, taking every column value
  // from the entity.
  private final EntityDeleteOrUpdateAdapter<OrderOptions> __updateAdapterOfOrderOptions;

  // Only builds the three adapters; no SQL runs here, so constructing the DAO neither touches nor
  // opens the database.
  public OrderOptionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Defines the insert statement and how an entity fills its fourteen parameters.
    this.__insertAdapterOfOrderOptions = new EntityInsertAdapter<OrderOptions>() {
      @Override
      protected String createQuery() {
        // The column order here must match the parameter numbers used in bind below, 1 for id
        // through 14 for priceListId; adding or reordering a column means changing both together.
        // OR ABORT makes a constraint conflict, such as a duplicate id, fail the statement and
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `order_options` (`id`,`orderId`,`deviceUserId`,`productId`,`optionId`,`name`,`extraInfo`,`quantity`,`price`,`partialPaid`,`freePaid`,`requestCode`,`paymentStatus`,`priceListId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity being inserted; every property is a nullable wrapper or String, so
      // each one is tested for null before binding.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OrderOptions entity) {
        // A null wrapper is bound with bindNull because passing it to bindLong would unbox it and
        // throw NullPointerException; the same pattern repeats for each of the fourteen
        // properties.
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
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDeviceUserId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getProductId());
        }
        if (entity.getOptionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getOptionId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          // String properties (name, extraInfo, requestCode) use bindText; the numeric identifiers
          // and counters use bindLong.
          statement.bindText(6, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getQuantity());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(9);
        } else {
          // Price is the only floating-point property and is bound with bindDouble, so it is
          // stored as an SQLite REAL value.
          statement.bindDouble(9, entity.getPrice());
        }
        if (entity.getPartialPaid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getPartialPaid());
        }
        if (entity.getFreePaid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFreePaid());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRequestCode());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPaymentStatus());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPriceListId());
        }
      }
    };
    // Defines the delete-by-id statement.
    this.__deleteAdapterOfOrderOptions = new EntityDeleteOrUpdateAdapter<OrderOptions>() {
      @Override
      protected String createQuery() {
        // A NULL parameter never satisfies id = ? in SQL, so an entity whose id is null deletes
        // nothing rather than failing.
        return "DELETE FROM `order_options` WHERE `id` = ?";
      }

      // Binds only the id, the single parameter the statement has.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OrderOptions entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Defines the full-row update statement used by update().
    this.__updateAdapterOfOrderOptions = new EntityDeleteOrUpdateAdapter<OrderOptions>() {
      @Override
      protected String createQuery() {
        // Parameters 1 to 14 supply the new column values and parameter 15 supplies the WHERE key.
        // Both parameter 1 and parameter 15 come from getId, so the row keeps its id. If no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `order_options` SET `id` = ?,`orderId` = ?,`deviceUserId` = ?,`productId` = ?,`optionId` = ?,`name` = ?,`extraInfo` = ?,`quantity` = ?,`price` = ?,`partialPaid` = ?,`freePaid` = ?,`requestCode` = ?,`paymentStatus` = ?,`priceListId` = ? WHERE `id` = ?";
      }

      // Binds fifteen parameters: the same fourteen as the insert adapter, in the same order,
      // followed by the id a second time for the WHERE clause.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OrderOptions entity) {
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
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDeviceUserId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getProductId());
        }
        if (entity.getOptionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getOptionId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getExtraInfo());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getQuantity());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPrice());
        }
        if (entity.getPartialPaid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getPartialPaid());
        }
        if (entity.getFreePaid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFreePaid());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRequestCode());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPaymentStatus());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPriceListId());
        }
        // This fifteenth binding is the WHERE key; with a null id the clause compares against NULL
        // and matches no row.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
      }
    };
  }

  // Inserts one option row; the adapter throws if the insert conflicts with a constraint, and that
  // exception reaches the caller.
  @Override
  public void insert(final OrderOptions orderOption) {
    // The flags (false, true) request a writable connection and wrap the block in a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOrderOptions.insert(_connection, orderOption);
      return null;
    });
  }

  // Inserts all entities within one transaction. If any row throws, the exception leaves the
  // block, so the transaction is not committed and none of the list's rows are kept.
  @Override
  public void insert(final List<OrderOptions> orderOptions) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOrderOptions.insert(_connection, orderOptions);
      return null;
    });
  }

  // Deletes the row whose id equals orderOption's id.
  @Override
  public void delete(final OrderOptions orderOption) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfOrderOptions.handle(_connection, orderOption);
      return null;
    });
  }

  // Overwrites every column of the row with orderOption's id using the values held by orderOption,
  // including setting columns to NULL where its properties are null.
  @Override
  public void update(final OrderOptions orderOption) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfOrderOptions.handle(_connection, orderOption);
      return null;
    });
  }

  // Returns the options whose productId column equals the argument. getOrderOptions shows that
  // order_options.productId refers to order_products.id, so the argument here is an order_products
  // row id, not a catalog product id. No match yields an empty list.
  @Override
  public List<OrderOptions> get(final int localProductId) {
    // The flags (true, false) request a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM order_options WHERE productId = ?";
      // The statement is prepared inside the lambda so it belongs to the borrowed connection, and
      // it is closed in the finally block before that connection is returned.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The only parameter is at index 1; SQLite parameter indexes start at 1, while result
        // column indexes start at 0.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localProductId);
        // Column positions are looked up by name once, before stepping, so the column order
        // produced by SELECT * does not matter. getColumnIndexOrThrow throws if a named column is
        // absent from the result.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        // A new list is built for each call and returned even when no row matches, so callers get
        // an empty list rather than null.
        final List<OrderOptions> _result = new ArrayList<OrderOptions>();
        // Each step() moves to the next result row and returns false after the last, so one
        // OrderOptions is created per row.
        while (_stmt.step()) {
          final OrderOptions _item;
          _item = new OrderOptions();
          final Integer _tmpId;
          // Each column is checked with isNull before reading so SQL NULL reaches the entity as a
          // null wrapper, not 0. The same check repeats for every column below.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // getLong is narrowed to int by the cast, which keeps the low 32 bits; values within
            // int range, such as 42, come through unchanged.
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
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            // Text columns are read with getText, after the same NULL check as the numeric
            // columns.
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
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            // Price is read with getDouble into a Double, mirroring the bindDouble used when
            // writing.
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpPartialPaid;
          if (_stmt.isNull(_columnIndexOfPartialPaid)) {
            _tmpPartialPaid = null;
          } else {
            _tmpPartialPaid = (int) (_stmt.getLong(_columnIndexOfPartialPaid));
          }
          _item.setPartialPaid(_tmpPartialPaid);
          final Integer _tmpFreePaid;
          if (_stmt.isNull(_columnIndexOfFreePaid)) {
            _tmpFreePaid = null;
          } else {
            _tmpFreePaid = (int) (_stmt.getLong(_columnIndexOfFreePaid));
          }
          _item.setFreePaid(_tmpFreePaid);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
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
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a column lookup or row mapping throws.
        _stmt.close();
      }
    });
  }

  // Returns the options of one order whose freePaid is greater than zero. A row with freePaid NULL
  // makes the comparison NULL, so it is left out, just like a row with 0. For example, freePaid
  // values of 2, 0 and NULL within order 5 return only the row holding 2.
  @Override
  public List<OrderOptions> getFreeOptions(final int orderId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The filter runs in SQL, so only matching rows are mapped into entities.
      final String _sql = "SELECT * FROM order_options WHERE orderId = ? AND freePaid > 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderOptions> _result = new ArrayList<OrderOptions>();
        while (_stmt.step()) {
          final OrderOptions _item;
          _item = new OrderOptions();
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
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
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
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpPartialPaid;
          if (_stmt.isNull(_columnIndexOfPartialPaid)) {
            _tmpPartialPaid = null;
          } else {
            _tmpPartialPaid = (int) (_stmt.getLong(_columnIndexOfPartialPaid));
          }
          _item.setPartialPaid(_tmpPartialPaid);
          final Integer _tmpFreePaid;
          if (_stmt.isNull(_columnIndexOfFreePaid)) {
            _tmpFreePaid = null;
          } else {
            _tmpFreePaid = (int) (_stmt.getLong(_columnIndexOfFreePaid));
          }
          _item.setFreePaid(_tmpFreePaid);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up the productId stored on the order_products row whose id is the argument, but only if
  // at least one order option points to that row. For example, an order_products row with id 7 and
  // productId 42 plus one option with productId 7 gives 42, and with no such option the WHERE
  // clause drops the row and the method returns 0.
  @Override
  public int getProductId(final int localProductId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The WHERE condition on oo.productId discards joined rows in which no option matched, so
      // only order_products rows with at least one matching option remain.
      final String _sql = "SELECT op.productId FROM order_products op LEFT JOIN order_options oo ON op.id = oo.productId WHERE oo.productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localProductId);
        final int _result;
        // Only the first result row is read. Several options on the same product row produce
        // duplicate rows with the same value, so the choice of row does not change the result.
        if (_stmt.step()) {
          final Integer _tmp;
          // The selected column is the only one in the result, so it is read by position 0 rather
          // than by name.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          // A NULL productId and a missing row both give 0, so callers cannot tell these apart
          // from a stored value of 0.
          if (_tmp == null) {
            _result = 0;
          } else {
            _result = _tmp;
          }
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Collects the options for every order_products row whose productId equals the argument, across
  // orders. For example, two order_products rows with ids 7 and 9 that both have productId 42
  // return the options whose productId is 7 or 9.
  @Override
  public List<OrderOptions> getOrderOptions(final int productId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The subquery converts the catalog product id into the set of order_products ids, which is
      // the value that order_options.productId holds.
      final String _sql = "SELECT * FROM order_options WHERE productId IN (SELECT id FROM order_products WHERE productId = ?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderOptions> _result = new ArrayList<OrderOptions>();
        while (_stmt.step()) {
          final OrderOptions _item;
          _item = new OrderOptions();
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
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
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
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpPartialPaid;
          if (_stmt.isNull(_columnIndexOfPartialPaid)) {
            _tmpPartialPaid = null;
          } else {
            _tmpPartialPaid = (int) (_stmt.getLong(_columnIndexOfPartialPaid));
          }
          _item.setPartialPaid(_tmpPartialPaid);
          final Integer _tmpFreePaid;
          if (_stmt.isNull(_columnIndexOfFreePaid)) {
            _tmpFreePaid = null;
          } else {
            _tmpFreePaid = (int) (_stmt.getLong(_columnIndexOfFreePaid));
          }
          _item.setFreePaid(_tmpFreePaid);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every option row of the given order, with the same row mapping as get; an order with
  // no options gives an empty list.
  @Override
  public List<OrderOptions> getAll(final int orderId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM order_options WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderOptions> _result = new ArrayList<OrderOptions>();
        while (_stmt.step()) {
          final OrderOptions _item;
          _item = new OrderOptions();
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
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item.setProductId(_tmpProductId);
          final Integer _tmpOptionId;
          if (_stmt.isNull(_columnIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = (int) (_stmt.getLong(_columnIndexOfOptionId));
          }
          _item.setOptionId(_tmpOptionId);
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
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpPartialPaid;
          if (_stmt.isNull(_columnIndexOfPartialPaid)) {
            _tmpPartialPaid = null;
          } else {
            _tmpPartialPaid = (int) (_stmt.getLong(_columnIndexOfPartialPaid));
          }
          _item.setPartialPaid(_tmpPartialPaid);
          final Integer _tmpFreePaid;
          if (_stmt.isNull(_columnIndexOfFreePaid)) {
            _tmpFreePaid = null;
          } else {
            _tmpFreePaid = (int) (_stmt.getLong(_columnIndexOfFreePaid));
          }
          _item.setFreePaid(_tmpFreePaid);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item.setRequestCode(_tmpRequestCode);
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in order_options; no condition is applied.
  @Override
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM order_options";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() runs the statement once; the number of deleted rows is not returned to the
        // caller.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes the options belonging to any of the given order ids.
  @Override
  public void delete(final List<Integer> orderIds) {
    // The SQL text has to be built for each call because the number of placeholders depends on the
    // list length. For example, [3, 5] produces "... IN (?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM order_options WHERE orderId IN (");
    // A null list still gets one placeholder, which is later bound to NULL. The condition IN
    // (NULL) matches no row, so a null list deletes nothing instead of producing invalid SQL.
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    // An empty list adds no placeholders and produces IN (), which SQLite accepts and which
    // matches no row.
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
          // The elements are bound in list order from index 1. A null element is bound to NULL and
          // matches nothing, while the other elements still take effect.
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

  // Sets paymentStatus on all options of one order. partialPaid and freePaid are left unchanged.
  @Override
  public void paidFully(final int orderId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_options SET paymentStatus = ? WHERE orderId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // paymentStatus comes first in the SQL, so it takes index 1 and orderId takes index 2.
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

  // Applies one paymentStatus to the options of several orders in a single statement.
  @Override
  public void paidFully(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE order_options SET paymentStatus = ? WHERE orderId IN (");
    // As in delete(List), a null list becomes a single NULL placeholder that matches no row, and
    // an empty list produces IN ().
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Index 1 is used by the SET value, so the order ids start at index 2. For example, status
        // 1 with [4, 9] binds 1 to index 1, 4 to index 2 and 9 to index 3.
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

  // Sets paymentStatus on every option attached to one order_products row, the row whose id is the
  // argument.
  @Override
  public void updateOptionsPaid(final int localProductId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_options SET paymentStatus = ? WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localProductId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Adds quantity to freePaid for every option attached to the given order_products row. IFNULL
  // treats a NULL counter as 0. For example, NULL plus 2 gives 2, and a later call with 3 gives 5.
  // No limit against the quantity column is applied.
  @Override
  public void paidFree(final int localProductId, final int quantity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Because the new value is computed inside SQL, the read and the write happen in one
      // statement and no separate read is needed.
      final String _sql = "UPDATE order_options SET freePaid = IFNULL(freePaid, 0) + ? WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localProductId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Marks every option of the order as fully free: freePaid is overwritten, not increased, with
  // quantity minus partialPaid, and paymentStatus is set to 1. For example, quantity 5 with
  // partialPaid 2 gives freePaid 3, and with partialPaid NULL it gives 5.
  @Override
  public void paidFullFree(final int orderId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Only partialPaid is wrapped in IFNULL. A NULL quantity makes the subtraction NULL, so
      // freePaid becomes NULL for that row.
      final String _sql = "UPDATE order_options SET freePaid = quantity - IFNULL(partialPaid, 0), paymentStatus = 1 WHERE orderId = ?";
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

  // Adds quantity to partialPaid for every option attached to the given order_products row,
  // treating a NULL counter as 0. For example, 1 then 2 raise NULL to 3. freePaid and
  // paymentStatus are not touched.
  @Override
  public void paidPartial(final int localProductId, final int quantity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_options SET partialPaid = IFNULL(partialPaid, 0) + ? WHERE productId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localProductId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Resets both counters of every option in the order to 0 and sets paymentStatus to the given
  // value, which replaces any earlier free or partial amounts.
  @Override
  public void cancelled(final int orderId, final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_options SET freePaid = 0, partialPaid = 0, paymentStatus = ? WHERE orderId = ?";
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

  // Performs the same reset for several orders in one statement. The status goes to index 1 and
  // the order ids are bound from index 2.
  @Override
  public void cancelled(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE order_options SET freePaid = 0, partialPaid = 0, paymentStatus = ? WHERE orderId IN (");
    // A null list becomes one NULL placeholder that matches nothing, and an empty list produces IN
    // (), which also matches nothing.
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

  // Has no WHERE clause, so it resets the counters and sets paymentStatus on every row in the
  // table.
  @Override
  public void cancelled(final int paymentStatus) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE order_options SET freePaid = 0, partialPaid = 0, paymentStatus = ?";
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

  // Returns an empty list because every column is read and written directly as an integer, double
  // or text value, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
