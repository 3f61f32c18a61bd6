/*
 * Persists booleans and strings in the private "config" SharedPreferences file, each wrapped in an
 * SpSaveModel and stored as JSON together with its write time and a lifetime in seconds. Readers
 * parse the JSON back and return the value only while isValid finds it younger than its lifetime;
 * otherwise they return the caller's default. Writes set the lifetime to Integer.MAX_VALUE
 * seconds, so values written here practically never expire.
 */
package com.torletor.tc2.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class SpHelper {

    /**
     * Created by the first getInstance call; Context arguments passed to later calls are ignored.
     */
    private static SpHelper instance;

    private SharedPreferences prefs;

    /**
     * One editor is reused for every write; commit saves synchronously, and its result is not
     * checked.
     */
    private SharedPreferences.Editor editor;

    private SpHelper(Context context){

        prefs = context.getSharedPreferences("config",context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SpHelper getInstance(Context context){

        if(instance == null){
            instance = new SpHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key,boolean defValue){

        // A missing key reads as an empty string and falls through to the default.
        String json = prefs.getString(key,"");

        if(!TextUtils.isEmpty(json)){
            SpSaveModel<Boolean> spSaveModel = JSON.parseObject(json,new TypeReference<SpSaveModel<Boolean>>(){});
            if(isValid(spSaveModel.getCurrentTime(),spSaveModel.getSaveTime())){
                return spSaveModel.getValue();
            }
        }
        return defValue;
    }

    public String getString(String key,String defValue){
        String json = prefs.getString(key,"");
        if(!TextUtils.isEmpty(json)){
            SpSaveModel<String> spSaveModel = JSON.parseObject(json,new TypeReference<SpSaveModel<String>>(){});
            if(isValid(spSaveModel.getCurrentTime(),spSaveModel.getSaveTime())){
                return spSaveModel.getValue();
            }
        }
        return defValue;
    }

    /**
     * Elapsed time is truncated to whole seconds, e.g. a value saved 10 999 ms ago gives 10, which
     * is valid when saveTime is at least 11.
     */
    public boolean isValid(long saveTimeStamp,int saveTime){
        long used = (System.currentTimeMillis() - saveTimeStamp)/1000L;
        return used < saveTime;
    }

    public void putBoolean(String key,boolean value){

        SpSaveModel spSaveModel = new SpSaveModel<>(Integer.MAX_VALUE,value,System.currentTimeMillis());
        String json = JSON.toJSONString(spSaveModel);
        editor.putString(key,json);
        editor.commit();
    }

    public void putString(String key,String value){
        SpSaveModel spSaveModel = new SpSaveModel<>(Integer.MAX_VALUE,value,System.currentTimeMillis());
        String json = JSON.toJSONString(spSaveModel);
        editor.putString(key,json);
        editor.commit();
    }
}
