/*
 * Returns true when the default locale lays text out right to left, according to TextUtils.
 */
package com.module.chatroom_zy.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * 当前语言是否从右往左排版
 */
public class RTLUtil {

    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
