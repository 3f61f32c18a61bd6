package com.torletor.tc2.utils;

import android.content.Context;

/**
 * App-wide flags kept in the "prefs" preferences file.
 */
public class PrefsUtil {
    public static final String launchFlagKey = "launchFlag";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
