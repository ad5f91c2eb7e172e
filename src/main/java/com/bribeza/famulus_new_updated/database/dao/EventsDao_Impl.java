/*
 * Maps rows of the events table to Events objects and back, for the EventsDao interface, using
 * Room's SQLite connection API. The constructor builds three statement adapters once: one each to
 * insert, delete and update an Events. insert, delete and update hand those adapters a writable
 * connection inside a transaction. Each read method prepares a fixed SELECT, steps at most once,
 * maps the row by hand and closes the statement in a finally block. Reads either block the caller
 * or, for the LiveData-returning ones, run again whenever the events table changes. Most reads
 * take only the first row a query yields, so the table is treated as holding a single row; with
 * several rows, SQL does not fix which one a LIMIT 1 query returns.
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

import com.bribeza.famulus_new_updated.database.models.Events;

import java.util.Collections;
import java.util.List;

/**
 * Implements every EventsDao operation against the RoomDatabase given to the constructor. Beyond
 * the three adapters it keeps no state between calls, so each query method prepares and closes its
 * own statement on whatever connection Room lends it. Booleans are stored as 1 or 0, and on the
 * full-row paths nullable wrappers keep SQL NULL apart from false or zero. The single-column
 * primitive getters fold both NULL and a missing row into 0 or false.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  // Database whose connection pool and invalidation tracker every method uses:
  // DBUtil.performBlocking borrows connections from it, and the LiveData queries register with its
  // tracker so that writes to the events table refresh them.
  private final RoomDatabase __db;

  // Built once and reused by insert. Its createQuery text and its bind method must stay in step,
  // because each placeholder is filled purely by position, not by column name.
  private final EntityInsertAdapter<Events> __insertAdapterOfEvents;

  // Adapter behind delete(Events). It matches on the primary key alone, so every other field of
  // the object passed in plays no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<Events> __deleteAdapterOfEvents;

  // Adapter behind update. It rewrites all 46 columns of the row whose id equals the entity's id,
  // so fields left null on the object overwrite stored values with NULL.
  private final EntityDeleteOrUpdateAdapter<Events> __updateAdapterOfEvents;

  // Only stores the database and builds the adapters; no SQL is prepared or run here. Each adapter
  // prepares its statement later, on the connection that the write method passes in.
  public EventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter supplies its SQL through createQuery and fills the statement for one
    // entity through bind. EntityInsertAdapter.insert prepares that SQL on the given connection,
    // calls bind, steps the statement once and closes it.
    this.__insertAdapterOfEvents = new EntityInsertAdapter<Events>() {
      @Override
      protected String createQuery() {
        // Lists 46 columns and 46 placeholders, and bind fills placeholder n from the nth column
        // named here. Adding, removing or reordering a column therefore means changing this
        // string, both bind methods and both row mappings together. OR ABORT makes a constraint
        // conflict, such as inserting an id that already exists, undo this one statement and
        // surface as an exception from insert.
        return "INSERT OR ABORT INTO `events` (`id`,`eventId`,`name`,`company`,`startDate`,`endDate`,`startTime`,`endTime`,`hasMainDevice`,`showSales`,`priceListId`,`port`,`priceListName`,`deviceUserId`,`deviceUserName`,`userType`,`useIntegratedPrinter`,`allowOhViewing`,`showPricesOnReceipt`,`enablePaymentScreen`,`enableAfterPayment`,`ohUpdateInterval`,`level1Pin`,`level2Pin`,`enableTurnOver`,`enableDebugging`,`usePinCode`,`enableCalculator`,`useStock`,`eventTakeAway`,`autoUploadOrder`,`deviceTakeAway`,`paidWithoutPrint`,`enableProductPriceModification`,`prints`,`currentVersion`,`fiscalPrinterIP`,`hasFiscalPrinter`,`hasVivaWallet`,`hasWorldLine`,`hasSumUp`,`hasFiskaly`,`affiliateKey`,`isvClientId`,`isvClientSecret`,`deviceReceiptSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every field of the entity by 1-based position. Each getter is tested for null first,
      // so an absent value becomes SQL NULL instead of failing when an Integer is unboxed. Numbers
      // go through bindLong and text through bindText, and Integer values widen to long without
      // loss.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Events entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEventId());
        }
        // The null test is what keeps a missing name as SQL NULL instead of text. A later read of
        // the full row then gives back null rather than a string.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompany());
        }
        // Dates and times are stored exactly as the strings the entity holds. No parsing or format
        // check happens here, so their format is whatever the caller set, and reads return the
        // same text unchanged.
        if (entity.getStartDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getEndDate());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEndTime());
        }
        // Boolean flags become 1 for true and 0 for false, while a null flag stays NULL rather
        // than collapsing to 0, so a later full-row read can give back null. For example,
        // getHasMainDevice() returning false binds 0, and returning null binds NULL. The getter is
        // called twice, once for the null test and once for the value.
        final Integer _tmp = entity.getHasMainDevice() == null ? null : (entity.getHasMainDevice() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = entity.getShowSales() == null ? null : (entity.getShowSales() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        // Ids and counts such as priceListId, port and deviceUserId are Integer fields. After the
        // null test each one unboxes and widens to long for bindLong, so any int value is stored
        // exactly.
        if (entity.getPriceListId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPriceListId());
        }
        if (entity.getPort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPort());
        }
        if (entity.getPriceListName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPriceListName());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDeviceUserId());
        }
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDeviceUserName());
        }
        if (entity.getUserType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getUserType());
        }
        // Unlike the flags around it, useIntegratedPrinter is an Integer. It is bound as its
        // numeric value with no 1 or 0 mapping, so whatever integer the caller sets, such as 2, is
        // stored as given.
        if (entity.getUseIntegratedPrinter() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getUseIntegratedPrinter());
        }
        final Integer _tmp_2 = entity.getAllowOhViewing() == null ? null : (entity.getAllowOhViewing() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3 = entity.getShowPricesOnReceipt() == null ? null : (entity.getShowPricesOnReceipt() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final Integer _tmp_4 = entity.getEnablePaymentScreen() == null ? null : (entity.getEnablePaymentScreen() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5 = entity.getEnableAfterPayment() == null ? null : (entity.getEnableAfterPayment() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        if (entity.getOhUpdateInterval() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getOhUpdateInterval());
        }
        // Both PIN columns are stored as text, which keeps leading zeros: "0042" is stored as
        // those four characters rather than as the number 42. isPINValid compares against this
        // exact text, so any change of type here changes how PINs match.
        if (entity.getLevel1Pin() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getLevel1Pin());
        }
        if (entity.getLevel2Pin() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getLevel2Pin());
        }
        final Integer _tmp_6 = entity.getEnableTurnOver() == null ? null : (entity.getEnableTurnOver() ? 1 : 0);
        if (_tmp_6 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_6);
        }
        final Integer _tmp_7 = entity.getEnableDebugging() == null ? null : (entity.getEnableDebugging() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_7);
        }
        final Integer _tmp_8 = entity.getUsePinCode() == null ? null : (entity.getUsePinCode() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_8);
        }
        final Integer _tmp_9 = entity.getEnableCalculator() == null ? null : (entity.getEnableCalculator() ? 1 : 0);
        if (_tmp_9 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_9);
        }
        final Integer _tmp_10 = entity.getUseStock() == null ? null : (entity.getUseStock() ? 1 : 0);
        if (_tmp_10 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_10);
        }
        final Integer _tmp_11 = entity.getEventTakeAway() == null ? null : (entity.getEventTakeAway() ? 1 : 0);
        if (_tmp_11 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_11);
        }
        final Integer _tmp_12 = entity.getAutoUploadOrder() == null ? null : (entity.getAutoUploadOrder() ? 1 : 0);
        if (_tmp_12 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_12);
        }
        final Integer _tmp_13 = entity.getDeviceTakeAway() == null ? null : (entity.getDeviceTakeAway() ? 1 : 0);
        if (_tmp_13 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_13);
        }
        final Integer _tmp_14 = entity.getPaidWithoutPrint() == null ? null : (entity.getPaidWithoutPrint() ? 1 : 0);
        if (_tmp_14 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_14);
        }
        final Integer _tmp_15 = entity.getEnableProductPriceModification() == null ? null : (entity.getEnableProductPriceModification() ? 1 : 0);
        if (_tmp_15 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_15);
        }
        if (entity.getPrints() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getPrints());
        }
        if (entity.getCurrentVersion() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getCurrentVersion());
        }
        if (entity.getFiscalPrinterIP() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getFiscalPrinterIP());
        }
        // The five flags after fiscalPrinterIP follow the same rule as every other Boolean field:
        // true becomes 1, false becomes 0 and null stays NULL.
        final Integer _tmp_16 = entity.getHasFiscalPrinter() == null ? null : (entity.getHasFiscalPrinter() ? 1 : 0);
        if (_tmp_16 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_16);
        }
        final Integer _tmp_17 = entity.getHasVivaWallet() == null ? null : (entity.getHasVivaWallet() ? 1 : 0);
        if (_tmp_17 == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, _tmp_17);
        }
        final Integer _tmp_18 = entity.getHasWorldLine() == null ? null : (entity.getHasWorldLine() ? 1 : 0);
        if (_tmp_18 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_18);
        }
        final Integer _tmp_19 = entity.getHasSumUp() == null ? null : (entity.getHasSumUp() ? 1 : 0);
        if (_tmp_19 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_19);
        }
        final Integer _tmp_20 = entity.getHasFiskaly() == null ? null : (entity.getHasFiskaly() ? 1 : 0);
        if (_tmp_20 == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp_20);
        }
        if (entity.getAffiliateKey() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getAffiliateKey());
        }
        if (entity.getIsvClientId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindText(44, entity.getIsvClientId());
        }
        if (entity.getIsvClientSecret() == null) {
          statement.bindNull(45);
        } else {
          statement.bindText(45, entity.getIsvClientSecret());
        }
        // deviceReceiptSize fills the last placeholder of the insert. The update adapter binds the
        // same 46 values in the same order and then binds the id again as a 47th.
        if (entity.getDeviceReceiptSize() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getDeviceReceiptSize());
        }
      }
    };
    // Deletes the row whose id equals the entity's. handle reports how many rows changed, but
    // delete(Events) discards that count, so deleting an object that is not stored passes without
    // any signal.
    this.__deleteAdapterOfEvents = new EntityDeleteOrUpdateAdapter<Events>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Events entity) {
        // A null id binds NULL, and because id = NULL is never true in SQL, nothing is deleted and
        // no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Update adapter. It reuses the insert binding order for the SET list and adds one key value
    // for the WHERE clause.
    this.__updateAdapterOfEvents = new EntityDeleteOrUpdateAdapter<Events>() {
      @Override
      protected String createQuery() {
        // SET lists the same 46 columns in the same order as the insert, and WHERE id = ? takes a
        // 47th value. Because id is written with the same value it is matched on, the row keeps
        // its key. OR ABORT undoes this statement and throws if any constraint on the table would
        // be broken.
        return "UPDATE OR ABORT `events` SET `id` = ?,`eventId` = ?,`name` = ?,`company` = ?,`startDate` = ?,`endDate` = ?,`startTime` = ?,`endTime` = ?,`hasMainDevice` = ?,`showSales` = ?,`priceListId` = ?,`port` = ?,`priceListName` = ?,`deviceUserId` = ?,`deviceUserName` = ?,`userType` = ?,`useIntegratedPrinter` = ?,`allowOhViewing` = ?,`showPricesOnReceipt` = ?,`enablePaymentScreen` = ?,`enableAfterPayment` = ?,`ohUpdateInterval` = ?,`level1Pin` = ?,`level2Pin` = ?,`enableTurnOver` = ?,`enableDebugging` = ?,`usePinCode` = ?,`enableCalculator` = ?,`useStock` = ?,`eventTakeAway` = ?,`autoUploadOrder` = ?,`deviceTakeAway` = ?,`paidWithoutPrint` = ?,`enableProductPriceModification` = ?,`prints` = ?,`currentVersion` = ?,`fiscalPrinterIP` = ?,`hasFiscalPrinter` = ?,`hasVivaWallet` = ?,`hasWorldLine` = ?,`hasSumUp` = ?,`hasFiskaly` = ?,`affiliateKey` = ?,`isvClientId` = ?,`isvClientSecret` = ?,`deviceReceiptSize` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Events entity) {
        // Placeholders 1 to 46 are bound exactly as in the insert adapter. Any column change must
        // be mirrored in both bind methods at the same positions, or values land in the wrong
        // columns with no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEventId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompany());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getEndDate());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEndTime());
        }
        final Integer _tmp = entity.getHasMainDevice() == null ? null : (entity.getHasMainDevice() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = entity.getShowSales() == null ? null : (entity.getShowSales() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        if (entity.getPriceListId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPriceListId());
        }
        if (entity.getPort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPort());
        }
        if (entity.getPriceListName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPriceListName());
        }
        if (entity.getDeviceUserId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDeviceUserId());
        }
        if (entity.getDeviceUserName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDeviceUserName());
        }
        if (entity.getUserType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getUserType());
        }
        if (entity.getUseIntegratedPrinter() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getUseIntegratedPrinter());
        }
        final Integer _tmp_2 = entity.getAllowOhViewing() == null ? null : (entity.getAllowOhViewing() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Integer _tmp_3 = entity.getShowPricesOnReceipt() == null ? null : (entity.getShowPricesOnReceipt() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final Integer _tmp_4 = entity.getEnablePaymentScreen() == null ? null : (entity.getEnablePaymentScreen() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        final Integer _tmp_5 = entity.getEnableAfterPayment() == null ? null : (entity.getEnableAfterPayment() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        if (entity.getOhUpdateInterval() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getOhUpdateInterval());
        }
        if (entity.getLevel1Pin() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getLevel1Pin());
        }
        if (entity.getLevel2Pin() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getLevel2Pin());
        }
        final Integer _tmp_6 = entity.getEnableTurnOver() == null ? null : (entity.getEnableTurnOver() ? 1 : 0);
        if (_tmp_6 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_6);
        }
        final Integer _tmp_7 = entity.getEnableDebugging() == null ? null : (entity.getEnableDebugging() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_7);
        }
        final Integer _tmp_8 = entity.getUsePinCode() == null ? null : (entity.getUsePinCode() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_8);
        }
        final Integer _tmp_9 = entity.getEnableCalculator() == null ? null : (entity.getEnableCalculator() ? 1 : 0);
        if (_tmp_9 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_9);
        }
        final Integer _tmp_10 = entity.getUseStock() == null ? null : (entity.getUseStock() ? 1 : 0);
        if (_tmp_10 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_10);
        }
        final Integer _tmp_11 = entity.getEventTakeAway() == null ? null : (entity.getEventTakeAway() ? 1 : 0);
        if (_tmp_11 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_11);
        }
        final Integer _tmp_12 = entity.getAutoUploadOrder() == null ? null : (entity.getAutoUploadOrder() ? 1 : 0);
        if (_tmp_12 == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, _tmp_12);
        }
        final Integer _tmp_13 = entity.getDeviceTakeAway() == null ? null : (entity.getDeviceTakeAway() ? 1 : 0);
        if (_tmp_13 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_13);
        }
        final Integer _tmp_14 = entity.getPaidWithoutPrint() == null ? null : (entity.getPaidWithoutPrint() ? 1 : 0);
        if (_tmp_14 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_14);
        }
        final Integer _tmp_15 = entity.getEnableProductPriceModification() == null ? null : (entity.getEnableProductPriceModification() ? 1 : 0);
        if (_tmp_15 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_15);
        }
        if (entity.getPrints() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getPrints());
        }
        if (entity.getCurrentVersion() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getCurrentVersion());
        }
        if (entity.getFiscalPrinterIP() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getFiscalPrinterIP());
        }
        final Integer _tmp_16 = entity.getHasFiscalPrinter() == null ? null : (entity.getHasFiscalPrinter() ? 1 : 0);
        if (_tmp_16 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_16);
        }
        final Integer _tmp_17 = entity.getHasVivaWallet() == null ? null : (entity.getHasVivaWallet() ? 1 : 0);
        if (_tmp_17 == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, _tmp_17);
        }
        final Integer _tmp_18 = entity.getHasWorldLine() == null ? null : (entity.getHasWorldLine() ? 1 : 0);
        if (_tmp_18 == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, _tmp_18);
        }
        final Integer _tmp_19 = entity.getHasSumUp() == null ? null : (entity.getHasSumUp() ? 1 : 0);
        if (_tmp_19 == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, _tmp_19);
        }
        final Integer _tmp_20 = entity.getHasFiskaly() == null ? null : (entity.getHasFiskaly() ? 1 : 0);
        if (_tmp_20 == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmp_20);
        }
        if (entity.getAffiliateKey() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getAffiliateKey());
        }
        if (entity.getIsvClientId() == null) {
          statement.bindNull(44);
        } else {
          statement.bindText(44, entity.getIsvClientId());
        }
        if (entity.getIsvClientSecret() == null) {
          statement.bindNull(45);
        } else {
          statement.bindText(45, entity.getIsvClientSecret());
        }
        if (entity.getDeviceReceiptSize() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getDeviceReceiptSize());
        }
        // The id is bound a second time for the WHERE clause. With id 7 the statement sets id to 7
        // and updates the row whose id is 7; with a null id no row matches and the table is left
        // unchanged.
        if (entity.getId() == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, entity.getId());
        }
      }
    };
  }

  // Runs the insert on a writable connection inside a transaction and blocks the calling thread
  // until it finishes. A conflict under OR ABORT comes back as an exception. A committed insert
  // marks the events table as changed, which is what makes the LiveData queries below run again.
  @Override
  public void insert(final Events event) {
    // The two flags mean not read-only and inside a transaction. The lambda returns null only
    // because the block has to yield a value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEvents.insert(_connection, event);
      return null;
    });
  }

  // Takes the same write path as insert. The rows-changed count from handle is dropped, so a
  // caller cannot tell whether any row matched.
  @Override
  public void delete(final Events event) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfEvents.handle(_connection, event);
      return null;
    });
  }

  // Writes all columns of the entity to the row with its id. Nothing is inserted when no row
  // matches, so updating an object that was never stored leaves the table as it was.
  @Override
  public void update(final Events event) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEvents.handle(_connection, event);
      return null;
    });
  }

  // Reads the first row of events into a new Events, blocking the caller, and returns null when
  // the table is empty. Every column is looked up by name before stepping, so a SELECT * result
  // that lacks any of the 46 names throws instead of returning a half-filled object.
  @Override
  public Events get() {
    // LIMIT 1 with no ORDER BY leaves SQLite to choose the row when several exist; in a table
    // holding one row, it is that row.
    final String _sql = "SELECT * FROM events limit 1";
    // The flags mean read-only and outside a transaction, and the lambda's return value becomes
    // this method's return value.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Each call prepares its own statement on the connection Room lends for this block. Nothing
      // is cached between calls, and concurrent reads never share a statement.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found by name rather than assumed, because SELECT * returns columns
        // in the table's own order. getColumnIndexOrThrow fails at once if a name is absent from
        // the result.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCompany = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfHasMainDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasMainDevice");
        final int _columnIndexOfShowSales = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showSales");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "port");
        final int _columnIndexOfPriceListName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListName");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userType");
        final int _columnIndexOfUseIntegratedPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useIntegratedPrinter");
        final int _columnIndexOfAllowOhViewing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowOhViewing");
        final int _columnIndexOfShowPricesOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showPricesOnReceipt");
        final int _columnIndexOfEnablePaymentScreen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enablePaymentScreen");
        final int _columnIndexOfEnableAfterPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableAfterPayment");
        final int _columnIndexOfOhUpdateInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ohUpdateInterval");
        final int _columnIndexOfLevel1Pin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level1Pin");
        final int _columnIndexOfLevel2Pin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level2Pin");
        final int _columnIndexOfEnableTurnOver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTurnOver");
        final int _columnIndexOfEnableDebugging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableDebugging");
        final int _columnIndexOfUsePinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usePinCode");
        final int _columnIndexOfEnableCalculator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableCalculator");
        final int _columnIndexOfUseStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useStock");
        final int _columnIndexOfEventTakeAway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTakeAway");
        final int _columnIndexOfAutoUploadOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoUploadOrder");
        final int _columnIndexOfDeviceTakeAway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceTakeAway");
        final int _columnIndexOfPaidWithoutPrint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidWithoutPrint");
        final int _columnIndexOfEnableProductPriceModification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableProductPriceModification");
        final int _columnIndexOfPrints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prints");
        final int _columnIndexOfCurrentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentVersion");
        final int _columnIndexOfFiscalPrinterIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinterIP");
        final int _columnIndexOfHasFiscalPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasFiscalPrinter");
        final int _columnIndexOfHasVivaWallet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasVivaWallet");
        final int _columnIndexOfHasWorldLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasWorldLine");
        final int _columnIndexOfHasSumUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasSumUp");
        final int _columnIndexOfHasFiskaly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasFiskaly");
        final int _columnIndexOfAffiliateKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "affiliateKey");
        final int _columnIndexOfIsvClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isvClientId");
        final int _columnIndexOfIsvClientSecret = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isvClientSecret");
        final int _columnIndexOfDeviceReceiptSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceReceiptSize");
        // Ends up either fully populated or null: every setter runs before the return, so no
        // partly filled object escapes.
        final Events _result;
        // step() moves to the first result row and returns false when there is none. It is called
        // once, so any further rows are ignored.
        if (_stmt.step()) {
          _result = new Events();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Integer columns are read as 64-bit longs and narrowed with an int cast, which keeps
            // only the low 32 bits. isNull is checked first because getLong on NULL yields 0,
            // which would lose the difference between absent and zero.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpEventId;
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null;
          } else {
            _tmpEventId = (int) (_stmt.getLong(_columnIndexOfEventId));
          }
          _result.setEventId(_tmpEventId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpCompany;
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null;
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany);
          }
          _result.setCompany(_tmpCompany);
          final String _tmpStartDate;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate);
          }
          _result.setStartDate(_tmpStartDate);
          final String _tmpEndDate;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate);
          }
          _result.setEndDate(_tmpEndDate);
          final String _tmpStartTime;
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _stmt.getText(_columnIndexOfStartTime);
          }
          _result.setStartTime(_tmpStartTime);
          final String _tmpEndTime;
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime);
          }
          _result.setEndTime(_tmpEndTime);
          // Flags are read in two steps: NULL stays null, and any other value becomes a Boolean by
          // comparing it with zero. A stored 1 gives true and a stored 0 gives false. A stored 5
          // would also give true, so the read accepts more than the 1 or 0 that the adapters
          // write.
          final Integer _tmpHasMainDevice;
          if (_stmt.isNull(_columnIndexOfHasMainDevice)) {
            _tmpHasMainDevice = null;
          } else {
            _tmpHasMainDevice = (int) (_stmt.getLong(_columnIndexOfHasMainDevice));
          }
          final Boolean _tmpHasMainDevice_1;
          if (_tmpHasMainDevice == null) {
            _tmpHasMainDevice_1 = null;
          } else {
            _tmpHasMainDevice_1 = _tmpHasMainDevice != 0;
          }
          _result.setHasMainDevice(_tmpHasMainDevice_1);
          final Integer _tmpShowSales;
          if (_stmt.isNull(_columnIndexOfShowSales)) {
            _tmpShowSales = null;
          } else {
            _tmpShowSales = (int) (_stmt.getLong(_columnIndexOfShowSales));
          }
          final Boolean _tmpShowSales_1;
          if (_tmpShowSales == null) {
            _tmpShowSales_1 = null;
          } else {
            _tmpShowSales_1 = _tmpShowSales != 0;
          }
          _result.setShowSales(_tmpShowSales_1);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
          final Integer _tmpPort;
          if (_stmt.isNull(_columnIndexOfPort)) {
            _tmpPort = null;
          } else {
            _tmpPort = (int) (_stmt.getLong(_columnIndexOfPort));
          }
          _result.setPort(_tmpPort);
          final String _tmpPriceListName;
          if (_stmt.isNull(_columnIndexOfPriceListName)) {
            _tmpPriceListName = null;
          } else {
            _tmpPriceListName = _stmt.getText(_columnIndexOfPriceListName);
          }
          _result.setPriceListName(_tmpPriceListName);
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
          final Integer _tmpUserType;
          if (_stmt.isNull(_columnIndexOfUserType)) {
            _tmpUserType = null;
          } else {
            _tmpUserType = (int) (_stmt.getLong(_columnIndexOfUserType));
          }
          _result.setUserType(_tmpUserType);
          // useIntegratedPrinter is passed through as an Integer with no zero test, matching the
          // way the adapters store it.
          final Integer _tmpUseIntegratedPrinter;
          if (_stmt.isNull(_columnIndexOfUseIntegratedPrinter)) {
            _tmpUseIntegratedPrinter = null;
          } else {
            _tmpUseIntegratedPrinter = (int) (_stmt.getLong(_columnIndexOfUseIntegratedPrinter));
          }
          _result.setUseIntegratedPrinter(_tmpUseIntegratedPrinter);
          final Integer _tmpAllowOhViewing;
          if (_stmt.isNull(_columnIndexOfAllowOhViewing)) {
            _tmpAllowOhViewing = null;
          } else {
            _tmpAllowOhViewing = (int) (_stmt.getLong(_columnIndexOfAllowOhViewing));
          }
          final Boolean _tmpAllowOhViewing_1;
          if (_tmpAllowOhViewing == null) {
            _tmpAllowOhViewing_1 = null;
          } else {
            _tmpAllowOhViewing_1 = _tmpAllowOhViewing != 0;
          }
          _result.setAllowOhViewing(_tmpAllowOhViewing_1);
          final Integer _tmpShowPricesOnReceipt;
          if (_stmt.isNull(_columnIndexOfShowPricesOnReceipt)) {
            _tmpShowPricesOnReceipt = null;
          } else {
            _tmpShowPricesOnReceipt = (int) (_stmt.getLong(_columnIndexOfShowPricesOnReceipt));
          }
          final Boolean _tmpShowPricesOnReceipt_1;
          if (_tmpShowPricesOnReceipt == null) {
            _tmpShowPricesOnReceipt_1 = null;
          } else {
            _tmpShowPricesOnReceipt_1 = _tmpShowPricesOnReceipt != 0;
          }
          _result.setShowPricesOnReceipt(_tmpShowPricesOnReceipt_1);
          final Integer _tmpEnablePaymentScreen;
          if (_stmt.isNull(_columnIndexOfEnablePaymentScreen)) {
            _tmpEnablePaymentScreen = null;
          } else {
            _tmpEnablePaymentScreen = (int) (_stmt.getLong(_columnIndexOfEnablePaymentScreen));
          }
          final Boolean _tmpEnablePaymentScreen_1;
          if (_tmpEnablePaymentScreen == null) {
            _tmpEnablePaymentScreen_1 = null;
          } else {
            _tmpEnablePaymentScreen_1 = _tmpEnablePaymentScreen != 0;
          }
          _result.setEnablePaymentScreen(_tmpEnablePaymentScreen_1);
          final Integer _tmpEnableAfterPayment;
          if (_stmt.isNull(_columnIndexOfEnableAfterPayment)) {
            _tmpEnableAfterPayment = null;
          } else {
            _tmpEnableAfterPayment = (int) (_stmt.getLong(_columnIndexOfEnableAfterPayment));
          }
          final Boolean _tmpEnableAfterPayment_1;
          if (_tmpEnableAfterPayment == null) {
            _tmpEnableAfterPayment_1 = null;
          } else {
            _tmpEnableAfterPayment_1 = _tmpEnableAfterPayment != 0;
          }
          _result.setEnableAfterPayment(_tmpEnableAfterPayment_1);
          final Integer _tmpOhUpdateInterval;
          if (_stmt.isNull(_columnIndexOfOhUpdateInterval)) {
            _tmpOhUpdateInterval = null;
          } else {
            _tmpOhUpdateInterval = (int) (_stmt.getLong(_columnIndexOfOhUpdateInterval));
          }
          _result.setOhUpdateInterval(_tmpOhUpdateInterval);
          final String _tmpLevel1Pin;
          if (_stmt.isNull(_columnIndexOfLevel1Pin)) {
            _tmpLevel1Pin = null;
          } else {
            _tmpLevel1Pin = _stmt.getText(_columnIndexOfLevel1Pin);
          }
          _result.setLevel1Pin(_tmpLevel1Pin);
          final String _tmpLevel2Pin;
          if (_stmt.isNull(_columnIndexOfLevel2Pin)) {
            _tmpLevel2Pin = null;
          } else {
            _tmpLevel2Pin = _stmt.getText(_columnIndexOfLevel2Pin);
          }
          _result.setLevel2Pin(_tmpLevel2Pin);
          final Integer _tmpEnableTurnOver;
          if (_stmt.isNull(_columnIndexOfEnableTurnOver)) {
            _tmpEnableTurnOver = null;
          } else {
            _tmpEnableTurnOver = (int) (_stmt.getLong(_columnIndexOfEnableTurnOver));
          }
          final Boolean _tmpEnableTurnOver_1;
          if (_tmpEnableTurnOver == null) {
            _tmpEnableTurnOver_1 = null;
          } else {
            _tmpEnableTurnOver_1 = _tmpEnableTurnOver != 0;
          }
          _result.setEnableTurnOver(_tmpEnableTurnOver_1);
          final Integer _tmpEnableDebugging;
          if (_stmt.isNull(_columnIndexOfEnableDebugging)) {
            _tmpEnableDebugging = null;
          } else {
            _tmpEnableDebugging = (int) (_stmt.getLong(_columnIndexOfEnableDebugging));
          }
          final Boolean _tmpEnableDebugging_1;
          if (_tmpEnableDebugging == null) {
            _tmpEnableDebugging_1 = null;
          } else {
            _tmpEnableDebugging_1 = _tmpEnableDebugging != 0;
          }
          _result.setEnableDebugging(_tmpEnableDebugging_1);
          final Integer _tmpUsePinCode;
          if (_stmt.isNull(_columnIndexOfUsePinCode)) {
            _tmpUsePinCode = null;
          } else {
            _tmpUsePinCode = (int) (_stmt.getLong(_columnIndexOfUsePinCode));
          }
          final Boolean _tmpUsePinCode_1;
          if (_tmpUsePinCode == null) {
            _tmpUsePinCode_1 = null;
          } else {
            _tmpUsePinCode_1 = _tmpUsePinCode != 0;
          }
          _result.setUsePinCode(_tmpUsePinCode_1);
          final Integer _tmpEnableCalculator;
          if (_stmt.isNull(_columnIndexOfEnableCalculator)) {
            _tmpEnableCalculator = null;
          } else {
            _tmpEnableCalculator = (int) (_stmt.getLong(_columnIndexOfEnableCalculator));
          }
          final Boolean _tmpEnableCalculator_1;
          if (_tmpEnableCalculator == null) {
            _tmpEnableCalculator_1 = null;
          } else {
            _tmpEnableCalculator_1 = _tmpEnableCalculator != 0;
          }
          _result.setEnableCalculator(_tmpEnableCalculator_1);
          final Integer _tmpUseStock;
          if (_stmt.isNull(_columnIndexOfUseStock)) {
            _tmpUseStock = null;
          } else {
            _tmpUseStock = (int) (_stmt.getLong(_columnIndexOfUseStock));
          }
          final Boolean _tmpUseStock_1;
          if (_tmpUseStock == null) {
            _tmpUseStock_1 = null;
          } else {
            _tmpUseStock_1 = _tmpUseStock != 0;
          }
          _result.setUseStock(_tmpUseStock_1);
          final Integer _tmpEventTakeAway;
          if (_stmt.isNull(_columnIndexOfEventTakeAway)) {
            _tmpEventTakeAway = null;
          } else {
            _tmpEventTakeAway = (int) (_stmt.getLong(_columnIndexOfEventTakeAway));
          }
          final Boolean _tmpEventTakeAway_1;
          if (_tmpEventTakeAway == null) {
            _tmpEventTakeAway_1 = null;
          } else {
            _tmpEventTakeAway_1 = _tmpEventTakeAway != 0;
          }
          _result.setEventTakeAway(_tmpEventTakeAway_1);
          final Integer _tmpAutoUploadOrder;
          if (_stmt.isNull(_columnIndexOfAutoUploadOrder)) {
            _tmpAutoUploadOrder = null;
          } else {
            _tmpAutoUploadOrder = (int) (_stmt.getLong(_columnIndexOfAutoUploadOrder));
          }
          final Boolean _tmpAutoUploadOrder_1;
          if (_tmpAutoUploadOrder == null) {
            _tmpAutoUploadOrder_1 = null;
          } else {
            _tmpAutoUploadOrder_1 = _tmpAutoUploadOrder != 0;
          }
          _result.setAutoUploadOrder(_tmpAutoUploadOrder_1);
          final Integer _tmpDeviceTakeAway;
          if (_stmt.isNull(_columnIndexOfDeviceTakeAway)) {
            _tmpDeviceTakeAway = null;
          } else {
            _tmpDeviceTakeAway = (int) (_stmt.getLong(_columnIndexOfDeviceTakeAway));
          }
          final Boolean _tmpDeviceTakeAway_1;
          if (_tmpDeviceTakeAway == null) {
            _tmpDeviceTakeAway_1 = null;
          } else {
            _tmpDeviceTakeAway_1 = _tmpDeviceTakeAway != 0;
          }
          _result.setDeviceTakeAway(_tmpDeviceTakeAway_1);
          final Integer _tmpPaidWithoutPrint;
          if (_stmt.isNull(_columnIndexOfPaidWithoutPrint)) {
            _tmpPaidWithoutPrint = null;
          } else {
            _tmpPaidWithoutPrint = (int) (_stmt.getLong(_columnIndexOfPaidWithoutPrint));
          }
          final Boolean _tmpPaidWithoutPrint_1;
          if (_tmpPaidWithoutPrint == null) {
            _tmpPaidWithoutPrint_1 = null;
          } else {
            _tmpPaidWithoutPrint_1 = _tmpPaidWithoutPrint != 0;
          }
          _result.setPaidWithoutPrint(_tmpPaidWithoutPrint_1);
          final Integer _tmpEnableProductPriceModification;
          if (_stmt.isNull(_columnIndexOfEnableProductPriceModification)) {
            _tmpEnableProductPriceModification = null;
          } else {
            _tmpEnableProductPriceModification = (int) (_stmt.getLong(_columnIndexOfEnableProductPriceModification));
          }
          final Boolean _tmpEnableProductPriceModification_1;
          if (_tmpEnableProductPriceModification == null) {
            _tmpEnableProductPriceModification_1 = null;
          } else {
            _tmpEnableProductPriceModification_1 = _tmpEnableProductPriceModification != 0;
          }
          _result.setEnableProductPriceModification(_tmpEnableProductPriceModification_1);
          final Integer _tmpPrints;
          if (_stmt.isNull(_columnIndexOfPrints)) {
            _tmpPrints = null;
          } else {
            _tmpPrints = (int) (_stmt.getLong(_columnIndexOfPrints));
          }
          _result.setPrints(_tmpPrints);
          final String _tmpCurrentVersion;
          if (_stmt.isNull(_columnIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null;
          } else {
            _tmpCurrentVersion = _stmt.getText(_columnIndexOfCurrentVersion);
          }
          _result.setCurrentVersion(_tmpCurrentVersion);
          final String _tmpFiscalPrinterIP;
          if (_stmt.isNull(_columnIndexOfFiscalPrinterIP)) {
            _tmpFiscalPrinterIP = null;
          } else {
            _tmpFiscalPrinterIP = _stmt.getText(_columnIndexOfFiscalPrinterIP);
          }
          _result.setFiscalPrinterIP(_tmpFiscalPrinterIP);
          final Integer _tmpHasFiscalPrinter;
          if (_stmt.isNull(_columnIndexOfHasFiscalPrinter)) {
            _tmpHasFiscalPrinter = null;
          } else {
            _tmpHasFiscalPrinter = (int) (_stmt.getLong(_columnIndexOfHasFiscalPrinter));
          }
          final Boolean _tmpHasFiscalPrinter_1;
          if (_tmpHasFiscalPrinter == null) {
            _tmpHasFiscalPrinter_1 = null;
          } else {
            _tmpHasFiscalPrinter_1 = _tmpHasFiscalPrinter != 0;
          }
          _result.setHasFiscalPrinter(_tmpHasFiscalPrinter_1);
          final Integer _tmpHasVivaWallet;
          if (_stmt.isNull(_columnIndexOfHasVivaWallet)) {
            _tmpHasVivaWallet = null;
          } else {
            _tmpHasVivaWallet = (int) (_stmt.getLong(_columnIndexOfHasVivaWallet));
          }
          final Boolean _tmpHasVivaWallet_1;
          if (_tmpHasVivaWallet == null) {
            _tmpHasVivaWallet_1 = null;
          } else {
            _tmpHasVivaWallet_1 = _tmpHasVivaWallet != 0;
          }
          _result.setHasVivaWallet(_tmpHasVivaWallet_1);
          final Integer _tmpHasWorldLine;
          if (_stmt.isNull(_columnIndexOfHasWorldLine)) {
            _tmpHasWorldLine = null;
          } else {
            _tmpHasWorldLine = (int) (_stmt.getLong(_columnIndexOfHasWorldLine));
          }
          final Boolean _tmpHasWorldLine_1;
          if (_tmpHasWorldLine == null) {
            _tmpHasWorldLine_1 = null;
          } else {
            _tmpHasWorldLine_1 = _tmpHasWorldLine != 0;
          }
          _result.setHasWorldLine(_tmpHasWorldLine_1);
          final Integer _tmpHasSumUp;
          if (_stmt.isNull(_columnIndexOfHasSumUp)) {
            _tmpHasSumUp = null;
          } else {
            _tmpHasSumUp = (int) (_stmt.getLong(_columnIndexOfHasSumUp));
          }
          final Boolean _tmpHasSumUp_1;
          if (_tmpHasSumUp == null) {
            _tmpHasSumUp_1 = null;
          } else {
            _tmpHasSumUp_1 = _tmpHasSumUp != 0;
          }
          _result.setHasSumUp(_tmpHasSumUp_1);
          final Integer _tmpHasFiskaly;
          if (_stmt.isNull(_columnIndexOfHasFiskaly)) {
            _tmpHasFiskaly = null;
          } else {
            _tmpHasFiskaly = (int) (_stmt.getLong(_columnIndexOfHasFiskaly));
          }
          final Boolean _tmpHasFiskaly_1;
          if (_tmpHasFiskaly == null) {
            _tmpHasFiskaly_1 = null;
          } else {
            _tmpHasFiskaly_1 = _tmpHasFiskaly != 0;
          }
          _result.setHasFiskaly(_tmpHasFiskaly_1);
          final String _tmpAffiliateKey;
          if (_stmt.isNull(_columnIndexOfAffiliateKey)) {
            _tmpAffiliateKey = null;
          } else {
            _tmpAffiliateKey = _stmt.getText(_columnIndexOfAffiliateKey);
          }
          _result.setAffiliateKey(_tmpAffiliateKey);
          final String _tmpIsvClientId;
          if (_stmt.isNull(_columnIndexOfIsvClientId)) {
            _tmpIsvClientId = null;
          } else {
            _tmpIsvClientId = _stmt.getText(_columnIndexOfIsvClientId);
          }
          _result.setIsvClientId(_tmpIsvClientId);
          final String _tmpIsvClientSecret;
          if (_stmt.isNull(_columnIndexOfIsvClientSecret)) {
            _tmpIsvClientSecret = null;
          } else {
            _tmpIsvClientSecret = _stmt.getText(_columnIndexOfIsvClientSecret);
          }
          _result.setIsvClientSecret(_tmpIsvClientSecret);
          final Integer _tmpDeviceReceiptSize;
          if (_stmt.isNull(_columnIndexOfDeviceReceiptSize)) {
            _tmpDeviceReceiptSize = null;
          } else {
            _tmpDeviceReceiptSize = (int) (_stmt.getLong(_columnIndexOfDeviceReceiptSize));
          }
          _result.setDeviceReceiptSize(_tmpDeviceReceiptSize);
        } else {
          // An empty table gives null rather than an empty Events, so the caller has to check the
          // result before reading any field from it.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the prepared statement on both the normal path and the
        // exception path, such as when a column-name lookup throws.
        _stmt.close();
      }
    });
  }

  // Returns deviceUserId from the first row as a primitive int. An empty table and a NULL column
  // both yield 0. With no row, the else branch sets 0; with a NULL value, SQLite's integer
  // conversion of NULL also gives 0. So a 0 result cannot be told apart from a stored zero.
  @Override
  public int getDeviceUserId() {
    final String _sql = "SELECT deviceUserId FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // The single selected column is at index 0. No name lookup is needed because the query
          // names exactly one column.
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

  // Same shape as getDeviceUserId but reads userType. An empty table or a NULL value both give 0,
  // so neither can be told apart from a stored type of 0.
  @Override
  public int getDeviceUserType() {
    final String _sql = "SELECT userType FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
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

  // Blocking counterpart of getPort. Where the LiveData version yields null for a missing row or a
  // NULL port, this method returns 0 in both cases.
  @Override
  public int getDevicePort() {
    final String _sql = "SELECT port FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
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

  // Returns a LiveData holding the first row's deviceUserName. The query runs when the LiveData
  // gains an active observer and again after each committed change to the events table. It emits
  // null both when the table is empty and when the column is NULL.
  @Override
  public LiveData<String> getDeviceUserName() {
    final String _sql = "SELECT deviceUserName FROM events limit 1";
    // The table array names what to watch, so a write to any other table does not rerun this
    // query. The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"events"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final String _result;
        if (_stmt.step()) {
          final String _tmp;
          // NULL is tested before getText, so a missing name comes back as null rather than as
          // text.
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

  // Runs the same query as getDeviceUserName, but once, on the calling thread, and returns the
  // value directly, so it is available as soon as the call returns. It returns null for an empty
  // table or a NULL name.
  @Override
  public String getDeviceUserNameReceipt() {
    final String _sql = "SELECT deviceUserName FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Reads paidWithoutPrint from the first row as a primitive boolean. No row gives false, and
  // because NULL reads as 0 through getLong, a NULL flag also gives false. By contrast, the Events
  // getter of the same name can return null after a full-row read.
  @Override
  public boolean getPaidWithoutPrint() {
    final String _sql = "SELECT paidWithoutPrint FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          // Any non-zero stored value counts as true: 1 gives true and 0 gives false.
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

  // Applies the same conversion as getPaidWithoutPrint to showSales: non-zero is true, and an
  // empty table or a NULL flag both give false.
  @Override
  public boolean getShowSales() {
    final String _sql = "SELECT showSales FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Blocking read of the first row's name. A null result means either that there is no row or that
  // the name is NULL; the isNull check keeps NULL from being read as text.
  @Override
  public String getEventName() {
    final String _sql = "SELECT name FROM events limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Observable form of get(): the same column lookups and row mapping, run again whenever events
  // changes, emitting null while the table is empty. Each run builds a new Events, so observers
  // receive a fresh object after every change rather than the old one modified.
  @Override
  public LiveData<Events> getEvent() {
    final String _sql = "SELECT * FROM events limit 1";
    // The whole mapping, including the column-name lookups, runs inside this compute block each
    // time the tracker triggers a refresh, so a failed lookup surfaces on that refresh.
    return __db.getInvalidationTracker().createLiveData(new String[] {"events"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCompany = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "company");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfHasMainDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasMainDevice");
        final int _columnIndexOfShowSales = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showSales");
        final int _columnIndexOfPriceListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListId");
        final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "port");
        final int _columnIndexOfPriceListName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priceListName");
        final int _columnIndexOfDeviceUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserId");
        final int _columnIndexOfDeviceUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceUserName");
        final int _columnIndexOfUserType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userType");
        final int _columnIndexOfUseIntegratedPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useIntegratedPrinter");
        final int _columnIndexOfAllowOhViewing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowOhViewing");
        final int _columnIndexOfShowPricesOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showPricesOnReceipt");
        final int _columnIndexOfEnablePaymentScreen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enablePaymentScreen");
        final int _columnIndexOfEnableAfterPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableAfterPayment");
        final int _columnIndexOfOhUpdateInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ohUpdateInterval");
        final int _columnIndexOfLevel1Pin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level1Pin");
        final int _columnIndexOfLevel2Pin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level2Pin");
        final int _columnIndexOfEnableTurnOver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTurnOver");
        final int _columnIndexOfEnableDebugging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableDebugging");
        final int _columnIndexOfUsePinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usePinCode");
        final int _columnIndexOfEnableCalculator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableCalculator");
        final int _columnIndexOfUseStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useStock");
        final int _columnIndexOfEventTakeAway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTakeAway");
        final int _columnIndexOfAutoUploadOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoUploadOrder");
        final int _columnIndexOfDeviceTakeAway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceTakeAway");
        final int _columnIndexOfPaidWithoutPrint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paidWithoutPrint");
        final int _columnIndexOfEnableProductPriceModification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableProductPriceModification");
        final int _columnIndexOfPrints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "prints");
        final int _columnIndexOfCurrentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentVersion");
        final int _columnIndexOfFiscalPrinterIP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiscalPrinterIP");
        final int _columnIndexOfHasFiscalPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasFiscalPrinter");
        final int _columnIndexOfHasVivaWallet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasVivaWallet");
        final int _columnIndexOfHasWorldLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasWorldLine");
        final int _columnIndexOfHasSumUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasSumUp");
        final int _columnIndexOfHasFiskaly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasFiskaly");
        final int _columnIndexOfAffiliateKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "affiliateKey");
        final int _columnIndexOfIsvClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isvClientId");
        final int _columnIndexOfIsvClientSecret = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isvClientSecret");
        final int _columnIndexOfDeviceReceiptSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceReceiptSize");
        final Events _result;
        if (_stmt.step()) {
          _result = new Events();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpEventId;
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null;
          } else {
            _tmpEventId = (int) (_stmt.getLong(_columnIndexOfEventId));
          }
          _result.setEventId(_tmpEventId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpCompany;
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null;
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany);
          }
          _result.setCompany(_tmpCompany);
          final String _tmpStartDate;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate);
          }
          _result.setStartDate(_tmpStartDate);
          final String _tmpEndDate;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate);
          }
          _result.setEndDate(_tmpEndDate);
          final String _tmpStartTime;
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _stmt.getText(_columnIndexOfStartTime);
          }
          _result.setStartTime(_tmpStartTime);
          final String _tmpEndTime;
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime);
          }
          _result.setEndTime(_tmpEndTime);
          final Integer _tmpHasMainDevice;
          if (_stmt.isNull(_columnIndexOfHasMainDevice)) {
            _tmpHasMainDevice = null;
          } else {
            _tmpHasMainDevice = (int) (_stmt.getLong(_columnIndexOfHasMainDevice));
          }
          final Boolean _tmpHasMainDevice_1;
          if (_tmpHasMainDevice == null) {
            _tmpHasMainDevice_1 = null;
          } else {
            _tmpHasMainDevice_1 = _tmpHasMainDevice != 0;
          }
          _result.setHasMainDevice(_tmpHasMainDevice_1);
          final Integer _tmpShowSales;
          if (_stmt.isNull(_columnIndexOfShowSales)) {
            _tmpShowSales = null;
          } else {
            _tmpShowSales = (int) (_stmt.getLong(_columnIndexOfShowSales));
          }
          final Boolean _tmpShowSales_1;
          if (_tmpShowSales == null) {
            _tmpShowSales_1 = null;
          } else {
            _tmpShowSales_1 = _tmpShowSales != 0;
          }
          _result.setShowSales(_tmpShowSales_1);
          final Integer _tmpPriceListId;
          if (_stmt.isNull(_columnIndexOfPriceListId)) {
            _tmpPriceListId = null;
          } else {
            _tmpPriceListId = (int) (_stmt.getLong(_columnIndexOfPriceListId));
          }
          _result.setPriceListId(_tmpPriceListId);
          final Integer _tmpPort;
          if (_stmt.isNull(_columnIndexOfPort)) {
            _tmpPort = null;
          } else {
            _tmpPort = (int) (_stmt.getLong(_columnIndexOfPort));
          }
          _result.setPort(_tmpPort);
          final String _tmpPriceListName;
          if (_stmt.isNull(_columnIndexOfPriceListName)) {
            _tmpPriceListName = null;
          } else {
            _tmpPriceListName = _stmt.getText(_columnIndexOfPriceListName);
          }
          _result.setPriceListName(_tmpPriceListName);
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
          final Integer _tmpUserType;
          if (_stmt.isNull(_columnIndexOfUserType)) {
            _tmpUserType = null;
          } else {
            _tmpUserType = (int) (_stmt.getLong(_columnIndexOfUserType));
          }
          _result.setUserType(_tmpUserType);
          final Integer _tmpUseIntegratedPrinter;
          if (_stmt.isNull(_columnIndexOfUseIntegratedPrinter)) {
            _tmpUseIntegratedPrinter = null;
          } else {
            _tmpUseIntegratedPrinter = (int) (_stmt.getLong(_columnIndexOfUseIntegratedPrinter));
          }
          _result.setUseIntegratedPrinter(_tmpUseIntegratedPrinter);
          final Integer _tmpAllowOhViewing;
          if (_stmt.isNull(_columnIndexOfAllowOhViewing)) {
            _tmpAllowOhViewing = null;
          } else {
            _tmpAllowOhViewing = (int) (_stmt.getLong(_columnIndexOfAllowOhViewing));
          }
          final Boolean _tmpAllowOhViewing_1;
          if (_tmpAllowOhViewing == null) {
            _tmpAllowOhViewing_1 = null;
          } else {
            _tmpAllowOhViewing_1 = _tmpAllowOhViewing != 0;
          }
          _result.setAllowOhViewing(_tmpAllowOhViewing_1);
          final Integer _tmpShowPricesOnReceipt;
          if (_stmt.isNull(_columnIndexOfShowPricesOnReceipt)) {
            _tmpShowPricesOnReceipt = null;
          } else {
            _tmpShowPricesOnReceipt = (int) (_stmt.getLong(_columnIndexOfShowPricesOnReceipt));
          }
          final Boolean _tmpShowPricesOnReceipt_1;
          if (_tmpShowPricesOnReceipt == null) {
            _tmpShowPricesOnReceipt_1 = null;
          } else {
            _tmpShowPricesOnReceipt_1 = _tmpShowPricesOnReceipt != 0;
          }
          _result.setShowPricesOnReceipt(_tmpShowPricesOnReceipt_1);
          final Integer _tmpEnablePaymentScreen;
          if (_stmt.isNull(_columnIndexOfEnablePaymentScreen)) {
            _tmpEnablePaymentScreen = null;
          } else {
            _tmpEnablePaymentScreen = (int) (_stmt.getLong(_columnIndexOfEnablePaymentScreen));
          }
          final Boolean _tmpEnablePaymentScreen_1;
          if (_tmpEnablePaymentScreen == null) {
            _tmpEnablePaymentScreen_1 = null;
          } else {
            _tmpEnablePaymentScreen_1 = _tmpEnablePaymentScreen != 0;
          }
          _result.setEnablePaymentScreen(_tmpEnablePaymentScreen_1);
          final Integer _tmpEnableAfterPayment;
          if (_stmt.isNull(_columnIndexOfEnableAfterPayment)) {
            _tmpEnableAfterPayment = null;
          } else {
            _tmpEnableAfterPayment = (int) (_stmt.getLong(_columnIndexOfEnableAfterPayment));
          }
          final Boolean _tmpEnableAfterPayment_1;
          if (_tmpEnableAfterPayment == null) {
            _tmpEnableAfterPayment_1 = null;
          } else {
            _tmpEnableAfterPayment_1 = _tmpEnableAfterPayment != 0;
          }
          _result.setEnableAfterPayment(_tmpEnableAfterPayment_1);
          final Integer _tmpOhUpdateInterval;
          if (_stmt.isNull(_columnIndexOfOhUpdateInterval)) {
            _tmpOhUpdateInterval = null;
          } else {
            _tmpOhUpdateInterval = (int) (_stmt.getLong(_columnIndexOfOhUpdateInterval));
          }
          _result.setOhUpdateInterval(_tmpOhUpdateInterval);
          final String _tmpLevel1Pin;
          if (_stmt.isNull(_columnIndexOfLevel1Pin)) {
            _tmpLevel1Pin = null;
          } else {
            _tmpLevel1Pin = _stmt.getText(_columnIndexOfLevel1Pin);
          }
          _result.setLevel1Pin(_tmpLevel1Pin);
          final String _tmpLevel2Pin;
          if (_stmt.isNull(_columnIndexOfLevel2Pin)) {
            _tmpLevel2Pin = null;
          } else {
            _tmpLevel2Pin = _stmt.getText(_columnIndexOfLevel2Pin);
          }
          _result.setLevel2Pin(_tmpLevel2Pin);
          final Integer _tmpEnableTurnOver;
          if (_stmt.isNull(_columnIndexOfEnableTurnOver)) {
            _tmpEnableTurnOver = null;
          } else {
            _tmpEnableTurnOver = (int) (_stmt.getLong(_columnIndexOfEnableTurnOver));
          }
          final Boolean _tmpEnableTurnOver_1;
          if (_tmpEnableTurnOver == null) {
            _tmpEnableTurnOver_1 = null;
          } else {
            _tmpEnableTurnOver_1 = _tmpEnableTurnOver != 0;
          }
          _result.setEnableTurnOver(_tmpEnableTurnOver_1);
          final Integer _tmpEnableDebugging;
          if (_stmt.isNull(_columnIndexOfEnableDebugging)) {
            _tmpEnableDebugging = null;
          } else {
            _tmpEnableDebugging = (int) (_stmt.getLong(_columnIndexOfEnableDebugging));
          }
          final Boolean _tmpEnableDebugging_1;
          if (_tmpEnableDebugging == null) {
            _tmpEnableDebugging_1 = null;
          } else {
            _tmpEnableDebugging_1 = _tmpEnableDebugging != 0;
          }
          _result.setEnableDebugging(_tmpEnableDebugging_1);
          final Integer _tmpUsePinCode;
          if (_stmt.isNull(_columnIndexOfUsePinCode)) {
            _tmpUsePinCode = null;
          } else {
            _tmpUsePinCode = (int) (_stmt.getLong(_columnIndexOfUsePinCode));
          }
          final Boolean _tmpUsePinCode_1;
          if (_tmpUsePinCode == null) {
            _tmpUsePinCode_1 = null;
          } else {
            _tmpUsePinCode_1 = _tmpUsePinCode != 0;
          }
          _result.setUsePinCode(_tmpUsePinCode_1);
          final Integer _tmpEnableCalculator;
          if (_stmt.isNull(_columnIndexOfEnableCalculator)) {
            _tmpEnableCalculator = null;
          } else {
            _tmpEnableCalculator = (int) (_stmt.getLong(_columnIndexOfEnableCalculator));
          }
          final Boolean _tmpEnableCalculator_1;
          if (_tmpEnableCalculator == null) {
            _tmpEnableCalculator_1 = null;
          } else {
            _tmpEnableCalculator_1 = _tmpEnableCalculator != 0;
          }
          _result.setEnableCalculator(_tmpEnableCalculator_1);
          final Integer _tmpUseStock;
          if (_stmt.isNull(_columnIndexOfUseStock)) {
            _tmpUseStock = null;
          } else {
            _tmpUseStock = (int) (_stmt.getLong(_columnIndexOfUseStock));
          }
          final Boolean _tmpUseStock_1;
          if (_tmpUseStock == null) {
            _tmpUseStock_1 = null;
          } else {
            _tmpUseStock_1 = _tmpUseStock != 0;
          }
          _result.setUseStock(_tmpUseStock_1);
          final Integer _tmpEventTakeAway;
          if (_stmt.isNull(_columnIndexOfEventTakeAway)) {
            _tmpEventTakeAway = null;
          } else {
            _tmpEventTakeAway = (int) (_stmt.getLong(_columnIndexOfEventTakeAway));
          }
          final Boolean _tmpEventTakeAway_1;
          if (_tmpEventTakeAway == null) {
            _tmpEventTakeAway_1 = null;
          } else {
            _tmpEventTakeAway_1 = _tmpEventTakeAway != 0;
          }
          _result.setEventTakeAway(_tmpEventTakeAway_1);
          final Integer _tmpAutoUploadOrder;
          if (_stmt.isNull(_columnIndexOfAutoUploadOrder)) {
            _tmpAutoUploadOrder = null;
          } else {
            _tmpAutoUploadOrder = (int) (_stmt.getLong(_columnIndexOfAutoUploadOrder));
          }
          final Boolean _tmpAutoUploadOrder_1;
          if (_tmpAutoUploadOrder == null) {
            _tmpAutoUploadOrder_1 = null;
          } else {
            _tmpAutoUploadOrder_1 = _tmpAutoUploadOrder != 0;
          }
          _result.setAutoUploadOrder(_tmpAutoUploadOrder_1);
          final Integer _tmpDeviceTakeAway;
          if (_stmt.isNull(_columnIndexOfDeviceTakeAway)) {
            _tmpDeviceTakeAway = null;
          } else {
            _tmpDeviceTakeAway = (int) (_stmt.getLong(_columnIndexOfDeviceTakeAway));
          }
          final Boolean _tmpDeviceTakeAway_1;
          if (_tmpDeviceTakeAway == null) {
            _tmpDeviceTakeAway_1 = null;
          } else {
            _tmpDeviceTakeAway_1 = _tmpDeviceTakeAway != 0;
          }
          _result.setDeviceTakeAway(_tmpDeviceTakeAway_1);
          final Integer _tmpPaidWithoutPrint;
          if (_stmt.isNull(_columnIndexOfPaidWithoutPrint)) {
            _tmpPaidWithoutPrint = null;
          } else {
            _tmpPaidWithoutPrint = (int) (_stmt.getLong(_columnIndexOfPaidWithoutPrint));
          }
          final Boolean _tmpPaidWithoutPrint_1;
          if (_tmpPaidWithoutPrint == null) {
            _tmpPaidWithoutPrint_1 = null;
          } else {
            _tmpPaidWithoutPrint_1 = _tmpPaidWithoutPrint != 0;
          }
          _result.setPaidWithoutPrint(_tmpPaidWithoutPrint_1);
          final Integer _tmpEnableProductPriceModification;
          if (_stmt.isNull(_columnIndexOfEnableProductPriceModification)) {
            _tmpEnableProductPriceModification = null;
          } else {
            _tmpEnableProductPriceModification = (int) (_stmt.getLong(_columnIndexOfEnableProductPriceModification));
          }
          final Boolean _tmpEnableProductPriceModification_1;
          if (_tmpEnableProductPriceModification == null) {
            _tmpEnableProductPriceModification_1 = null;
          } else {
            _tmpEnableProductPriceModification_1 = _tmpEnableProductPriceModification != 0;
          }
          _result.setEnableProductPriceModification(_tmpEnableProductPriceModification_1);
          final Integer _tmpPrints;
          if (_stmt.isNull(_columnIndexOfPrints)) {
            _tmpPrints = null;
          } else {
            _tmpPrints = (int) (_stmt.getLong(_columnIndexOfPrints));
          }
          _result.setPrints(_tmpPrints);
          final String _tmpCurrentVersion;
          if (_stmt.isNull(_columnIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null;
          } else {
            _tmpCurrentVersion = _stmt.getText(_columnIndexOfCurrentVersion);
          }
          _result.setCurrentVersion(_tmpCurrentVersion);
          final String _tmpFiscalPrinterIP;
          if (_stmt.isNull(_columnIndexOfFiscalPrinterIP)) {
            _tmpFiscalPrinterIP = null;
          } else {
            _tmpFiscalPrinterIP = _stmt.getText(_columnIndexOfFiscalPrinterIP);
          }
          _result.setFiscalPrinterIP(_tmpFiscalPrinterIP);
          final Integer _tmpHasFiscalPrinter;
          if (_stmt.isNull(_columnIndexOfHasFiscalPrinter)) {
            _tmpHasFiscalPrinter = null;
          } else {
            _tmpHasFiscalPrinter = (int) (_stmt.getLong(_columnIndexOfHasFiscalPrinter));
          }
          final Boolean _tmpHasFiscalPrinter_1;
          if (_tmpHasFiscalPrinter == null) {
            _tmpHasFiscalPrinter_1 = null;
          } else {
            _tmpHasFiscalPrinter_1 = _tmpHasFiscalPrinter != 0;
          }
          _result.setHasFiscalPrinter(_tmpHasFiscalPrinter_1);
          final Integer _tmpHasVivaWallet;
          if (_stmt.isNull(_columnIndexOfHasVivaWallet)) {
            _tmpHasVivaWallet = null;
          } else {
            _tmpHasVivaWallet = (int) (_stmt.getLong(_columnIndexOfHasVivaWallet));
          }
          final Boolean _tmpHasVivaWallet_1;
          if (_tmpHasVivaWallet == null) {
            _tmpHasVivaWallet_1 = null;
          } else {
            _tmpHasVivaWallet_1 = _tmpHasVivaWallet != 0;
          }
          _result.setHasVivaWallet(_tmpHasVivaWallet_1);
          final Integer _tmpHasWorldLine;
          if (_stmt.isNull(_columnIndexOfHasWorldLine)) {
            _tmpHasWorldLine = null;
          } else {
            _tmpHasWorldLine = (int) (_stmt.getLong(_columnIndexOfHasWorldLine));
          }
          final Boolean _tmpHasWorldLine_1;
          if (_tmpHasWorldLine == null) {
            _tmpHasWorldLine_1 = null;
          } else {
            _tmpHasWorldLine_1 = _tmpHasWorldLine != 0;
          }
          _result.setHasWorldLine(_tmpHasWorldLine_1);
          final Integer _tmpHasSumUp;
          if (_stmt.isNull(_columnIndexOfHasSumUp)) {
            _tmpHasSumUp = null;
          } else {
            _tmpHasSumUp = (int) (_stmt.getLong(_columnIndexOfHasSumUp));
          }
          final Boolean _tmpHasSumUp_1;
          if (_tmpHasSumUp == null) {
            _tmpHasSumUp_1 = null;
          } else {
            _tmpHasSumUp_1 = _tmpHasSumUp != 0;
          }
          _result.setHasSumUp(_tmpHasSumUp_1);
          final Integer _tmpHasFiskaly;
          if (_stmt.isNull(_columnIndexOfHasFiskaly)) {
            _tmpHasFiskaly = null;
          } else {
            _tmpHasFiskaly = (int) (_stmt.getLong(_columnIndexOfHasFiskaly));
          }
          final Boolean _tmpHasFiskaly_1;
          if (_tmpHasFiskaly == null) {
            _tmpHasFiskaly_1 = null;
          } else {
            _tmpHasFiskaly_1 = _tmpHasFiskaly != 0;
          }
          _result.setHasFiskaly(_tmpHasFiskaly_1);
          final String _tmpAffiliateKey;
          if (_stmt.isNull(_columnIndexOfAffiliateKey)) {
            _tmpAffiliateKey = null;
          } else {
            _tmpAffiliateKey = _stmt.getText(_columnIndexOfAffiliateKey);
          }
          _result.setAffiliateKey(_tmpAffiliateKey);
          final String _tmpIsvClientId;
          if (_stmt.isNull(_columnIndexOfIsvClientId)) {
            _tmpIsvClientId = null;
          } else {
            _tmpIsvClientId = _stmt.getText(_columnIndexOfIsvClientId);
          }
          _result.setIsvClientId(_tmpIsvClientId);
          final String _tmpIsvClientSecret;
          if (_stmt.isNull(_columnIndexOfIsvClientSecret)) {
            _tmpIsvClientSecret = null;
          } else {
            _tmpIsvClientSecret = _stmt.getText(_columnIndexOfIsvClientSecret);
          }
          _result.setIsvClientSecret(_tmpIsvClientSecret);
          final Integer _tmpDeviceReceiptSize;
          if (_stmt.isNull(_columnIndexOfDeviceReceiptSize)) {
            _tmpDeviceReceiptSize = null;
          } else {
            _tmpDeviceReceiptSize = (int) (_stmt.getLong(_columnIndexOfDeviceReceiptSize));
          }
          _result.setDeviceReceiptSize(_tmpDeviceReceiptSize);
        } else {
          // A null here reaches observers as an emitted null value, not as a missing emission, so
          // observers must handle it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns how many rows have level1Pin equal to the given text, so a result above zero means the
  // PIN matches. Only level1Pin is compared; level2Pin is never read here. Equality is exact text:
  // "1234" matches a stored "1234" but not "01234".
  @Override
  public int isPINValid(final String pin) {
    final String _sql = "SELECT count(*) FROM events WHERE level1Pin = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pin binds NULL, and because level1Pin = NULL is never true in SQL, the count is 0
        // even when some rows hold a NULL PIN.
        if (pin == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pin);
        }
        final int _result;
        // count(*) without GROUP BY always yields exactly one row, even on an empty table, where
        // the count is 0. So step() succeeds and the 0 fallback below matches what the query
        // itself would return.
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

  // Observable useStock flag of the first row. It emits null when the table is empty or the column
  // is NULL, true for any non-zero value and false for 0, so observers have three states to
  // handle.
  @Override
  public LiveData<Boolean> hasStock() {
    final String _sql = "SELECT useStock FROM events LIMIT 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"events"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          // The nullable Integer step keeps NULL as null instead of letting it read as 0 and turn
          // into false.
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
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

  // Observable port of the first row as a nullable Integer: null when there is no row or the port
  // is NULL, otherwise the stored number narrowed to int. getDevicePort, in contrast, turns both
  // null cases into 0.
  @Override
  public LiveData<Integer> getPort() {
    final String _sql = "SELECT port FROM events LIMIT 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"events"}, false, (_connection) -> {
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

  // Blocking read of hasMainDevice from the first row returned. Unlike the other single-column
  // reads, the query has no LIMIT, but step() is called only once, so only that row is used. No
  // row and a NULL value both give false.
  @Override
  public boolean hasMainDevice() {
    final String _sql = "SELECT hasMainDevice FROM events";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Blocking read of prints from the first row as an int. 0 comes back for an empty table, a NULL
  // value and a stored 0 alike.
  @Override
  public int getPrints() {
    final String _sql = "SELECT prints FROM events LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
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

  // Removes every row of events in one statement, inside a transaction on a writable connection.
  // The committed change makes the LiveData queries run again, and they then emit null.
  @Override
  public void delete() {
    final String _sql = "DELETE FROM events";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so one step() runs it to completion; the boolean that step()
        // returns is ignored.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets enableDebugging to 0 on every row, since the statement has no WHERE clause. Afterwards,
  // get() and getEvent() map the flag as false, and getEvent() observers are refreshed. An empty
  // table is left as it is.
  @Override
  public void disableDebugging() {
    final String _sql = "UPDATE events SET enableDebugging = 0";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because no column needs a type converter. Flags are mapped to and from 1
  // or 0 in the code above, and every other field is stored as plain integer or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
