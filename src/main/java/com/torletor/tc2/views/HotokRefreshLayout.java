/*
 * Wraps XML children in a SwipeRefreshLayout and adds empty and error overlays above it. addView
 * routes children into contentLayout and finds the first list to watch for its bottom.
 * Bottom-of-list scrolls call loadMore, and pull-down calls refresh. The caller closes each cycle
 * with finishRefresh or finishLoadMore. setViewState shows at most one overlay.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载更多的容器。布局中的子 View 放进一个 SwipeRefreshLayout；列表滑到底部时回调
 * loadMore。setViewState：1 空数据，2 有数据，3 加载失败（点击重新加载）。
 */
public class HotokRefreshLayout extends FrameLayout {
    public static final int STATE_EMPTY = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Holds contentLayout. Only this layout is added through super.addView in the constructor.
     */
    private final SwipeRefreshLayout swipeLayout;
    private final FrameLayout contentLayout;
    private View emptyView;
    private TextView errorView;
    /**
     * First RecyclerView or AbsListView found among the children. It decides whether pull-down may
     * start and is watched for load-more.
     */
    private View scrollView;
    /**
     * Package-private so EmptyViewClickListener and HotokRefreshClickListener can read it.
     */
    RefreshListener listener;
    private boolean loadMoreEnabled = true;
    /**
     * Set when loadMore fires and cleared only by finishLoadMore. While true, further load-more
     * calls are blocked.
     */
    private boolean loadingMore;

    public HotokRefreshLayout(Context context) {
        this(context, null);
    }

    public HotokRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeLayout = new SwipeRefreshLayout(context);
        contentLayout = new FrameLayout(context);
        swipeLayout.addView(contentLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeLayout.setOnRefreshListener(() -> {
            if (listener != null) listener.refresh();
        });
        // Pull-down starts only when the list cannot scroll up any more. With no list found, the
        // callback returns false, so pull-down is always allowed.
        swipeLayout.setOnChildScrollUpCallback((parent, child) -> scrollView != null && scrollView.canScrollVertically(-1));
        // Calls super.addView directly because the overridden addView would put the swipe layout
        // inside itself.
        super.addView(swipeLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Children from the layout go into the refreshable content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each child is appended inside contentLayout. The index argument is not used.
        contentLayout.addView(child, params);
        // Once a list has been found, later children are not searched. If none is found,
        // attachLoadMore(null) leaves scrollView null and the next child is tried.
        if (scrollView == null) attachLoadMore(findScrollable(child));
    }

    private View findScrollable(View view) {
        // Depth-first search that returns the first list in child order, or null.
        if (view instanceof RecyclerView || view instanceof AbsListView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void attachLoadMore(View view) {
        scrollView = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls (dy > 0) that reach the bottom, where
                    // canScrollVertically(1) is false, trigger a load.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView list, int first, int visible, int total) {
                    // For example, first 15 plus visible 5 is at least total 20, so the end is
                    // reached. total > 0 keeps empty lists from loading.
                    if (total > 0 && first + visible >= total && !list.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    private void loadMore() {
        // Load-more is skipped while disabled, while already loading, during a pull-down refresh,
        // or with no listener.
        if (!loadMoreEnabled || loadingMore || swipeLayout.isRefreshing() || listener == null) return;
        loadingMore = true;
        listener.loadMore();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        swipeLayout.setEnabled(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void autoRefresh() {
        // Setting refreshing in code does not fire SwipeRefreshLayout's OnRefreshListener, so
        // refresh is called here directly.
        swipeLayout.setRefreshing(true);
        if (listener != null) listener.refresh();
    }

    public void finishRefresh() {
        swipeLayout.setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setEmptyView(View view) {
        // A replaced empty view is removed first, so only one stays attached.
        if (emptyView != null) super.removeView(emptyView);
        emptyView = view;
        emptyView.setVisibility(GONE);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
        // Added to this FrameLayout above the swipe layout rather than inside the content.
        super.addView(emptyView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewState(int state) {
        // Without a custom empty view, a centered default text view is created the first time the
        // empty state is used.
        if (state == STATE_EMPTY && emptyView == null) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("暂无数据");
            setEmptyView(text);
        }
        // The error view is created once, on first use, and kept.
        if (state == STATE_ERROR && errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setText("加载失败，点击重新加载");
            errorView.setOnClickListener(new HotokRefreshClickListener(this));
            super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Any state other than 1 or 3, including 2, hides both overlays.
        if (emptyView != null) emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        if (errorView != null) errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    /**
     * Refresh (pull down), load more (list end) and a tap on the empty or error view.
     */
    public interface RefreshListener {
        void refresh();

        void loadMore();

        void onEmptyViewClick();

        void onErrorViewClick();
    }
}
