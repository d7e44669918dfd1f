/*
 * Implements TestModelDao over a RoomDatabase by pairing each kind of write with a fixed SQL
 * string and a bind step that copies TestModel fields into numbered placeholders. The constructor
 * builds all adapters and the shared delete-all statement once, and every method reuses them. Each
 * write method wraps its adapter call in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction. The read acquires a pooled query, maps the
 * first cursor row into a new TestModel, and releases the cursor and query in a finally block.
 */
package com.lorsavik.jzzs.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lorsavik.jzzs.db.TestModel;

public class TestModelDao_Impl implements TestModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTestModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTestModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTestModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TestModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestModel = new EntityInsertionAdapter<TestModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TestModel`(`id`,`name`,`address`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestModel value) {
        // Placeholder numbers must follow the column order in createQuery (id, name, address), or
        // values land in the wrong columns.
        stmt.bindLong(1, value.id);
        // Null strings go through bindNull, so bindString only ever receives non-null values.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
      }
    };
    this.__deletionAdapterOfTestModel = new EntityDeletionOrUpdateAdapter<TestModel>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the key of each passed model matters; its name and
        // address are ignored.
        return "DELETE FROM `TestModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTestModel = new EntityDeletionOrUpdateAdapter<TestModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure fail the statement instead of replacing rows; the
        // WHERE key is the same id, bound again as placeholder 4.
        return "UPDATE OR ABORT `TestModel` SET `id` = ?,`name` = ?,`address` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestModel value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.address);
        }
        // Because placeholder 4 repeats placeholder 1, an update rewrites the row's id to its own
        // value and can never move a row to a new key.
        stmt.bindLong(4, value.id);
      }
    };
    // This one statement is shared across calls: deleteAll acquires it and must release it
    // afterwards so later calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TestModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(TestModel... students) {
    // One transaction per call means a batch of several models is written in full or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestModel.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every row of this call.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TestModel... students) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once for each model in the array, all inside the
      // surrounding transaction.
      __deletionAdapterOfTestModel.handleMultiple(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TestModel... students) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTestModel.handleMultiple(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only in the finally
    // block, after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TestModel getTestModel(int id) {
    final String _sql = "SELECT * FROM TestModel WHERE id = ?";
    // The second argument is the number of placeholders, here the single id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name; a column missing from the result throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final TestModel _result;
      // Only the first row is mapped; asking for an id that was never inserted, say 5, finds no
      // row and returns null.
      if(_cursor.moveToFirst()) {
        _result = new TestModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
