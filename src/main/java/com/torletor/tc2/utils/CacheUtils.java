/*
 * Measures and empties the app's internal cache directory, plus the external one when the platform
 * returns it. Both public methods walk the same two roots, so the size shown to the user covers
 * exactly what clearCache removes. folderSize and deleteContents recurse through subfolders, and
 * formatSize turns the byte total into a short text with two decimals.
 */
package com.torletor.tc2.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null or missing file counts as 0. listFiles returns null when a folder cannot be read, and
     * that case also adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += folderSize(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            // This runs after the recursive call so a subfolder is already empty, because
            // File.delete fails on a non-empty directory. The two root folders themselves are
            // kept.
            child.delete();
        }
    }

    /**
     * Each step divides by 1024. For example, 1536 bytes give 1.5 and print "1.50KB", and 5242880
     * bytes give 5120 KB and print "5.00MB". Anything under 1024 bytes shows as "0KB".
     */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) return "0KB";
        if (kb < 1024) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double mb = kb / 1024;
        if (mb < 1024) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
