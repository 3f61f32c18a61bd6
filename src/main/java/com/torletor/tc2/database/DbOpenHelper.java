/*
 * getInstance makes a single helper from the application context, and openDatabase hands out the
 * writable database through it. The three tables are created only when the file itself is first
 * created; later opens at the same version create nothing.
 */
package com.torletor.tc2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: unsent call deductions (coins), engagement comments (comments) and
 * sent IM message counts (im_record_count).
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "hotok.db";
    private static final int DB_VERSION = 1;
    private static DbOpenHelper instance;

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public synchronized static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to the caller's
            // context.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists coins (id integer primary key, uid text, targetId text, method text, type integer)");
        db.execSQL("create table if not exists comments (id integer primary key autoincrement, uid text, comments text)");
        // createdTime is filled with the local date and time at insert when no value is given.
        db.execSQL("create table if not exists im_record_count (id integer primary key autoincrement, user_id text, im_count integer, createdTime text default (datetime('now','localtime')))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
