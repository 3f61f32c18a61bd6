package com.torletor.tc2.views;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Starts false and has no setter here, so canScrollVertically returns false.
     */
    private boolean scrollEnabled;

    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return scrollEnabled && super.canScrollVertically();
    }

    protected CustomGridLayoutManager() {
        super(null, 1);
    }
}
