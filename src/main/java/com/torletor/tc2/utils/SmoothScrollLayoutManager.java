/*
 * Linear layout manager whose smoothScrollToPosition uses a scroller slowed to a fixed time per
 * pixel that depends only on screen density.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        float paddingSpeed = 150f;
                        // The result is milliseconds per pixel: 150 / densityDpi × 5 = 750 /
                        // densityDpi. At 480 dpi that is 1.5625 ms per pixel, so 1000 px takes
                        // about 1.6 s.
                        return paddingSpeed / displayMetrics.densityDpi * 5f;

                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
