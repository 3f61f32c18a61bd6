/*
 * Shows a paged list of gift records for the logged-in user, loaded from the gift list endpoint.
 * onCreate builds the views and adapter in initView, which also installs the refresh listener,
 * then requests page 1. Each refresh, load-more or retry click sets page and calls loadGifts
 * again. The shared page field decides whether a response replaces the list (page 1) or is
 * appended to it, and a failed load-more rolls page back. The title and the empty-view wording
 * depend on the user's sex value.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.RecAndSendGiftModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.GiftListAdapter;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftListActivity extends BaseActivity {

    private CommonWhiteTitle titleView;
    private RecyclerView recyclerView;
    private GiftListAdapter adapter;
    private HotokRefreshLayout refreshLayout;
    /**
     * 1-based page number sent with each request; the response callback also reads it to choose
     * between replacing and appending, so it must not change while a request is pending.
     */
    private int page = 1;
    /**
     * Set in onCreate so only the first request shows the loading dialog; loadGifts clears it
     * after one use.
     */
    private boolean showLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        this.showLoading = true;
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.colorPrimaryDark);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.color_theme);
        immersionBar.init();
        setShouldHideSoft(false);
        initView();
        initData();
        // Runs after initView, since loadGifts uses refreshLayout and adapter in its callbacks.
        loadFirstPage();
        // Runs after initView, so this title replaces the one initView chose from the same sex
        // value.
        String sex = App.getLoginUser().getSex();
        if (sex.equals("1"))
            titleView.setTitleText("发送的礼物");
        else
            titleView.setTitleText("收到的礼物");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadFirstPage() {
        this.loadGifts();
    }

    private void setupRefreshListener() {
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void loadMore() {
                // Each load-more advances one page, for example from 1 to 2, and its results are
                // appended to the list rather than replacing it.
                page++;
                loadGifts();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadGifts();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadGifts();
            }

            @Override
            public void refresh() {
                // Refresh and the error and empty view clicks reset to page 1, so the list is
                // cleared when their results arrive.
                page = 1;
                loadGifts();
            }
        });
    }

    /**
     * Sends page, page size and the user's id as string parameters; either callback ends both the
     * refresh and the load-more spinner, whichever one started the call.
     */
    private void loadGifts() {
        if (showLoading) {
            this.loading(getString(R.string.processing));
            showLoading = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The page size comes from MatchConstants.startAge as it stands.
        params.put("pageSize", MatchConstants.startAge);
        params.put("targetId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.GIFT_LIST, params, new MyResponseCallback<RecAndSendGiftModel>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Rolls back a failed load-more so the next one asks for the same page again: page
                // 3 fails, page returns to 2, and the next load-more requests 3 again; page 1 is
                // never decremented.
                if (page > 1) {
                    page--;
                }
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.error(GiftListActivity.this, e.getMsg(), 200, false).show();
                // Failure always sets view state 3, whatever page was being loaded.
                refreshLayout.setViewState(3);
            }

            @Override
            public void onSuccessList(List<RecAndSendGiftModel> result) {
                super.onSuccessList(result);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dissLoad();
                // Only a page-1 result clears the list and sets view state 1 for a null or empty
                // result, 2 otherwise; later pages leave the state as it is.
                if (page == 1) {
                    adapter.clearModels();
                    if (result == null || result.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else {
                        refreshLayout.setViewState(2);
                    }
                }
                /** add to list */
                if (null != result && result.size() > 0) {
                    if (null != adapter) {
                        adapter.addModels(result);
                    }
                }
            }

        }, RecAndSendGiftModel.class, true);
    }

    private void initData() {

    }

    private void initView() {
        titleView = findViewById(R.id.titleview);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.refreshLayout);
        // Inflated without a parent, then handed to refreshLayout as its empty view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null);
        // Sex "0" gets received-gift wording; any other value, including "1", gets sent-gift
        // wording and a different empty image.
        if ("0".equals(App.getLoginUser().getSex())) {
            titleView.setTitleText(mContext.getString(R.string.recv_gifts));
            ((TextView) view.findViewById(R.id.tv_empty)).setText(getString(R.string.no_msg_recv_gifts));
        } else {
            titleView.setTitleText(mContext.getString(R.string.send_gifts));
            ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.iv_no_send_gift);
            ((TextView) view.findViewById(R.id.tv_empty)).setText(getString(R.string.no_msg_send_gifts));
        }
        refreshLayout.setEmptyView(view);
        titleView.setActivity(this);
        adapter = new GiftListAdapter(mContext);
        adapter.setmItemClickListener(new GiftListAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(RecAndSendGiftModel recAndSendGiftModel) {
                int uid = recAndSendGiftModel.uId;
                // 10000 is skipped: no space page is opened for it
                if (10000 != uid) {
                    // Opens SpaceActivity with the tapped record's user id and sex, both passed as
                    // strings.
                    ActivityNavigator.startActivityWithExtras(GiftListActivity.this, SpaceActivity.class, String.valueOf(uid), String
                            .valueOf(recAndSendGiftModel.sex));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        setupRefreshListener();
    }

}
