/*
 * Declares the Room operations on the TestModel table: inserts that replace clashing rows, deletes
 * and updates matched by primary key, clearing the whole table, and a lookup of one row by id.
 */
package com.lorsavik.jzzs.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.lorsavik.jzzs.db.TestModel;

@Dao
public interface TestModelDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TestModel... students);


    @Delete
    void delete(TestModel... students);


    @Update
    void update(TestModel... students);


    @Query("DELETE FROM TestModel")
    void deleteAll();


    /**
     * Returns null rather than throwing when no row has the given id.
     */
    @Query("SELECT * FROM TestModel WHERE id = :id")
    TestModel getTestModel(int id);


}
