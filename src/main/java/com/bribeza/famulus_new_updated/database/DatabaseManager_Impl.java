/*
 * Defines the concrete SQLite schema behind DatabaseManager and hands out the data access objects
 * that work on it. createOpenDelegate returns a RoomOpenDelegate that creates 28 tables, stamps an
 * identity hash, checks every table on disk against the expected columns and starts change
 * tracking when a connection opens. createInvalidationTracker, clearAllTables and dropAllTables
 * each repeat the same 28 table names, so a table added to createAllTables has to be added to all
 * of them and to onValidateSchema as well. Each DAO getter builds its implementation on the first
 * call under a lock on this instance and caches it in a volatile field, so every caller shares one
 * DAO object per type for the life of the database.
 */
package com.bribeza.famulus_new_updated.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.bribeza.famulus_new_updated.database.dao.AlertsDao;
import com.bribeza.famulus_new_updated.database.dao.AlertsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.CashRegisterCounterDao;
import com.bribeza.famulus_new_updated.database.dao.CashRegisterCounterDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.CompaniesDao;
import com.bribeza.famulus_new_updated.database.dao.CompaniesDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.DebugLogsDao;
import com.bribeza.famulus_new_updated.database.dao.DebugLogsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.DeviceUserDetailsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUserDetailsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.LoginDao;
import com.bribeza.famulus_new_updated.database.dao.LoginDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.ProductsStockDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsStockDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.ReceiptOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptOptionsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.ReceiptProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptProductsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.ReceiptsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.SessionCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.SessionCategoriesDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao_Impl;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass that the rest of the app reaches through the abstract DatabaseManager type. Every
 * DAO implementation below is constructed with this instance, so all DAOs share its connections,
 * its invalidation tracker and its type converter registry. The unchecked and deprecation warnings
 * are silenced for the whole class, which covers the raw collection construction and the older
 * base-class hooks it overrides.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
  // Cache slot for the login DAO, and the pattern every following field repeats: null until
  // getLoginDao first runs, then set once to an implementation built with this database and never
  // reset. The field is volatile because getLoginDao reads it outside any lock. Without volatile,
  // a thread could see a non-null reference before the object's constructor writes were visible to
  // it.
  private volatile LoginDao _loginDao;

  private volatile EventsDao _eventsDao;

  private volatile PrintersDao _printersDao;

  private volatile PriceListsDao _priceListsDao;

  private volatile CategoriesDao _categoriesDao;

  private volatile ProductsDao _productsDao;

  private volatile OptionsDao _optionsDao;

  private volatile OrdersDao _ordersDao;

  private volatile OrderCategoriesDao _orderCategoriesDao;

  private volatile OrderProductsDao _orderProductsDao;

  private volatile OrderOptionsDao _orderOptionsDao;

  private volatile PrintersCategoriesDao _printersCategoriesDao;

  private volatile SessionCategoriesDao _sessionCategoriesDao;

  private volatile SessionProductsDao _sessionProductsDao;

  private volatile SessionOptionsDao _sessionOptionsDao;

  private volatile PrintedOrderCategoriesDao _printedOrderCategoriesDao;

  private volatile AlertsDao _alertsDao;

  private volatile DeviceUsersDao _deviceUsersDao;

  private volatile AppSettingsDao _appSettingsDao;

  private volatile CommunicationsDao _communicationsDao;

  private volatile DeviceUserDetailsDao _deviceUserDetailsDao;

  private volatile CashRegisterCounterDao _cashRegisterCounterDao;

  private volatile ProductsStockDao _productsStockDao;

  private volatile ReceiptsDao _receiptsDao;

  private volatile ReceiptProductsDao _receiptProductsDao;

  private volatile ReceiptOptionsDao _receiptOptionsDao;

  private volatile DebugLogsDao _debugLogsDao;

  // Last of the 28 cache slots, one per DAO getter below. The count matters when adding a DAO: it
  // needs its own volatile field, an overriding getter, an entry in getRequiredTypeConverters, and
  // its tables in every table-name list in this class.
  private volatile CompaniesDao _companiesDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The three constructor arguments are the schema version (5), the identity hash of the
    // expected schema, and a legacy hash. The identity hash here is the same string that
    // createAllTables writes into room_master_table. When a file is opened, Room compares the
    // stored hash with this one, so a schema change made without updating both places, or without
    // raising the version, is rejected when the database is opened.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(5, "88d1fb2664d4d480a714b66ec2ffb18f", "5cc2d2195a50a79178fbb0bc1dd7753b") {
      // Runs only against a database that has no schema yet, and builds all 28 tables in a single
      // pass. Every statement uses IF NOT EXISTS, so running it over a partly built file adds only
      // the missing tables. It leaves existing tables, even ones with the wrong columns,
      // untouched; onValidateSchema is what detects that case.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection _connection) {
        // Uses an AUTOINCREMENT key, as most tables here do. SQLite then never reuses an id, even
        // after the row holding the highest id is deleted. For example, if rows 1 to 3 exist and 3
        // is deleted, the next insert gets 4 rather than 3.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `login` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `password` TEXT, `sessionKey` TEXT)");
        // The widest table, with 46 columns, and none of them declared NOT NULL, so any flag or
        // setting can be stored as null. The column list here must match the 46 entries put into
        // _columnsEvents during validation, name for name and type for type, or every open fails
        // validation.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` INTEGER, `name` TEXT, `company` TEXT, `startDate` TEXT, `endDate` TEXT, `startTime` TEXT, `endTime` TEXT, `hasMainDevice` INTEGER, `showSales` INTEGER, `priceListId` INTEGER, `port` INTEGER, `priceListName` TEXT, `deviceUserId` INTEGER, `deviceUserName` TEXT, `userType` INTEGER, `useIntegratedPrinter` INTEGER, `allowOhViewing` INTEGER, `showPricesOnReceipt` INTEGER, `enablePaymentScreen` INTEGER, `enableAfterPayment` INTEGER, `ohUpdateInterval` INTEGER, `level1Pin` TEXT, `level2Pin` TEXT, `enableTurnOver` INTEGER, `enableDebugging` INTEGER, `usePinCode` INTEGER, `enableCalculator` INTEGER, `useStock` INTEGER, `eventTakeAway` INTEGER, `autoUploadOrder` INTEGER, `deviceTakeAway` INTEGER, `paidWithoutPrint` INTEGER, `enableProductPriceModification` INTEGER, `prints` INTEGER, `currentVersion` TEXT, `fiscalPrinterIP` TEXT, `hasFiscalPrinter` INTEGER, `hasVivaWallet` INTEGER, `hasWorldLine` INTEGER, `hasSumUp` INTEGER, `hasFiskaly` INTEGER, `affiliateKey` TEXT, `isvClientId` TEXT, `isvClientSecret` TEXT, `deviceReceiptSize` INTEGER)");
        // Unlike the AUTOINCREMENT tables, the key is declared as PRIMARY KEY(`id`) on a plain
        // INTEGER column. Ids are therefore taken from the inserted rows. Inserting a null id
        // makes SQLite pick the next rowid, and an id freed by deleting the top row can be handed
        // out again.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `price_lists` (`id` INTEGER, `name` TEXT, `enabled` INTEGER, `assigned` INTEGER, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER, `name` TEXT, `blockedProducts` INTEGER NOT NULL, `itemOrder` INTEGER, `enabled` INTEGER, `priceListId` INTEGER, PRIMARY KEY(`id`))");
        // usedQuantity and totalQuantity are NOT NULL while every other column is nullable. The
        // price column is REAL, so amounts are stored as floating point. Like categories, this
        // table keeps a caller-supplied id through PRIMARY KEY(`id`) without AUTOINCREMENT.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER, `categoryId` INTEGER, `name` TEXT, `extraInfo` TEXT, `price` REAL, `itemOrder` INTEGER, `enabled` INTEGER, `priceListId` INTEGER, `usedQuantity` INTEGER NOT NULL, `totalQuantity` INTEGER NOT NULL, `communicationMessage` TEXT, `receivedProducts` INTEGER, `allowedAt` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `options` (`id` INTEGER, `productId` INTEGER, `name` TEXT, `extraInfo` TEXT, `price` REAL, `itemOrder` INTEGER, `enabled` INTEGER, PRIMARY KEY(`id`))");
        // Another table keyed by PRIMARY KEY(`id`) without AUTOINCREMENT. Inserting two rows with
        // the same id breaks the key, and the outcome depends on the conflict strategy the DAO
        // uses for that insert.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `printers` (`id` INTEGER, `name` TEXT, `manufacturer` TEXT, `mac` TEXT, `model` TEXT, PRIMARY KEY(`id`))");
        // Holds the orderId, categoryId and deviceUserId references as plain INTEGER columns, with
        // no foreign keys or indexes. The database never checks that the referenced rows exist,
        // and lookups by these columns scan the whole table.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `order_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceUserId` INTEGER, `orderId` INTEGER, `categoryId` INTEGER, `printingOption` INTEGER, `name` TEXT, `printStatus` INTEGER, `duplicate` INTEGER, `paymentStatus` INTEGER, `copies` INTEGER, `requestCode` TEXT, `printedAt` TEXT, `priceListId` INTEGER)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `order_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` INTEGER, `categoryId` INTEGER, `deviceUserId` INTEGER, `productId` INTEGER, `name` TEXT, `quantity` INTEGER, `extraInfo` TEXT, `price` REAL, `description` TEXT, `paymentStatus` INTEGER, `partialPaid` INTEGER, `freePaid` INTEGER, `requestCode` TEXT, `priceListId` INTEGER)");
        // Same shape as order_products, but the requestCode and paymentStatus columns come in a
        // different order. Column order is irrelevant to validation, because the expected columns
        // are held in a map keyed by name and compared by name, type, nullability and key
        // position.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `order_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` INTEGER, `deviceUserId` INTEGER, `productId` INTEGER, `optionId` INTEGER, `name` TEXT, `extraInfo` TEXT, `quantity` INTEGER, `price` REAL, `partialPaid` INTEGER, `freePaid` INTEGER, `requestCode` TEXT, `paymentStatus` INTEGER, `priceListId` INTEGER)");
        // Three INTEGER columns linking category, printer and price list ids under its own
        // AUTOINCREMENT id. No uniqueness constraint stops the same pair from being stored twice.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `printers_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `productCategoryId` INTEGER, `printerId` INTEGER, `priceListId` INTEGER)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `session_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `categoryId` INTEGER, `categoryName` TEXT, `enabled` INTEGER)");
        // Stores copies of product name, price and category name alongside productId instead of
        // joining to products. Rows here therefore keep whatever values they were written with,
        // even after the products table changes.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `session_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` INTEGER, `productName` TEXT, `productPrice` REAL, `extraInfo` TEXT, `quantity` INTEGER, `description` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `elementCode` TEXT, `enabled` INTEGER)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `session_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `optionId` INTEGER, `optionName` TEXT, `extraInfo` TEXT, `quantity` INTEGER, `optionPrice` REAL, `productId` INTEGER, `elementCode` TEXT, `enabled` INTEGER)");
        // The column named table is wrapped in backticks because TABLE is an SQL keyword; left
        // unquoted, the CREATE statement would fail to parse. Any query written against this
        // column, here or in receipts, needs the same quoting.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceUserId` INTEGER, `deviceUserName` TEXT, `printingOption` INTEGER, `createdAt` TEXT, `printedAt` TEXT, `table` TEXT, `deviceUserType` INTEGER, `printStatus` INTEGER, `fiscalPrinted` INTEGER, `fiskalyUploaded` INTEGER, `syncStatus` INTEGER, `uploadStatus` INTEGER, `amount` REAL, `paymentStatus` INTEGER, `priceListId` INTEGER, `copies` INTEGER, `requestCode` TEXT, `receiptRecordId` TEXT, `cancellationRecordId` TEXT)");
        // At 21 columns this is the second-widest table after events. It carries the printer's
        // macAddress and model as TEXT next to printerId, so a printer's details at the time of a
        // row stay with that row.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `printed_order_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` INTEGER, `categoryId` INTEGER, `productId` INTEGER, `orderProductId` INTEGER, `quantity` INTEGER, `printedQuantity` INTEGER, `startCounter` INTEGER, `description` TEXT, `localProductId` INTEGER, `printingOption` INTEGER, `receiptType` INTEGER, `receiptId` INTEGER, `duplicate` INTEGER, `copies` INTEGER, `printerId` INTEGER, `macAddress` TEXT, `model` TEXT, `requestCode` TEXT, `createdAt` TEXT, `printStatus` INTEGER)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `title` TEXT, `message` TEXT, `status` INTEGER)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `device_users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `userTypeId` INTEGER, `name` TEXT, `username` TEXT, `deviceIP` TEXT, `devicePort` INTEGER, `lastSyncedAt` TEXT, `orders` INTEGER, `sumOrders` REAL, `communicationMessage` TEXT, `chatRequestCode` TEXT, `chatReceivedAt` TEXT, `historyRequestCode` TEXT, `historyReceivedAt` TEXT)");
        // Like price_lists, the id is declared with PRIMARY KEY(`id`) and no AUTOINCREMENT, so the
        // code that writes it chooses which id each settings row uses.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `app_settings` (`id` INTEGER, `myIP` TEXT, `myPreviousIP` TEXT, `lastSyncedOrderAt` TEXT, `lastUploadedOrderAt` TEXT, `currency` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `communications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceUserId` INTEGER, `communicationType` INTEGER, `createdAt` TEXT, `receivedAt` TEXT, `data` TEXT, `productMessage` TEXT, `requestCode` TEXT, `sent` INTEGER, `deviceUserName` TEXT)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `device_user_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `priceListId` INTEGER, `orders` INTEGER, `sumOrders` REAL)");
        // Three INTEGER columns with an explicitly assigned primary key. Values are written by its
        // DAO; this class only creates and checks the table.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `cash_register_counter` (`id` INTEGER, `counter` INTEGER, `orderId` INTEGER, PRIMARY KEY(`id`))");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `products_stock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceUserId` INTEGER, `productId` INTEGER, `quantity` INTEGER, `usedQuantity` INTEGER, `startDate` TEXT, `endDate` TEXT, `changedDate` TEXT, `priceListId` INTEGER)");
        // Declares fiscalPrinted, fiskalyCreatedUploaded and fiskalyCancellationUploaded as TEXT,
        // while the orders table declares fiscalPrinted as INTEGER. Each table is checked against
        // its own declaration in onValidateSchema, so the two must stay in step per table, not
        // with each other.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `receipts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceUserId` INTEGER, `deviceUserName` TEXT, `printed` TEXT, `table` TEXT, `orderId` INTEGER, `isPartial` INTEGER, `onlinePayment` INTEGER, `status` INTEGER, `amount` REAL, `vat` REAL, `requestCode` TEXT, `complianceData` TEXT, `complianceUrl` TEXT, `complianceDateTime` TEXT, `receiptRecordId` TEXT, `cancellationRecordId` TEXT, `fiscalPrinted` TEXT, `fiskalyCreatedUploaded` TEXT, `fiskalyCancellationUploaded` TEXT)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `receipt_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `receiptId` INTEGER, `localProductId` INTEGER, `orderId` INTEGER, `categoryId` INTEGER, `categoryName` TEXT, `productId` INTEGER, `productName` TEXT, `quantity` INTEGER, `extraInfo` TEXT, `price` REAL, `description` TEXT, `requestCode` TEXT)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `receipt_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` INTEGER, `productId` INTEGER, `receiptId` INTEGER, `localReceiptProductId` INTEGER, `optionId` INTEGER, `name` TEXT, `extraInfo` TEXT, `quantity` INTEGER, `price` REAL, `requestCode` TEXT)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `debug_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `activity` TEXT, `fragment` TEXT, `className` TEXT, `function` TEXT, `header` TEXT, `dateTime` TEXT, `type` INTEGER, `message` TEXT, `errorMessage` TEXT, `uploadStatus` INTEGER, `status` INTEGER)");
        // Last entity table created. It must stay in step with the companies block at the end of
        // onValidateSchema and with the final name in each table-name list.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `companies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `address` TEXT, `city` TEXT, `postalCode` TEXT, `country` TEXT, `phone` TEXT, `vatNumber` TEXT)");
        // Bookkeeping table that Room reads to find the identity hash of the schema stored in the
        // file. It is created here along with the entity tables and, unlike them, appears in none
        // of the name lists used for dropping, clearing or tracking.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88d1fb2664d4d480a714b66ec2ffb18f')");
      }

      // Drops the 28 entity tables, in the same order they are created. Because no table declares
      // a foreign key, the order has no effect on whether a drop succeeds. room_master_table is
      // left in place, so its hash row survives until createAllTables replaces it.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _connection) {
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `login`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `events`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `price_lists`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `categories`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `products`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `options`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `printers`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `order_categories`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `order_products`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `order_options`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `printers_categories`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `session_categories`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `session_products`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `session_options`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `orders`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `printed_order_categories`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `alerts`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `device_users`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `app_settings`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `communications`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `device_user_details`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `cash_register_counter`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `products_stock`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `receipts`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `receipt_products`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `receipt_options`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `debug_logs`");
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `companies`");
      }

      // Left empty: nothing extra runs after the tables are created, such as seeding rows. Any
      // initial data has to be written through the DAOs.
      @Override
      public void onCreate(@NonNull final SQLiteConnection _connection) {
      }

      // Runs each time a connection to an existing or newly built database opens. Starting the
      // invalidation tracker here is what lets observers of the 28 tables listed in
      // createInvalidationTracker hear about writes made through this connection.
      @Override
      public void onOpen(@NonNull final SQLiteConnection _connection) {
        internalInitInvalidationTracker(_connection);
      }

      // Removes FTS synchronisation triggers before any migration step changes tables, so a
      // migration does not collide with them. None of the tables created in this class is an FTS
      // table.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No post-migration work is done; after a migration, the next step that matters is schema
      // validation.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the 28 tables in the same order as createAllTables. For each one it builds the
      // expected TableInfo, reads the actual one from the connection and returns a failed result
      // at the first mismatch. Tables after the failing one are not examined. For example, if the
      // file's orders table lacks cancellationRecordId, the first 14 checks pass, the report names
      // orders, and the 13 tables after it are never read.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection _connection) {
        // The initial capacity of 4 equals the number of columns put into the map. The same holds
        // for every block below, such as 46 for events and 21 for printed_order_categories. The
        // number only sizes the map; a wrong value changes nothing but resizing.
        final Map<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, declared type, notNull, position in the primary key,
        // default value and origin. The values here, nullable with key position 1, mirror `id`
        // INTEGER PRIMARY KEY AUTOINCREMENT, which has no NOT NULL clause. All other login columns
        // use position 0, meaning they are not part of the key.
        _columnsLogin.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because the CREATE statement declares no foreign keys. If one were added to the
        // SQL, it would have to appear here too, or the equality check below would fail.
        final Set<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
        // Empty because no index is created for login. An index created on this table by other
        // code would make the existing TableInfo differ from this one.
        final Set<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogin = new TableInfo("login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
        // Reads the table's real columns, foreign keys and indexes from the open connection, so
        // the comparison reflects the file on disk rather than anything cached.
        final TableInfo _existingLogin = TableInfo.read(_connection, "login");
        // TableInfo equality compares the table name, the column map, the foreign keys and the
        // indexes. Any extra column, missing column, type change, nullability change or key change
        // in the file therefore counts as a mismatch.
        if (!_infoLogin.equals(_existingLogin)) {
          // The message names the table and its model class, then prints the expected and found
          // structures on separate lines. This gives a direct diff when a schema change ships
          // without a matching version bump or migration.
          return new RoomOpenDelegate.ValidationResult(false, "login(com.bribeza.famulus_new_updated.database.models.Login).\n"
                  + " Expected:\n" + _infoLogin + "\n"
                  + " Found:\n" + _existingLogin);
        }
        // The largest expected-column map, with 46 entries, and all of them are nullable with key
        // position 0 except id. It must list exactly the columns in the events CREATE statement,
        // since one extra or missing name fails the whole validation.
        final Map<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(46);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hasMainDevice", new TableInfo.Column("hasMainDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("showSales", new TableInfo.Column("showSales", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("port", new TableInfo.Column("port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("priceListName", new TableInfo.Column("priceListName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("deviceUserName", new TableInfo.Column("deviceUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("useIntegratedPrinter", new TableInfo.Column("useIntegratedPrinter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("allowOhViewing", new TableInfo.Column("allowOhViewing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("showPricesOnReceipt", new TableInfo.Column("showPricesOnReceipt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("enablePaymentScreen", new TableInfo.Column("enablePaymentScreen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("enableAfterPayment", new TableInfo.Column("enableAfterPayment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("ohUpdateInterval", new TableInfo.Column("ohUpdateInterval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("level1Pin", new TableInfo.Column("level1Pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("level2Pin", new TableInfo.Column("level2Pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("enableTurnOver", new TableInfo.Column("enableTurnOver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("enableDebugging", new TableInfo.Column("enableDebugging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("usePinCode", new TableInfo.Column("usePinCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("enableCalculator", new TableInfo.Column("enableCalculator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("useStock", new TableInfo.Column("useStock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventTakeAway", new TableInfo.Column("eventTakeAway", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("autoUploadOrder", new TableInfo.Column("autoUploadOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("deviceTakeAway", new TableInfo.Column("deviceTakeAway", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("paidWithoutPrint", new TableInfo.Column("paidWithoutPrint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("enableProductPriceModification", new TableInfo.Column("enableProductPriceModification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("prints", new TableInfo.Column("prints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("currentVersion", new TableInfo.Column("currentVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("fiscalPrinterIP", new TableInfo.Column("fiscalPrinterIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hasFiscalPrinter", new TableInfo.Column("hasFiscalPrinter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hasVivaWallet", new TableInfo.Column("hasVivaWallet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hasWorldLine", new TableInfo.Column("hasWorldLine", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hasSumUp", new TableInfo.Column("hasSumUp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("hasFiskaly", new TableInfo.Column("hasFiskaly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("affiliateKey", new TableInfo.Column("affiliateKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isvClientId", new TableInfo.Column("isvClientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("isvClientSecret", new TableInfo.Column("isvClientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("deviceReceiptSize", new TableInfo.Column("deviceReceiptSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_connection, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenDelegate.ValidationResult(false, "events(com.bribeza.famulus_new_updated.database.models.Events).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // Even though price_lists declares its key with PRIMARY KEY(`id`) instead of inline
        // AUTOINCREMENT, the id column still has key position 1 and notNull false. AUTOINCREMENT
        // itself is not part of the column description compared here.
        final Map<String, TableInfo.Column> _columnsPriceLists = new HashMap<String, TableInfo.Column>(4);
        _columnsPriceLists.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLists.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLists.put("assigned", new TableInfo.Column("assigned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPriceLists = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPriceLists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceLists = new TableInfo("price_lists", _columnsPriceLists, _foreignKeysPriceLists, _indicesPriceLists);
        final TableInfo _existingPriceLists = TableInfo.read(_connection, "price_lists");
        if (!_infoPriceLists.equals(_existingPriceLists)) {
          return new RoomOpenDelegate.ValidationResult(false, "price_lists(com.bribeza.famulus_new_updated.database.models.PriceLists).\n"
                  + " Expected:\n" + _infoPriceLists + "\n"
                  + " Found:\n" + _existingPriceLists);
        }
        // Six columns, matching the categories CREATE statement one for one.
        final Map<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(6);
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true notNull flag here corresponds to NOT NULL in the CREATE statement. If the flag
        // were false while the file's column has NOT NULL, equality would fail and the database
        // would be rejected.
        _columnsCategories.put("blockedProducts", new TableInfo.Column("blockedProducts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_connection, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "categories(com.bribeza.famulus_new_updated.database.models.Categories).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Thirteen columns, two of them required. usedQuantity and totalQuantity carry notNull
        // true below, matching their NOT NULL declarations; every other products column is
        // nullable.
        final Map<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(13);
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("usedQuantity", new TableInfo.Column("usedQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("totalQuantity", new TableInfo.Column("totalQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("communicationMessage", new TableInfo.Column("communicationMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("receivedProducts", new TableInfo.Column("receivedProducts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("allowedAt", new TableInfo.Column("allowedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_connection, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenDelegate.ValidationResult(false, "products(com.bribeza.famulus_new_updated.database.models.Products).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // Seven columns, all nullable except through the key. The options table has no priceListId
        // column, unlike categories and products, so none is expected here.
        final Map<String, TableInfo.Column> _columnsOptions = new HashMap<String, TableInfo.Column>(7);
        _columnsOptions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOptions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptions = new TableInfo("options", _columnsOptions, _foreignKeysOptions, _indicesOptions);
        final TableInfo _existingOptions = TableInfo.read(_connection, "options");
        if (!_infoOptions.equals(_existingOptions)) {
          return new RoomOpenDelegate.ValidationResult(false, "options(com.bribeza.famulus_new_updated.database.models.Options).\n"
                  + " Expected:\n" + _infoOptions + "\n"
                  + " Found:\n" + _existingOptions);
        }
        // Five columns, all declared as TEXT except id. A model change that stores the MAC as
        // anything other than TEXT would have to change both this map and the CREATE statement.
        final Map<String, TableInfo.Column> _columnsPrinters = new HashMap<String, TableInfo.Column>(5);
        _columnsPrinters.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinters.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinters.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinters.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPrinters = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPrinters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinters = new TableInfo("printers", _columnsPrinters, _foreignKeysPrinters, _indicesPrinters);
        final TableInfo _existingPrinters = TableInfo.read(_connection, "printers");
        if (!_infoPrinters.equals(_existingPrinters)) {
          return new RoomOpenDelegate.ValidationResult(false, "printers(com.bribeza.famulus_new_updated.database.models.Printers).\n"
                  + " Expected:\n" + _infoPrinters + "\n"
                  + " Found:\n" + _existingPrinters);
        }
        // Thirteen columns, matching order_categories exactly. duplicate and copies are INTEGER
        // here and in printed_order_categories, so both tables keep the same types for these
        // names.
        final Map<String, TableInfo.Column> _columnsOrderCategories = new HashMap<String, TableInfo.Column>(13);
        _columnsOrderCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("printingOption", new TableInfo.Column("printingOption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("printStatus", new TableInfo.Column("printStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("duplicate", new TableInfo.Column("duplicate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("copies", new TableInfo.Column("copies", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("printedAt", new TableInfo.Column("printedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderCategories.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOrderCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOrderCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderCategories = new TableInfo("order_categories", _columnsOrderCategories, _foreignKeysOrderCategories, _indicesOrderCategories);
        final TableInfo _existingOrderCategories = TableInfo.read(_connection, "order_categories");
        if (!_infoOrderCategories.equals(_existingOrderCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "order_categories(com.bribeza.famulus_new_updated.database.models.OrderCategories).\n"
                  + " Expected:\n" + _infoOrderCategories + "\n"
                  + " Found:\n" + _existingOrderCategories);
        }
        // Fifteen columns. paymentStatus, partialPaid and freePaid are separate INTEGER columns,
        // and each must appear both here and in the CREATE statement.
        final Map<String, TableInfo.Column> _columnsOrderProducts = new HashMap<String, TableInfo.Column>(15);
        _columnsOrderProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("partialPaid", new TableInfo.Column("partialPaid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("freePaid", new TableInfo.Column("freePaid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderProducts.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOrderProducts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOrderProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderProducts = new TableInfo("order_products", _columnsOrderProducts, _foreignKeysOrderProducts, _indicesOrderProducts);
        final TableInfo _existingOrderProducts = TableInfo.read(_connection, "order_products");
        if (!_infoOrderProducts.equals(_existingOrderProducts)) {
          return new RoomOpenDelegate.ValidationResult(false, "order_products(com.bribeza.famulus_new_updated.database.models.OrderProducts).\n"
                  + " Expected:\n" + _infoOrderProducts + "\n"
                  + " Found:\n" + _existingOrderProducts);
        }
        // Fourteen columns. Insertion order into this map differs from the CREATE statement's
        // column order (requestCode before paymentStatus), which is harmless because lookup is by
        // name.
        final Map<String, TableInfo.Column> _columnsOrderOptions = new HashMap<String, TableInfo.Column>(14);
        _columnsOrderOptions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("optionId", new TableInfo.Column("optionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("partialPaid", new TableInfo.Column("partialPaid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("freePaid", new TableInfo.Column("freePaid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderOptions.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOrderOptions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOrderOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderOptions = new TableInfo("order_options", _columnsOrderOptions, _foreignKeysOrderOptions, _indicesOrderOptions);
        final TableInfo _existingOrderOptions = TableInfo.read(_connection, "order_options");
        if (!_infoOrderOptions.equals(_existingOrderOptions)) {
          return new RoomOpenDelegate.ValidationResult(false, "order_options(com.bribeza.famulus_new_updated.database.models.OrderOptions).\n"
                  + " Expected:\n" + _infoOrderOptions + "\n"
                  + " Found:\n" + _existingOrderOptions);
        }
        // Four INTEGER columns: the AUTOINCREMENT id plus three id references. No index is
        // expected, matching the CREATE statement.
        final Map<String, TableInfo.Column> _columnsPrintersCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsPrintersCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintersCategories.put("productCategoryId", new TableInfo.Column("productCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintersCategories.put("printerId", new TableInfo.Column("printerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintersCategories.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPrintersCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPrintersCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintersCategories = new TableInfo("printers_categories", _columnsPrintersCategories, _foreignKeysPrintersCategories, _indicesPrintersCategories);
        final TableInfo _existingPrintersCategories = TableInfo.read(_connection, "printers_categories");
        if (!_infoPrintersCategories.equals(_existingPrintersCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "printers_categories(com.bribeza.famulus_new_updated.database.models.PrintersCategories).\n"
                  + " Expected:\n" + _infoPrintersCategories + "\n"
                  + " Found:\n" + _existingPrintersCategories);
        }
        // Four columns, matching the session_categories CREATE statement.
        final Map<String, TableInfo.Column> _columnsSessionCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsSessionCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionCategories.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionCategories.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionCategories.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSessionCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSessionCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionCategories = new TableInfo("session_categories", _columnsSessionCategories, _foreignKeysSessionCategories, _indicesSessionCategories);
        final TableInfo _existingSessionCategories = TableInfo.read(_connection, "session_categories");
        if (!_infoSessionCategories.equals(_existingSessionCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "session_categories(com.bribeza.famulus_new_updated.database.models.SessionCategories).\n"
                  + " Expected:\n" + _infoSessionCategories + "\n"
                  + " Found:\n" + _existingSessionCategories);
        }
        // Eleven columns, including the copied productName, productPrice and categoryName values
        // held in this table.
        final Map<String, TableInfo.Column> _columnsSessionProducts = new HashMap<String, TableInfo.Column>(11);
        _columnsSessionProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("productPrice", new TableInfo.Column("productPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("elementCode", new TableInfo.Column("elementCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionProducts.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSessionProducts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSessionProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionProducts = new TableInfo("session_products", _columnsSessionProducts, _foreignKeysSessionProducts, _indicesSessionProducts);
        final TableInfo _existingSessionProducts = TableInfo.read(_connection, "session_products");
        if (!_infoSessionProducts.equals(_existingSessionProducts)) {
          return new RoomOpenDelegate.ValidationResult(false, "session_products(com.bribeza.famulus_new_updated.database.models.SessionProducts).\n"
                  + " Expected:\n" + _infoSessionProducts + "\n"
                  + " Found:\n" + _existingSessionProducts);
        }
        // Nine columns, matching session_options; optionPrice is REAL like every other price
        // column in the schema.
        final Map<String, TableInfo.Column> _columnsSessionOptions = new HashMap<String, TableInfo.Column>(9);
        _columnsSessionOptions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("optionId", new TableInfo.Column("optionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("optionName", new TableInfo.Column("optionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("optionPrice", new TableInfo.Column("optionPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("elementCode", new TableInfo.Column("elementCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionOptions.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSessionOptions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSessionOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionOptions = new TableInfo("session_options", _columnsSessionOptions, _foreignKeysSessionOptions, _indicesSessionOptions);
        final TableInfo _existingSessionOptions = TableInfo.read(_connection, "session_options");
        if (!_infoSessionOptions.equals(_existingSessionOptions)) {
          return new RoomOpenDelegate.ValidationResult(false, "session_options(com.bribeza.famulus_new_updated.database.models.SessionOptions).\n"
                  + " Expected:\n" + _infoSessionOptions + "\n"
                  + " Found:\n" + _existingSessionOptions);
        }
        // Twenty columns, tied with receipts as the second-largest map after events. The key name
        // "table" needs no quoting here because it is a map key and a Java string, not SQL.
        final Map<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(20);
        _columnsOrders.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("deviceUserName", new TableInfo.Column("deviceUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("printingOption", new TableInfo.Column("printingOption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("printedAt", new TableInfo.Column("printedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared TEXT. Any DAO query that filters on this column must quote it in SQL, just as
        // the CREATE statement does.
        _columnsOrders.put("table", new TableInfo.Column("table", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("deviceUserType", new TableInfo.Column("deviceUserType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("printStatus", new TableInfo.Column("printStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("fiscalPrinted", new TableInfo.Column("fiscalPrinted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("fiskalyUploaded", new TableInfo.Column("fiskalyUploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("paymentStatus", new TableInfo.Column("paymentStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("copies", new TableInfo.Column("copies", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("receiptRecordId", new TableInfo.Column("receiptRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("cancellationRecordId", new TableInfo.Column("cancellationRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_connection, "orders");
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenDelegate.ValidationResult(false, "orders(com.bribeza.famulus_new_updated.database.models.Orders).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // Twenty-one columns, the most after events. macAddress and model are TEXT, and every
        // other non-key column except description, requestCode and createdAt is INTEGER.
        final Map<String, TableInfo.Column> _columnsPrintedOrderCategories = new HashMap<String, TableInfo.Column>(21);
        _columnsPrintedOrderCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("orderProductId", new TableInfo.Column("orderProductId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("printedQuantity", new TableInfo.Column("printedQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("startCounter", new TableInfo.Column("startCounter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("localProductId", new TableInfo.Column("localProductId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("printingOption", new TableInfo.Column("printingOption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("receiptType", new TableInfo.Column("receiptType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("receiptId", new TableInfo.Column("receiptId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("duplicate", new TableInfo.Column("duplicate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("copies", new TableInfo.Column("copies", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("printerId", new TableInfo.Column("printerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintedOrderCategories.put("printStatus", new TableInfo.Column("printStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPrintedOrderCategories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPrintedOrderCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintedOrderCategories = new TableInfo("printed_order_categories", _columnsPrintedOrderCategories, _foreignKeysPrintedOrderCategories, _indicesPrintedOrderCategories);
        final TableInfo _existingPrintedOrderCategories = TableInfo.read(_connection, "printed_order_categories");
        if (!_infoPrintedOrderCategories.equals(_existingPrintedOrderCategories)) {
          return new RoomOpenDelegate.ValidationResult(false, "printed_order_categories(com.bribeza.famulus_new_updated.database.models.PrintedOrderCategories).\n"
                  + " Expected:\n" + _infoPrintedOrderCategories + "\n"
                  + " Found:\n" + _existingPrintedOrderCategories);
        }
        // Five columns for the alerts table; type and status are INTEGER, and title and message
        // are TEXT.
        final Map<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(5);
        _columnsAlerts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(_connection, "alerts");
        if (!_infoAlerts.equals(_existingAlerts)) {
          return new RoomOpenDelegate.ValidationResult(false, "alerts(com.bribeza.famulus_new_updated.database.models.Alerts).\n"
                  + " Expected:\n" + _infoAlerts + "\n"
                  + " Found:\n" + _existingAlerts);
        }
        // Fifteen columns. orders is INTEGER and sumOrders is REAL, the same pairing used in
        // device_user_details.
        final Map<String, TableInfo.Column> _columnsDeviceUsers = new HashMap<String, TableInfo.Column>(15);
        _columnsDeviceUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("userTypeId", new TableInfo.Column("userTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("deviceIP", new TableInfo.Column("deviceIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("devicePort", new TableInfo.Column("devicePort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("lastSyncedAt", new TableInfo.Column("lastSyncedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("orders", new TableInfo.Column("orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("sumOrders", new TableInfo.Column("sumOrders", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("communicationMessage", new TableInfo.Column("communicationMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("chatRequestCode", new TableInfo.Column("chatRequestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("chatReceivedAt", new TableInfo.Column("chatReceivedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("historyRequestCode", new TableInfo.Column("historyRequestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUsers.put("historyReceivedAt", new TableInfo.Column("historyReceivedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceUsers = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceUsers = new TableInfo("device_users", _columnsDeviceUsers, _foreignKeysDeviceUsers, _indicesDeviceUsers);
        final TableInfo _existingDeviceUsers = TableInfo.read(_connection, "device_users");
        if (!_infoDeviceUsers.equals(_existingDeviceUsers)) {
          return new RoomOpenDelegate.ValidationResult(false, "device_users(com.bribeza.famulus_new_updated.database.models.DeviceUsers).\n"
                  + " Expected:\n" + _infoDeviceUsers + "\n"
                  + " Found:\n" + _existingDeviceUsers);
        }
        // Six columns with an explicitly assigned id key, matching the app_settings CREATE
        // statement.
        final Map<String, TableInfo.Column> _columnsAppSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsAppSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("myIP", new TableInfo.Column("myIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("myPreviousIP", new TableInfo.Column("myPreviousIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("lastSyncedOrderAt", new TableInfo.Column("lastSyncedOrderAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("lastUploadedOrderAt", new TableInfo.Column("lastUploadedOrderAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppSettings.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAppSettings = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAppSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSettings = new TableInfo("app_settings", _columnsAppSettings, _foreignKeysAppSettings, _indicesAppSettings);
        final TableInfo _existingAppSettings = TableInfo.read(_connection, "app_settings");
        if (!_infoAppSettings.equals(_existingAppSettings)) {
          return new RoomOpenDelegate.ValidationResult(false, "app_settings(com.bribeza.famulus_new_updated.database.models.AppSettings).\n"
                  + " Expected:\n" + _infoAppSettings + "\n"
                  + " Found:\n" + _existingAppSettings);
        }
        // Ten columns. sent is an INTEGER column, so true and false values are stored as numbers.
        final Map<String, TableInfo.Column> _columnsCommunications = new HashMap<String, TableInfo.Column>(10);
        _columnsCommunications.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("communicationType", new TableInfo.Column("communicationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("receivedAt", new TableInfo.Column("receivedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("productMessage", new TableInfo.Column("productMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("sent", new TableInfo.Column("sent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("deviceUserName", new TableInfo.Column("deviceUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCommunications = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCommunications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunications = new TableInfo("communications", _columnsCommunications, _foreignKeysCommunications, _indicesCommunications);
        final TableInfo _existingCommunications = TableInfo.read(_connection, "communications");
        if (!_infoCommunications.equals(_existingCommunications)) {
          return new RoomOpenDelegate.ValidationResult(false, "communications(com.bribeza.famulus_new_updated.database.models.Communications).\n"
                  + " Expected:\n" + _infoCommunications + "\n"
                  + " Found:\n" + _existingCommunications);
        }
        // Five columns; orders and sumOrders repeat the INTEGER and REAL types used in
        // device_users.
        final Map<String, TableInfo.Column> _columnsDeviceUserDetails = new HashMap<String, TableInfo.Column>(5);
        _columnsDeviceUserDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUserDetails.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUserDetails.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUserDetails.put("orders", new TableInfo.Column("orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUserDetails.put("sumOrders", new TableInfo.Column("sumOrders", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceUserDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceUserDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceUserDetails = new TableInfo("device_user_details", _columnsDeviceUserDetails, _foreignKeysDeviceUserDetails, _indicesDeviceUserDetails);
        final TableInfo _existingDeviceUserDetails = TableInfo.read(_connection, "device_user_details");
        if (!_infoDeviceUserDetails.equals(_existingDeviceUserDetails)) {
          return new RoomOpenDelegate.ValidationResult(false, "device_user_details(com.bribeza.famulus_new_updated.database.models.DeviceUserDetails).\n"
                  + " Expected:\n" + _infoDeviceUserDetails + "\n"
                  + " Found:\n" + _existingDeviceUserDetails);
        }
        // Three INTEGER columns with id at key position 1, matching PRIMARY KEY(`id`) in the
        // CREATE statement.
        final Map<String, TableInfo.Column> _columnsCashRegisterCounter = new HashMap<String, TableInfo.Column>(3);
        _columnsCashRegisterCounter.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRegisterCounter.put("counter", new TableInfo.Column("counter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCashRegisterCounter.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCashRegisterCounter = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCashRegisterCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCashRegisterCounter = new TableInfo("cash_register_counter", _columnsCashRegisterCounter, _foreignKeysCashRegisterCounter, _indicesCashRegisterCounter);
        final TableInfo _existingCashRegisterCounter = TableInfo.read(_connection, "cash_register_counter");
        if (!_infoCashRegisterCounter.equals(_existingCashRegisterCounter)) {
          return new RoomOpenDelegate.ValidationResult(false, "cash_register_counter(com.bribeza.famulus_new_updated.database.models.CashRegisterCounter).\n"
                  + " Expected:\n" + _infoCashRegisterCounter + "\n"
                  + " Found:\n" + _existingCashRegisterCounter);
        }
        // Nine columns. quantity and usedQuantity are nullable here, unlike usedQuantity in
        // products, which is NOT NULL.
        final Map<String, TableInfo.Column> _columnsProductsStock = new HashMap<String, TableInfo.Column>(9);
        _columnsProductsStock.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("usedQuantity", new TableInfo.Column("usedQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("changedDate", new TableInfo.Column("changedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductsStock.put("priceListId", new TableInfo.Column("priceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProductsStock = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductsStock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductsStock = new TableInfo("products_stock", _columnsProductsStock, _foreignKeysProductsStock, _indicesProductsStock);
        final TableInfo _existingProductsStock = TableInfo.read(_connection, "products_stock");
        if (!_infoProductsStock.equals(_existingProductsStock)) {
          return new RoomOpenDelegate.ValidationResult(false, "products_stock(com.bribeza.famulus_new_updated.database.models.ProductsStock).\n"
                  + " Expected:\n" + _infoProductsStock + "\n"
                  + " Found:\n" + _existingProductsStock);
        }
        // Twenty columns, with the quoted table column among them, as in orders.
        final Map<String, TableInfo.Column> _columnsReceipts = new HashMap<String, TableInfo.Column>(20);
        _columnsReceipts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("deviceUserId", new TableInfo.Column("deviceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("deviceUserName", new TableInfo.Column("deviceUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("printed", new TableInfo.Column("printed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("table", new TableInfo.Column("table", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("isPartial", new TableInfo.Column("isPartial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("onlinePayment", new TableInfo.Column("onlinePayment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("vat", new TableInfo.Column("vat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("complianceData", new TableInfo.Column("complianceData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("complianceUrl", new TableInfo.Column("complianceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("complianceDateTime", new TableInfo.Column("complianceDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("receiptRecordId", new TableInfo.Column("receiptRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("cancellationRecordId", new TableInfo.Column("cancellationRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as TEXT to match the receipts CREATE statement, even though the orders table's
        // fiscalPrinted column is expected as INTEGER. Each check only compares a table with its
        // own declaration.
        _columnsReceipts.put("fiscalPrinted", new TableInfo.Column("fiscalPrinted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("fiskalyCreatedUploaded", new TableInfo.Column("fiskalyCreatedUploaded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceipts.put("fiskalyCancellationUploaded", new TableInfo.Column("fiskalyCancellationUploaded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReceipts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReceipts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceipts = new TableInfo("receipts", _columnsReceipts, _foreignKeysReceipts, _indicesReceipts);
        final TableInfo _existingReceipts = TableInfo.read(_connection, "receipts");
        if (!_infoReceipts.equals(_existingReceipts)) {
          return new RoomOpenDelegate.ValidationResult(false, "receipts(com.bribeza.famulus_new_updated.database.models.Receipts).\n"
                  + " Expected:\n" + _infoReceipts + "\n"
                  + " Found:\n" + _existingReceipts);
        }
        // Thirteen columns linking a receipt row to receiptId, orderId, categoryId and productId,
        // plus copied names and price.
        final Map<String, TableInfo.Column> _columnsReceiptProducts = new HashMap<String, TableInfo.Column>(13);
        _columnsReceiptProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("receiptId", new TableInfo.Column("receiptId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("localProductId", new TableInfo.Column("localProductId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptProducts.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReceiptProducts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReceiptProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptProducts = new TableInfo("receipt_products", _columnsReceiptProducts, _foreignKeysReceiptProducts, _indicesReceiptProducts);
        final TableInfo _existingReceiptProducts = TableInfo.read(_connection, "receipt_products");
        if (!_infoReceiptProducts.equals(_existingReceiptProducts)) {
          return new RoomOpenDelegate.ValidationResult(false, "receipt_products(com.bribeza.famulus_new_updated.database.models.ReceiptProducts).\n"
                  + " Expected:\n" + _infoReceiptProducts + "\n"
                  + " Found:\n" + _existingReceiptProducts);
        }
        // Eleven columns. localReceiptProductId is an INTEGER with no foreign key, so nothing ties
        // it to a receipt_products row in the database itself.
        final Map<String, TableInfo.Column> _columnsReceiptOptions = new HashMap<String, TableInfo.Column>(11);
        _columnsReceiptOptions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("receiptId", new TableInfo.Column("receiptId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("localReceiptProductId", new TableInfo.Column("localReceiptProductId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("optionId", new TableInfo.Column("optionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptOptions.put("requestCode", new TableInfo.Column("requestCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysReceiptOptions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReceiptOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptOptions = new TableInfo("receipt_options", _columnsReceiptOptions, _foreignKeysReceiptOptions, _indicesReceiptOptions);
        final TableInfo _existingReceiptOptions = TableInfo.read(_connection, "receipt_options");
        if (!_infoReceiptOptions.equals(_existingReceiptOptions)) {
          return new RoomOpenDelegate.ValidationResult(false, "receipt_options(com.bribeza.famulus_new_updated.database.models.ReceiptOptions).\n"
                  + " Expected:\n" + _infoReceiptOptions + "\n"
                  + " Found:\n" + _existingReceiptOptions);
        }
        // Twelve columns; type, uploadStatus and status are INTEGER, and the rest apart from id
        // are TEXT.
        final Map<String, TableInfo.Column> _columnsDebugLogs = new HashMap<String, TableInfo.Column>(12);
        _columnsDebugLogs.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("fragment", new TableInfo.Column("fragment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("function", new TableInfo.Column("function", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugLogs.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDebugLogs = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDebugLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDebugLogs = new TableInfo("debug_logs", _columnsDebugLogs, _foreignKeysDebugLogs, _indicesDebugLogs);
        final TableInfo _existingDebugLogs = TableInfo.read(_connection, "debug_logs");
        if (!_infoDebugLogs.equals(_existingDebugLogs)) {
          return new RoomOpenDelegate.ValidationResult(false, "debug_logs(com.bribeza.famulus_new_updated.database.models.DebugLogs).\n"
                  + " Expected:\n" + _infoDebugLogs + "\n"
                  + " Found:\n" + _existingDebugLogs);
        }
        // Last check: eight columns, all TEXT apart from the id key.
        final Map<String, TableInfo.Column> _columnsCompanies = new HashMap<String, TableInfo.Column>(8);
        _columnsCompanies.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanies.put("vatNumber", new TableInfo.Column("vatNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCompanies = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCompanies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompanies = new TableInfo("companies", _columnsCompanies, _foreignKeysCompanies, _indicesCompanies);
        final TableInfo _existingCompanies = TableInfo.read(_connection, "companies");
        if (!_infoCompanies.equals(_existingCompanies)) {
          return new RoomOpenDelegate.ValidationResult(false, "companies(com.bribeza.famulus_new_updated.database.models.Companies).\n"
                  + " Expected:\n" + _infoCompanies + "\n"
                  + " Found:\n" + _existingCompanies);
        }
        // Reached only when all 28 comparisons match. A null message with true tells Room the file
        // can be used as is.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The delegate object is handed back to the base class, which calls its hooks while opening,
    // creating, migrating and validating the database.
    return _openDelegate;
  }

  // Builds the tracker that records which tables changed, so observers of a query can be told to
  // re-run it. It covers only the 28 tables passed here; writes to a table missing from this list
  // are never reported.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table in the schema is an FTS table with shadow tables of its own.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views, so no view needs mapping to the tables it reads.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names passed here must match the CREATE statements exactly, including underscores.
    // A misspelt name leaves that table's changes untracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login","events","price_lists","categories","products","options","printers","order_categories","order_products","order_options","printers_categories","session_categories","session_products","session_options","orders","printed_order_categories","alerts","device_users","app_settings","communications","device_user_details","cash_register_counter","products_stock","receipts","receipt_products","receipt_options","debug_logs","companies");
  }

  // Deletes all rows from the 28 tables but keeps the tables and room_master_table. The schema and
  // its identity hash stay valid, so the next open passes validation without recreating anything.
  @Override
  public void clearAllTables() {
    // The false argument is consistent with no table declaring a foreign key, as every validation
    // block uses an empty foreign-key set. The list names the same 28 tables as
    // createInvalidationTracker; a table left out would keep its rows after a clear.
    super.performClear(false, "login","events","price_lists","categories","products","options","printers","order_categories","order_products","order_options","printers_categories","session_categories","session_products","session_options","orders","printed_order_categories","alerts","device_users","app_settings","communications","device_user_details","cash_register_counter","products_stock","receipts","receipt_products","receipt_options","debug_logs","companies");
  }

  // Maps each DAO interface to the converter classes its implementation declares. This lets the
  // base class confirm that each required converter is registered when a DAO is requested. The map
  // has 28 entries, one per getter below.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Created without a size hint, so it grows as the 28 entries are added. The map is rebuilt on
    // every call rather than cached.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the interface class, not the implementation class. This matches the types returned
    // by the getters, which are declared as the interfaces.
    _typeConvertersMap.put(LoginDao.class, LoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventsDao.class, EventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintersDao.class, PrintersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceListsDao.class, PriceListsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDao.class, CategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductsDao.class, ProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OptionsDao.class, OptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrdersDao.class, OrdersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderCategoriesDao.class, OrderCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderProductsDao.class, OrderProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderOptionsDao.class, OrderOptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintersCategoriesDao.class, PrintersCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionCategoriesDao.class, SessionCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionProductsDao.class, SessionProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionOptionsDao.class, SessionOptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintedOrderCategoriesDao.class, PrintedOrderCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertsDao.class, AlertsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceUsersDao.class, DeviceUsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppSettingsDao.class, AppSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunicationsDao.class, CommunicationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceUserDetailsDao.class, DeviceUserDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CashRegisterCounterDao.class, CashRegisterCounterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductsStockDao.class, ProductsStockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptsDao.class, ReceiptsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptProductsDao.class, ReceiptProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptOptionsDao.class, ReceiptOptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DebugLogsDao.class, DebugLogsDao_Impl.getRequiredConverters());
    // Final entry. A new DAO added to this class needs its own line here as well as a field and
    // getter.
    _typeConvertersMap.put(CompaniesDao.class, CompaniesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specification classes are required, so the returned set is empty and no spec
  // instances need to be supplied.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is returned on each call.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations. The autoMigrationSpecs argument is not read, which is
  // consistent with getRequiredAutoMigrationSpecs requiring none.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list, so none of the upgrades to version 5 comes from this method.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazily builds the login DAO with double-checked locking. The first read happens without a
  // lock, so later calls cost one volatile read. Only when the field is null does the caller lock
  // this database and check again. For example, if two threads call at once and both see null, one
  // builds the DAO inside the lock. The other then enters, finds the field set and returns the
  // same object.
  @Override
  public LoginDao getLoginDao() {
    // Fast path: once the field is set it never changes, so returning it without locking is
    // enough.
    if (_loginDao != null) {
      return _loginDao;
    } else {
      // Locks on the database instance itself. Every getter in this class uses the same monitor,
      // so building one DAO briefly blocks the first-time creation of any other DAO, but not calls
      // that take the fast path.
      synchronized(this) {
        // Second check inside the lock. Without it, a thread that saw null before another thread
        // finished creating the DAO would build a second instance and overwrite the field.
        if(_loginDao == null) {
          // The implementation receives this database, so it works through the same connections
          // and invalidation tracker as every other DAO. If the constructor throws, the field
          // stays null and the next call tries again.
          _loginDao = new LoginDao_Impl(this);
        }
        // Returning from inside the synchronized block reads the field while the lock is still
        // held, so the caller gets the instance that is now stored.
        return _loginDao;
      }
    }
  }

  // Same lazy, locked creation as getLoginDao, applied to the events DAO; the cached instance is
  // shared by every caller of this database.
  @Override
  public EventsDao getEventsDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }

  // Returns the single printers DAO for this database, building it on first use under the lock
  // shared by all getters.
  @Override
  public PrintersDao getPrintersDao() {
    if (_printersDao != null) {
      return _printersDao;
    } else {
      synchronized(this) {
        if(_printersDao == null) {
          _printersDao = new PrintersDao_Impl(this);
        }
        return _printersDao;
      }
    }
  }

  // Same pattern for the price lists DAO: one volatile read when already built, a locked
  // check-and-create otherwise.
  @Override
  public PriceListsDao getPriceListsDao() {
    if (_priceListsDao != null) {
      return _priceListsDao;
    } else {
      synchronized(this) {
        if(_priceListsDao == null) {
          _priceListsDao = new PriceListsDao_Impl(this);
        }
        return _priceListsDao;
      }
    }
  }

  // Returns the cached categories DAO, creating it the first time any thread asks for it.
  @Override
  public CategoriesDao getCategoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  // Lazily creates the products DAO with the same double-checked locking used throughout this
  // class.
  @Override
  public ProductsDao getProductsDao() {
    if (_productsDao != null) {
      return _productsDao;
    } else {
      synchronized(this) {
        if(_productsDao == null) {
          _productsDao = new ProductsDao_Impl(this);
        }
        return _productsDao;
      }
    }
  }

  // Same lazy initialisation for the options DAO; concurrent first calls still produce one
  // instance.
  @Override
  public OptionsDao getOptionsDao() {
    if (_optionsDao != null) {
      return _optionsDao;
    } else {
      synchronized(this) {
        if(_optionsDao == null) {
          _optionsDao = new OptionsDao_Impl(this);
        }
        return _optionsDao;
      }
    }
  }

  // Returns the orders DAO, built once and then served from the volatile field without locking.
  @Override
  public OrdersDao getOrdersDao() {
    if (_ordersDao != null) {
      return _ordersDao;
    } else {
      synchronized(this) {
        if(_ordersDao == null) {
          _ordersDao = new OrdersDao_Impl(this);
        }
        return _ordersDao;
      }
    }
  }

  // Same pattern for the order categories DAO: create under the lock on this instance, then reuse.
  @Override
  public OrderCategoriesDao getOrderCategoriesDao() {
    if (_orderCategoriesDao != null) {
      return _orderCategoriesDao;
    } else {
      synchronized(this) {
        if(_orderCategoriesDao == null) {
          _orderCategoriesDao = new OrderCategoriesDao_Impl(this);
        }
        return _orderCategoriesDao;
      }
    }
  }

  // Lazily builds the order products DAO on first request and returns the cached instance
  // afterwards.
  @Override
  public OrderProductsDao getOrderProductsDao() {
    if (_orderProductsDao != null) {
      return _orderProductsDao;
    } else {
      synchronized(this) {
        if(_orderProductsDao == null) {
          _orderProductsDao = new OrderProductsDao_Impl(this);
        }
        return _orderProductsDao;
      }
    }
  }

  // Same double-checked creation for the order options DAO, so every caller shares one instance.
  @Override
  public OrderOptionsDao getOrderOptionsDao() {
    if (_orderOptionsDao != null) {
      return _orderOptionsDao;
    } else {
      synchronized(this) {
        if(_orderOptionsDao == null) {
          _orderOptionsDao = new OrderOptionsDao_Impl(this);
        }
        return _orderOptionsDao;
      }
    }
  }

  // Returns the printers categories DAO, created once under the shared lock.
  @Override
  public PrintersCategoriesDao getPrintersCategoriesDao() {
    if (_printersCategoriesDao != null) {
      return _printersCategoriesDao;
    } else {
      synchronized(this) {
        if(_printersCategoriesDao == null) {
          _printersCategoriesDao = new PrintersCategoriesDao_Impl(this);
        }
        return _printersCategoriesDao;
      }
    }
  }

  // Same lazy pattern for the session categories DAO.
  @Override
  public SessionCategoriesDao getSessionCategoriesDao() {
    if (_sessionCategoriesDao != null) {
      return _sessionCategoriesDao;
    } else {
      synchronized(this) {
        if(_sessionCategoriesDao == null) {
          _sessionCategoriesDao = new SessionCategoriesDao_Impl(this);
        }
        return _sessionCategoriesDao;
      }
    }
  }

  // Returns the session products DAO, building it the first time and caching it in its volatile
  // field.
  @Override
  public SessionProductsDao getSessionProductsDao() {
    if (_sessionProductsDao != null) {
      return _sessionProductsDao;
    } else {
      synchronized(this) {
        if(_sessionProductsDao == null) {
          _sessionProductsDao = new SessionProductsDao_Impl(this);
        }
        return _sessionProductsDao;
      }
    }
  }

  // Same lazy, locked creation for the session options DAO.
  @Override
  public SessionOptionsDao getSessionOptionsDao() {
    if (_sessionOptionsDao != null) {
      return _sessionOptionsDao;
    } else {
      synchronized(this) {
        if(_sessionOptionsDao == null) {
          _sessionOptionsDao = new SessionOptionsDao_Impl(this);
        }
        return _sessionOptionsDao;
      }
    }
  }

  // Returns the printed order categories DAO, creating it once; later calls skip the lock
  // entirely.
  @Override
  public PrintedOrderCategoriesDao getPrintedOrderCategoriesDao() {
    if (_printedOrderCategoriesDao != null) {
      return _printedOrderCategoriesDao;
    } else {
      synchronized(this) {
        if(_printedOrderCategoriesDao == null) {
          _printedOrderCategoriesDao = new PrintedOrderCategoriesDao_Impl(this);
        }
        return _printedOrderCategoriesDao;
      }
    }
  }

  // Same double-checked initialisation for the alerts DAO.
  @Override
  public AlertsDao getAlertsDao() {
    if (_alertsDao != null) {
      return _alertsDao;
    } else {
      synchronized(this) {
        if(_alertsDao == null) {
          _alertsDao = new AlertsDao_Impl(this);
        }
        return _alertsDao;
      }
    }
  }

  // Lazily creates the device users DAO and caches it for the life of this database instance.
  @Override
  public DeviceUsersDao getDeviceUsersDao() {
    if (_deviceUsersDao != null) {
      return _deviceUsersDao;
    } else {
      synchronized(this) {
        if(_deviceUsersDao == null) {
          _deviceUsersDao = new DeviceUsersDao_Impl(this);
        }
        return _deviceUsersDao;
      }
    }
  }

  // Returns the app settings DAO under the same create-once rule as the other getters.
  @Override
  public AppSettingsDao getAppSettingsDao() {
    if (_appSettingsDao != null) {
      return _appSettingsDao;
    } else {
      synchronized(this) {
        if(_appSettingsDao == null) {
          _appSettingsDao = new AppSettingsDao_Impl(this);
        }
        return _appSettingsDao;
      }
    }
  }

  // Same lazy pattern for the communications DAO; a concurrent first call waits on the lock and
  // then reuses the stored instance.
  @Override
  public CommunicationsDao getCommunicationsDao() {
    if (_communicationsDao != null) {
      return _communicationsDao;
    } else {
      synchronized(this) {
        if(_communicationsDao == null) {
          _communicationsDao = new CommunicationsDao_Impl(this);
        }
        return _communicationsDao;
      }
    }
  }

  // Returns the device user details DAO, created on first use.
  @Override
  public DeviceUserDetailsDao getDeviceUserDetailsDao() {
    if (_deviceUserDetailsDao != null) {
      return _deviceUserDetailsDao;
    } else {
      synchronized(this) {
        if(_deviceUserDetailsDao == null) {
          _deviceUserDetailsDao = new DeviceUserDetailsDao_Impl(this);
        }
        return _deviceUserDetailsDao;
      }
    }
  }

  // Same lazy, locked creation for the cash register counter DAO.
  @Override
  public CashRegisterCounterDao getCashRegisterCounterDao() {
    if (_cashRegisterCounterDao != null) {
      return _cashRegisterCounterDao;
    } else {
      synchronized(this) {
        if(_cashRegisterCounterDao == null) {
          _cashRegisterCounterDao = new CashRegisterCounterDao_Impl(this);
        }
        return _cashRegisterCounterDao;
      }
    }
  }

  // Returns the products stock DAO, built once and shared.
  @Override
  public ProductsStockDao getProductsStockDao() {
    if (_productsStockDao != null) {
      return _productsStockDao;
    } else {
      synchronized(this) {
        if(_productsStockDao == null) {
          _productsStockDao = new ProductsStockDao_Impl(this);
        }
        return _productsStockDao;
      }
    }
  }

  // Same double-checked initialisation for the receipts DAO.
  @Override
  public ReceiptsDao getReceiptsDao() {
    if (_receiptsDao != null) {
      return _receiptsDao;
    } else {
      synchronized(this) {
        if(_receiptsDao == null) {
          _receiptsDao = new ReceiptsDao_Impl(this);
        }
        return _receiptsDao;
      }
    }
  }

  // Lazily creates the receipt products DAO and reuses it afterwards.
  @Override
  public ReceiptProductsDao getReceiptProductsDao() {
    if (_receiptProductsDao != null) {
      return _receiptProductsDao;
    } else {
      synchronized(this) {
        if(_receiptProductsDao == null) {
          _receiptProductsDao = new ReceiptProductsDao_Impl(this);
        }
        return _receiptProductsDao;
      }
    }
  }

  // Same pattern for the receipt options DAO.
  @Override
  public ReceiptOptionsDao getReceiptOptionsDao() {
    if (_receiptOptionsDao != null) {
      return _receiptOptionsDao;
    } else {
      synchronized(this) {
        if(_receiptOptionsDao == null) {
          _receiptOptionsDao = new ReceiptOptionsDao_Impl(this);
        }
        return _receiptOptionsDao;
      }
    }
  }

  // Returns the debug logs DAO, created once under the lock on this instance.
  @Override
  public DebugLogsDao getDebugLogsDao() {
    if (_debugLogsDao != null) {
      return _debugLogsDao;
    } else {
      synchronized(this) {
        if(_debugLogsDao == null) {
          _debugLogsDao = new DebugLogsDao_Impl(this);
        }
        return _debugLogsDao;
      }
    }
  }

  // Last getter, for the companies DAO. It follows the same volatile-field, lock-and-recheck
  // pattern, so any new getter added after it should keep that shape so that concurrent first
  // calls still yield one instance.
  @Override
  public CompaniesDao getCompaniesDao() {
    if (_companiesDao != null) {
      return _companiesDao;
    } else {
      synchronized(this) {
        if(_companiesDao == null) {
          _companiesDao = new CompaniesDao_Impl(this);
        }
        return _companiesDao;
      }
    }
  }
}
