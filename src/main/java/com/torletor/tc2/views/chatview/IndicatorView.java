/*
 * Draws a row of equal-size dots that mark the current page. setCount rebuilds the row with the
 * first dot focused. updateSelection then moves the focus drawable from one dot to another.
 * setCount must run before updateSelection, because dots stays null until then.
 */
package com.torletor.tc2.views.chatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torletor.app.R;
import com.common.globals.Globals;

import java.util.ArrayList;

/**
 * Page Indicator
 */

public class IndicatorView extends LinearLayout {

    private int dotSize;
    private int dotSizeDp = 6;
    private int dotMargin;
    private int marginDp = 15;
    private ArrayList<View> dots;
    private Context context;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Size and gap are converted from the dp defaults once, here, so changing dotSizeDp or
        // marginDp after construction has no effect.
        dotSize = Globals.services.viewUtils.dpToPx(dotSizeDp);
        dotMargin = Globals.services.viewUtils.dpToPx(marginDp);
    }

    public void setCount(int count) {
        dots = new ArrayList<>();
        removeAllViews();
        View view;
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < count; i++) {
            view = new View(context);
            layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // The left margin goes only on dots after the first, so the gaps fall between dots and
            // not before the row.
            if (i != 0) layoutParams.leftMargin = dotMargin;
            view.setLayoutParams(layoutParams);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.point_focus);
            } else {
                view.setBackgroundResource(R.drawable.point_normal);
            }
            dots.add(view);
            addView(view);
        }
    }

    public void updateSelection(int pre, int selected) {
        // Any negative index, or equal indexes, resets both to 0, so dot 0 ends focused while
        // other dots keep their state. For example, updateSelection(2, 2) focuses dot 0 and leaves
        // dot 2 as it was. An index at or past the count still throws from dots.get.
        if (selected < 0 || pre < 0 || pre == selected) {
            selected = 0;
            pre = 0;
        }

        View selectedView = dots.get(selected);
        View lastSelectedView = dots.get(pre);

        lastSelectedView.setBackgroundResource(R.drawable.point_normal);
        selectedView.setBackgroundResource(R.drawable.point_focus);
    }

}
