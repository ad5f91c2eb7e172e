/*
 * Runs the SQL for the companies table on the given Room database. Insert binds a Companies
 * object's eight fields into an insert-or-replace statement, get reads back the row with the
 * lowest id, and delete empties the table. The constructor builds one insert adapter, which holds
 * the SQL and the field-to-placeholder binding. Each operation goes through
 * DBUtil.performBlocking, so the calling thread waits for the database. The writes run in a
 * transaction and the read does not.
 */
package com.bribeza.famulus_new_updated.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.bribeza.famulus_new_updated.database.models.Companies;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompaniesDao_Impl implements CompaniesDao {
  // Set once in the constructor; every operation borrows a connection from it through
  // DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert: createQuery gives the SQL and bind fills
  // its eight placeholders from one company.
  private final EntityInsertAdapter<Companies> __insertAdapterOfCompanies;

  public CompaniesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCompanies = new EntityInsertAdapter<Companies>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert whose id already exists replace the stored company rather
        // than fail with a constraint error.
        return "INSERT OR REPLACE INTO `companies` (`id`,`name`,`address`,`city`,`postalCode`,`country`,`phone`,`vatNumber`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Companies entity) {
        // Placeholders are 1-based and follow the insert's column list, 1 for id through 8 for
        // vatNumber. Any null field binds SQL NULL; a non-null id binds as a long and the other
        // fields bind as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCity());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPostalCode());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCountry());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPhone());
        }
        if (entity.getVatNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getVatNumber());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final Companies companies) {
    // The arguments false and true ask for a writable connection and wrap the insert in a
    // transaction. The lambda returns null because the block must yield a value.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCompanies.insert(_connection, companies);
      return null;
    });
  }

  @Override
  public Companies get() {
    // Ascending id with LIMIT 1 picks the row with the lowest id, so stored ids 7 and 3 give the
    // row with id 3. SQLite sorts NULL before any number, so a row with a null id would come
    // first.
    final String _sql = "SELECT * FROM companies ORDER BY id LIMIT 1";
    // The arguments true and false ask for a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each lookup throws if SELECT * does not return the named column, so a table missing any
        // of the eight columns fails before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfVatNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vatNumber");
        final Companies _result;
        // Only one step is taken. On an empty table step returns false and the method returns
        // null.
        if (_stmt.step()) {
          _result = new Companies();
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // SQLite returns the integer as a long, which is narrowed to int for the Integer id
            // field.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          _result.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          _result.setAddress(_tmpAddress);
          final String _tmpCity;
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity);
          }
          _result.setCity(_tmpCity);
          final String _tmpPostalCode;
          if (_stmt.isNull(_columnIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _stmt.getText(_columnIndexOfPostalCode);
          }
          _result.setPostalCode(_tmpPostalCode);
          final String _tmpCountry;
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
          }
          _result.setCountry(_tmpCountry);
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          _result.setPhone(_tmpPhone);
          final String _tmpVatNumber;
          if (_stmt.isNull(_columnIndexOfVatNumber)) {
            _tmpVatNumber = null;
          } else {
            _tmpVatNumber = _stmt.getText(_columnIndexOfVatNumber);
          }
          _result.setVatNumber(_tmpVatNumber);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Running close in finally releases the statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void delete() {
    final String _sql = "DELETE FROM companies";
    // Runs on a writable connection in a transaction. One step executes the delete, which returns
    // no rows.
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

  // Empty because every column maps directly to Integer or String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
