/*
 * Looks up strings and drawables through the static AppContext.context, which is read on every
 * call.
 */
package com.module.chatroom_zy.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.common.common.AppContext;

/**
 * 资源读取工具，使用应用 Context
 */
public class ResUtil {

    public static String getString(int resId, Object... formatArgs) {
        // Null or empty varargs take the plain getString overload and skip formatting.
        if (formatArgs == null || formatArgs.length == 0) {
            return AppContext.context.getString(resId);
        }
        return AppContext.context.getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.context, resId);
    }
}
