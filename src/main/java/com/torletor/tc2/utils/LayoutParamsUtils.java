/*
 * Builds FrameLayout and RelativeLayout params from px sizes, optionally with gravity or margins.
 * The sizes may also be MATCH_PARENT or WRAP_CONTENT.
 */
package com.torletor.tc2.utils;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Layout params built in code; sizes and margins in px.
 */
public class LayoutParamsUtils {

    public static FrameLayout.LayoutParams createLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams create(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public static FrameLayout.LayoutParams createMarginParams(int width, int height, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // The casts truncate toward zero, so a margin of 12.7f becomes 12 px.
        lp.setMargins((int) left, (int) top, (int) right, (int) bottom);
        return lp;
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }
}
