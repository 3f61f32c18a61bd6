package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touches never reach the list or its children, so only code can scroll it.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Consumes every touch event without passing it on to the list
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
