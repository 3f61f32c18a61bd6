/*
 * Shows a ranking list fetched from the server: the first three entries fill a fixed three-slot
 * header view and the rest go to a CostRankAdapter below it. onCreateView runs initView and then
 * initData, which set up the list, header, scroll listener and item taps. onResume then calls
 * loadRankList, and its success callback writes into the header and adapter created there. While
 * the list scrolls, the change in visible item count becomes an offset that sets the alpha,
 * background and tab text color of the RankListActivity top bar. Taps on avatars or rows open
 * SpaceActivity only when the login user's sex is "1" and the entry's is 0, or "0" and 1.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.RankListActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.adapter.CostRankAdapter;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.LayoutParamsUtils;
import com.torletor.tc2.views.HotokRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BilionaireFragment extends BaseFragment {

    private XRecyclerView recyclerView;
    private HotokRefreshLayout refreshLayout;
    private CostRankAdapter adapter;
    private View headerView;
    /**
     * firstScroll stays true until the first onScrolled call with a nonzero visible span. That
     * call stores the span in initialVisibleCount, the baseline for every later offset.
     */
    private boolean firstScroll = true;
    private int initialVisibleCount;

    private void loadRankList() {
        Map<String, String> paramsMap = new HashMap<>();
        // The request carries only the login user's id, so App.getLoginUser() must return a user
        // by the time onResume triggers this.
        paramsMap.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.COST_RANK_LIST, paramsMap, new MyResponseCallback<CostRank>() {
            @Override
            public void onFailure(MyException exception) {
                // Failures go only to the base callback, so the header and list keep whatever they
                // last showed.
                super.onFailure(exception);
            }

            @Override
            public void onSuccessList(List<CostRank> resultList) {
                // A null list leaves both the header and the adapter unchanged.
                if (resultList != null) {
                    // Example: 10 entries put indices 0 to 2 in the header and the 7 entries at 3
                    // to 9 in the adapter. subList gives views backed by resultList, not copies.
                    if (resultList.size() > 3) {
                        initHeaderData(resultList, 3);
                        adapter.notifyBilionaireAdapter(resultList.subList(3, resultList.size()));
                    } else {
                        // With three or fewer entries the adapter is cleared, and so are the
                        // header slots past the count.
                        initHeaderData(resultList, resultList.size());
                        adapter.notifyBilionaireAdapter(resultList.subList(resultList.size(), resultList.size()));
                    }
                }
            }
        }, CostRank.class, true);
    }

    private void initData() {
        // The adapter starts with no data, and rows arrive later through notifyBilionaireAdapter.
        adapter = new CostRankAdapter(mActivity, null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent, so the XML root's layout params are dropped and
        // have to be set on the next line: full width and wrapped height.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_rank, null);

        headerView.setLayoutParams(LayoutParamsUtils.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(headerView);
        // XRecyclerView's own load more and pull refresh are turned off. Loading is driven by
        // onResume and by the HotokRefreshLayout listener.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        // onRefresh reloads the whole list. onLoadMore has nothing to do, because the list comes
        // back in one request.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadRankList();
            }

            @Override
            public void onLoadMore() {
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is worked out from item positions, not pixels: count is the span
                // between the first and last visible positions, and a zero span is ignored before
                // the baseline is taken.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int count = lastVisibleItem - firstVisibleItem;
                if (count == 0) return;
                if (firstScroll) {
                    firstScroll = false;
                    initialVisibleCount = count;
                }
                Log.d("BilionaireFragment", "onScrolled: count " + count);
                // Estimated scroll offset from the change in visible item count, used to fade the top bar
                int y = (count - initialVisibleCount) * Globals.services.viewUtils.dpToPx(75);
                Log.d("BilionaireFragment", "onScrolled: y  " + y);
                // There are three bands, for negative, positive and zero y, and each one sets the
                // alpha, the background and the tab color.
                if (y < 0) {
                    // For y between -300dp and 0, alpha = (1 + y / 300dp) * 3. At -300dp or lower the
                    // bar is fully opaque with bg_top and white tab text.
                    if (Globals.services.viewUtils.dpToPx(300) + y > 0) {
                        // Example: y = -250dp gives (1 - 250/300) * 3 = 0.5.
                        float alpha = (1 + (float) y / Globals.services.viewUtils.dpToPx(300)) * 3;
                        // Every call to the host is guarded by a null check on mActivity and casts
                        // it to RankListActivity, so this fragment must be hosted by that
                        // activity.
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarBackground(R.drawable.bg_top);
                        if (mActivity != null) ((RankListActivity) mActivity).setTabTextColor(R.color.white);
                        Log.d("BilionaireFragment", "onScrolled: alpha " + alpha);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(alpha);
                    } else {
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(1f);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarBackground(R.drawable.bg_top);
                        if (mActivity != null) ((RankListActivity) mActivity).setTabTextColor(R.color.white);
                    }
                } else if (y > 0) {
                    // Positive y mirrors the negative band: below 300dp, alpha = (1 - y / 300dp) *
                    // 3. For example, y = 225dp, three items past the baseline, gives (1 - 0.75) *
                    // 3 = 0.75.
                    if (Globals.services.viewUtils.dpToPx(300) - y > 0) {
                        float alpha = ((float) y / Globals.services.viewUtils.dpToPx(300));
                        alpha = (1 - alpha) * 3;
                        Log.d("BilionaireFragment", "onScrolled: alpha " + alpha);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(alpha);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarBackground(R.drawable.bg_top);
                        if (mActivity != null) ((RankListActivity) mActivity).setTabTextColor(R.color.white);
                    } else {
                        // At 300dp or more the bar is opaque with a white background and black tab
                        // text. This is the only branch that leaves bg_top.
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarAlpha(1f);
                        if (mActivity != null)
                            ((RankListActivity) mActivity).setTopBarBackground(R.color.white);
                        if (mActivity != null) ((RankListActivity) mActivity).setTabTextColor(R.color.black);
                    }


                } else {
                    // y of exactly zero, a span equal to the baseline, resets the bar to opaque
                    // bg_top with white text.
                    if (mActivity != null)
                        ((RankListActivity) mActivity).setTopBarAlpha(1f);
                    if (mActivity != null)
                        ((RankListActivity) mActivity).setTopBarBackground(R.drawable.bg_top);
                    if (mActivity != null) ((RankListActivity) mActivity).setTabTextColor(R.color.white);
                }
            }
        });

        adapter.setmItemClickListener(new CostRankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CostRank rank) {
                // A tap opens the entry's space only for opposite sex codes and does nothing
                // otherwise. The entry's id and sex are passed on as strings.
                if ((App.getLoginUser().getSex().equals("1") && rank.getSex() == 0) || ("0".equals(App.getLoginUser().getSex()) && rank.getSex() == 1)) {
                    ((RankListActivity) mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(rank.getuId()), String.valueOf(rank.getSex()));
                }
            }
        });
    }

    /**
     * Fills header slot i from entry i for each i below count. count must not be larger than
     * resultList.size(), or subList throws.
     */
    private void initHeaderData(List<CostRank> resultList, int count) {
        List<CostRank> subList = resultList.subList(0, count);
        for (int i = 0; i < subList.size(); i++) {
            if (i == 0) {
                // Each slot has its own view ids for avatar, age, name, value and diamond icon.
                // The three branches differ only in those ids and in the listener class.
                ImageView avatar = headerView.findViewById(R.id.imageView11);
                CostRank rank = subList.get(i);
                ((TextView) headerView.findViewById(R.id.tv_age)).setText("" + subList.get(i).getAge());
                ((TextView) headerView.findViewById(R.id.tv_age)).setBackground(mActivity.getResources().getDrawable(R.drawable.shape_circle_gender));
                ((TextView) headerView.findViewById(R.id.textView32)).setText(subList.get(i).getNickName());
                TextView textDiamond = headerView.findViewById(R.id.textView26);
                ImageView diamondImage = headerView.findViewById(R.id.imageView31);
                diamondImage.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_diamond));
                textDiamond.setText(subList.get(i).getValue());
                ImageLoader2.displayThumb100(avatar, subList.get(i).getPhoto());
                // The listener captures this entry, so each reload installs a new listener that
                // holds the new entry.
                avatar.setOnClickListener(new FirstRankClickListener(this, rank));
            } else if (i == 1) {
                ImageView avatar = headerView.findViewById(R.id.imageView);
                ((TextView) headerView.findViewById(R.id.tv_age1)).setText("" + subList.get(i).getAge());
                ((TextView) headerView.findViewById(R.id.tv_age1)).setBackground(mActivity.getResources().getDrawable(R.drawable.shape_circle_gender));
                ((TextView) headerView.findViewById(R.id.textView37)).setText(subList.get(i).getNickName());
                ((TextView) headerView.findViewById(R.id.textView27)).setText(subList.get(i).getValue());
                ImageView diamondImage = headerView.findViewById(R.id.imageView32);
                diamondImage.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_diamond));
                ImageLoader2.displayThumb100(avatar, subList.get(i).getPhoto());
                CostRank rank = subList.get(i);
                avatar.setOnClickListener(new SecondRankClickListener(this, rank));
            } else if (i == 2) {
                ImageView avatar = headerView.findViewById(R.id.imageView6);
                ((TextView) headerView.findViewById(R.id.tv_age2)).setText("" + subList.get(i).getAge());
                ((TextView) headerView.findViewById(R.id.tv_age2)).setBackground(mActivity.getResources().getDrawable(R.drawable.shape_circle_gender));
                ((TextView) headerView.findViewById(R.id.textView38)).setText(subList.get(i).getNickName());
                ((TextView) headerView.findViewById(R.id.textView28)).setText(subList.get(i).getValue());
                ImageView diamondImage = headerView.findViewById(R.id.imageView33);
                diamondImage.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_diamond));
                ImageLoader2.displayThumb100(avatar, subList.get(i).getPhoto());
                CostRank rank = subList.get(i);
                avatar.setOnClickListener(new ThirdRankClickListener(this, rank));
            }
        }
        // Slots at or above the shown count are cleared, using the same ids filled above. For
        // example, 1 entry clears slots three and two, and 0 entries clears all three.
        if (subList.size() < 3) GoddessRankFragment.clearHeaderSlot(headerView, R.id.imageView6, R.id.tv_age2, R.id.textView38, R.id.textView28);
        if (subList.size() < 2) GoddessRankFragment.clearHeaderSlot(headerView, R.id.imageView, R.id.tv_age1, R.id.textView37, R.id.textView27);
        if (subList.size() < 1) GoddessRankFragment.clearHeaderSlot(headerView, R.id.imageView11, R.id.tv_age, R.id.textView32, R.id.textView26);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The layout's own refresh and load more gestures are off. The listener below still sends
        // refresh to loadRankList.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Returning false leaves the touch unconsumed, so the layout and its children handle it as
        // usual. The listener only logs.
        refreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.i("funking", "pullToRefreshLayout");
                return false;
            }
        });
        refreshLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                loadRankList();
            }

            @Override
            public void loadMore() {

            }

            @Override
            public void onEmptyViewClick() {

            }

            @Override
            public void onErrorViewClick() {

            }

        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent. initView must run before initData, because
        // initData uses the recyclerView that initView looks up.
        View view = inflater.inflate(R.layout.fragment_bilionaire, null);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so coming back from SpaceActivity fetches the header
        // and list again.
        loadRankList();
    }
}
