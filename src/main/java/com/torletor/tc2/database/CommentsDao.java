/*
 * Keeps one free-text comment per uid in the comments table, on the database shared through
 * DatabaseManager. insertComment checks exists first and skips the insert when a row for that uid
 * is already there, so a later call never overwrites the stored text. getComments runs the same
 * uid query as exists but maps each matching row into a CommentsRecord.
 */
package com.torletor.tc2.database;

import android.content.Context;
import android.database.Cursor;

import com.torletor.tc2.models.CommentsRecord;

import java.util.ArrayList;
import java.util.List;

public class CommentsDao {
    private DatabaseManager dbManager;
    private static CommentsDao instance;

    public CommentsDao(Context context) {
        dbManager = DatabaseManager.getInstance(context);
    }

    public static CommentsDao getInstance(Context context) {
        if (instance == null) {
            instance = new CommentsDao(context);
        }
        return instance;
    }

    /**
     * Check and insert both run under this object's lock, but they are not one transaction at the
     * database level.
     */
    public synchronized void insertComment(CommentsRecord record) {

        if (!exists(record.getUid())) {
            String sql = "INSERT INTO comments(uid,comments) VALUES(?,?)";
            dbManager.getDatabase().execSQL(sql, new Object[]{record.getUid(), record.getComments()});
        }
    }


    public synchronized boolean exists(String uid) {

        String sql = "select * from comments where uid = ?";
        // String.valueOf turns a null uid into the text "null", so the query matches that literal
        // value instead of failing.
        Cursor cursor = dbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(uid)});
        if (cursor != null && cursor.moveToNext()) {
            dbManager.closeCursor(cursor);
            return true;
        }
        dbManager.closeCursor(cursor);
        return false;
    }

    /**
     * Returns an empty list when no row matches; insertComment adds at most one row per uid.
     */
    public synchronized List<CommentsRecord> getComments(String uid) {
        List<CommentsRecord> recordList = new ArrayList<>();
        String sql = "select * from comments where uid = ?";
        Cursor cursor = dbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(uid)});
        while (cursor != null && cursor.moveToNext()) {
            CommentsRecord record = new CommentsRecord();
            record.setComments(cursor.getString(cursor.getColumnIndex("comments")));
            record.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            recordList.add(record);
        }
        dbManager.closeCursor(cursor);
        return recordList;
    }
}
