/*
 * Declares the Room operations for keeping user records in user_table: insert that replaces a
 * clashing row, delete of a given model, and lookup of one model by user_id.
 */
package com.lorsavik.jzzs.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lorsavik.jzzs.data.model.UserModel;

/**
 * 用户信息保存
 */
@Dao
public interface UserModelDao {

    /**
     * Inserting the same user again overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserModel userModel);


    @Delete
    void delete(UserModel userModel);

    @Query("SELECT * FROM user_table WHERE user_id = :id")
    UserModel getUserModel(String id);

}
