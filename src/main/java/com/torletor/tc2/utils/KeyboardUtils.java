/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager system service, and
 * skips the call when the service lookup returns null.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 *
 */
public class KeyboardUtils {

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param token   用于获取 WindowToken 的 View
     */
    public static void hideKeyboard(Context context, View token) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is used only for its window token, so it must be attached to a window. A
            // flags value of 0 asks for a hide that is not limited to implicitly shown keyboards.
            imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
        }
    }

    /**
     * 切换键盘显示与否状态
     *
     * @param context 上下文
     * @param token   用于获取 WindowToken 的 View
     */
    public static void toggleKeyboard(Context context, View token) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Both flag arguments are 0, so the toggle neither forces the keyboard nor limits
            // itself to implicit shows or hides.
            imm.toggleSoftInputFromWindow(token.getWindowToken(),
                    0,
                    0);
        }
    }

    /**
     * 弹出键盘，输入焦点给 view
     */
    public static void showKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // marks the request as one the user did not explicitly make.
        view.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
