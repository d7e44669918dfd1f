/*
 * Implements UserModelDao over a RoomDatabase, moving the thirteen UserModel properties into and
 * out of user_table columns. The constructor prepares one insert adapter and one delete adapter;
 * insert and delete each run a single adapter call inside a transaction that commits only when the
 * call finishes without throwing. getUserModel binds the id to a pooled query, fills a new model
 * through its setters from the first matching row, and frees the cursor and query however it
 * exits.
 */
package com.lorsavik.jzzs.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorsavik.jzzs.data.model.UserModel;

public class UserModelDao_Impl implements UserModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserModel;

  public UserModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE clears any row whose unique key clashes with the new one before
        // writing; the thirteen placeholders are filled in exactly this column order.
        return "INSERT OR REPLACE INTO `user_table`(`user_id`,`user_name`,`user_pet_name`,`user_phone`,`user_icon`,`vip_type`,`create_time`,`sex`,`integral`,`id_card_number`,`email`,`status`,`user_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Each string property goes through bindNull when null, so an absent value is stored as
        // SQL NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserPetName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserPetName());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserPhone());
        }
        if (value.getUserIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserIcon());
        }
        // Primitive properties need no null check: vipType, createTime, sex and status are bound
        // as integers, integral as a double.
        stmt.bindLong(6, value.getVipType());
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getSex());
        stmt.bindDouble(9, value.getIntegral());
        if (value.getIdCardNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdCardNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        stmt.bindLong(12, value.getStatus());
        if (value.getUserToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserToken());
        }
      }
    };
    this.__deletionAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on user_id alone; a null user id binds NULL, and since user_id = NULL
        // is never true in SQL, nothing is deleted.
        return "DELETE FROM `user_table` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
  }

  @Override
  public void insert(UserModel userModel) {
    // The transaction ensures the replace-and-insert either completes or leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserModel userModel) {
    __db.beginTransaction();
    try {
      // handle runs the delete statement once for this single model.
      __deletionAdapterOfUserModel.handle(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserModel getUserModel(String id) {
    final String _sql = "SELECT * FROM user_table WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by column name before any row is read; a renamed or missing column
      // throws here.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserPetName = _cursor.getColumnIndexOrThrow("user_pet_name");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("user_phone");
      final int _cursorIndexOfUserIcon = _cursor.getColumnIndexOrThrow("user_icon");
      final int _cursorIndexOfVipType = _cursor.getColumnIndexOrThrow("vip_type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfIntegral = _cursor.getColumnIndexOrThrow("integral");
      final int _cursorIndexOfIdCardNumber = _cursor.getColumnIndexOrThrow("id_card_number");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("user_token");
      final UserModel _result;
      // Only the first matching row is mapped; an id that was never inserted returns null rather
      // than an empty model.
      if(_cursor.moveToFirst()) {
        _result = new UserModel();
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUserPetName(_cursor.getString(_cursorIndexOfUserPetName));
        _result.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
        _result.setUserIcon(_cursor.getString(_cursorIndexOfUserIcon));
        _result.setVipType(_cursor.getInt(_cursorIndexOfVipType));
        // createTime is read with getLong to match the bindLong used on insert, while vipType, sex
        // and status use getInt.
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSex(_cursor.getInt(_cursorIndexOfSex));
        _result.setIntegral(_cursor.getDouble(_cursorIndexOfIntegral));
        _result.setIdCardNumber(_cursor.getString(_cursorIndexOfIdCardNumber));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws partway.
      _cursor.close();
      _statement.release();
    }
  }
}
