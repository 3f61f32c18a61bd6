/*
 * Wraps one named private SharedPreferences file with typed getters and setters that write
 * synchronously with commit.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsHelper {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context context;
	/**
	 * Starts empty for each instance, so addVideoId stores only the ids added through this
	 * instance and replaces the saved videoids set.
	 */
	Set<String> videoIds = new HashSet<String>();
	
	public SharedPrefsHelper(Context context, String preference) {
        this.context = context;
        preferences = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
	
	public void clear(){
		editor.clear();
    	// Removes every key in this file.
    	editor.commit();
	}
	
	public void removeFromStringSet(String key, String elem){
		Log.i("google-pay", "delOrderList >> " + elem);
		Set<String> stringSet= preferences.getStringSet(key, null);
		if (stringSet != null && stringSet.size()>0) {
			for(String element : stringSet) {
				if(element.equals(elem)){
					// Copied first because the set returned by getStringSet must not be modified
					// in place; only the first match matters, since a set holds no duplicates.
					Set<String> updated = new HashSet<String>(stringSet);
					updated.remove(elem);
					editor = preferences.edit();
					editor.putStringSet(key, updated);
			    	editor.commit();
					return;
				}
			}
		}
	}
	
	public boolean getBoolean(String key, boolean defaultValue){
		return preferences.getBoolean(key, defaultValue);
	}
	
	public Integer getInt(String key){
		return preferences.getInt(key, 0);
	}
	
	public Integer getIntOrNegative(String key, int defaultValue){
		// Returns -1 when the key is absent.
		return preferences.getInt(key, -1);
	}
	
	public Set<String> getStringSet(String key){
		return preferences.getStringSet(key, null);
	}
	
	public String getString(String key){
		return preferences.getString(key, null);
	}

	public String getStringOrDefault(String key, String defaultValue){
		return preferences.getString(key, defaultValue);
	}
	
	public String getStringDefaultOne(String key){
		// A missing key yields the string 1.
		return preferences.getString(key, "1");
	}
	
	public Set<String> getVideoIds(){
		return preferences.getStringSet("videoids", new HashSet<String>());
	}
	
	public void putInt(String key, Integer elem){
		editor = preferences.edit();
    	// Unboxing a null elem throws.
    	editor.putInt(key, elem);
    	// commit writes to disk before returning, so a read right after sees the value.
    	editor.commit();
	}
	
	public void putString(String key, String elem){
		editor = preferences.edit();
    	editor.putString(key, elem);
    	editor.commit();
	}
	
	public void addVideoId(String videoId){
		videoIds.add(videoId);
		editor = preferences.edit();
    	editor.putStringSet("videoids", videoIds);
    	editor.commit();
	}
}
