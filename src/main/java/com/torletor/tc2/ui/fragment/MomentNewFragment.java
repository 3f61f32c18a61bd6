/*
 * Shows a paged list of moments and, after a login check, opens a detail screen when one is
 * tapped. loadMoments builds each request from a shared page counter. Logged-in users get the
 * general list, or one user's list when the static targetUserId is set; visitors get a visitor
 * list keyed by login state. Refresh, empty-view and error-view taps reset page to 1, load-more
 * advances it, and a failed load steps it back. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView; each refresh event reloads the current page.
 */
package com.torletor.tc2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.models.MsgEventRefreshMomentList;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.MomentDetialActivity;
import com.torletor.tc2.ui.adapter.MomentAdapter;
import com.torletor.tc2.ui.banner.BannerInit;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.views.HotokRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import es.dmoral.toasty.Toasty;

public class MomentNewFragment extends BaseFragment {
    private View rootView;
    private XRecyclerView recyclerView;
    private HotokRefreshLayout refreshLayout;
    private RelativeLayout emptyView;
    private MomentAdapter momentAdapter;
    /**
     * 1-based page shared by every load; a page-1 result clears the adapter before anything is
     * added.
     */
    private int page = 1;

    private boolean isFirstLoad;// 是否为首次加载
    /**
     * Static, so one value is shared by all instances; while it is empty, logged-in users get the
     * general list.
     */
    private static String targetUserId; // 动态用户的id


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.frag_moment_new, null);
        // 注册EventBus的监听
        EventBus.getDefault().register(this);

        initViews();
        initRefreshListener();
        isFirstLoad = true;
        loadMoments();

        // The banner is added only when AppServicesHolder reports this module as enabled.
        if (AppServicesHolder.appServices.isModuleEnabled("MomentNewFragment", "initBanner")) {
            BannerInit.showBannerInRecycler(mActivity, recyclerView, "1");
        }

        return rootView;
    }

    private void initRefreshListener() {
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                loadMoments();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadMoments();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadMoments();
            }

            @Override
            public void loadMore() {
                // Advanced before the request; onFailure steps it back if the load fails.
                page++;
                loadMoments();
            }
        });
    }

    private void initRecyclerView() {
        momentAdapter = new MomentAdapter(mActivity);
        momentAdapter.setListener(new MomentAdapter.MomentActionListener() {
            @Override
            public void onItemClick(Moment moment) {
                // Users who are not logged in stop here, and the detail screen opens only if
                // checkLogin returns true.
                if (!LoginGuard.checkLogin(mActivity)) {
                    return;
                }
                Intent momentDetailIntent = new Intent(getContext(), MomentDetialActivity.class);
                momentDetailIntent.putExtra("dynamic_id", moment.getDynamicId());
                momentDetailIntent.putExtra("uid", moment.getuId());
                startActivity(momentDetailIntent);
            }
        });

        recyclerView = rootView.findViewById(R.id.space_moments_recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        // The XRecyclerView's own refresh and load-more are off; HotokRefreshLayout's listener
        // drives both instead.
        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(momentAdapter);
        // Uses the view that initViews looked up before calling this method.
        momentAdapter.setParentLayout(emptyView);
    }

    private void initViews() {
        emptyView = rootView.findViewById(R.id.moment_new_no_message_tv);
        refreshLayout = rootView.findViewById(R.id.space_moments_refresh_layout);
        refreshLayout.setEnableLoadMore(true);

        initRecyclerView();
    }

    public void loadMoments() {
        if (isFirstLoad) {
            isFirstLoad = false;
        }

        String url;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", MatchConstants.startAge);

        if (App.getLoginUser() != null) {
            url = ApiUrls.MOMENT_LIST;
            if (!TextUtils.isEmpty(targetUserId)) {
                params.put("targetUid", targetUserId);
                url = ApiUrls.USER_MOMENT_LIST;
            }
        } else {
            // Visitors send their login state as "sex", and targetUserId is never applied to them.
            params.put("sex", "" + App.getLoginState());
            url = ApiUrls.VISITOR_MOMENT_LIST;
        }

        MyRequest.sendPostRequest(url, params, new MyResponseCallback<Moment>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Undoes loadMore's increment so the next attempt retries the same page; page 1 is
                // never decremented.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.error(mActivity, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccessList(List<Moment> result) {
                super.onSuccessList(result);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // On page 1 the list is cleared and the layout is set to state 1 when there are no
                // results, or to state 2 otherwise. Later pages only append, so an empty later
                // page changes nothing.
                if (page == 1) {
                    momentAdapter.clearMoments();
                    if (result == null || result.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }

                if (result != null && result.size() > 0) {
                    // The last argument tells the adapter whether these results are a first page.
                    momentAdapter.addMoments(result, recyclerView, page == 1);
                }
            }

        }, Moment.class, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from page 1 once each time App.spaceVideoGuideShown is set, then clears the
        // flag.
        if (App.spaceVideoGuideShown) {
            page = 1;
            loadMoments();
            App.spaceVideoGuideShown = false;
        }
    }

    @Override
    public void onDestroy() {
        // Because the field is static, clearing it here means a later instance starts on the
        // general list unless the field is set again.
        targetUserId = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each created view registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventMainThread(MsgEventRefreshMomentList msgEvent) {
        // Reloads the current page without resetting it to 1.
        loadMoments();
    }
}
