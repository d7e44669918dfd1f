package com.lorsavik.jzzs.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.db.dao.TestModelDao;
import com.lorsavik.jzzs.db.dao.UserModelDao;
import com.lorsavik.jzzs.util.Util;

/**
 * The app's Room database. Room builds AppDatabase_Impl, which is kept in the tree. Its queries
 * must run off the main thread.
 */
@Database(entities = {UserModel.class, TestModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;

    /**
     * Needs Util.init() to have run.
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(Util.getApplication(), AppDatabase.class, "jzzs.db").build();
                }
            }
        }
        return instance;
    }

    public abstract UserModelDao getUserModelDao();

    public abstract TestModelDao getTestModelDao();
}
