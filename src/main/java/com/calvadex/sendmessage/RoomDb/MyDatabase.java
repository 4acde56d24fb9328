/*
 * Keeps one lazily built Room database per process, in the file history_db, holding only the
 * history table.
 */
package com.calvadex.sendmessage.RoomDb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.history.db.HistoryDaoImpl;
import app.history.db.HistoryEntry;

/**
 * The app's database, one per process. Its callers run on the main thread.
 */
@Database(entities = {HistoryEntry.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    private static MyDatabase instance;

    public abstract HistoryDaoImpl historyDao();

    // synchronized keeps two first calls from building two databases, and the application context
    // keeps the singleton from holding an activity.
    public static synchronized MyDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "history_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
