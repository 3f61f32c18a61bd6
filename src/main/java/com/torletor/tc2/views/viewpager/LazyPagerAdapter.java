/*
 * A PagerAdapter base that keeps items in a SparseArray keyed by position and leaves their
 * creation to subclasses. hasItem is true only for a non-null cached entry. setPrimaryItem calls
 * instantiateLazyItem for the given position each time it runs.
 */
package com.torletor.tc2.views.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class LazyPagerAdapter<T> extends PagerAdapter {
    protected SparseArray<T> itemCache = new SparseArray<>();

    private T primaryItem;

    public boolean hasItem(int index) {
        return itemCache.get(index) != null;
    }

    protected abstract T instantiateLazyItem(
            final ViewGroup container,
            final int position
    );

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryItem = instantiateLazyItem(container, position);
    }
}
