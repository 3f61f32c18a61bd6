/*
 * Lists the user's recent visitors in a four-column grid and shows visitor counts above it.
 * onCreate looks up some views, builds the list in initView and requests the first page of
 * visitors. It then picks the tip text and shows or hides the VIP layout by the user's VIP status,
 * and finally requests the counts in a separate call. Paging follows the refresh layout's
 * callbacks, which set page before each reload. Clicks on the back button and on the VIP layout go
 * through AspectClickGapHandler to handleClickAdvice.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.VisitorBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.VisitorAdapter;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecentVidistorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page number sent with each visitor request, starting at 1; a response for page 1 also clears
     * the adapter before the new visitors are added.
     */
    public int page = 1;
    private boolean showLoading;
    private VisitorAdapter adapter;
    private XRecyclerView recyclerView;
    private ImageView backButton;
    private HotokRefreshLayout refreshLayout;
    private TextView vipTipView;
    private TextView cityCountView;
    private TextView nearGirlView;
    private LinearLayout vipLayout;
    private TextView countView;

    private void initView() {

        cityCountView = (TextView) findViewById(R.id.city_count);
        countView = (TextView) findViewById(R.id.visitor_count);
        vipLayout = (LinearLayout) findViewById(R.id.rl_kth);

        // backButton is assigned in onCreate before initView is called; calling initView any
        // earlier would fail on this line.
        backButton.setOnClickListener(this);
        refreshLayout = (HotokRefreshLayout) findViewById(R.id.refreshlayout);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_contacts_old_friend);
        //网格
        GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The list's own pull-refresh and load-more are turned off, so the HotokRefreshLayout
        // listener below drives both.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new VisitorAdapter(this.mContext);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);

        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {

            // refresh, the error-view click and the empty-view click all reload from page 1. Only
            // loadMore advances to the next page.
            @Override
            public void refresh() {
                page = 1;
                loadRecentVisitors();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadRecentVisitors();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadRecentVisitors();
            }

            @Override
            public void loadMore() {
                page++;
                loadRecentVisitors();
            }
        });


    }

    public void loadRecentVisitors() {
        if (showLoading) {
            loading(getString(R.string.loading));
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // Asks for 50 visitors per page with an empty search term.
        params.put("pageSize", "50");
        params.put("search", "");

        MyRequest.sendPostRequest(ApiUrls.RECENT_VISITORS, params, new MyResponseCallback<VisitorBean>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();

                Toasty.error(mContext, e.getMsg(), 200).show();

                // The layout switches to view state 3 only when the adapter holds no visitors, so
                // a failed load-more keeps the visitors already on screen.
                if (adapter.getVisitors() == null || adapter.getVisitors().size() == 0) {
                    if (refreshLayout != null) {
                        refreshLayout.setViewState(3);
                    }
                }


                // Stops both the refresh and the load-more indicators, whichever one started the
                // request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<VisitorBean> list) {
                super.onSuccessList(list);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                dissLoad();
                // A first-page response replaces the list: the adapter is cleared and the layout
                // goes to state 1 for an empty result or to state 2 otherwise. Later pages only
                // append.
                if (page == 1) {
                    adapter.clearVisitors();
                    if (null == list || list.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }
                if (list != null && list.size() > 0 && adapter != null) {
                    adapter.addVisitors(list);
                    // Scroll to the first item of the newly loaded page
                    if (page > 1 && adapter.getItemCount() >= (page - 1) * Integer.valueOf(MatchConstants.startAge) + 1) {
                        recyclerView.scrollToPosition((page - 1) * Integer.valueOf(MatchConstants.startAge) + 1);
                    }
                }


            }
        }, VisitorBean.class, true);
    }

    /**
     * Calls the same visitor endpoint with no parameters and copies only the first item's count,
     * city count and near-girl fields into the header; a null or empty list leaves the header
     * unchanged.
     */
    public void loadVisitorStats() {
        if (showLoading) {
            loading(getString(R.string.loading));
        }
        Map<String, String> params = new HashMap<>();


        MyRequest.sendPostRequest(ApiUrls.RECENT_VISITORS, params, new MyResponseCallback<VisitorBean>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();

                // Unlike loadRecentVisitors, a failure here touches no list or view state; it only
                // calls dissLoad and shows a toast, and the header keeps its earlier text.
                Toasty.error(mContext, e.getMsg(), 200).show();


            }

            @Override
            public void onSuccessList(List<VisitorBean> list) {
                super.onSuccessList(list);
                if (list == null || list.isEmpty()) {
                    return;
                }

                countView.setText(list.get(0).getCount() + "");
                cityCountView.setText(list.get(0).getCityCount() + "");
                nearGirlView.setText(list.get(0).getNearGirl() + "");


            }
        }, VisitorBean.class, true);
    }


    private static JoinPoint.StaticPart onClickJoinPoint = null;

    // Clicks go through the click aspect, which then runs handleClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.handleClick(new RecentVisitorClickInvoker(args).linkClosureAndJoinPoint(69648));
    }


    static {
        ajc$preClinit();
    }


    /**
     * Runs once from the static initializer above, so onClickJoinPoint is set before any click
     * builds a runtime join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RecentVidistorActivity.java", RecentVidistorActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RecentVidistorActivity", "android.view.View", "v", "", "void"), 238);
    }

    static final void handleClickAdvice(
            RecentVidistorActivity activity
            , View view,
            JoinPoint joinPoint) {
        // iv_gp_menu is the back button and closes the screen, and rl_kth is the VIP layout and
        // opens VIPChargeActivity; any other id does nothing.
        int i = view.getId();
        switch (i) {

            case R.id.iv_gp_menu:
                activity.finish();
                break;
            case R.id.rl_kth:
                Intent intent = new Intent(activity.mContext, VIPChargeActivity.class);
                activity.mContext.startActivity(intent);
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_main);

        nearGirlView = (TextView) findViewById(R.id.near_girl);
        backButton = (ImageView) findViewById(R.id.iv_gp_menu);
        vipTipView = (TextView) findViewById(R.id.vip_tip);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_666);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.bg1);
        immersionBar.init();

        //初始化界面
        initView();


        //拉取数据
        loadRecentVisitors();

        // A VIP status of "1" under this key selects the detailed tip, and any other value selects
        // the plain one; the same test below hides the VIP layout for those users.
        if(App.getLoginUser().getVipStatus("RecentVidistorActivityVip").equals("1")){
            vipTipView.setText(mContext.getString(R.string.recent_were_detailed));
        }else{
            vipTipView.setText(mContext.getString(R.string.recent_were));
        }

        if (App.getLoginUser().getVipStatus("RecentVidistorActivityVip").equals("1")) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
        }

        // The VIP layout gets its click listener even when it is hidden.
        vipLayout.setOnClickListener(this);


        loadVisitorStats();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
