/*
 * Draws one dot per ViewPager page and keeps exactly one dot marked as selected. setViewPager
 * sizes the dots from the adapter and marks the pager's current page. Later page changes arrive
 * through pageChangeListener. Both paths call updateSelection with the old and new page and then
 * store the new page in selectedPage.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.torletor.tc2.views.chatview.IndicatorView;

/**
 * 圆点页码指示器：绑定 ViewPager，每页一个圆点，随翻页切换选中的圆点
 */
public class CircleIndicator extends IndicatorView {
    /**
     * Page whose dot is marked now. It is the "from" side of the next updateSelection call.
     */
    private int selectedPage;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(selectedPage, position);
            selectedPage = position;
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 可重复调用：页数变化时重建圆点，监听器只注册一次
    public void setViewPager(ViewPager viewPager) {
        // Removing before adding keeps repeated setViewPager calls from registering the listener
        // twice on the same pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        setCount(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        selectedPage = 0;
        // Selection is first reset to 0. If the pager already shows, say, page 2, this becomes
        // updateSelection(0, 2) and selectedPage becomes 2.
        if (viewPager.getCurrentItem() > 0) {
            updateSelection(0, viewPager.getCurrentItem());
            selectedPage = viewPager.getCurrentItem();
        }
    }
}
