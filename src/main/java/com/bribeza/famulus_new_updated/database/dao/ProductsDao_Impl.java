/*
 * Maps rows of the products table to Products and ProductsItem objects and back, over one
 * RoomDatabase. Writes of whole entities go through three statement adapters that the constructor
 * builds once. Every other method prepares its own SQL, binds parameters in placeholder order,
 * steps the statement and closes it in a finally block. Blocking methods run through
 * DBUtil.performBlocking, with writes inside a transaction and reads marked read-only. LiveData
 * methods register the tables they read with the invalidation tracker, so the query reruns after
 * those tables change. Several queries keep only rows of the price list whose assigned flag is 1,
 * using a scalar subquery.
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

import com.bribeza.famulus_new_updated.activities.product.ProductsItem;
import com.bribeza.famulus_new_updated.database.models.Products;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ProductsDao over one RoomDatabase. Its only state is the database and three adapters,
 * all final and set in the constructor. Boolean fields are stored as the integers 1 and 0. Whole
 * numbers are read as long and narrowed to int. Text and doubles pass through unchanged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductsDao_Impl implements ProductsDao {
  // Source of the connections used by performBlocking and of the invalidation tracker that drives
  // the LiveData queries; the caller supplies it and it is never replaced.
  private final RoomDatabase __db;

  // Holds the INSERT text and binds all 13 columns of a Products entity; both insert overloads
  // share it.
  private final EntityInsertAdapter<Products> __insertAdapterOfProducts;

  // Deletes one row matched by the entity's id; no other field of the entity is read.
  private final EntityDeleteOrUpdateAdapter<Products> __deleteAdapterOfProducts;

  // Overwrites all 13 columns of the row whose id equals the entity's id, binding 14 parameters in
  // total.
  private final EntityDeleteOrUpdateAdapter<Products> __updateAdapterOfProducts;
  // Builds the three adapters eagerly as anonymous subclasses. Each supplies its SQL text through
  // createQuery and fills the placeholders through bind. The same adapter instances are reused on
  // every call rather than recreated.
  public ProductsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfProducts = new EntityInsertAdapter<Products>() {
      @Override
      protected String createQuery() {
        // The column list and the placeholders share one order, so bind must use index 1 for id
        // through 13 for allowedAt; a new column means changing this list and bind together. OR
        // ABORT makes a constraint conflict, such as a duplicate key, fail the statement with an
        // exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `products` (`id`,`categoryId`,`name`,`extraInfo`,`price`,`itemOrder`,`enabled`,`priceListId`,`usedQuantity`,`totalQuantity`,`communicationMessage`,`receivedProducts`,`allowedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Products entity) {
        // Each nullable wrapper getter is checked first so that a null becomes SQL NULL; passing
        // it to bindLong directly would unbox null and throw a NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // categoryId may be null on the entity. A product stored with NULL here is left out of
        // every category-filtered query, since categoryId = ? is never true for NULL.
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCategoryId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          // Text columns are bound as parameters, so quotes or other special characters in a name
          // need no escaping and reach the row unchanged.
          statement.bindText(3, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getExtraInfo());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          // Price is stored as a double, so a value such as 0.1 carries binary floating-point
          // rounding when read back.
          statement.bindDouble(5, entity.getPrice());
        }
        if (entity.getItemOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getItemOrder());
        }
        // enabled is stored as an integer: true becomes 1, false becomes 0 and null stays NULL.
        // The queries below rely on this encoding when they test enabled = 0 and enabled = 1.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPriceListId());
        }
        // The used and total quantities are bound with no null check, so these two columns are
        // written as numbers on every insert and the getters must return a value here.
        statement.bindLong(9, entity.getUsedQuantity());
        statement.bindLong(10, entity.getTotalQuantity());
        if (entity.getCommunicationMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCommunicationMessage());
        }
        // receivedProducts may be null, unlike the two quantities above. A NULL stored here is
        // what updateProductCommunication later adds 1 to.
        if (entity.getReceivedProducts() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getReceivedProducts());
        }
        if (entity.getAllowedAt() == null) {
          statement.bindNull(13);
        } else {
          // allowedAt is kept as text; this DAO neither parses nor compares it, so its format is
          // whatever the caller writes.
          statement.bindText(13, entity.getAllowedAt());
        }
      }
    };
    this.__deleteAdapterOfProducts = new EntityDeleteOrUpdateAdapter<Products>() {
      @Override
      protected String createQuery() {
        // Only the id selects the row, so other fields of the passed entity may be stale without
        // changing which row is deleted.
        return "DELETE FROM `products` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Products entity) {
        // With a null id the comparison id = NULL is never true in SQL, so no row is deleted and
        // no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfProducts = new EntityDeleteOrUpdateAdapter<Products>() {
      @Override
      protected String createQuery() {
        // SET rewrites id too, but with the same value used in WHERE, so the row keeps its key.
        // The other twelve columns take the entity's current values, including NULL for any null
        // field. OR ABORT turns a constraint conflict into an exception.
        return "UPDATE OR ABORT `products` SET `id` = ?,`categoryId` = ?,`name` = ?,`extraInfo` = ?,`price` = ?,`itemOrder` = ?,`enabled` = ?,`priceListId` = ?,`usedQuantity` = ?,`totalQuantity` = ?,`communicationMessage` = ?,`receivedProducts` = ?,`allowedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Products entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCategoryId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getExtraInfo());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPrice());
        }
        if (entity.getItemOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getItemOrder());
        }
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPriceListId());
        }
        // As in the insert adapter, the two quantities are written without a null check, so an
        // update always stores numbers in them.
        statement.bindLong(9, entity.getUsedQuantity());
        statement.bindLong(10, entity.getTotalQuantity());
        if (entity.getCommunicationMessage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCommunicationMessage());
        }
        if (entity.getReceivedProducts() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getReceivedProducts());
        }
        if (entity.getAllowedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getAllowedAt());
        }
        // Parameter 14 feeds the WHERE clause from the same getId call as parameter 1. An entity
        // whose id matches no row updates nothing, and a null id matches no row.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Products product) {
    // The flags ask for a writable connection inside a transaction. The call blocks the current
    // thread until the work finishes, and Room rejects it on the main thread unless the database
    // was built to allow main-thread queries. The lambda returns null because there is no result
    // to hand back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProducts.insert(_connection, product);
      return null;
    });
  }

  @Override
  public void insert(final List<Products> products) {
    // All entities in the list are inserted within one transaction. If one row aborts on a
    // constraint, the exception ends the transaction and rows inserted earlier in the same call
    // are rolled back. An empty list inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProducts.insert(_connection, products);
      return null;
    });
  }

  @Override
  public void delete(final Products product) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds the entity's id and runs the DELETE. The affected-row count it reports is
      // dropped, so callers cannot tell whether a row existed.
      __deleteAdapterOfProducts.handle(_connection, product);
      return null;
    });
  }

  @Override
  public void update(final Products product) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // As with delete, the affected-row count from handle is discarded; updating a product that
      // is not stored does nothing and reports nothing.
      __updateAdapterOfProducts.handle(_connection, product);
      return null;
    });
  }

  @Override
  public List<Products> get(final int categoryId) {
    // Reads every product of one category, across all price lists, in ascending itemOrder. The
    // category id is bound as a parameter rather than concatenated into the SQL.
    final String _sql = "SELECT * FROM products WHERE categoryId = ? order by itemOrder";
    // Read-only and outside a transaction: the flags are true and false, the reverse of the write
    // methods.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // prepare compiles the SQL on the connection handed to the lambda; the statement lives only
      // inside this block and is closed before the connection is released.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        // Column positions are looked up by name because SELECT * returns the table's physical
        // column order. getColumnIndexOrThrow throws if a column is missing, which surfaces a
        // schema mismatch before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        // The list is filled in full before returning, so the caller gets a snapshot that later
        // writes to the table do not change.
        final List<Products> _result = new ArrayList<Products>();
        // step advances one row at a time and returns false after the last, so an empty category
        // yields an empty list rather than null.
        while (_stmt.step()) {
          final Products _item;
          // Each row gets a new Products built with its no-argument constructor and then filled
          // field by field through setters.
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The long read from SQLite is narrowed with a cast that keeps only the low 32 bits;
            // for example 4294967297 would become 1, so ids and counts are expected to fit in an
            // int.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            // Any non-zero stored value counts as enabled: 1 gives true, 0 gives false and a
            // stored 2 would also give true. NULL stays null on the Products object.
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            // priceListId is copied as stored, with no check that a matching row exists in
            // price_lists.
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          // There is no isNull check here: SQLite converts a NULL column to 0 when it is read as
          // an integer, so a missing quantity arrives as 0 rather than null.
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            // Unlike usedQuantity and totalQuantity, receivedProducts keeps NULL distinct from 0
            // on the entity.
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Products> get() {
    // Returns all products, from every category and price list, sorted by name. In ascending order
    // SQLite places NULL names ahead of any text.
    final String _sql = "SELECT * FROM products order by name";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        // The rows arrive already sorted by SQL and the loop appends them in that order, so the
        // list keeps the name ordering.
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Products> getStockProducts() {
    // Keeps only rows whose totalQuantity is above zero, across all price lists. There is no ORDER
    // BY, so the row order is whatever SQLite produces and should not be relied on.
    final String _sql = "SELECT * FROM products WHERE totalQuantity > 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          // totalQuantity is read without a NULL check. The WHERE clause already requires
          // totalQuantity > 0, so every row here has a positive total.
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Products>> selectAll(final int categoryId) {
    // The scalar subquery picks the id of a price list with assigned = 1. If several lists are
    // assigned, SQLite uses the first row it finds. If none is, the subquery is NULL and the
    // result list is empty.
    final String _sql = "SELECT * FROM products WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND categoryId = ? ORDER BY itemOrder";
    // Both products and price_lists are watched, so the LiveData requeries when product rows
    // change and when the assigned price list switches. The false argument means the query body is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"products",
        "price_lists"}, false, (_connection) -> {
      // This lambda runs again on each invalidation while the LiveData is observed, building a
      // fresh list each time, so observers receive new list objects rather than an updated old
      // one.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        // Each emission holds all matching rows as of that requery; nothing is paged or kept
        // between runs.
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ProductsItem> getAll(final int categoryId) {
    // Selects eight columns, renamed for ProductsItem and filtered to the assigned price list and
    // one category. The mapping below reads them by position, so the order of this SELECT list is
    // part of the contract.
    final String _sql = "SELECT id AS 'productId', categoryId, name AS 'productName', extraInfo AS 'productExtraInfo', price AS 'productPrice', enabled, usedQuantity, totalQuantity FROM products WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) AND categoryId = ? ORDER BY itemOrder";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The category is the only bound parameter; the price list comes from the subquery, not
        // from the caller.
        _stmt.bindLong(_argIndex, categoryId);
        final List<ProductsItem> _result = new ArrayList<ProductsItem>();
        while (_stmt.step()) {
          final ProductsItem _item;
          _item = new ProductsItem();
          // Index 0 is productId, 1 categoryId, 2 productName, 3 productExtraInfo, 4 productPrice,
          // 5 enabled, 6 usedQuantity and 7 totalQuantity, matching the SELECT list. Adding a
          // column earlier in the SQL would shift every read after it.
          _item.setProductId((int) (_stmt.getLong(0)));
          // categoryId has no NULL check on this path, so a NULL category would reach the item as
          // 0.
          _item.setCategoryId((int) (_stmt.getLong(1)));
          final String _tmpProductName;
          if (_stmt.isNull(2)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _stmt.getText(2);
          }
          _item.setProductName(_tmpProductName);
          final String _tmpProductExtraInfo;
          if (_stmt.isNull(3)) {
            _tmpProductExtraInfo = null;
          } else {
            _tmpProductExtraInfo = _stmt.getText(3);
          }
          _item.setProductExtraInfo(_tmpProductExtraInfo);
          // ProductsItem takes a primitive price, so a NULL price becomes 0.0 rather than null.
          _item.setProductPrice((double) (_stmt.getDouble(4)));
          final boolean _tmpEnabled;
          // enabled is a primitive boolean here, so NULL reads as 0 and becomes false. The
          // Products mapping above keeps it as null instead.
          _tmpEnabled = (int) (_stmt.getLong(5)) != 0;
          _item.setEnabled(_tmpEnabled);
          _item.setUsedQuantity((int) (_stmt.getLong(6)));
          _item.setTotalQuantity((int) (_stmt.getLong(7)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ProductsItem> getAll() {
    // Uses the same column set as the category overload, but over every category of the assigned
    // price list. Rows are sorted by categoryId and then itemOrder, so each category's products
    // stay together in display order.
    final String _sql = "SELECT id AS 'productId', categoryId, name AS 'productName', extraInfo AS 'productExtraInfo', price AS 'productPrice', enabled, usedQuantity, totalQuantity FROM products WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1)  ORDER BY categoryId ASC, itemOrder ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // An empty list comes back when no price list is assigned, because the subquery then
        // yields NULL and no priceListId compares equal to it.
        final List<ProductsItem> _result = new ArrayList<ProductsItem>();
        while (_stmt.step()) {
          final ProductsItem _item;
          _item = new ProductsItem();
          _item.setProductId((int) (_stmt.getLong(0)));
          _item.setCategoryId((int) (_stmt.getLong(1)));
          final String _tmpProductName;
          if (_stmt.isNull(2)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _stmt.getText(2);
          }
          _item.setProductName(_tmpProductName);
          final String _tmpProductExtraInfo;
          if (_stmt.isNull(3)) {
            _tmpProductExtraInfo = null;
          } else {
            _tmpProductExtraInfo = _stmt.getText(3);
          }
          _item.setProductExtraInfo(_tmpProductExtraInfo);
          _item.setProductPrice((double) (_stmt.getDouble(4)));
          final boolean _tmpEnabled;
          _tmpEnabled = (int) (_stmt.getLong(5)) != 0;
          _item.setEnabled(_tmpEnabled);
          _item.setUsedQuantity((int) (_stmt.getLong(6)));
          _item.setTotalQuantity((int) (_stmt.getLong(7)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Products>> selectAllProductMode() {
    // Observable list of the assigned price list's products, sorted by name with no category
    // filter; it refreshes when either watched table changes.
    final String _sql = "SELECT * FROM products WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY name";
    return __db.getInvalidationTracker().createLiveData(new String[] {"products",
        "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Products>> selectAllProductModeStock() {
    // Emits the assigned price list's products ordered by name and refreshes when products or
    // price_lists change; each emission is a new list built by a full requery.
    final String _sql = "SELECT * FROM products WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY name";
    return __db.getInvalidationTracker().createLiveData(new String[] {"products",
        "price_lists"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Products> selectAllProducts() {
    // Blocking snapshot of the assigned price list, ordered by category and then itemOrder. It
    // returns full Products objects rather than the narrower ProductsItem of getAll().
    final String _sql = "SELECT * FROM products WHERE priceListId = (SELECT id FROM price_lists WHERE assigned = 1) ORDER BY categoryId, itemOrder";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Products> selectAllProducts(final int categoryId) {
    // Unlike selectAll(int), this overload does not filter by price list, so a category's products
    // from every price list come back, ordered by itemOrder.
    final String _sql = "SELECT * FROM products WHERE categoryId = ? order by itemOrder";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final List<Products> _result = new ArrayList<Products>();
        while (_stmt.step()) {
          final Products _item;
          _item = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _item.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _item.setCategoryId(_tmpCategoryId);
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
          final Double _tmpPrice;
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _item.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _item.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _item.setPriceListId(_tmpPriceListId);
          _item.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _item.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _item.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _item.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _item.setAllowedAt(_tmpAllowedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Integer> getBlockedProducts() {
    // Counts products with enabled = 0 across the whole table. Rows whose enabled is NULL are not
    // counted, because NULL = 0 is not true.
    final String _sql = "SELECT count(*) FROM products WHERE enabled = 0";
    // Only the products table is observed, so the count refreshes after any insert, update or
    // delete on it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"products"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final Integer _result;
            // An aggregate count produces one row; the Integer is still built with a NULL check so
            // that the LiveData value can hold null.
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
            // The count query itself yields a number, 0 when no product is disabled.
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  @Override
  public int getBlockProducts(final int categoryId) {
    // Blocking count of disabled products within one category. As in the LiveData count, NULL
    // enabled values are excluded.
    final String _sql = "SELECT count(*) FROM products WHERE categoryId = ? AND enabled = 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          // Falls back to 0 if no row is produced, so the method returns a plain int.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Products> getProductLive(final int productId) {
    // Observes one product by id. Any change anywhere in products requeries it, even when this row
    // did not change.
    final String _sql = "SELECT * FROM products WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"products"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, productId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
            final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
            final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
            final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
            final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
            final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
            final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
            final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
            final Products _result;
            // Only the first row is read. A missing id makes the LiveData emit null, so observers
            // must handle a product that was deleted or never existed.
            if (_stmt.step()) {
              _result = new Products();
              final Integer _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
              }
              _result.setId(_tmpId);
              final Integer _tmpCategoryId;
              if (_stmt.isNull(_columnIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
              }
              _result.setCategoryId(_tmpCategoryId);
              final String _tmpName;
              if (_stmt.isNull(_columnIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _stmt.getText(_columnIndexOfName);
              }
              _result.setName(_tmpName);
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
              final Integer _tmpItemOrder;
              if (_stmt.isNull(_columnIndexOfItemOrder)) {
                _tmpItemOrder = null;
              } else {
                _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
              }
              _result.setItemOrder(_tmpItemOrder);
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfEnabled)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
              }
              final Boolean _tmpEnabled;
              if (_tmp == null) {
                _tmpEnabled = null;
              } else {
                _tmpEnabled = _tmp != 0;
              }
              _result.setEnabled(_tmpEnabled);
              final Integer _tmpPriceListId;
              if (_stmt.isNull(_columnIndexOfPriceListId)) {
                _tmpPriceListId = null;
              } else {
                _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
              }
              _result.setPriceListId(_tmpPriceListId);
              _result.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
              _result.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
              final String _tmpCommunicationMessage;
              if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
                _tmpCommunicationMessage = null;
              } else {
                _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
              }
              _result.setCommunicationMessage(_tmpCommunicationMessage);
              final Integer _tmpReceivedProducts;
              if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
                _tmpReceivedProducts = null;
              } else {
                _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
              }
              _result.setReceivedProducts(_tmpReceivedProducts);
              final String _tmpAllowedAt;
              if (_stmt.isNull(_columnIndexOfAllowedAt)) {
                _tmpAllowedAt = null;
              } else {
                _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
              }
              _result.setAllowedAt(_tmpAllowedAt);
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
  public Products getProduct(final int productId) {
    // Blocking read of one product by id, with the same column mapping as the list queries; it
    // returns null when no row matches.
    final String _sql = "SELECT * FROM products WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraInfo");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfItemOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemOrder");
        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enabled");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfUsedQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usedQuantity");
        final int _columnIndexOfTotalQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalQuantity");
        final int _columnIndexOfCommunicationMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "communicationMessage");
        final int _columnIndexOfReceivedProducts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedProducts");
        final int _columnIndexOfAllowedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowedAt");
        final Products _result;
        // if rather than while means at most one row is mapped; if several rows shared an id, only
        // the first one SQLite returns would be used.
        if (_stmt.step()) {
          _result = new Products();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          _result.setCategoryId(_tmpCategoryId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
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
          final Integer _tmpItemOrder;
          if (_stmt.isNull(_columnIndexOfItemOrder)) {
            _tmpItemOrder = null;
          } else {
            _tmpItemOrder = (int) (_stmt.getLong(_columnIndexOfItemOrder));
          }
          _result.setItemOrder(_tmpItemOrder);
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfEnabled));
          }
          final Boolean _tmpEnabled;
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            _tmpEnabled = _tmp != 0;
          }
          _result.setEnabled(_tmpEnabled);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
          _result.setUsedQuantity((int) (_stmt.getLong(_columnIndexOfUsedQuantity)));
          _result.setTotalQuantity((int) (_stmt.getLong(_columnIndexOfTotalQuantity)));
          final String _tmpCommunicationMessage;
          if (_stmt.isNull(_columnIndexOfCommunicationMessage)) {
            _tmpCommunicationMessage = null;
          } else {
            _tmpCommunicationMessage = _stmt.getText(_columnIndexOfCommunicationMessage);
          }
          _result.setCommunicationMessage(_tmpCommunicationMessage);
          final Integer _tmpReceivedProducts;
          if (_stmt.isNull(_columnIndexOfReceivedProducts)) {
            _tmpReceivedProducts = null;
          } else {
            _tmpReceivedProducts = (int) (_stmt.getLong(_columnIndexOfReceivedProducts));
          }
          _result.setReceivedProducts(_tmpReceivedProducts);
          final String _tmpAllowedAt;
          if (_stmt.isNull(_columnIndexOfAllowedAt)) {
            _tmpAllowedAt = null;
          } else {
            _tmpAllowedAt = _stmt.getText(_columnIndexOfAllowedAt);
          }
          _result.setAllowedAt(_tmpAllowedAt);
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
  public String getProductCommunicationMessage(final int productId) {
    // Reads the single communicationMessage column at position 0; no lookup by name is needed
    // because the SELECT names exactly one column.
    final String _sql = "SELECT communicationMessage FROM products WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final String _result;
        if (_stmt.step()) {
          final String _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(0);
          }
          _result = _tmp;
        } else {
          // A null result covers two cases, a missing product and a stored NULL message, and
          // callers cannot tell them apart.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int enabled(final int productId) {
    // Returns how many rows have this id with enabled = 1. The result is 0 when the product is
    // missing, disabled or has NULL enabled, and 1 for a single enabled row.
    final String _sql = "SELECT count(*) FROM products WHERE id = ? AND enabled = 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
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
  public boolean isEnabled(final int productId) {
    // Reads enabled as a boolean for one product; a missing product returns false, the same as a
    // disabled one.
    final String _sql = "SELECT enabled FROM products WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          // There is no isNull check, so a NULL enabled value converts to 0 and therefore to
          // false.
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

  @Override
  public String getName(final int productId) {
    // Returns the product's name, or null both when the id is missing and when the stored name is
    // NULL.
    final String _sql = "SELECT name FROM products WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        final String _result;
        if (_stmt.step()) {
          final String _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(0);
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
  public void delete() {
    // Removes every product row with no filter, inside a write transaction. Active LiveData
    // queries on products are invalidated and rerun, emitting empty results.
    final String _sql = "DELETE FROM products";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; the statement produces no rows, so the return value of
        // step is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void disable(final int productId) {
    // Sets enabled to 0 for one id; an unknown id changes nothing and raises no error. The
    // getBlockedProducts LiveData picks up the change through the products invalidation.
    final String _sql = "UPDATE products SET enabled = 0 WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetStock() {
    // Sets usedQuantity back to 0 only for products with a positive totalQuantity. Products with a
    // total of 0, a negative total or a NULL total keep their usedQuantity. For example, totals 5,
    // 0 and 3 with used 2, 1 and 3 end as used 0, 1 and 0.
    final String _sql = "UPDATE products SET usedQuantity = 0 WHERE totalQuantity > 0";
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
  public void enable(final int productId) {
    // Sets enabled to 1 for one id, the value that enabled(int) and isEnabled(int) test for.
    final String _sql = "UPDATE products SET enabled = 1 WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updateStock(final int productId, final int usedQuantity) {
    // Stores an absolute usedQuantity, not an increment, so the caller computes the new value: to
    // add 2 to a used quantity of 4, pass 6.
    final String _sql = "UPDATE products SET usedQuantity = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are bound in SQL order. Index 1 is the SET value and index 2 the WHERE id,
        // so swapping them would write the id as the quantity.
        _stmt.bindLong(_argIndex, usedQuantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updateProductCommunication(final int productId, final String requestCode) {
    // instr returns the 1-based position of the request code inside communicationMessage, or 0 if
    // it is absent, and WHERE treats any non-zero value as true. With message 'A1;B2' and code
    // 'B2', instr gives 4 and receivedProducts rises, say, from 3 to 4. With code 'C3' it gives 0
    // and the row is unchanged. A NULL receivedProducts stays NULL after adding 1.
    final String _sql = "UPDATE products SET receivedProducts = receivedProducts + 1 WHERE instr(communicationMessage, ?) AND id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null request code is bound as NULL, which makes instr return NULL, so no row is
        // updated.
        if (requestCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCode);
        }
        _argIndex = 2;
        // The product id is bound second because its placeholder comes after the request code in
        // the SQL.
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void defaultProductCommunication(final int productId, final String requestCodes) {
    // Replaces communicationMessage and resets receivedProducts to 0 in one statement, so the
    // counter and the codes it is counted against change together.
    final String _sql = "UPDATE products SET receivedProducts = 0, communicationMessage = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument sets the message to NULL. After that, updateProductCommunication cannot
        // match this product, because instr on NULL yields NULL.
        if (requestCodes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, requestCodes);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updateTotalStock(final int productId, final int totalQuantity) {
    // Stores an absolute totalQuantity for one product and leaves usedQuantity untouched. A total
    // of 0 or less takes the product out of getStockProducts and out of resetStock.
    final String _sql = "UPDATE products SET totalQuantity = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalQuantity);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Reports that this DAO needs no type converters: every column maps to a type the statements
  // bind and read directly, with booleans encoded inline as 0 and 1.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
