/*
 * Stores SocketDeduction records in the coins table and reads them back through the database
 * shared by the DatabaseManager singleton. replaceCoins adds the given list as new rows in one
 * transaction, taking each row's id from nextCoinId. Those queries run inside the same
 * transaction, so they see the rows already added. It deletes nothing, so clearing old rows takes
 * a separate call to clearCoins. getCoins rebuilds the objects from every stored row, leaving the
 * id column unread.
 */
package com.torletor.tc2.database;

import android.content.Context;
import android.database.Cursor;

import com.torletor.tc2.models.SocketDeduction;

import java.util.ArrayList;
import java.util.List;

public class CoinDao {
    private DatabaseManager dbManager;
    /**
     * Lazily created by getInstance, which is not synchronized, so the first Context passed
     * decides the DatabaseManager used.
     */
    private static CoinDao instance;

    /**
     * Public, so extra instances can be built, but they all reach the same DatabaseManager
     * singleton.
     */
    public CoinDao(Context context) {
        dbManager = DatabaseManager.getInstance(context);
    }

    public static CoinDao getInstance(Context context) {
        if (instance == null) {
            instance = new CoinDao(context);
        }
        return instance;
    }

    // Returns the highest stored id plus one, or -1 if the query yields no row.
    private int nextCoinId() {
        int id = -1;
        String sql = "select max(id) as _id from coins";
        Cursor cursor = dbManager.getDatabase().rawQuery(sql, null);
        while (cursor != null && cursor.moveToNext()) {
            int result = cursor.getInt(cursor.getColumnIndex("_id"));
            id = result + 1;
        }
        dbManager.closeCursor(cursor);
        return id;
    }

    public synchronized void clearCoins() {
        // Removes every row in coins with no filter.
        String sql = String.format("delete from coins");
        dbManager.getDatabase().execSQL(sql);
    }

    /**
     * Example: if the highest stored id is 7, a three-item list is stored with ids 8, 9 and 10.
     */
    public synchronized void replaceCoins(List<SocketDeduction> deductionList) {

        dbManager.getDatabase().beginTransaction();
        try {
            for (int i = 0; i < deductionList.size(); i++) {
                SocketDeduction value = deductionList.get(i);
                // Values are bound by position, so their order must follow the table's column
                // order: id, uid, targetId, method, type.
                String sql = "insert into coins values (?,?,?,?,?)";
                dbManager.getDatabase().execSQL(sql, new Object[]{nextCoinId(), value.getUId(), value.getTargetId(), value.getMethod(), value.getType()});
            }
            // Marked only once every row is in, so a failure part way rolls the whole list back.
            dbManager.getDatabase().setTransactionSuccessful();

        } catch (Exception e) {
            // The exception is only printed; the caller gets no error, and every row from this
            // call is rolled back.
            e.printStackTrace();
        } finally {
            // Commits only if setTransactionSuccessful ran; otherwise all rows added in this call
            // are discarded.
            dbManager.getDatabase().endTransaction();
        }
    }

    public synchronized List<SocketDeduction> getCoins() {
        List<SocketDeduction> deductionList = new ArrayList<>();

        String sql = String.format("select * from coins");
        Cursor cursor = dbManager.getDatabase().rawQuery(sql, null);
        while (cursor != null && cursor.moveToNext()) {
            SocketDeduction deduction = new SocketDeduction();
            deduction.setUId(cursor.getString(cursor.getColumnIndex("uid")));
            deduction.setTargetId(cursor.getString(cursor.getColumnIndex("targetId")));
            deduction.setMethod(cursor.getString(cursor.getColumnIndex("method")));
            deduction.setType(cursor.getInt(cursor.getColumnIndex("type")));
            deductionList.add(deduction);
        }
        dbManager.closeCursor(cursor);
        return deductionList;
    }

}
