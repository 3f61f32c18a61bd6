/*
 * Detects the soft keyboard showing or hiding by watching the window's visible display frame on
 * each global layout pass of the activity's decor view. The constructor registers the instance as
 * a layout listener. onGlobalLayout compares the current visible height with the last recorded one
 * and reports a drop or rise of more than 200 pixels to the optional callback as a show or a hide,
 * passing the height difference. destroy unregisters the listener, but only on API 16 and above.
 */
package com.module.chatroom_zy.chatroom.listeners;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹起隐藏事件
 */

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View decorView;
    /**
     * Zero means no baseline yet, so the first layout pass only records the height and reports
     * nothing.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * Registration happens here, so callers should call destroy when the activity goes away to
     * detach the listener.
     */
    public KeyboardChangeListener(Activity context) {
        decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void destroy() {
        if (decorView != null &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardChangeListener.this);
        }
    }

    @Override
    public void onGlobalLayout() {
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }
        //根视图显示高度变小超过200，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.onKeyBoardShow(rootViewVisibleHeight - visibleHeight);
            }
            // Moving the baseline to the keyboard-up height lets the later hide be measured from
            // it: going back to 1800 gives onKeyBoardHide(800).
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        //根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (visibleHeight - rootViewVisibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.onKeyBoardHide(visibleHeight - rootViewVisibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }
}
