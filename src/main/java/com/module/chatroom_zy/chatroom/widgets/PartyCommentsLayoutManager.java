/*
 * Linear layout manager for the party comments list that can lock vertical scrolling and tune
 * smooth-scroll speed. setSpeed maps a 0–1 speed to a duration in milliseconds per pixel.
 * smoothScrollToPosition feeds that duration to a LinearSmoothScroller, which it rebuilds only
 * after the duration changes.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PartyCommentsLayoutManager extends LinearLayoutManager {

    public PartyCommentsLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public PartyCommentsLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PartyCommentsLayoutManager(Context context) {
        super(context);
    }

    private boolean isScrollEnabled = true;

    /**
     * Milliseconds per pixel returned to the smooth scroller; setDuration clamps it to the range
     * 0.2 to 2.
     */
    public float duration = 2f;
    private static final float MY_DURATION_MAX = 2f;
    private static final float MY_DURATION_MIN = 0.2f;
    private boolean isSpeedChanged = false;

    private float getDuration() {
        return duration;
    }

    private void setDuration(float duration) {
        float tempDuration = this.duration;
        this.duration = duration;
        if (duration < MY_DURATION_MIN) {
            this.duration = MY_DURATION_MIN;
        }
        if (this.duration > MY_DURATION_MAX) {
            this.duration = MY_DURATION_MAX;
        }
        // isSpeedChanged stays true until smoothScrollToPosition builds a new scroller, and a
        // change smaller than 0.001 does not set it.
        isSpeedChanged = isSpeedChanged || Math.abs(this.duration - tempDuration) >= 0.001f;
        Log.w("PartyComments", "duration=" + this.duration);
    }


    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base orientation check must allow vertical scrolling.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException from the base layout is printed and does not propagate
            // to the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置RecyclerView是否可以滑动
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }


    public void setSpeed(float speed) {
        if (speed > 1) {
            speed = 1;
        }
        if (speed < 0) {
            speed = 0;
        }
        // Speed is clamped to 0–1 and inverted: 0 gives 2.0, 1 gives 0.2, and 0.5 gives
        // 1.8*0.5+0.2 = 1.1 ms per pixel.
        float value = (MY_DURATION_MAX - MY_DURATION_MIN);
        value = value * (1 - speed);

        setDuration(value + MY_DURATION_MIN);
    }

    private LinearSmoothScroller mLinearSmoothScroller;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // One scroller is reused across calls and rebuilt only when the duration has changed, so
        // new scrolls pick up the new value.
        if (mLinearSmoothScroller == null || isSpeedChanged) {
            mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return duration;
                }

                @Override
                public int calculateTimeForDeceleration(int dx) {
                    // Deceleration takes 10% longer than a plain scroll over the same distance: at
                    // 1.1 ms per pixel, 100 px takes 110 ms and deceleration takes ceil(121) = 121
                    // ms.
                    return (int) Math.ceil(calculateTimeForScrolling(dx) * 1.1);
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return PartyCommentsLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            isSpeedChanged = false;
        }
        mLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mLinearSmoothScroller);
    }

}
