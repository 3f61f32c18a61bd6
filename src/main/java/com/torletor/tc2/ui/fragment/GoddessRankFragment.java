/*
 * Shows a ranking fetched from the server. Each load posts the logged-in user's id, fills a fixed
 * three-slot header with the first three entries and passes the rest to the list adapter. Loads
 * start from onResume and from the refresh callbacks of the list and of the refresh layout,
 * although pull-refresh and load-more are switched off during setup. A scroll listener compares
 * the current visible row span with the span seen on the first scroll, and turns the difference
 * into an alpha, a background and a tab text colour for the hosting RankListActivity's top bar.
 * initView must run before initData, which uses the list that initView finds.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.RankListActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.adapter.GoddessAdapter;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.torletor.tc2.views.HotokRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoddessRankFragment extends BaseFragment {
    /**
     * Inflated and attached to the list in initData; initHeaderData and clearHeaderSlot look up
     * its slot views by id on every load.
     */
    private View headerView;
    private XRecyclerView rankList;
    private HotokRefreshLayout refreshLayout;
    /**
     * Created with a null list; after each successful load it receives, through
     * notifyGoddessAdapter, the entries that follow the first three.
     */
    private GoddessAdapter rankAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so container is not used to resolve the root's layout
        // params.
        View root = inflater.inflate(R.layout.frag_goddess_rank, null);
        // initView must come first: initData reads rankList, which is only assigned in initView.
        initView(root);
        initData();
        return root;
    }

    private void loadRankData() {
        Map<String, String> params = new HashMap<>();
        // Requires a logged-in user, because App.getLoginUser() is dereferenced without a check.
        params.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.GODDESS_RANK_LIST, params, new MyResponseCallback<GoddessRank>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Both indicators are stopped on failure as well as on success, so a failed
                // request does not leave the layout showing a load in progress.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccessList(List<GoddessRank> result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Worked example: with 5 results the header gets items 0–2 and the adapter gets
                // items 3–4. With 2 results only header slots 1 and 2 are filled, slot 3 is cleared,
                // and the adapter is given an empty list.
                if (result != null) {
                    if (result.size() > 3) {
                        initHeaderData(result, 3);
                        // subList returns a view backed by result, and that view is what the
                        // adapter receives.
                        rankAdapter.notifyGoddessAdapter(result.subList(3, result.size()));
                    } else {
                        initHeaderData(result, result.size());
                        // An empty range at the end of result, so the adapter is still called,
                        // with no items.
                        rankAdapter.notifyGoddessAdapter(result.subList(result.size(), result.size()));
                    }
                }
            }
        }, GoddessRank.class, true);
    }

    private void initData() {
        // The adapter starts with no data; the entries arrive in loadRankData's success callback.
        this.rankAdapter = new GoddessAdapter(this.mActivity, null);
        this.rankList.setAdapter(this.rankAdapter);
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_header, null);
        // Set explicitly because the header was inflated without a parent.
        this.headerView.setLayoutParams(LayoutParamsUtils.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rankList.addHeaderView(this.headerView);
        // Load-more is disabled, so the empty onLoadMore below is never needed. Pull-refresh is
        // also disabled a few lines down, so onRefresh runs only if it is turned back on.
        this.rankList.setLoadingMoreEnabled(false);
        this.rankList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                GoddessRankFragment.this.loadRankData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        this.rankList.setPullRefreshEnabled(false);
        this.rankAdapter.setmItemClickListener(new GoddessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoddessRank item) {
                // Opens a profile only when the logged-in user's sex string is "1" and the tapped
                // item's sex is 0; taps with any other pair do nothing. The cast requires the host
                // activity to be a RankListActivity.
                if (App.getLoginUser().getSex().equals("1") && item.getSex() == 0) {
                    ((RankListActivity) GoddessRankFragment.this.mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(item.getuId()), String.valueOf(item.getSex()));
                }
            }
        });
    }

    /**
     * Fills header slots 1 to count from the first count entries of rankData. count must lie
     * between 0 and rankData.size(), or subList throws. Slot i shows item i's age, nickname, value
     * and photo thumbnail, and gets its own click listener bound to that item. Loop indexes above
     * 2 are ignored, so only three slots ever exist.
     */
    private void initHeaderData(List<GoddessRank> rankData, int count) {
        List<GoddessRank> data = rankData.subList(0, count);
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                ImageView img = (ImageView) this.headerView.findViewById(R.id.user_img_1);
                TextView age = this.headerView.findViewById(R.id.user_age_1);
                TextView name = this.headerView.findViewById(R.id.user_name_1);
                TextView worth = this.headerView.findViewById(R.id.user_worth_1);
                age.setText("" + data.get(i).getAge());
                name.setText(data.get(i).getNickName());
                worth.setText(data.get(i).getValue());
                ImageLoader2.displayThumb100(img, data.get(i).getPhoto());
                img.setOnClickListener(new GoddessRankFirstClickListener(this, data.get(i)));
            } else if (i == 1) {
                ImageView img = (ImageView) this.headerView.findViewById(R.id.user_img_2);
                TextView age = this.headerView.findViewById(R.id.user_age_2);
                TextView name = this.headerView.findViewById(R.id.user_name_2);
                TextView worth = this.headerView.findViewById(R.id.user_worth_2);
                age.setText("" + data.get(i).getAge());
                name.setText(data.get(i).getNickName());
                worth.setText(data.get(i).getValue());
                ImageLoader2.displayThumb100(img, data.get(i).getPhoto());
                img.setOnClickListener(new GoddessRankSecondClickListener(this, data.get(i)));
            } else if (i == 2) {
                ImageView img = (ImageView) this.headerView.findViewById(R.id.user_img_3);
                TextView age = this.headerView.findViewById(R.id.user_age_3);
                TextView name = this.headerView.findViewById(R.id.user_name_3);
                TextView worth = this.headerView.findViewById(R.id.user_worth_3);
                age.setText("" + data.get(i).getAge());
                name.setText(data.get(i).getNickName());
                worth.setText(data.get(i).getValue());
                ImageLoader2.displayThumb100(img, data.get(i).getPhoto());
                img.setOnClickListener(new GoddessRankThirdClickListener(this, data.get(i)));
            }
        }
        // Slots beyond data.size() are emptied so a shorter list does not leave entries from an
        // earlier load on screen. For example, with 1 entry slots 3 and 2 are cleared and slot 1
        // keeps the new data.
        if (data.size() < 3) clearHeaderSlot(this.headerView, R.id.user_img_3, R.id.user_age_3, R.id.user_name_3, R.id.user_worth_3);
        if (data.size() < 2) clearHeaderSlot(this.headerView, R.id.user_img_2, R.id.user_age_2, R.id.user_name_2, R.id.user_worth_2);
        if (data.size() < 1) clearHeaderSlot(this.headerView, R.id.user_img_1, R.id.user_age_1, R.id.user_name_1, R.id.user_worth_1);
    }

    /**
     * Empties a ranking header slot that the new list does not fill: no picture, no click, no texts.
     * BilionaireFragment's header uses it too.
     */
    static void clearHeaderSlot(View headerView, int imgId, int ageId, int nameId, int worthId) {
        ImageView img = (ImageView) headerView.findViewById(imgId);
        img.setImageDrawable(null);
        img.setOnClickListener(null);
        ((TextView) headerView.findViewById(ageId)).setText("");
        ((TextView) headerView.findViewById(nameId)).setText("");
        ((TextView) headerView.findViewById(worthId)).setText("");
    }

    /**
     * Latch: the first onScrolled call with a nonzero span stores initialVisibleCount, which is
     * the baseline for every later top-bar calculation.
     */
    private boolean isFirstScroll = true;
    private int initialVisibleCount;
    /**
     * Running maximum of the visible span, updated before the zero-span check returns.
     */
    private int maxVisibleCount;

    private void initView(View root) {
        this.rankList = (XRecyclerView) root.findViewById(R.id.rank_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rankList.setLayoutManager(layoutManager);
        this.refreshLayout = (HotokRefreshLayout) root.findViewById(R.id.rank_fragment_refresh_layout);
        // Refresh and load-more are also off on this layout, so its refresh callback below runs
        // only if one of them is turned back on.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                GoddessRankFragment.this.loadRankData();
            }

            @Override
            public void onEmptyViewClick() {
            }

            @Override
            public void onErrorViewClick() {
            }

            @Override
            public void loadMore() {

            }
        });
        this.rankList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // The span is last minus first visible position, one less than the number of
                // visible rows. For example, rows 0–6 visible gives 6.
                int count = layoutManager.findLastVisibleItemPosition() - firstVisibleItem;
                maxVisibleCount = maxVisibleCount >= count ? maxVisibleCount : count;
                // A span of 0 (one visible row, or nothing laid out, where both positions are
                // NO_POSITION, -1) leaves the top bar unchanged and does not set the baseline.
                if (count == 0) return;
                if (isFirstScroll) {
                    isFirstScroll = false;
                    initialVisibleCount = count;
                }
                Log.d("GoddessRankFragment", "onScrolled: count " + count);
                // Each row of difference from the baseline counts as 75dp. For example, a baseline
                // of 6 and a current span of 4 give y = -150dp.
                int y = (count - initialVisibleCount) * Globals.services.viewUtils.dpToPx(75.0F);
                Log.d("GoddessRankFragment", "onScrolled: y  " + y);
                // Negative y means fewer rows are visible than at the baseline. The light
                // background and black tabs are kept, and alpha falls from 3 toward 0 as y
                // approaches -300dp; at -300dp or below it is fixed at 1.
                if (y < 0) {
                    if (Globals.services.viewUtils.dpToPx(300.0F) + y > 0) {
                        // For y = -75dp: (1 - 0.25) × 3 = 2.25.
                        float alpha = (1 + ((float) y) / ((float) Globals.services.viewUtils.dpToPx(300.0F))) * 3.0f;
                        if (mActivity != null) {
                            ((RankListActivity) mActivity).setTopBarBackground(R.drawable.rank_top_bar_bk_no_alpha);
                            ((RankListActivity) mActivity).setTabTextColor(R.color.black);
                        }
                        Log.d("GoddessRankFragment", "onScrolled: alpha " + alpha);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(alpha);
                    } else {
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(1.0f);

                        if (mActivity != null) {
                            ((RankListActivity) mActivity).setTopBarBackground(R.drawable.rank_top_bar_bk_no_alpha);
                            ((RankListActivity) mActivity).setTabTextColor(R.color.black);
                        }
                    }
                } else if (y > 0) {
                    // Positive y means more rows are visible than at the baseline. Below 300dp the
                    // mirrored formula applies, e.g. y = 150dp gives (1 − 0.5) × 3 = 1.5. At 300dp
                    // or more the bar switches to a black background with the selector tab colour
                    // at alpha 1.
                    if (Globals.services.viewUtils.dpToPx(300.0F) - y > 0) {
                        float alpha = (1 - ((float) y / (float) Globals.services.viewUtils.dpToPx(300.0F))) * 3.0f;
                        Log.d("GoddessRankFragment", "onScrolled: alpha " + alpha);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(alpha);
                        if (mActivity != null) {
                            ((RankListActivity) mActivity).setTopBarBackground(R.drawable.rank_top_bar_bk_no_alpha);
                            ((RankListActivity) mActivity).setTabTextColor(R.color.black);
                        }
                    } else {
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(1.0f);
                        if (mActivity != null) {
                            ((RankListActivity) mActivity).setTopBarBackground(R.color.black);
                            ((RankListActivity) mActivity).setTabTextColor(R.color.selector_tv_rank_ctrl);
                        }
                    }
                } else {
                    // The span equals the baseline, so the bar gets full alpha with the light
                    // background.
                    if (mActivity != null) ((RankListActivity) mActivity).setTopBarAlpha(1.0f);
                    if (mActivity != null) {
                        ((RankListActivity) mActivity).setTopBarBackground(R.drawable.rank_top_bar_bk_no_alpha);
                        ((RankListActivity) mActivity).setTabTextColor(R.color.black);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the ranking is fetched again each time the screen returns.
        // onCreateView has already run by then, so headerView and rankAdapter exist.
        loadRankData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
