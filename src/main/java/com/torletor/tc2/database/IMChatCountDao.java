/*
 * Tracks a per-user message count in the im_record_count table, on the database shared through
 * DatabaseManager. insertCount adds a row without checking for an existing one. To keep one row
 * per user, callers check exists first and then call insertCount or updateCount. updateCount
 * rewrites the count and stamps createdTime with the local time. getCounts returns every row for a
 * user, including the id column, and clearCounts empties the table.
 */
package com.torletor.tc2.database;

import android.content.Context;
import android.database.Cursor;

import com.torletor.tc2.models.IMChatCount;

import java.util.ArrayList;
import java.util.List;

public class IMChatCountDao {

    private DatabaseManager dbManager;
    private static IMChatCountDao instance;

    public IMChatCountDao(Context context) {
        dbManager = DatabaseManager.getInstance(context);
    }

    public static IMChatCountDao getInstance(Context context) {
        if (instance == null) {
            instance = new IMChatCountDao(context);
        }
        return instance;
    }

    public synchronized void clearCounts() {
        dbManager.getDatabase().execSQL("delete from im_record_count");
    }

    public synchronized void insertCount(IMChatCount chatCount) {
        // Repeated calls for the same user_id each add a row, so getCounts can then return several
        // entries.
        String sql = "INSERT INTO im_record_count(user_id,im_count) VALUES(?,?)";
        dbManager.getDatabase().execSQL(sql, new Object[]{chatCount.getUser_id(), chatCount.getIm_count()});
    }

    public synchronized boolean exists(String user_id) {

        String sql = "select * from im_record_count where user_id = ?";
        // A null user_id becomes the text "null" through String.valueOf and is looked up as that
        // literal.
        Cursor cursor = dbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(user_id)});
        if (cursor != null && cursor.moveToNext()) {
            dbManager.closeCursor(cursor);
            return true;
        }
        dbManager.closeCursor(cursor);
        return false;
    }


    public synchronized List<IMChatCount> getCounts(String user_id) {
        List<IMChatCount> chatCountList = new ArrayList<>();
        String sql = "select * from im_record_count where user_id = ?";
        Cursor cursor = dbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(user_id)});
        while (cursor != null && cursor.moveToNext()) {

            IMChatCount count = new IMChatCount();
            count.setId(cursor.getInt(cursor.getColumnIndex("id")));
            count.setIm_count(cursor.getInt(cursor.getColumnIndex("im_count")));
            count.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
            chatCountList.add(count);
        }
        dbManager.closeCursor(cursor);
        return chatCountList;
    }


    public synchronized void updateCount(IMChatCount chatCount) {
        // datetime('now','localtime') is SQLite's current time in the device's local zone, stored
        // as text; it changes every row for that user_id.
        String sql = "update im_record_count set im_count = ? ,createdTime = datetime('now','localtime') where user_id = ?";
        dbManager.getDatabase().execSQL(sql, new Object[]{chatCount.getIm_count(), chatCount.getUser_id()});
    }

}
