/*
 * Shows a paged vertical list of index entries, fetched from ApiUrls.indexList with remake "3",
 * inside a HotokRefreshLayout. onCreateView reads vipMode from the "extra" argument, builds the
 * list and the refresh listener, and requests the current page. loadData's callback clears the
 * adapter on page 1, appends the results and sets the layout's view state. The shared page field
 * drives paging: refresh() advances it, while loadMore() and the error and empty view clicks reset
 * it to 1. In VIP mode, users without VIP status "1" get an ImageBannerDialog instead of the next
 * page or the detail screen.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.App;
import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.adapter.HotIndexAdapter;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.SpaceItemDecoration;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.ImageBannerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.dmoral.toasty.Toasty;

public class HotFragmentTest
    extends BaseFragment
{

    private XRecyclerView recyclerView;
    private HotIndexAdapter adapter;
    private HotokRefreshLayout refreshLayout;
    /**
     * Page sent with each request; when it is 1, the success callback clears the list before
     * adding results.
     */
    public int page = 1;
    /**
     * Lets only the first successful response add one more single-span SpaceItemDecoration.
     */
    private boolean firstLoad = true;

    private void setupRefresh()
    {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener()
        {
            @Override
            public void loadMore()
            {
                // Resets to the first page, so the next response replaces the list instead of
                // extending it.
                page = 1;
                loadData();
            }

            @Override
            public void onErrorViewClick()
            {
                page = 1;
                loadData();
            }

            @Override
            public void onEmptyViewClick()
            {
                page = 1;
                loadData();
            }

            @Override
            public void refresh()
            {

                // In VIP mode, any status other than "1" blocks paging. The dialog is created on
                // first use and reused after that. Both indicators are finished so the layout does
                // not stay in its loading state.
                if (!"1".equals(App.getLoginUser().getVipStatus("")) && vipMode)
                {
                    if (vipDialog == null)
                    {
                        vipDialog = new ImageBannerDialog(mActivity, "13");
                    }
                    vipDialog.show();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                else
                {
                    // Moves to the next page; on success the new rows are appended and the list
                    // scrolls to the first of them.
                    page++;
                    loadData();
                }
            }
        });

    }

    private void setupRecycler()
    {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        // XRecyclerView's own pull and load-more are off, so paging comes only from
        // HotokRefreshLayout.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // vipMode must already be read from the arguments; onCreateView does that before
        // initViews.
        adapter = new HotIndexAdapter(mActivity,false,vipMode);
        adapter.setHasStableIds(true);
        adapter.setListener(new HotIndexAdapter.OnIndexClickListener()
        {
            @Override
            public void onIndexClick(IndexBean bean)
            {

                // A logged-in user with sex "0" and perfect status 0 is sent to the profile check
                // and goes no further.
                if (App.getLoginUser() != null)
                {
                    if (App.getLoginUser().getSex().equals("0"))
                    {
                        if (App.getPerfectStatus() == 0)
                        {
                            CommonHelper.checkProfileCompleted(mActivity);
                            return;
                        }
                    }
                }

                if (!vipMode)
                {
                    ActivityNavigator.startActivityWithExtras(mActivity, SpaceActivity.class,
                        bean.getUId() + "", bean.getSex() + "");
                }
                else
                {
                    // Only VIP status "1" opens SpaceActivity here. Other users get a new
                    // ImageBannerDialog on each click, unlike refresh, which reuses vipDialog.
                    if (!"1".equals(App.getLoginUser().getVipStatus("")))
                    {
                        new ImageBannerDialog(mActivity, "13").show();
                    }
                    else
                    {
                        ActivityNavigator.startActivityWithExtras(mActivity, SpaceActivity.class,
                            bean.getUId() + "", bean.getSex() + "");
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Two spans when the adapter shows a banner, otherwise one.
        int spanCount = adapter.isBannerShown() ? 2 : 1;
        recyclerView.addItemDecoration(new SpaceItemDecoration(spanCount, adapter.isBannerShown()));
    }

    View rootView;

    private void initViews()
    {
        refreshLayout = rootView.findViewById(R.id.hotok_refresh_layout);
        rootView.findViewById(R.id.btn_vip);
        rootView.findViewById(R.id.btn_vip2);
        setupRecycler();
    }

    public boolean viewReady;

    private boolean vipMode;

    private ImageBannerDialog vipDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstantceState)
    {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hot_index_test, null);
        RelativeLayout relativeBase = rootView.findViewById(R.id.relative_base);
        // Needs non-null arguments; a missing "extra" key yields false, which turns VIP mode off.
        vipMode = getArguments().getBoolean("extra");
        initViews();
        setupRefresh();
        // Marked ready before the first request goes out.
        viewReady = true;
        loadData();
        return rootView;
    }

    public void loadData()
    {

        // Sends nothing once the fragment is detached.
        if (!isDetached())
        {
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            // The page size is MatchConstants.startAge, the same string that is parsed below to
            // find the scroll position.
            params.put("pageSize", MatchConstants.startAge);
            params.put("search", "");
            params.put("remake", "3");
            MyRequest.sendPostRequest(ApiUrls.indexList, params, new MyResponseCallback<IndexBean>()
            {
                @Override
                public void onFailure(MyException e)
                {
                    super.onFailure(e);
                    Toasty.error(mActivity, e.getMsg(), 200).show();
                    // With no items shown, the layout switches to view state 3; if items are
                    // already present, they stay visible.
                    if ((adapter.getItems() == null || adapter.getItems().size() == 0)
                        && refreshLayout != null)
                    {
                        refreshLayout.setViewState(3);
                    }

                    if (refreshLayout != null)
                    {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onSuccessList(List<IndexBean> lists)
                {
                    super.onSuccessList(lists);
                    if (refreshLayout != null)
                    {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    // Adds the extra decoration on the first success only; firstLoad is never set
                    // back to true.
                    if (firstLoad)
                    {
                        recyclerView.addItemDecoration(new SpaceItemDecoration(1, adapter.isBannerShown()));
                        firstLoad = false;
                    }

                    // On page 1, old items are cleared and the view state becomes 1 for an empty
                    // or null result and 2 otherwise.
                    if (page == 1)
                    {
                        adapter.clearItems();
                        if (lists == null || lists.size() == 0)
                        {
                            refreshLayout.setViewState(1);
                        }
                        else
                        {
                            refreshLayout.setViewState(2);
                        }
                    }

                    if (lists != null && lists.size() > 0)
                    {
                        if (adapter != null)
                        {

                            adapter.appendItems(lists);
                            // Index of the first row of the new page. With startAge "20" and page
                            // 3: 20 × 2 + 1 = 41, and the list scrolls there only if the adapter
                            // holds at least 41 items. A non-numeric startAge makes
                            // Integer.valueOf throw.
                            int itemCount = Integer.valueOf(MatchConstants.startAge) * (page - 1) + 1;
                            if (page > 1 && adapter.getItemCount() >= itemCount)
                            {
                                recyclerView.scrollToPosition(itemCount);
                            }
                        }
                    }
                }
            }, IndexBean.class, true);
        }
    }
}
