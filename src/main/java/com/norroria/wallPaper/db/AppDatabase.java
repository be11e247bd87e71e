/*
 * Lazily builds one Room database, the file wallpaper.db over the Data entity, from the
 * application context, and hands out its DAO; callers go through getInstance, then
 * getNetworkDataDao.
 */
package com.norroria.wallPaper.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.teldalio.framework.BaseApplication;

import app.network.data.Data;
import app.network.data.NetworkDataDao;

/**
 * The app's Room database, holding the network data cache; one per process.
 */
@Database(entities = {Data.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile AppDatabase instance;

    public abstract NetworkDataDao getNetworkDataDao();

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Rechecked under the lock so two racing callers build only one database.
                if (instance == null) {
                    instance = Room.databaseBuilder(BaseApplication.Companion.getContext(),
                            AppDatabase.class, "wallpaper.db").build();
                }
            }
        }
        return instance;
    }
}
