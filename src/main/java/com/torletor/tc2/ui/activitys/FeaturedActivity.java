/*
 * Shows a two-column, pull-to-refresh grid of featured profiles loaded page by page, and opens a
 * profile screen on tap. The page field is shared state. Load-more increments it before loading;
 * refresh and the error and empty views reset it to 1. A failed load steps it back so the next
 * attempt repeats that page. Page 1 results replace the adapter contents and set the layout's view
 * state, while later pages are appended and scrolled into view.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.Goddess;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.HotAdapter;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.views.SpaceItemDecoration;
import com.torletor.tc2.utils.sputils.SpHelper;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.StatementDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeaturedActivity extends BaseActivity {

    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.featured_rc)
    RecyclerView featuredRc;
    @BindView(R.id.featured_pull_to_refresh_layout)
    HotokRefreshLayout featuredPullToRefreshLayout;

    private HotAdapter hotAdapter;
    /**
     * One-based page number sent with each request; changed only by the refresh callbacks and by a
     * failed load.
     */
    private int page = 1;

    @OnClick(R.id.picture_left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.featured_activity);
        ButterKnife.bind(this);
        // The flag is written right after show(), so the statement dialog appears only the first
        // time this screen opens, whether or not it is dismissed.
        if (!SpHelper.getInstance(this).getBoolean("aleardyshowstatement", false)) {
            new StatementDialog(this).show();
            SpHelper.getInstance(this).putBoolean("aleardyshowstatement", true);
        }
        initTitle();
        initRefresh();
        loadGoddesses();
    }

    private void initTitle() {
        pictureTvTitle.setText("Featured");
        ivMoreOpe.setVisibility(View.GONE);
        // The recycler is set up here, before initRefresh and the first load, so hotAdapter exists
        // by the time any callback uses it.
        initRecycler();
    }

    private void initRefresh() {
        featuredPullToRefreshLayout.setEnableRefresh(true);
        featuredPullToRefreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void loadMore() {
                page++;
                loadGoddesses();
            }

            @Override
            public void onErrorViewClick() {
                page = 1;
                loadGoddesses();
            }

            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadGoddesses();
            }

            @Override
            public void refresh() {
                page = 1;
                loadGoddesses();
            }
        });
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        featuredRc.setLayoutManager(layoutManager);
        featuredRc.setHasFixedSize(true);
        hotAdapter = new HotAdapter(this,true,false);
        // Stable ids are set before setAdapter, since RecyclerView rejects this change once the
        // adapter has registered observers.
        hotAdapter.setHasStableIds(true);
        hotAdapter.setListener(new HotAdapter.OnGoddessClickListener() {
            @Override
            public void onGoddessClick(Goddess item) {
                ActivityNavigator.startActivityWithExtras(FeaturedActivity.this, SpaceActivity.class, item.uid, String.valueOf(item.getSex()));
            }
        });
        featuredRc.setAdapter(hotAdapter);
        featuredRc.addItemDecoration(new SpaceItemDecoration(Globals.services.viewUtils.dpToPx(1.0F)));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Banner positions span both columns; every other item takes one.
                return hotAdapter.isBannerPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public void loadGoddesses() {
        // Refresh callbacks can fire as the screen closes; a finishing or destroyed activity
        // starts no request.
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        loading(getString(R.string.base_loading));
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The page size is MatchConstants.startAge, which is also parsed as an integer when
        // computing the scroll position.
        params.put("pageSize", MatchConstants.startAge);
        params.put("search", "");
        MyRequest.sendPostRequest(ApiUrls.featuredList, params, new MyResponseCallback<Goddess>() {
            @Override
            public void onSuccessList(List<Goddess> items) {
                super.onSuccessList(items);
                if (featuredPullToRefreshLayout != null) {
                    // Both the refresh and load-more indicators are stopped because the same
                    // callback serves either gesture.
                    featuredPullToRefreshLayout.finishRefresh();
                    featuredPullToRefreshLayout.finishLoadMore();
                }
                dissLoad();
                // On the first page the old items are cleared even when the new list is empty.
                // View state 1 is used for no items and 2 otherwise.
                if (page == 1) {
                    hotAdapter.clearGoddesses();
                    if (items == null || items.size() == 0) {
                        featuredPullToRefreshLayout.setViewState(1);
                    } else {
                        featuredPullToRefreshLayout.setViewState(2);
                    }
                }
                if (items != null
                        && items.size() > 0) {
                    if (hotAdapter != null) {
                        hotAdapter.addGoddesses(items);
                        // Keep the first item of the newly loaded page in view
                        if (page > 1
                                && hotAdapter.getItemCount() >= (page - 1) * Integer.valueOf(MatchConstants.startAge) + 1) {
                            featuredRc.scrollToPosition((page - 1) * Integer.valueOf(MatchConstants.startAge) + 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(MyException exception) {
                super.onFailure(exception);
                dissLoad();
                // Stepping back undoes the load-more increment, so if page 3 fails the page stays
                // at 2 and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                Toasty.error(mContext, exception.getMsg(), 200).show();
                // View state 3 is set only when nothing has been loaded, so a failed later page
                // keeps the items already shown.
                if (hotAdapter.getGoddesses() == null
                        || hotAdapter.getGoddesses().size() == 0) {
                    if (featuredPullToRefreshLayout != null) {
                        featuredPullToRefreshLayout.setViewState(3);
                    }
                }
                if (featuredPullToRefreshLayout != null) {
                    featuredPullToRefreshLayout.finishRefresh();
                    featuredPullToRefreshLayout.finishLoadMore();
                }
            }
        }, Goddess.class, true);
    }

}
