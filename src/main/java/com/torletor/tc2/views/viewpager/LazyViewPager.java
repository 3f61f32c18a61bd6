/*
 * A ViewPager that, during a scroll, asks a LazyPagerAdapter to instantiate the page being
 * revealed once the scroll passes a threshold fraction. setAdapter keeps a typed reference only
 * for LazyPagerAdapter instances, and onPageScrolled wraps each instantiation in startUpdate and
 * finishUpdate. The threshold starts at 0.5 and can be set from XML or with setInitLazyItemOffset.
 */
package com.torletor.tc2.views.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.R;

public class LazyViewPager extends ViewPager {
    private float initOffset = 0.5f;

    private LazyPagerAdapter lazyAdapter;

    public LazyViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (lazyAdapter != null) {
            // Position equal to the current item means the next page is coming in. The offset
            // grows from 0, so with a 0.5 threshold the call happens once half of that page shows,
            // and only if hasItem reports it.
            if (getCurrentItem() == position) {
                final int nextItem = position + 1;
                if (offset >= initOffset && lazyAdapter.hasItem(nextItem)) {
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.instantiateLazyItem(this, nextItem);
                    lazyAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position) {
                if ((1 - offset) >= initOffset && lazyAdapter.hasItem(position)) {
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.instantiateLazyItem(this, position);
                    lazyAdapter.finishUpdate(this);
                }
            }
        }

        super.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        super.setAdapter(adapter);

        lazyAdapter = (adapter != null && adapter instanceof LazyPagerAdapter) ?
                (LazyPagerAdapter) adapter : null;
    }

    /**
     * 初始化加载偏移量
     *
     * @param offset 偏移量
     */
    public void setInitLazyItemOffset(float offset) {
        // Values outside (0, 1], such as 0 or 1.5, are ignored and the previous threshold is kept.
        if (offset > 0 && offset <= 1) {
            initOffset = offset;
        }
    }


    public LazyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.LazyViewPager);
        // Reads the first attribute of the LazyViewPager styleable. It falls back to the same 0.5
        // default as the field and passes through the range check.
        setInitLazyItemOffset(arr.getFloat(0, .5f));
        arr.recycle();
    }
}
