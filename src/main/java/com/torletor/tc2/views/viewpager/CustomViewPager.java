/*
 * A ViewPager whose paging can be switched off through the public swipeEnabled flag. When the flag
 * is off, or when item 0 is current while the pager has no child views, both touch hooks return
 * false, so the events are neither intercepted nor consumed for paging.
 */
package com.torletor.tc2.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean swipeEnabled = true;
    public CustomViewPager(Context context){
        super(context);
    }
    public CustomViewPager(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        if(swipeEnabled){
            if(getCurrentItem()==0&&getChildCount()==0){
                return false;
            }else {
                return super.onInterceptTouchEvent(event);
            }
        }else{
            return false;
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        if(swipeEnabled){
            if(getCurrentItem()==0&&getChildCount()==0){
                return false;
            }else {
                return super.onTouchEvent(event);
            }
        }else{
            return false;
        }
    }
}
