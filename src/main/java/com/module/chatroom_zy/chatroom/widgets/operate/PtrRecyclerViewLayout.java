/*
 * Pull-to-refresh container that creates its own RecyclerView and, unless the attribute turns it
 * off, a classic pull header. Callers set a layout manager and then call setItemDelegate or
 * setMultiItemDelegate. That call builds the adapter and, through initSetting, makes the same
 * delegate the refresh handler, the click and long-click listener and the load-more listener.
 * Setters for load-more, footer and page size store their value and apply it to whatever adapter
 * exists, while setData and addData do nothing until an adapter has been built.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.module.chatroom_zy.chatroom.adapters.LzMultiItemQuickAdapter;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.module.chatroom_zy.chatroom.gift.adapters.LzQuickAdapter;
import com.torletor.tc2.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

import java.util.List;

/**
 * 用于构成下拉刷新：必须设置的属性：1：LayoutManager；2Adapter；3PtrHandler
 *
 */

public class PtrRecyclerViewLayout extends  CusPtrFrameLayout {

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Null until a delegate setter runs, and replaced by each such call.
     */
    private BaseQuickAdapter mAdapter;
    private boolean enableLoadMore;
    /**
     * A custom footer; setEnableLoadMore applies it again to the current adapter.
     */
    private LoadMoreView loadMoreView;
    private LzItemDelegate itemDelegate;
    /**
     * Read from the first attribute of the PtrRecyclerViewLayout styleable, and true by default.
     */
    private boolean isShowHeader = true;
    /**
     * Passed to the adapter as its preload number; 10 unless changed.
     */
    private int pageSize = 10;
    private RecyclerView mRecyclerView;

    public PtrRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public PtrRecyclerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes are passed to the inner RecyclerView as well, so it gets the same
     * attributes as this layout. The RecyclerView gets an id because Android saves view state only
     * for views with an id.
     */
    public PtrRecyclerViewLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PtrRecyclerViewLayout);
        if (typedArray != null) {
            isShowHeader = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }

        mRecyclerView = new RecyclerView(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mRecyclerView.setId(View.generateViewId());
        } else {
            mRecyclerView.setId(com.lz_gamelive.R.id.lz_gamelive);
        }
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRecyclerView);
        if (isShowHeader) {
            initHead();
        }
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        // The header is registered as a UI handler so it receives the pull-progress callbacks, and
        // it is also set as the visible header view.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        addPtrUIHandler(header);
        setHeaderView(header);
    }

    /**
     * Callers must set itemDelegate first, because setEnableLoadMore registers the load-more
     * listener only when it is non-null. setPageSize is called again so that the stored size
     * reaches the newly built adapter.
     */
    private void initSetting(LzItemDelegate listener) {
        setPullToRefresh(true);//上下拉刷新模式，true或者false
        setEnableLoadMore(true);
        setPageSize(pageSize);
        setPtrHandler(listener);
        mAdapter.setOnItemChildClickListener(listener);
        mAdapter.setOnItemClickListener(listener);
        mAdapter.setOnItemLongClickListener(listener);
        mAdapter.setOnItemChildLongClickListener(listener);
    }

    /**
     * 添加单组数据
     * @param datas
     * @param <T>
     */
    public <T> void addData(List<T> datas){
        if (mAdapter != null) {
            mAdapter.addData(datas);
        }
    }

    public BaseQuickAdapter getAdapter(){
        return mAdapter;
    }

    public RecyclerView getRecyclerView(){
        return  mRecyclerView;
    }

    /**
     * 设置单组数据
     * @param datas
     * @param <T>
     */
    public <T> void setData(List<T> datas){
        if (mAdapter != null) {
            mAdapter.setNewData(datas);
        }
    }

    /**
     * 开启或关闭了上拉加载更多
     * @param enable
     */
    public void setEnableLoadMore(boolean enable){
        enableLoadMore = enable;
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(enableLoadMore);//上拉加载更多
            if(enableLoadMore && itemDelegate != null){
                mAdapter.setOnLoadMoreListener(itemDelegate,mRecyclerView);
                // The default footer is installed only when no custom footer was given. A stored
                // footer is applied to the current adapter.
                if(loadMoreView == null){
                    // The default footer is stored through setLoadMoreView, so later calls take
                    // the branch that reapplies it.
                    setLoadMoreView(new LoadMoreView() {
                        @Override
                        public int getLayoutId() {//正在加载的布局
                            return R.layout.layout_ptr_foot_view;
                        }

                        @Override
                        public int getLoadingViewId() {
                            return R.id.loading_progress;
                        }

                        @Override
                        public int getLoadFailViewId() {
                            return R.id.loading_text;
                        }

                        @Override
                        public int getLoadEndViewId() {
                            return 0;
                        }
                    });
                }else{
                    mAdapter.setLoadMoreView(loadMoreView);
                }
            }else{
                mAdapter.setOnLoadMoreListener(null);//上拉加载更多
            }
        }
    }

    /**
     * 设置滑动事件
     * 设置加载更多事件处理
     */
    public <T> void setItemDelegate(LzItemDelegate<T> listener){
        // Builds a new single-type adapter and attaches it, which drops any earlier adapter and
        // its data, then applies the common settings.
        itemDelegate = listener;
        mAdapter = new LzQuickAdapter<>(listener);
        mRecyclerView.setAdapter(mAdapter);
        initSetting(listener);
    }

    /**
     * The manager is applied immediately, since the constructor always creates mRecyclerView.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        this.layoutManager = layoutManager;
        if(mRecyclerView != null){
            mRecyclerView.setLayoutManager(layoutManager);
        }

    }
    /**
     * 设置上拉加载更多的loadingView
     */
    public void setLoadMoreView(LoadMoreView loadMoreView){
        // Stored so that setEnableLoadMore can apply it to a later adapter.
        this.loadMoreView = loadMoreView;
        if(mAdapter != null){
            mAdapter.setLoadMoreView(loadMoreView);
        }
    }

    /**
     * 设置滑动事件
     * 设置加载更多事件处理
     */
    public <T extends MultiItemEntity> void setMultiItemDelegate(LzItemDelegate<T> listener){
        // Same flow as setItemDelegate, but the adapter picks its layout per item through
        // MultiItemEntity.
        itemDelegate = listener;
        mAdapter = new LzMultiItemQuickAdapter<T>(listener);
        mRecyclerView.setAdapter(mAdapter);
        initSetting(listener);
    }

    /**
     * The value is stored even before an adapter exists; initSetting passes it on once one is
     * built.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (mAdapter != null) {
            mAdapter.setPreLoadNumber(pageSize);
        }
    }
}
