/*
 * A paged two-column video grid. onCreate reads an optional id from the intent, builds the title,
 * refresh layout and grid, then calls loadData. The refresh listener sets page back to 1 for
 * refresh, error and empty clicks, and increments it for load-more; each case then calls loadData.
 * loadData posts the page to one of two endpoints, chosen by login state. Its callback replaces
 * the grid contents on page 1 and appends them otherwise.
 */
package com.torletor.tc2.ui.activitys;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.VideoAdapter;
import com.common.globals.Globals;
import com.torletor.tc2.views.CommonWhiteTitle;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.IntercepedHorizonScrollRecycleView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示所有视频
 */
public class VideosActivity extends BaseActivity {
    private CommonWhiteTitle titleBar;
    private HotokRefreshLayout refreshLayout;
    private IntercepedHorizonScrollRecycleView recyclerView;
    private VideoAdapter adapter;

    /**
     * The page number sent as "page". Page 1 clears the adapter on success, and it is also the
     * only value for which onResume reloads.
     */
    private int page = 1;
    /**
     * Comes from the intent's "extra" string and may be null.
     */
    private String goddessId;

    /**
     * Builds a two-column grid with 2 dp spacing. The scroll listener turns the custom view's
     * horizontal-scroll flag on while the list moves and off once it is idle.
     */
    private void setupRecyclerView() {
        adapter = new VideoAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingDecoration(Globals.services.viewUtils.dpToPx(2)));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("VideosActivity", "onScrollStateChanged: " + newState);
                // Horizontal scrolling is disabled once the list settles. onScrolled below enables
                // it again as soon as any scroll step happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VideosActivity.this.recyclerView.setCanHoriScrollEnabled(false);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                VideosActivity.this.recyclerView.setCanHoriScrollEnabled(true);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shows the loading dialog and sends the current page. Both callbacks dismiss the dialog and
     * finish both refresh and load-more, so whichever indicator started the request stops.
     */
    private void loadData() {
        Log.d("VideosActivity", "loadData: ");
        loading(getString(R.string.loading));

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pageSize", MatchConstants.startAge);

        String url = "";
        // A logged-in user queries goddessPostUrl, and a missing or empty goddessId is sent as a
        // null map value. Otherwise userPostUrl is used, with the login state sent as "sex".
        if (App.getLoginUser() != null) {
            url = ApiUrls.goddessPostUrl;
            if (!TextUtils.isEmpty(goddessId)) {
                map.put("goddessId", goddessId);
            } else {
                map.put("goddessId", null);
            }
        } else {
            url = ApiUrls.userPostUrl;
            map.put("sex", App.getLoginState() + "");
        }

        MyRequest.sendPostRequest(url, map, new MyResponseCallback<HotVideo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // page keeps its current value after a failure, including after a load-more.
                Toasty.error(VideosActivity.this, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccessList(List<HotVideo> mData) {
                super.onSuccessList(mData);
                dissLoad();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dissLoad();
                // Only the first page clears the adapter and sets the view state: 2 for a
                // non-empty result, 1 for a null or empty one. Later pages only append, so an
                // empty later page leaves the grid unchanged.
                if (page == 1) {
                    adapter.clearVideos();
                    if (mData != null && mData.size() != 0)
                        refreshLayout.setViewState(2);
                    else
                        refreshLayout.setViewState(1);
                }
                if (mData != null && mData.size() > 0) {
                    adapter.appendVideos(mData);
                }


            }
        }, HotVideo.class, true);

    }


    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleText("视频");
        titleBar.setActivity(this);
        refreshLayout = findViewById(R.id.rl_vertical);
        recyclerView = findViewById(R.id.rv_vertical);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // Every path ends in loadData. Refresh, error clicks and empty clicks restart from page 1,
        // while loadMore requests the next page.
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                page++;
                loadData();
            }
        });

        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_videos);
        // Read before initView and loadData, so the first request already carries the id.
        goddessId = getIntent().getStringExtra("extra");
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.colorChartreuseGreen);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.init();
        initView();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(page==1){
            page=1;
            loadData();
        }
    }

    /**
     * Adds spacing below every item and to the right of even positions only, which puts the gap
     * between the two columns. For example, with spacing 6 px, position 0 gets right 6 and bottom
     * 6, while position 1 gets right 0 and bottom 6.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildPosition(view) % 2 == 0) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.bottom = outRect.right = spacing;
            } else {
                outRect.top = 0;
                outRect.left = 0;
                outRect.bottom = spacing;
                outRect.right = 0;
            }


        }

    }

}
