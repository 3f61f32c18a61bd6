/*
 * Shows engagements from the list endpoint page by page inside a refresh layout, with a back
 * button. onCreate binds the views, styles the status bar and requests the current page, which
 * starts at 1. The refresh layout's callbacks change the shared page counter and call loadList
 * again. Its success handler replaces the rows when the page is 1 and appends them on later pages,
 * jumping to the first new row.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.SingleClick;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.YHMgrBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.YHMgrAdapter;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YHManagerActivity extends BaseActivity  implements View.OnClickListener  {

    private ImmersionBar immersionBar;
    private XRecyclerView recyclerView;
    private ImageView backButton;
    private HotokRefreshLayout refreshLayout;
    private YHMgrAdapter managerAdapter;

    /**
     * The page sent with the next request; a value of 1 makes the success handler clear the
     * adapter before adding rows.
     */
    public int page=1;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.xRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The list's own pull-to-refresh and load-more are turned off; the surrounding
        // HotokRefreshLayout drives both.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        managerAdapter = new YHMgrAdapter(mContext);
        managerAdapter.setHasStableIds(true);
        recyclerView.setAdapter(managerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yh_manager);
        initView();
        immersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        } else {
            immersionBar
                    .statusBarDarkFont(true);
        }
        immersionBar.statusBarColor(R.color.title_bar_color)
                .navigationBarColor(R.color.white)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        loadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean firstLoad;

    /**
     * Requests the current page. Both callbacks end any running refresh or load-more and hide the
     * loading indicator.
     */
    public void loadList() {
        if (firstLoad) {
            loading(getString(R.string.loading));
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        MyRequest.sendPostRequest(ApiUrls.ENGAGEMENT_LIST, params, new MyResponseCallback<YHMgrBean>() {

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200).show();
                // View state 3 is set only when the adapter holds no rows, so a failed later page
                // leaves the rows already loaded on screen.
                if (managerAdapter.getYhMgrs() == null || managerAdapter.getYhMgrs().size() == 0) {
                    if (refreshLayout != null) {
                        refreshLayout.setViewState(3);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<YHMgrBean> managerBeans) {
                super.onSuccessList(managerBeans);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                dissLoad();
                // Page 1 clears the old rows and sets view state 1 for an empty result or 2
                // otherwise; later pages leave the view state alone.
                if (page == 1) {
                    managerAdapter.clearYhMgrs();
                    if (managerBeans == null || managerBeans.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }
                if (managerBeans != null && managerBeans.size() > 0 && managerAdapter != null) {
                    managerAdapter.addYhMgrs(managerBeans);
                    // On later pages the list jumps to position (page - 1) times
                    // MatchConstants.startAge parsed as an int, plus one: if that value were 10,
                    // page 3 scrolls to position 21, but only once at least 21 items are present.
                    if (page > 1 && managerAdapter.getItemCount() >= (page - 1) * Integer.valueOf(MatchConstants.startAge) + 1) {
                        recyclerView.scrollToPosition((page - 1) * Integer.valueOf(MatchConstants.startAge) + 1);
                    }
                }

            }
        }, YHMgrBean.class, true);
    }

    private void initView() {
        backButton=findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.hotokRefreshLayout);
        initRecyclerView();
        refreshLayout.setEnableLoadMore(true);
        // Three callbacks reset page to 1 and reload from scratch; loadMore advances page by one
        // and appends.
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {

            @Override
            public void refresh() {
                page=1;
                loadList();
            }

            @Override
            public void onErrorViewClick() {
                page=1;
                loadList();

            }

            @Override
            public void onEmptyViewClick() {
                page=1;
                loadList();
            }

            @Override
            public void loadMore() {
                // The counter moves forward before the request goes out, so loadList sends the new
                // page number.
                page++;
                loadList();
            }
        });
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @SingleClick
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_button:
                finish();
                break;
        }

    }
}
