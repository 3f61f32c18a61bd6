/*
 * Opens one SQLiteDatabase through DbOpenHelper when the singleton is first built and hands that
 * same handle to every DAO. Nothing here closes the database, so it stays open for the life of the
 * process. closeCursor accepts null, which lets callers pass the result of a query straight in.
 */
package com.torletor.tc2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private DbOpenHelper openHelper = null;
    private SQLiteDatabase database;
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        openHelper = DbOpenHelper.getInstance(context);
        database = openHelper.openDatabase();
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public synchronized static DatabaseManager getInstance(Context context) {
        if (instance == null){
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    public synchronized  void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }
}
