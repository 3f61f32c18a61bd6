/*
 * ViewPager adapter over prebuilt GridView pages: instantiateItem attaches the list's view and
 * returns it as the page key, destroyItem detaches it, and a null list counts as zero pages.
 */
package com.torletor.tc2.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以GridView为页面的ViewPager适配器
 */
public class GridPagerAdapter extends PagerAdapter {
	private List<GridView> pages;

	public GridPagerAdapter(List<GridView> pages) {
		this.pages=pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		if (pages == null)
			return 0;
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check suffices because instantiateItem returns the page view itself as its
		// key.
		return view==object;
	}

}
