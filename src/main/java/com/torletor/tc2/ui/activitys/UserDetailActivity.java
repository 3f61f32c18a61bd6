/*
 * Shows a paged history of coin usage: a pull-to-refresh layout drives paging, and each load posts
 * the current page number to the coin detail endpoint. The shared `page` field is written before
 * each request and read again in the callback. A first page replaces the adapter's list and later
 * pages are appended. On failure the page number is stepped back so the same page can be asked for
 * again. Each time the screen resumes, any open web view screen is closed.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.MatchConstants;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.CoinsDetail;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.CoinsDetailAdapter;
import com.torletor.tc2.utils.ActivityStack;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用明细
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivBack;
    private HotokRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private CoinsDetailAdapter adapter;
    public int page = 1;
    public boolean showLoading;

    @Override
    protected void onResume() {
        // On each return to the foreground, closes the web view screen if the activity stack still
        // holds an active one.
        super.onResume();
        //判断h5页面是否存在,
        if (ActivityStack.isActive(WebViewActivity.class)) {
            ActivityStack.get(WebViewActivity.class).finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_detail);
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        ivBack = ((ImageView) findViewById(R.id.iv_back));
        ivBack.setOnClickListener(this);
        tvTitle.setText("使用明细");
        refreshLayout = findViewById(R.id.hrl_user_detail);
        findViewById(R.id.img_no_data);
        findViewById(R.id.no_data_rl);
        // The order matters: the refresh layout has to be found before its listener is set, and
        // the adapter has to exist before the first load, because the callback writes into it.
        initRefresh();
        initRecyclerView();
        loadCoinsDetail();
    }

    /**
     * Pulling down, tapping the empty view and tapping the error view all restart from page 1;
     * only load-more moves on to the next page.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true); //设置可以拉动显示头布局主题
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                loadCoinsDetail();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadCoinsDetail();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadCoinsDetail();
            }

            @Override
            public void loadMore() {
                // This is raised before the request is sent; onFailure undoes it if the load
                // fails.
                page += 1;
                loadCoinsDetail();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_coins_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // XRecyclerView's own refresh and load-more are off, so the surrounding HotokRefreshLayout
        // is the only source of paging events.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new CoinsDetailAdapter(mContext);
        // RecyclerView only accepts stable ids before an adapter has observers, so this has to
        // come before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Shows a loading dialog only when showLoading is set; dissLoad runs on both the success path
     * and the failure path.
     */
    public void loadCoinsDetail() {
        if (showLoading) {
            loading(getString(R.string.loading));
        }
        Map<String, String> field = new HashMap<>();
        field.put("pageSize", MatchConstants.startAge);
        // The page number is sent as a decimal string, e.g. page 3 is sent as "3".
        field.put("pagecode", page + "");

        MyRequest.sendPostRequest(ApiUrls.COINS_DETAIL_URL, field, new MyResponseCallback<CoinsDetail>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(mContext, e.getMsg(), 200).show();
                // Steps back from a failed load-more, e.g. page 3 returns to 2 so the next
                // load-more asks for 3 again. Page 1 is left as it is.
                if (page > 1) {
                    page -= 1;
                }
                // The layout changes to state 3 only when nothing is listed, so a failed load-more
                // keeps the rows already shown.
                if (adapter.getCoins() == null || adapter.getCoins().size() == 0) {
                    if (refreshLayout != null)
                        refreshLayout.setViewState(3);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccessList(List<CoinsDetail> list) {
                super.onSuccessList(list);
                // Both the refresh and load-more indicators are stopped, whichever of the two
                // started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                dissLoad();
                // The empty/content state (1 or 2) is decided only on the first page; an empty
                // later page leaves both the state and the list untouched.
                if (page == 1) {
                    if (list == null || list.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }
                if (list != null && list.size() > 0) {
                    if (adapter != null) {
                        if (page == 1) {
                            adapter.setCoins(list);
                        } else {
                            adapter.appendCoins(list);
                        }

                        // scroll to the first item of the newly loaded page
                        if (page > 1 && adapter.getItemCount() >= (page - 1) * Integer.valueOf(MatchConstants.startAge) + 1) {
                            recyclerView.scrollToPosition((page - 1) * Integer.valueOf(MatchConstants.startAge) + 1);
                        }
                    }
                }
            }
        }, CoinsDetail.class, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; a tap on it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
