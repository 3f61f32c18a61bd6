/*
 * Resolves a Uri to a path string by trying, in order, the file scheme, the MediaStore DATA
 * column, and finally the Uri's own path. A null Uri gives "".
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a content or file Uri.
 */
public class UriPathUtils {

    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) return "";
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // try-with-resources accepts a null cursor and skips closing it. Exceptions, such as a
        // provider without that column, fall through to the Uri path.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getPath();
    }
}
