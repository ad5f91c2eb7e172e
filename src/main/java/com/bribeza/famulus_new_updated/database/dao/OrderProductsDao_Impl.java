/*
 * Implements OrderProductsDao on Room for the order_products table, turning each row into an
 * OrderProducts object and back. Whole-entity writes go through three adapters built once in the
 * constructor. Their bind methods fill positional parameters from the entity getters in the column
 * order of their SQL. The other query and write methods prepare a fixed or list-expanded SQL
 * string, bind arguments by position, step the statement and copy columns into setters. Each of
 * those methods runs inside DBUtil.performBlocking on the shared RoomDatabase, with reads marked
 * read-only and writes wrapped in a transaction. Payment state lives in paymentStatus, partialPaid
 * and freePaid, which the paid*, cancelled and updateProductsPaid methods change and the payment
 * and count queries read back.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one RoomDatabase and three adapters, all fixed at construction. No other state is kept
 * between calls, so each result depends only on the arguments and on what is in the table when the
 * statement runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderProductsDao_Impl implements OrderProductsDao {
  // Database whose connections every query and write method borrows through
  // DBUtil.performBlocking. It is assigned once in the constructor and never reassigned.
  private final RoomDatabase __db;

  // Adapter for INSERT OR ABORT of complete rows. Both insert overloads use it, so single and
  // batch inserts bind the fifteen columns the same way.
  private final EntityInsertAdapter<OrderProducts> __insertAdapterOfOrderProducts;

  // Adapter that deletes by id only. Every field of the passed entity other than its id plays no
  // part in which row goes.
  private final EntityDeleteOrUpdateAdapter<OrderProducts> __deleteAdapterOfOrderProducts;

  // Adapter that rewrites all fifteen columns of the row whose id equals the entity's id, using
  // the same column order as the insert adapter plus a trailing WHERE parameter.
  private final EntityDeleteOrUpdateAdapter<OrderProducts> __updateAdapterOfOrderProducts;

  // Builds the three adapters. In each, the SQL returned by createQuery and the positions used in
  // bind must stay in step: parameter n in bind fills the n-th ? of that SQL.
  public OrderProductsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insert adapter; createQuery supplies the statement text and bind fills it for one
    // entity at a time.
    this.__insertAdapterOfOrderProducts = new EntityInsertAdapter<OrderProducts>() {
      @Override
      protected String createQuery() {
        // INSERT OR ABORT makes a constraint violation stop this statement with an error instead
        // of replacing or skipping the row. The column list fixes positions 1 to 15 used by bind
        // below; adding, removing or reordering a column means changing both places together.
        return "INSERT OR ABORT INTO `order_products` (`id`,`orderId`,`categoryId`,`deviceUserId`,`productId`,`name`,`quantity`,`extraInfo`,`price`,`description`,`paymentStatus`,`partialPaid`,`freePaid`,`requestCode`,`priceListId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final OrderProducts entity) {
        // Each field is tested before binding because bindLong, bindText and bindDouble take
        // values, not nulls; unboxing a null Integer here would throw.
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
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDeviceUserId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getProductId());
        }
        // Name is the first text column; name, extraInfo, description and requestCode go through
        // bindText, and all other fields except price are Integers widened to long by bindLong.
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getQuantity());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getExtraInfo());
        }
        // Price is the only floating-point field and is bound with bindDouble, so fractional
        // prices such as 2.5 are stored unchanged rather than truncated.
        if (entity.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPrice());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        // paymentStatus, partialPaid and freePaid are stored as given here. The payment methods
        // further down later change them in place with their own UPDATE statements.
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPaymentStatus());
        }
        if (entity.getPartialPaid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPartialPaid());
        }
        if (entity.getFreePaid() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFreePaid());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getRequestCode());
        }
        // Last position, 15, matches priceListId, the last name in the column list of createQuery.
        if (entity.getPriceListId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getPriceListId());
        }
      }
    };
    // Anonymous delete adapter; its single parameter is the entity's id.
    this.__deleteAdapterOfOrderProducts = new EntityDeleteOrUpdateAdapter<OrderProducts>() {
      @Override
      protected String createQuery() {
        // Matching by id alone means two entities that share an id delete the same row. An entity
        // whose id is null matches nothing, because id = NULL is never true in SQL.
        return "DELETE FROM `order_products` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final OrderProducts entity) {
        // A null id is bound as NULL rather than skipped, so the statement always has its one
        // parameter set.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Anonymous update adapter; sixteen parameters, fifteen for the SET list and one for the WHERE
    // clause.
    this.__updateAdapterOfOrderProducts = new EntityDeleteOrUpdateAdapter<OrderProducts>() {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT overwrites every column, id included, of the row selected by WHERE id.
        // Null fields on the entity become NULL in the row, so a partly filled object clears the
        // columns it leaves empty.
        return "UPDATE OR ABORT `order_products` SET `id` = ?,`orderId` = ?,`categoryId` = ?,`deviceUserId` = ?,`productId` = ?,`name` = ?,`quantity` = ?,`extraInfo` = ?,`price` = ?,`description` = ?,`paymentStatus` = ?,`partialPaid` = ?,`freePaid` = ?,`requestCode` = ?,`priceListId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final OrderProducts entity) {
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
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDeviceUserId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getProductId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getQuantity());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getExtraInfo());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPrice());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDescription());
        }
        if (entity.getPaymentStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPaymentStatus());
        }
        if (entity.getPartialPaid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPartialPaid());
        }
        if (entity.getFreePaid() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFreePaid());
        }
        if (entity.getRequestCode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getRequestCode());
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getPriceListId());
        }
        // Second binding of the id, for the WHERE clause. If it were left unbound, SQLite would
        // treat the parameter as NULL and the update would match no row.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getId());
        }
      }
    };
  }

  // Inserts one line in a write transaction and returns the id produced by insertAndReturnId for
  // the new row. An abort caused by a constraint surfaces as an exception from performBlocking.
  @Override
  public long insert(final OrderProducts orderProduct) {
    // Arguments false and true mean not read-only and inside a transaction; every write method in
    // this class passes the same pair.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return this.__insertAdapterOfOrderProducts.insertAndReturnId(_connection, orderProduct);
    });
  }

  // Inserts the whole list inside one transaction. If any row aborts, the exception ends the
  // transaction, so rows of the same call inserted before it do not stay. No ids are returned; use
  // the single-row overload when the new id is needed.
  @Override
  public void insert(final List<OrderProducts> orderProduct) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__insertAdapterOfOrderProducts.insert(_connection, orderProduct);
      return null;
    });
  }

  // Removes the row whose id equals orderProduct's id. If no row has that id, nothing happens and
  // no error is raised.
  @Override
  public void delete(final OrderProducts orderProduct) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__deleteAdapterOfOrderProducts.handle(_connection, orderProduct);
      return null;
    });
  }

  // Rewrites the row whose id equals the entity's id. When no row matches, the UPDATE changes
  // nothing and the call still returns normally.
  @Override
  public void update(final OrderProducts orderProduct) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__updateAdapterOfOrderProducts.handle(_connection, orderProduct);
      return null;
    });
  }

  // Returns every line of one order that belongs to one category. There is no ORDER BY, so list
  // order is whatever SQLite yields. The list is empty, never null, when nothing matches.
  @Override
  public List<OrderProducts> get(final int orderId, final int categoryId) {
    final String _sql = "SELECT * FROM order_products WHERE orderId = ? AND categoryId = ?";
    // True and false here mean read-only and no transaction; every read method in this class
    // passes this pair.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Prepared on the connection lent to this block and closed in the finally below, so the
      // statement is released even when binding or a column lookup throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameters are one-based: orderId fills the first ? and categoryId the second, in the
        // order they appear in the SQL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, categoryId);
        // Column positions are found once before the loop rather than per row.
        // getColumnIndexOrThrow fails at once if SELECT * does not return a column this mapping
        // expects.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        // The list starts empty, so an order with no lines in the category yields an empty list.
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // Each step() moves to the next row and returns false after the last, so the loop builds
        // exactly one OrderProducts per matching row.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
          final Integer _tmpId;
          // Every column is tested for NULL first, so a missing value stays null on the object
          // instead of becoming whatever getLong would return for a NULL.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Values come back as 64-bit longs and the int cast keeps only the low 32 bits. For
            // example, a stored 4294967297 would be read as 1.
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
            // Price is read as a double and boxed into the Double field; only price uses getDouble
            // in this mapping.
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          // Each row gets a new object, so callers can change items in the returned list without
          // affecting each other.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs after both the return and any exception, so the statement never stays open once
        // this block ends.
        _stmt.close();
      }
    });
  }

  // Returns all lines of one order sorted by categoryId and then by name, so lines of the same
  // category sit together. In ascending order SQLite places NULL values before all others, so
  // lines with a NULL category come first.
  @Override
  public List<OrderProducts> get(final int orderId) {
    // The same SELECT * as the two-argument get, without the category filter and with a fixed sort
    // order.
    final String _sql = "SELECT * FROM order_products WHERE orderId = ? ORDER BY categoryId, name";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Only one parameter here; orderId goes to position 1.
        _stmt.bindLong(_argIndex, orderId);
        // The same fifteen lookups as the other entity queries; the mapping below depends on all
        // fifteen columns being present.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // Rows arrive already sorted by SQL, and the list keeps that order because items are
        // appended in step order.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            // Quantity is an Integer, so a NULL quantity stays null rather than 0; the payment
            // updates below that do arithmetic on quantity see the NULL too.
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _result.add(_item);
        }
        // An order with no lines gives an empty list, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same sort and mapping as get(orderId) but keeps only lines whose paymentStatus is exactly 0.
  // Lines with status NULL or any other value are left out, because NULL = 0 is not true.
  @Override
  public List<OrderProducts> getOrderForPayment(final int orderId) {
    // The paymentStatus filter is the only difference from the single-order get; ordering by
    // categoryId and name is the same.
    final String _sql = "SELECT * FROM order_products WHERE orderId = ? AND paymentStatus = 0 ORDER BY categoryId, name";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // Each surviving row becomes one OrderProducts, and its paymentStatus field will read 0
        // for every item returned.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            // paymentStatus is still copied even though the WHERE clause fixes it at 0, so items
            // look the same as those from the unfiltered queries.
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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

  // Returns unpaid lines, those with paymentStatus 0, for several orders in one query, sorted by
  // order id, then category, then name.
  @Override
  public List<OrderProducts> getOrderForPayment(final List<Integer> orderIds) {
    // The SQL is built by hand because the number of ? marks inside IN depends on how many ids are
    // passed.
    final StringBuilder _stringBuilder = new StringBuilder();
    // The LEFT JOIN at first keeps every order_products row. The WHERE test on o.id then drops
    // lines with no matching order, since o.id is NULL for them and NULL IN (...) is not true.
    _stringBuilder.append("SELECT op.* FROM order_products op LEFT JOIN orders o ON op.orderId = o.id WHERE o.id IN (");
    // The placeholder count follows the list size. A null list still gets one placeholder, bound
    // to NULL below, so the SQL stays valid and matches no row. Example: ids [4, 8, 15] give IN
    // (?,?,?).
    final int _inputSize = orderIds == null ? 1 : orderIds.size();
    // Writes the ? marks separated by commas; with size 0 the list stays empty and the SQL reads
    // IN (), which SQLite accepts and treats as false.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting by o.id first keeps each order's lines together, so a caller can walk the orders one
    // after another.
    _stringBuilder.append(") AND op.paymentStatus = 0 ORDER BY o.id, op.categoryId, op.name");
    // The string is built before performBlocking because its shape depends only on the list size,
    // not on the connection.
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Position counter for the ids; it starts at 1 because the IN list holds the only
        // parameters of this query.
        int _argIndex = 1;
        // Null list: the single placeholder written above gets NULL, matching no order.
        if (orderIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderIds) {
            // A null element binds NULL in its own slot. That keeps later ids at the right
            // positions but matches no order itself.
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            // The position advances for every element, null or not. Ids [4, null, 8] bind at
            // positions 1, 2 and 3.
            _argIndex++;
          }
        }
        // Names are looked up unqualified; op.* returns the order_products column names, so the
        // same fifteen lookups as the single-order version succeed.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // Mapping is the same as in the other entity queries; the joined orders columns are not
        // selected, so nothing from orders reaches the objects.
        while (_stmt.step()) {
          final OrderProducts _item_1;
          _item_1 = new OrderProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item_1.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _item_1.setOrderId(_tmpOrderId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item_1.setCategoryId(_tmpCategoryId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _item_1.setDeviceUserId(_tmpDeviceUserId);
          final Integer _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = (int) (_stmt.getLong(_columnIndexOfProductId));
          }
          _item_1.setProductId(_tmpProductId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item_1.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item_1.setQuantity(_tmpQuantity);
          final String _tmpExtraInfo;
          if (_stmt.isNull(_columnIndexOfExtraInfo)) {
            _tmpExtraInfo = null;
          } else {
            _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
          }
          _item_1.setExtraInfo(_tmpExtraInfo);
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item_1.setPrice(_tmpPrice);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item_1.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPartialPaid;
          if (_stmt.isNull(_columnIndexOfPartialPaid)) {
            _tmpPartialPaid = null;
          } else {
            _tmpPartialPaid = (int) (_stmt.getLong(_columnIndexOfPartialPaid));
          }
          _item_1.setPartialPaid(_tmpPartialPaid);
          final Integer _tmpFreePaid;
          if (_stmt.isNull(_columnIndexOfFreePaid)) {
            _tmpFreePaid = null;
          } else {
            _tmpFreePaid = (int) (_stmt.getLong(_columnIndexOfFreePaid));
          }
          _item_1.setFreePaid(_tmpFreePaid);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _item_1.setRequestCode(_tmpRequestCode);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item_1.setPriceListId(_tmpPriceListId);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the total quantity of one product sold on orders whose createdAt lies between the two
  // bounds. Both ends are inclusive, as BETWEEN always is.
  @Override
  public int getSoldQuantity(final int productId, final String startDateTime,
      final String endDateTime) {
    // Lines with no matching order have o.createdAt NULL and fail BETWEEN, so they add nothing.
    // Lines with a NULL quantity are skipped by SUM rather than counted as zero.
    final String _sql = "SELECT SUM(op.quantity) FROM order_products op LEFT JOIN orders o ON op.orderId = o.id WHERE op.productId = ? AND o.createdAt BETWEEN ? AND ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // productId is an int and is bound as a long; it is compared against op.productId, not
        // against the line's own id.
        _stmt.bindLong(_argIndex, productId);
        _argIndex = 2;
        // The bounds are bound as text exactly as passed. A null bound becomes NULL, and BETWEEN
        // with a NULL end is never true, so the sum then covers no row.
        if (startDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDateTime);
        }
        _argIndex = 3;
        if (endDateTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endDateTime);
        }
        final int _result;
        // An aggregate without GROUP BY returns one row even when nothing matches, so step() is
        // true here. SUM is then NULL and the value comes from getLong on a NULL column. A total
        // above 2147483647 is narrowed by the int cast to its low 32 bits.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // Reached only if step() produces no row, in which case 0 is returned.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every line recorded for one device user across all orders, in no fixed order. The list
  // is empty when the user has none.
  @Override
  public List<OrderProducts> getTurnOver(final int deviceUserId) {
    // Filters on deviceUserId only; payment state does not matter here, so paid, unpaid and
    // cancelled lines are all returned.
    final String _sql = "SELECT * FROM order_products WHERE deviceUserId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceUserId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // One object per row, built by the same null-aware mapping used by the other entity reads.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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

  // Loads the whole table sorted by deviceUserId, categoryId, name and price, so lines for the
  // same user and item sit next to each other. The full result is held in memory at once.
  @Override
  public List<OrderProducts> getTurnOver() {
    // Because price is the last sort key, the same item sold at two prices ends up in two adjacent
    // runs rather than one.
    final String _sql = "SELECT * FROM order_products ORDER BY deviceUserId, categoryId, name, price";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // No parameters are bound, so lookups start straight after prepare.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // Table size decides both the loop count and the list size; an empty table gives an empty
        // list.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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

  // Counts the lines of one device user. The int returned is the count itself: 0 when the user has
  // none, and any positive number means at least one.
  @Override
  public int hasTurnOver(final int deviceUserId) {
    // COUNT(*) counts rows, not values, so lines with NULL columns are still counted.
    final String _sql = "SELECT COUNT(*) FROM order_products WHERE deviceUserId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceUserId);
        final int _result;
        // COUNT without GROUP BY always yields one row, so this branch is the one taken; the else
        // case stays at 0.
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

  // Returns lines of one order with a positive freePaid. Lines where freePaid is NULL or 0 are
  // left out, because neither compares greater than 0.
  @Override
  public List<OrderProducts> getFreeProducts(final int orderId) {
    // paymentStatus is not tested, so lines already fully paid are still listed if part of their
    // quantity was free.
    final String _sql = "SELECT * FROM order_products WHERE orderId = ? AND freePaid > 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // Rows come back in no fixed order, since the query has no ORDER BY.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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

  // Same filter as get(orderId) but without ORDER BY, so the order of the lines is not fixed.
  @Override
  public List<OrderProducts> getProducts(final int orderId) {
    final String _sql = "SELECT * FROM order_products WHERE orderId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final List<OrderProducts> _result = new ArrayList<OrderProducts>();
        // One object per line of the order; an order id with no lines gives an empty list.
        while (_stmt.step()) {
          final OrderProducts _item;
          _item = new OrderProducts();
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
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _item.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _item.setPaymentStatus(_tmpPaymentStatus);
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

  // Looks up one line by its own id column, the line's id rather than productId, and returns null
  // when no row has that id.
  @Override
  @Nullable
  public OrderProducts getProduct(final int localProductId) {
    // Filters on id, the column the delete and update adapters also use to find a row.
    final String _sql = "SELECT * FROM order_products WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localProductId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quantity");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfPaymentStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentStatus");
        final int _columnIndexOfPartialPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partialPaid");
        final int _columnIndexOfFreePaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "freePaid");
        final int _columnIndexOfRequestCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestCode");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        // Single result instead of a list; it stays unset until the branch below decides between a
        // new object and null.
        final OrderProducts _result;
        // Only the first row is read. When no row matches, step() returns false and the method
        // returns null without creating an object.
        if (_stmt.step()) {
          _result = new OrderProducts();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = (int) (_stmt.getLong(_columnIndexOfOrderId));
          }
          _result.setOrderId(_tmpOrderId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _result.setCategoryId(_tmpCategoryId);
          final Integer _tmpDeviceUserId;
          if (_stmt.isNull(_columnIndexOfDeviceUserId)) {
            _tmpDeviceUserId = null;
          } else {
            _tmpDeviceUserId = (int) (_stmt.getLong(_columnIndexOfDeviceUserId));
          }
          _result.setDeviceUserId(_tmpDeviceUserId);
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
          final Integer _tmpQuantity;
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = (int) (_stmt.getLong(_columnIndexOfQuantity));
          }
          _result.setQuantity(_tmpQuantity);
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
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _result.setDescription(_tmpDescription);
          final Integer _tmpPaymentStatus;
          if (_stmt.isNull(_columnIndexOfPaymentStatus)) {
            _tmpPaymentStatus = null;
          } else {
            _tmpPaymentStatus = (int) (_stmt.getLong(_columnIndexOfPaymentStatus));
          }
          _result.setPaymentStatus(_tmpPaymentStatus);
          final Integer _tmpPartialPaid;
          if (_stmt.isNull(_columnIndexOfPartialPaid)) {
            _tmpPartialPaid = null;
          } else {
            _tmpPartialPaid = (int) (_stmt.getLong(_columnIndexOfPartialPaid));
          }
          _result.setPartialPaid(_tmpPartialPaid);
          final Integer _tmpFreePaid;
          if (_stmt.isNull(_columnIndexOfFreePaid)) {
            _tmpFreePaid = null;
          } else {
            _tmpFreePaid = (int) (_stmt.getLong(_columnIndexOfFreePaid));
          }
          _result.setFreePaid(_tmpFreePaid);
          final String _tmpRequestCode;
          if (_stmt.isNull(_columnIndexOfRequestCode)) {
            _tmpRequestCode = null;
          } else {
            _tmpRequestCode = _stmt.getText(_columnIndexOfRequestCode);
          }
          _result.setRequestCode(_tmpRequestCode);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
        } else {
          // The null result is why the method is marked @Nullable; callers must check it before
          // use.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns how many lines of the order still have paymentStatus 0. A result of 0 means no such
  // line. An order with no lines also gives 0, and lines whose status is NULL are not counted.
  @Override
  public int isPaidFully(final int orderId) {
    // Same filter as getOrderForPayment(int), but it counts rows instead of loading them.
    final String _sql = "SELECT COUNT(*) FROM order_products WHERE orderId = ? AND paymentStatus = 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        final int _result;
        // COUNT always produces a row, so the value is read from column 0 of that row.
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

  // Removes every row of order_products in one write transaction. There is no filter, and the
  // number of deleted rows is not returned.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM order_products";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() executes the DELETE. Its boolean result is ignored, since a DELETE returns no
        // rows to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes every line recorded for one device user, across all of that user's orders.
  @Override
  public void delete(final int deviceUserId) {
    final String _sql = "DELETE FROM order_products WHERE deviceUserId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceUserId);
        // The statement runs once; any number of rows, including none, may be removed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes every line of the listed orders. A null list binds a single NULL and deletes nothing,
  // and an empty list yields IN (), so nothing is deleted either.
  @Override
  public void delete(final List<Integer> orderIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM order_products WHERE orderId IN (");
    // One placeholder per id, or one for a null list. For ids [2, 3] the SQL ends with IN (?,?).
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
          // Each id takes the next position starting at 1, and a null id binds NULL without
          // removing anything.
          for (Integer _item : orderIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // One execution removes the lines of all listed orders together, inside the transaction
        // opened by performBlocking.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Adds quantity to the freePaid counter of one line, found by its id. IFNULL makes a NULL
  // counter start from 0. Example: with freePaid NULL, paidFree(id, 2) gives 2 and a later
  // paidFree(id, 3) gives 5. The sum is not checked against the line's quantity, and paymentStatus
  // is left unchanged.
  @Override
  public void paidFree(final int id, final int quantity) {
    final String _sql = "UPDATE order_products SET freePaid = IFNULL(freePaid, 0) + ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameters follow the SQL text: the amount to add comes first, then the id in the WHERE
        // clause.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Marks every line of an order as settled. freePaid becomes the part of quantity not paid
  // partially, and paymentStatus becomes 1. Example: quantity 5 with partialPaid 2 gives freePaid
  // 3; with partialPaid NULL it gives freePaid 5. A NULL quantity makes freePaid NULL. Lines
  // already at status 1 are recomputed the same way.
  @Override
  public void paidFullFree(final int orderId) {
    // Status 1 is written literally in the SQL, unlike paidFully, where the caller supplies the
    // status.
    final String _sql = "UPDATE order_products SET freePaid = quantity - IFNULL(partialPaid, 0), paymentStatus = 1 WHERE orderId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  // Adds quantity to the partialPaid counter of one line. A NULL counter counts as 0, so
  // partialPaid 1 plus 2 gives 3, and NULL plus 2 gives 2. Neither paymentStatus nor freePaid
  // changes here; updateProductsPaid is what moves a line off status 0 once its counters add up.
  @Override
  public void paidPartial(final int id, final int quantity) {
    final String _sql = "UPDATE order_products SET partialPaid = IFNULL(partialPaid, 0) + ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The amount is bound first and the line id second, matching the order of the ? marks.
        _stmt.bindLong(_argIndex, quantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets the given paymentStatus on every line of the order, whatever their counters hold; the
  // caller picks the status value.
  @Override
  public void paidFully(final int orderId, final int paymentStatus) {
    final String _sql = "UPDATE order_products SET paymentStatus = ? WHERE orderId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // paymentStatus fills the SET placeholder, and orderId the WHERE placeholder after it.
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

  // List form of paidFully: one status applied to every line of all the listed orders in one
  // statement.
  @Override
  public void paidFully(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE order_products SET paymentStatus = ? WHERE orderId IN (");
    // The placeholders cover only the ids; the status uses the single ? already written in the SET
    // part.
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Status first at position 1, so the ids start at position 2.
        _stmt.bindLong(_argIndex, paymentStatus);
        _argIndex = 2;
        // Starting at 2: for ids [7, 9] the statement has three parameters, with 7 at position 2
        // and 9 at position 3. A null list binds NULL at 2 and updates nothing.
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Integer _item : orderId) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            // Advances after every id so each element lands in its own placeholder.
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

  // Sets the given status on lines of one order that are still at status 0 and whose freePaid plus
  // partialPaid equals quantity. Example: quantity 4, freePaid 1 and partialPaid 3 add up to 4, so
  // that line is updated; with partialPaid 2 it is not. If either counter is NULL the sum is NULL
  // and the line stays at 0, and a sum above quantity is also left alone.
  @Override
  public void updateProductsPaid(final int orderId, final int paymentStatus) {
    // Unlike paidFree and paidPartial, no IFNULL wraps the counters here, so a NULL counter blocks
    // the equality test.
    final String _sql = "UPDATE order_products SET paymentStatus = ? WHERE orderId = ? AND paymentStatus = 0 AND (freePaid + partialPaid) = quantity";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  // Resets both counters to 0 on every line of the order and sets paymentStatus, clearing what
  // paidFree, paidPartial and paidFullFree stored for that order.
  @Override
  public void cancelled(final int orderId, final int paymentStatus) {
    // The counters become 0, not NULL. After this, paidFree and paidPartial add to 0, and
    // updateProductsPaid can compare their sum without meeting a NULL.
    final String _sql = "UPDATE order_products SET freePaid = 0, partialPaid = 0, paymentStatus = ? WHERE orderId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  // List form of cancelled: the same reset for all lines of the listed orders in one statement.
  @Override
  public void cancelled(final List<Integer> orderId, final int paymentStatus) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE order_products SET freePaid = 0, partialPaid = 0, paymentStatus = ? WHERE orderId IN (");
    // One placeholder per id after the status parameter; a null list gets one placeholder bound to
    // NULL, which resets no line.
    final int _inputSize = orderId == null ? 1 : orderId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The status takes position 1 and the ids follow from 2, as in the list form of paidFully.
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

  // The same reset applied to every row of the table, with no WHERE clause, so all orders return
  // to zero counters and the given status.
  @Override
  public void cancelled(final int paymentStatus) {
    final String _sql = "UPDATE order_products SET freePaid = 0, partialPaid = 0, paymentStatus = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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

  // Runs a query built by the caller and maps each row to a SoldProducts, reading only the columns
  // that query returns. The result is an empty list when the query yields no rows.
  @Override
  public List<SoldProducts> getTurnOver(final SupportSQLiteQuery query) {
    // Turns the caller's query into a RoomRawQuery. Its SQL is prepared below, and its binding
    // function applies the caller's arguments to that statement.
    final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _internalQuery.getSql();
    // Marked read-only with no transaction, like the other reads, so a query passed here is
    // handled as a read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding happens before any step(), so every argument of the caller's query is in place
        // when the first row is fetched.
        _internalQuery.getBindingFunction().invoke(_stmt);
        // getColumnIndex returns -1 for a column the query does not select, unlike the OrThrow
        // lookups elsewhere. The query may therefore return any subset of these eight names, and
        // extra columns are ignored.
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryId");
        final int _columnIndexOfOptionId = SQLiteStatementUtil.getColumnIndex(_stmt, "optionId");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndex(_stmt, "quantity");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndex(_stmt, "categoryName");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndex(_stmt, "productId");
        final int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndex(_stmt, "productName");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndex(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndex(_stmt, "price");
        final List<SoldProducts> _result = new ArrayList<SoldProducts>();
        while (_stmt.step()) {
          final SoldProducts _item;
          _item = new SoldProducts();
          // A -1 index skips the setter, so that field keeps whatever value new SoldProducts()
          // gave it.
          if (_columnIndexOfCategoryId != -1) {
            // Numeric fields are read without a NULL check. A NULL in categoryId, optionId,
            // quantity, productId or price goes through getLong or getDouble rather than being
            // mapped to null.
            _item.setCategoryId((int) (_stmt.getLong(_columnIndexOfCategoryId)));
          }
          if (_columnIndexOfOptionId != -1) {
            _item.setOptionId((int) (_stmt.getLong(_columnIndexOfOptionId)));
          }
          if (_columnIndexOfQuantity != -1) {
            _item.setQuantity((int) (_stmt.getLong(_columnIndexOfQuantity)));
          }
          // Text columns are still checked for NULL, so categoryName, productName and extraInfo
          // can be set to null.
          if (_columnIndexOfCategoryName != -1) {
            final String _tmpCategoryName;
            if (_stmt.isNull(_columnIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
          }
          if (_columnIndexOfProductId != -1) {
            _item.setProductId((int) (_stmt.getLong(_columnIndexOfProductId)));
          }
          if (_columnIndexOfProductName != -1) {
            final String _tmpProductName;
            if (_stmt.isNull(_columnIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _stmt.getText(_columnIndexOfProductName);
            }
            _item.setProductName(_tmpProductName);
          }
          if (_columnIndexOfExtraInfo != -1) {
            final String _tmpExtraInfo;
            if (_stmt.isNull(_columnIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
            }
            _item.setExtraInfo(_tmpExtraInfo);
          }
          // Price is read with getDouble, so fractional prices come through unchanged, with no int
          // cast.
          if (_columnIndexOfPrice != -1) {
            _item.setPrice(_stmt.getDouble(_columnIndexOfPrice));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list, meaning no type converter classes are needed. Every column maps
  // straight to Integer, Double or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
