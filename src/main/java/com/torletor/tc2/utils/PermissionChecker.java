/*
 * Ignores the given context and returns true on every call.
 */
package com.torletor.tc2.utils;

import android.content.Context;

/**
 * DESC : 检查权限，目前总是返回 true
 */
public class PermissionChecker {

    public static boolean check(Context context) {
        return true;
    }
}
