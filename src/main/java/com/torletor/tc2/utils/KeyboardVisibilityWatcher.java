/*
 * Infers soft-keyboard visibility by measuring the visible window height after each global layout
 * and notifying a listener when that height changes. attach registers the layout listener on the
 * first child of the activity's content frame. The listener can be set afterwards, but height
 * changes seen before then are recorded and not reported.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardVisibilityWatcher {
    private View contentView;
    /**
     * Starts at 0, so the first layout with a non-empty visible frame always reports a state.
     */
    private int lastVisibleHeight;
    private KeyboardVisibilityListener listener;

    private KeyboardVisibilityWatcher(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(
                android.R.id.content)).getChildAt(0);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public static KeyboardVisibilityWatcher attach(Activity activity) {
        return new KeyboardVisibilityWatcher(activity);
    }

    private void checkKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDiff = rootViewHeight - visibleHeight;
            // A gap of more than a quarter of the root height counts as a keyboard. With a 1920 px
            // root and 1000 px visible, 920 > 480 reports shown; with 1800 px visible, the gap is
            // 120 and it reports hidden.
            if (heightDiff > rootViewHeight / 4) {
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            } else {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
            lastVisibleHeight = visibleHeight;
        }
    }

    public void setKeyboardVisibilityListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
