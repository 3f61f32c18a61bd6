/*
 * Tells whether an activity lays out under the status bar, through either the translucent-status
 * window flag or the layout-fullscreen UI flag. It can also shift a view's content down by the
 * status bar height.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.common.utils.ViewUtils;

/**
 * For screens drawn under a transparent status bar: whether the content needs top padding, and
 * adding it.
 */
public class StatusBarUtils {

    public static boolean needsPadding(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (ui & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    public static void applyPadding(View view) {
        if (view == null) return;
        // The height is added to the current top padding, so each call shifts the content again;
        // apply it once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ViewUtils.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
