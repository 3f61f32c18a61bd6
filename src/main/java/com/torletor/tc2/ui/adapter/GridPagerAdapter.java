/*
 * Pages through a prepared list of GridViews in a ViewPager, adding a page's grid to the container
 * when the pager asks for it and removing it when the pager drops it. instantiateItem returns the
 * GridView itself as the page key, which is why isViewFromObject is a plain identity check.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

    private List<GridView> gridViews;

    public GridPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(gridViews.get(position));
    }

    @Override
    public int getCount() {
        // Page count is the list size, so the list must not be null.
        return gridViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
