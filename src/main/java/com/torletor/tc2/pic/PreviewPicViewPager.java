package com.torletor.tc2.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the picture preview. Pinch zoom in a page can make the pager's touch handling throw
 * (pointer index out of range); such events are dropped.
 */
public class PreviewPicViewPager extends ViewPager {

    public PreviewPicViewPager(Context context) {
        super(context);
    }

    public PreviewPicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
