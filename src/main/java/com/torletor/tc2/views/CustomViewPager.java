package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A ViewPager whose height follows the view stored for the current position, and whose swiping can
 * be switched off.
 */
public class CustomViewPager extends ViewPager {
    private int measuredHeight = 0;
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int position;
    private boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no view is stored for position, the last measuredHeight is reused. It starts at 0.
        if (pageViews.size() > position) {
            View child = pageViews.get(position);
            if (child != null) {
                // Measured with an unspecified height so the child reports its full content
                // height.
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = child.getMeasuredHeight();
            }
        }
        // The pager is then forced to exactly that height, whatever the parent offered, unless no
        // view has been stored at all, in which case the parent's height spec is used.
        super.onMeasure(widthMeasureSpec, pageViews.isEmpty() ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    // 禁止滚动时消费触摸事件，不交给 ViewPager 处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    // 设置ViewPager是否可以滚动 true 不禁用 false 禁用
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
