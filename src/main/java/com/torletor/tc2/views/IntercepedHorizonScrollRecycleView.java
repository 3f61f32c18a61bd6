/*
 * A RecyclerView that, by default, does not take over mostly sideways drags. Its intercept check
 * compares the move against the ACTION_DOWN point. When sideways motion dominates and horizontal
 * interception is off, it returns false, leaving the gesture to the children. Otherwise the normal
 * RecyclerView check decides.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表：未开启横向拦截时，横向滑动不拦截，交给子视图或外层翻页处理
 */
public class IntercepedHorizonScrollRecycleView extends RecyclerView {
    /**
     * Off by default, so sideways drags are let through until setCanHoriScrollEnabled(true).
     */
    private boolean canHoriScrollEnabled = false;
    private float downX, downY;

    public IntercepedHorizonScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanHoriScrollEnabled(boolean enabled) {
        this.canHoriScrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture that each later move is measured from.
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move of dx 30 and dy 10 counts as horizontal, so nothing is intercepted. A
                // move of dx 10 and dy 30 goes to RecyclerView.
                if (!canHoriScrollEnabled && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
