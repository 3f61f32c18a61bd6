/*
 * Shows a ranking fetched from costRankUrl, with day and year tabs; the first three entries fill a
 * header and the rest go to a list. onCreateView inflates the layout, wires the tabs, sets up the
 * list and requests the day ranking. Each tab click goes through onClick, which wraps it in a join
 * point and a PHMaleClickJoinPoint closure and hands both to AspectClickGapHandler's around
 * advice. If the advice proceeds, handleTabClick restyles the tabs and calls loadData with the
 * chosen period. loadData posts the user id and period and splits the result between header and
 * adapter.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.LazyFragment;
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.CostRankAdapter;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.HotokRefreshLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PHMaleFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Shared by every instance and set once in the static initializer; each onClick builds its
     * join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private TextView dayTab, yearTab;
    private XRecyclerView recyclerView;
    private CostRankAdapter adapter;
    private HotokRefreshLayout refreshLayout;
    private View headerView;

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick can use
        // it.
        ajc$preClinit();
    }

    // static join point describing the execution of onClick(View)
    private static void ajc$preClinit() {
        Factory factory = new Factory("PHMaleFragment.java", PHMaleFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.fragment.PHMaleFragment", "android.view.View", "v", "", "void"),
                210);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ph_male, null);
        // Order matters: initView finds the views, initData then gives the list its adapter, and
        // only after that may loadData run, since its success callback writes to both the header
        // and the adapter.
        initView(mView);
        lazyLoad();
        initData();
        loadData("day");
        return mView;
    }

    private void initData() {
        // Starts with no data; loadData fills it through notifyBilionaireAdapter.
        adapter = new CostRankAdapter(mActivity, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Pull refresh and paging are off, so the list only changes when loadData delivers a new
        // result.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills up to three header slots from the first count entries. count must not exceed
     * list.size() or subList throws. Slots without an entry are cleared.
     */
    private void initHeaderData(List<CostRank> list, int count) {

        List<CostRank> rankList = list.subList(0, count);

        for (int i = 0; i < rankList.size(); i++) {

            // The loop index chooses the slot: 0, 1 and 2 fill the first, second and third header
            // views; callers pass a count of at most 3.
            if (i == 0) {
                ImageView ivUser = headerView.findViewById(R.id.first_rank_iv);
                TextView tvName = headerView.findViewById(R.id.first_rank_name);
                TextView tvValue = headerView.findViewById(R.id.first_rank_content);
                // Concatenating with an empty string gives setText a String even for a null
                // nickname, which then shows as the text null.
                tvName.setText("" + rankList.get(i).getNickName());
                tvValue.setText(rankList.get(i).getValue());
                ImageLoader2.displayThumb100(ivUser, rankList.get(i).getPhoto());
                CostRank current = rankList.get(i);
            }
            if (i == 1) {
                ImageView ivUser = headerView.findViewById(R.id.second_rank_iv);
                TextView tvName = headerView.findViewById(R.id.second_rank_name);
                TextView tvValue = headerView.findViewById(R.id.second_rank_content);
                tvName.setText("" + rankList.get(i).getNickName());
                tvValue.setText(rankList.get(i).getValue());
                ImageLoader2.displayThumb100(ivUser, rankList.get(i).getPhoto());
                CostRank current = rankList.get(i);
            }
            if (i == 2) {
                ImageView ivUser = headerView.findViewById(R.id.third_rank_iv);
                TextView tvName = headerView.findViewById(R.id.third_rank_name);
                TextView tvValue = headerView.findViewById(R.id.third_rank_content);
                tvName.setText("" + rankList.get(i).getNickName());
                tvValue.setText(rankList.get(i).getValue());
                ImageLoader2.displayThumb100(ivUser, rankList.get(i).getPhoto());
                CostRank current = rankList.get(i);
            }
        }
        // Clears slots that have no entry so an earlier result does not linger: two entries clear
        // only slot 2, none clears all three.
        for (int i = rankList.size(); i < 3; i++) {
            clearHeaderSlot(i);
        }
    }

    /**
     * i must be 0 to 2; the three id arrays list the slots in the same order as initHeaderData.
     */
    private void clearHeaderSlot(int i) {
        int[] ivIds = {R.id.first_rank_iv, R.id.second_rank_iv, R.id.third_rank_iv};
        int[] nameIds = {R.id.first_rank_name, R.id.second_rank_name, R.id.third_rank_name};
        int[] valueIds = {R.id.first_rank_content, R.id.second_rank_content, R.id.third_rank_content};
        ((ImageView) headerView.findViewById(ivIds[i])).setImageDrawable(null);
        ((TextView) headerView.findViewById(nameIds[i])).setText("");
        ((TextView) headerView.findViewById(valueIds[i])).setText("");
    }

    private void initView(View mView) {
        headerView = mView.findViewById(R.id.layout_header);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = (XRecyclerView) mView.findViewById(R.id.list);
        dayTab = mView.findViewById(R.id.day_rank);
        yearTab = mView.findViewById(R.id.year_rank);
        // Both tabs route to this fragment's onClick, which dispatches on the view id.
        dayTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);

    }

    // the click handling runs through the aspect's around advice
    @Override
    public void onClick(View v) {
        // The fragment is both this and target, and v is the single argument of the join point.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        // The order fragment, view, join point must match the indices PHMaleClickJoinPoint.run
        // reads.
        Object[] state = {this, v, joinPoint};
        // The advice decides whether to proceed; if it does not, handleTabClick never runs for
        // this click.
        handler.aroundClick(new PHMaleClickJoinPoint(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it with the fragment passed in; the join point is not read
     * here, and ids other than the two tabs do nothing.
     */
    static final void handleTabClick(PHMaleFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        switch (id) {
            case R.id.day_rank:
                // The selected tab gets top_bg and primaryColor text, the other gets top_bg_p and
                // white text, then the matching period is loaded.
                fragment.dayTab.setBackgroundResource(R.drawable.top_bg);
                fragment.yearTab.setBackgroundResource(R.drawable.top_bg_p);
                fragment.yearTab.setTextColor(fragment.mActivity.getResources().getColor(R.color.white));
                fragment.dayTab.setTextColor(fragment.mActivity.getResources().getColor(R.color.primaryColor));
                fragment.loadData("day");
                break;
            case R.id.year_rank:
                fragment.dayTab.setBackgroundResource(R.drawable.top_bg_p);
                fragment.yearTab.setBackgroundResource(R.drawable.top_bg);
                fragment.dayTab.setTextColor(fragment.mActivity.getResources().getColor(R.color.white));
                fragment.yearTab.setTextColor(fragment.mActivity.getResources().getColor(R.color.primaryColor));
                fragment.loadData("year");
                break;
        }
    }

    private void loadData(String date) {
        Map<String, String> params = new HashMap<>();
        // Requires a logged-in user: a null App.getLoginUser() throws here.
        params.put("uId", App.getLoginUser().getuId());
        params.put("abbr", date + "");
        MyRequest.sendPostRequest(ApiUrls.costRankUrl, params, new MyResponseCallback<CostRank>() {
            @Override
            public void onFailure(MyException myException) {
                // Failure only defers to the base callback, so the header and list keep the last
                // successful result.
                super.onFailure(myException);
            }

            @Override
            public void onSuccessList(List<CostRank> datas) {
                // A null list leaves the header and list unchanged.
                if (datas != null) {
                    // With 5 entries, the header gets entries 0–2 and the adapter gets 3–4. With
                    // three or fewer, the adapter gets an empty list.
                    if (datas.size() > 3) {
                        initHeaderData(datas, 3);
                        adapter.notifyBilionaireAdapter(datas.subList(3, datas.size()));
                    } else {
                        initHeaderData(datas, datas.size());
                        adapter.notifyBilionaireAdapter(datas.subList(datas.size(), datas.size()));
                    }
                }
            }
        }, CostRank.class, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
