/*
 * Reads and writes ints and strings in one private SharedPreferences file named at construction,
 * with 0 and the empty string as defaults. Every put creates a fresh editor and commits
 * synchronously, and tryIncrement builds a bounded counter on getInt and putInt.
 * AppContext.context must be set before construction.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.AppContext;

public class PreferenceStore {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public PreferenceStore(String prefName){
        prefs=AppContext.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor=prefs.edit();
    }

    public Integer getInt(String key){
        return getIntOrDefault(key, 0);
    }
    public Integer getIntOrDefault(String key,int fallback){
        return prefs.getInt(key, fallback);
    }
    public String getString(String key){
        return getStringOrDefault(key, "");
    }
    public String getStringOrDefault(String key,String fallback){
        return prefs.getString(key, fallback);
    }

    /**
     * Increments only below maxValue: with 3, calls return true as the stored count goes 0 to 1, 1
     * to 2 and 2 to 3, then false with 3 kept.
     */
    public boolean tryIncrement(String key, int maxValue) {
        int failCount = getInt(key);
        if (failCount < maxValue) {
            putInt(key, failCount + 1);
            return true;
        }
        return false;
    }
    //添加key和value，key一样会覆盖value的值 put(key,value)
    public void putInt(String key, Integer value){
        editor=prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value){
        editor=prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
