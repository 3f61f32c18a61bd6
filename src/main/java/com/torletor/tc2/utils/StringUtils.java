/*
 * Null-tolerant string checks in which both "" and null count as empty. Only hasContent also
 * rejects text made of blanks, so " " is not empty but has no content.
 */
package com.torletor.tc2.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Not empty and not only blanks.
     */
    public static boolean hasContent(String str) {
        return str != null && str.trim().length() > 0;
    }
}
