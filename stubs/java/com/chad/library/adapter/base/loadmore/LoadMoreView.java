/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (CymChad, not served by any registry): the
 * load-more footer's layout and the ids of its loading, failed and end views (0 = none). The
 * adapter inflates it and shows the view of the current state.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
