/*
 * Implements the abstract AppDatabase for Room. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops and checks the user_table and TestModel tables, then builds the SQLite
 * helper from the configuration Room passes in. The invalidation tracker watches the same two
 * tables so that observers learn of writes. clearAllTables empties both tables in one transaction.
 * The two DAO getters each build their DAO once per database instance and hand this database to
 * it.
 */
package com.lorsavik.jzzs.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lorsavik.jzzs.db.dao.TestModelDao;
import com.lorsavik.jzzs.db.dao.TestModelDao_Impl;
import com.lorsavik.jzzs.db.dao.UserModelDao;
import com.lorsavik.jzzs.db.dao.UserModelDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written in the form Room 1.1.1 generates for AppDatabase; Room.databaseBuilder loads it by name.
 * The tables must match the entities and the SQL of the *Dao_Impl classes. The identity hash is
 * the MD5 of the two CREATE TABLE statements; change it whenever the schema changes.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, built on first use by getUserModelDao; volatile so a thread that sees it non-null
   * also sees it fully built.
   */
  private volatile UserModelDao _userModelDao;

  private volatile TestModelDao _testModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and must equal @Database(version); on open RoomOpenHelper
    // compares the hash stored in room_master_table with the two strings passed after this
    // delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column's type, NOT NULL flag and primary key must match the TableInfo built for
        // user_table in validateMigration, or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`user_id` TEXT NOT NULL, `user_name` TEXT, `user_pet_name` TEXT, `user_phone` TEXT, `user_icon` TEXT, `vip_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `integral` REAL NOT NULL, `id_card_number` TEXT, `email` TEXT, `status` INTEGER NOT NULL, `user_token` TEXT, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestModel` (`id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42; INSERT OR REPLACE overwrites it, so
        // running creation again still leaves one row carrying the current hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"be95867ac31483db32801ae35b3cbf5c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `TestModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder and may be null
        // when none were added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and change tracking is readied on this connection before user callbacks
        // run, so callbacks that query or write already go through the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of user_table: each Column gives name, SQL type, NOT NULL and primary key
        // position (1 for user_id, 0 for all the others); 13 is only the map's initial capacity
        // for the 13 columns.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(13);
        _columnsUserTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsUserTable.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsUserTable.put("user_pet_name", new TableInfo.Column("user_pet_name", "TEXT", false, 0));
        _columnsUserTable.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0));
        _columnsUserTable.put("user_icon", new TableInfo.Column("user_icon", "TEXT", false, 0));
        _columnsUserTable.put("vip_type", new TableInfo.Column("vip_type", "INTEGER", true, 0));
        _columnsUserTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsUserTable.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
        _columnsUserTable.put("integral", new TableInfo.Column("integral", "REAL", true, 0));
        _columnsUserTable.put("id_card_number", new TableInfo.Column("id_card_number", "TEXT", false, 0));
        _columnsUserTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUserTable.put("user_token", new TableInfo.Column("user_token", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        // TableInfo.read asks SQLite for the table's real columns, foreign keys and indices; if a
        // migration adds, drops or retypes a column, equals fails and the exception shows both
        // shapes.
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        if (! _infoUserTable.equals(_existingUserTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_table(com.lorsavik.jzzs.data.model.UserModel).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Same check for TestModel: id is primary key position 1, and name and address are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTestModel = new HashMap<String, TableInfo.Column>(3);
        _columnsTestModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTestModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTestModel.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestModel = new TableInfo("TestModel", _columnsTestModel, _foreignKeysTestModel, _indicesTestModel);
        final TableInfo _existingTestModel = TableInfo.read(_db, "TestModel");
        if (! _infoTestModel.equals(_existingTestModel)) {
          throw new IllegalStateException("Migration didn't properly handle TestModel(com.lorsavik.jzzs.db.TestModel).\n"
                  + " Expected:\n" + _infoTestModel + "\n"
                  + " Found:\n" + _existingTestModel);
        }
      }
    }, "be95867ac31483db32801ae35b3cbf5c", "be95867ac31483db32801ae35b3cbf5c");
    // The helper gets the database name from the builder (jzzs.db in AppDatabase) and the callback
    // above, so SQLite's create, upgrade and open events go through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must be the entity table names; observed queries are re-run when a write touches
    // either table.
    return new InvalidationTracker(this, "user_table","TestModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletion below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so a failure in the second rolls back the first;
      // endTransaction in finally commits only when setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `TestModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies pages back into the main file and
      // VACUUM then shrinks it; SQLite refuses VACUUM inside a transaction, so it is skipped while
      // an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserModelDao getUserModelDao() {
    // Double-checked lazy creation: the fast path skips locking once the field is set, and the
    // lock on this database ensures one UserModelDao_Impl even when threads race.
    if (_userModelDao != null) {
      return _userModelDao;
    } else {
      synchronized(this) {
        if(_userModelDao == null) {
          _userModelDao = new UserModelDao_Impl(this);
        }
        return _userModelDao;
      }
    }
  }

  @Override
  public TestModelDao getTestModelDao() {
    // Same lazy pattern for TestModelDao, under the same lock.
    if (_testModelDao != null) {
      return _testModelDao;
    } else {
      synchronized(this) {
        if(_testModelDao == null) {
          _testModelDao = new TestModelDao_Impl(this);
        }
        return _testModelDao;
      }
    }
  }
}
