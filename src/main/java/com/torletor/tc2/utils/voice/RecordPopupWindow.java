/*
 * A popup sized to its content view, with show and dismiss guarded so that repeat calls do
 * nothing.
 */
package com.torletor.tc2.utils.voice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The recording indicator shown while the voice button is held.
 */
public class RecordPopupWindow extends PopupWindow {
    private final Activity activity;

    public RecordPopupWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
    }

    public void showPopup(View anchor, int gravity, int x, int y) {
        // The popup is skipped while the activity is finishing, since its window may no longer
        // accept one, and also when it is already showing.
        if (!activity.isFinishing() && !isShowing()) showAtLocation(anchor, gravity, x, y);
    }

    public void dismissPopup() {
        if (isShowing()) dismiss();
    }
}
