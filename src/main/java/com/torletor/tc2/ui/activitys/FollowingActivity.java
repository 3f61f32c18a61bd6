/*
 * Shows a paged list of users related to the logged-in account, fetched from the fans-and-like
 * endpoint with an action type taken from the "extra" intent string. Page 1 is requested on every
 * onResume and by the refresh, empty-view and error-view actions, while loadMore asks for the next
 * page. loadFansList clears the adapter for page 1 and otherwise appends. Tapping a row opens
 * SpaceActivity for that user. The activity's own onClick is passed to AspectClickGapHandler
 * together with a join point built in the static initializer.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.FansAndLikeModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.FollowsAdapter;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关注列表
 */
public class FollowingActivity extends BaseActivity implements View.OnClickListener {
    private HotokRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;

    private FollowsAdapter fansAdapter;
    /**
     * One-based page counter shared by all load triggers. The failure callback steps it back, so a
     * failed loadMore is retried at the same page.
     */
    private int page = 1;
    /**
     * -1 when the intent carries no "type"; only 1 changes the title.
     */
    private int type;//1关注

    /**
     * Lets only the first request of the activity's life show the blocking loading dialog. Later
     * loads rely on the refresh layout's own indicators.
     */
    private boolean firstLoad;
    /**
     * Sent as actionType; if the extra is absent, the string concatenation in loadFansList sends
     * the text "null".
     */
    private String extra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.white_F0F0F0_30);
        immersionBar.init();
        setShouldHideSoft(false);
        readIntentExtras();
        // Set before onResume, which makes the first request.
        firstLoad = true;
        initView();
        setupEmptyState();
    }

    private void readIntentExtras() {

        type = getIntent().getIntExtra("type", -1);
        extra = getIntent().getStringExtra("extra");

    }

    private void setupEmptyState() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including the first start, so this is also the
        // initial load. It starts again from page 1.
        page = 1;
        loadFansList();
    }

    private void initView() {

        // The title view is found by an id from butterknife's R class, not the app's.
        titleView = (TextView) findViewById(butterknife.R.id.title);

        if (type == 1) {
            titleView.setText("关注");
        }

        findViewById(R.id.back_link).setOnClickListener(new FollowingBackClickListener(this));

        recyclerView = findViewById(R.id.rv_fans);
        refreshLayout = (HotokRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setEnableRefresh(true);
        // All three recovery actions restart at page 1, and only loadMore advances the page before
        // loading.
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                loadFansList();

            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadFansList();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadFansList();
            }

            @Override
            public void loadMore() {
                page++;
                loadFansList();

            }
        });

        fansAdapter = new FollowsAdapter(mContext);
        fansAdapter.setmItemClickListener(new FollowsAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(FansAndLikeModel item) {
                // Passes the user's id and sex to SpaceActivity as strings.
                ActivityNavigator.startActivityWithExtras(FollowingActivity.this, SpaceActivity.class,
                        String.valueOf(item.uId), String.valueOf(item.sex));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(fansAdapter);
    }

    private void loadFansList() {

        if (firstLoad) {
            loading(getString(R.string.loading));
            firstLoad = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // The pageSize value sent is MatchConstants.startAge.
        params.put("pageSize", MatchConstants.startAge);
        params.put("actionType", extra + "");
        // targetId is the logged-in user's id, so the list is always about the current account.
        params.put("targetId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.fansAndLikeListUrl, params, new MyResponseCallback<FansAndLikeModel>() {
            @Override
            public void onSuccessList(List<FansAndLikeModel> blocks) {
                super.onSuccessList(blocks);
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                FollowingActivity.this.dissLoad();
                // Page 1 replaces the list: the adapter is cleared, and view state 1 is set for an
                // empty result, 2 otherwise. Later pages only append, so an empty page 3, for
                // example, leaves both the list and the view state unchanged.
                if (page == 1) {
                    fansAdapter.clear();
                    if (blocks == null || blocks.size() == 0) {
                        refreshLayout.setViewState(1);
                    } else refreshLayout.setViewState(2);
                }
                if (blocks != null && blocks.size() > 0 && fansAdapter != null) {
                    fansAdapter.appendItems(blocks);
                }
            }

            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                FollowingActivity.this.dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.error(FollowingActivity.this.mContext, e.getMsg(), 200, false).show();
                // View state 3 is set on any failure. The page is then lowered, so a failed
                // request for page 2 leaves page at 1 and the next loadMore asks for page 2 again.
                refreshLayout.setViewState(3);
                if (page > 1) {
                    page--;
                }

            }
        }, FansAndLikeModel.class, true);
    }

    /**
     * Static part for onClick's method-execution. Static initialisation runs in text order, so
     * this null is assigned first and then replaced by the static block below.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    @Override
    public void onClick(View view) {
        // The click is not handled inline. The listener, view and join point go into
        // FollowingActivityClickAdvice, which is passed to AspectClickGapHandler.handleClick.
        JoinPoint joinPoint = Factory.makeJP(FollowingActivity.joinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.handleClick(new FollowingActivityClickAdvice(args).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FollowingActivity.java",
                FollowingActivity.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.activitys.FollowingActivity", "android.view.View", "view", "", "void"), 205);
    }

    /**
     * Takes the same listener, view and join point that onClick packs into the advice arguments,
     * and only reads the view id.
     */
    static final void logClick(FollowingActivity jpListener, View v, JoinPoint jp) {
        v.getId();
    }

    static {
        initJoinPoints();
    }
}
