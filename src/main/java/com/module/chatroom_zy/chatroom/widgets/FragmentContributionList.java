/*
 * Shows the spending ranking for the current chat room, with the first three CostRank entries in
 * fixed header slots and the rest in an XRecyclerView list. onCreateView binds the views, attaches
 * an adapter and requests the "day" ranking, and the tv_rb and tv_zb tabs reload it with "day" or
 * "year". Each successful response first resets the three header slots to blank placeholder
 * entries and empties the list. It then fills the header from up to three entries and passes any
 * remainder to the adapter. Refresh and load-more are disabled on both the refresh layout and the
 * recycler view, so each load replaces the whole display.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.adapters.ContributionListAdapter;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.HotokRefreshLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class FragmentContributionList extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ContributionList";

    /**
     * Holds the slot views iv_header1..3, tv_name1..3 and tv_kb1..3 that initHeaderData looks up
     * on each load.
     */
    private View mHeaderView;

    private XRecyclerView rv_content;
    private HotokRefreshLayout pullToRefreshLayout;
    private ContributionListAdapter contributionListAdapter;

    private int page = 1;
    private TextView tv_rb, tv_zb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hotok_pull_list, null);
        initView(view);
        // Order matters: initData configures rv_content, which initView finds, and the load
        // callback needs the adapter that initData creates.
        initData();
        loadData("day");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        mHeaderView = view.findViewById(R.id.fragment_hotok_xrecycler_layout_header);
        pullToRefreshLayout = (HotokRefreshLayout) view.findViewById(R.id.fragment_hotok_refresh_container);
        // Both gestures are off here and on the recycler view, so data only changes through
        // loadData.
        pullToRefreshLayout.setEnableRefresh(false);
        pullToRefreshLayout.setEnableLoadMore(false);
        rv_content = (XRecyclerView) view.findViewById(R.id.fragment_hotok_xrecycler_list);

        tv_rb = (TextView) view.findViewById(R.id.tv_rb);
        tv_zb = (TextView) view.findViewById(R.id.tv_zb);
        tv_rb.setOnClickListener(this);
        tv_zb.setOnClickListener(this);
    }

    private void initData() {
        // Starts with a null list; rows arrive later through notifyGoddessAdapter.
        contributionListAdapter = new ContributionListAdapter(mActivity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setHasFixedSize(true);
        rv_content.setPullRefreshEnabled(false);
        rv_content.setLoadingMoreEnabled(false);
        rv_content.setAdapter(contributionListAdapter);

    }



    private void loadData(String dateType) {
        // Reads the room id from the static ActivityChatRoom.chatroomId and casts the host
        // activity to BaseActivity, so a host of another type throws ClassCastException here.
        AppServicesHolder.appServices.chatroomApi.getChatroomCostRankingList((BaseActivity) getActivity(), ActivityChatRoom.chatroomId, dateType, new MyResponseCallback<CostRank>(){
            @Override
            public void onSuccessList(List<CostRank> data) {
                // Closes any refresh or load-more indicator on every successful response.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

                // A null list leaves the previous header and rows on screen; any non-null list,
                // even an empty one, resets them first.
                if (data != null){
                    //传入占位数
                    initHeaderData(getSpaceList(), 3);
                    contributionListAdapter.notifyGoddessAdapter(new ArrayList<CostRank>());
                    if (data.size() > 0) {
                        // Example: with 5 entries, slots 1 to 3 get entries 0 to 2 and the list
                        // gets entries 3 and 4. With 2 entries, slots 1 and 2 are filled, slot 3
                        // keeps its placeholder, and the list stays empty.
                        if (data.size() > 3) {
                            /**
                             * 获取 Header 数据
                             */
                            initHeaderData(data, 3);
                            // subList is a view backed by data rather than a separate list, and it
                            // is passed to the adapter as is.
                            List<CostRank> subList = data.subList(3, data.size());
                            contributionListAdapter.notifyGoddessAdapter(subList);
                        }else{
                            initHeaderData(data, data.size());
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the first i header slots from data; i must not exceed data.size() or subList throws
     * IndexOutOfBoundsException, and only positions 0 to 2 have views to fill.
     */
    private void initHeaderData(final List<CostRank> data, int i) {
        List<CostRank> subHeaderList = data.subList(0, i);

        for(int position = 0; position < subHeaderList.size(); position++){
            if (position == 0){
                final ImageView ivHead = mHeaderView.findViewById(R.id.iv_header1);
                TextView ivName = mHeaderView.findViewById(R.id.tv_name1);
                TextView ivKb = mHeaderView.findViewById(R.id.tv_kb1);
                // Concatenating with "" turns the nickname into a String before it is set.
                ivName.setText("" + subHeaderList.get(position).getNickName());
                ivKb.setText(subHeaderList.get(position).getValue());
                // Only an exact empty string selects the placeholder image; any other value,
                // including null, goes to ImageLoader2.
                if ("".equals(subHeaderList.get(position).getPhoto())) {
                    ivHead.setImageResource(R.mipmap.icon_place_holder);
                } else {
                    ImageLoader2.displayThumb100(ivHead, subHeaderList.get(position).getPhoto());
                }
                // Captured for the listener, so each avatar opens the entry it showed when its
                // listener was last set; placeholder listeners stay on slots the data does not
                // reach.
                final CostRank goddessRank = subHeaderList.get(position);

                ivHead.setOnClickListener(new View.OnClickListener() {

                    private final JoinPoint.StaticPart joinPointOnClick;

                    {
                        Factory factory = new Factory("FragmentContributionList.java", getClass());
                        // Built in the instance initializer, so each new listener gets its own
                        // static part for this anonymous class.
                        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.FragmentContributionList$1", "android.view.View", "view", "", "void"), 110);

                    }

                    @Override
                    public void onClick(View view) {
                        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
                        AspectClickGapHandler.getInstance().handleClick(new AroundClosure(new Object[] {this, view, joinPoint}) {
                            @Override
                            public Object run(Object[] args) {
                                Object[] state = this.state;
                                // Calls the listener's own onClickBody, not the fragment's static
                                // one, so only the view and join point are taken from the state.
                                onClickBody((View) state[1], (JoinPoint) state[2]);
                                return null;
                            }
                        }.linkClosureAndJoinPoint(69648));
                    }

                    void onClickBody(View view, JoinPoint joinPoint) {
                        if (data != null){
                            // Opens SpaceActivity only when the logged-in user's getSex() equals
                            // "1" and the entry's getSex() is 0, passing the entry's uId and sex
                            // as strings.
                            if (App.getLoginUser().getSex().equals("1") && goddessRank.getSex() == 0) {
                                ((BaseActivity) mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(goddessRank.getuId()), String.valueOf(goddessRank.getSex()));
                            }
                        }
                    }
                });
            }else if (position == 1){
                // Second slot, the same as the first but bound to iv_header2, tv_name2 and tv_kb2.
                final ImageView ivHead = mHeaderView.findViewById(R.id.iv_header2);
                TextView ivName = mHeaderView.findViewById(R.id.tv_name2);
                TextView ivKb = mHeaderView.findViewById(R.id.tv_kb2);
                ivName.setText("" + subHeaderList.get(position).getNickName());
                ivKb.setText(subHeaderList.get(position).getValue());
                if ("".equals(subHeaderList.get(position).getPhoto())) {
                    ivHead.setImageResource(R.mipmap.icon_place_holder);
                } else {
                    ImageLoader2.displayThumb100(ivHead, subHeaderList.get(position).getPhoto());
                }
                final CostRank goddessRank = subHeaderList.get(position);
                ivHead.setOnClickListener(new View.OnClickListener() {

                    private final JoinPoint.StaticPart joinPointOnClick;

                    {
                        Factory factory = new Factory("FragmentContributionList.java", getClass());
                        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.FragmentContributionList$2", "android.view.View", "view", "", "void"), 132);

                    }

                    @Override
                    public void onClick(View view) {
                        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
                        AspectClickGapHandler.getInstance().handleClick(new AroundClosure(new Object[] {this, view, joinPoint}) {
                            @Override
                            public Object run(Object[] args) {
                                Object[] state = this.state;
                                onClickBody((View) state[1], (JoinPoint) state[2]);
                                return null;
                            }
                        }.linkClosureAndJoinPoint(69648));
                    }

                    void onClickBody(View view, JoinPoint joinPoint) {
                        if (data != null){
                            if (App.getLoginUser().getSex().equals("1") && goddessRank.getSex() == 0) {
                                ((BaseActivity) mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(goddessRank.getuId()), String.valueOf(goddessRank.getSex()));
                            }
                        }
                    }
                });
            }else if (position == 2){
                // Third slot, bound to iv_header3, tv_name3 and tv_kb3.
                final ImageView ivHead = mHeaderView.findViewById(R.id.iv_header3);
                TextView ivName = mHeaderView.findViewById(R.id.tv_name3);
                TextView ivKb = mHeaderView.findViewById(R.id.tv_kb3);
                ivName.setText("" + subHeaderList.get(position).getNickName());
                ivKb.setText(subHeaderList.get(position).getValue());
                if ("".equals(subHeaderList.get(position).getPhoto())) {
                    ivHead.setImageResource(R.mipmap.icon_place_holder);
                } else {
                    ImageLoader2.displayThumb100(ivHead, subHeaderList.get(position).getPhoto());
                }
                final CostRank goddessRank = subHeaderList.get(position);
                ivHead.setOnClickListener(new View.OnClickListener() {

                    private final JoinPoint.StaticPart joinPointOnClick;

                    {
                        Factory factory = new Factory("FragmentContributionList.java", getClass());
                        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.FragmentContributionList$3", "android.view.View", "view", "", "void"), 154);

                    }

                    @Override
                    public void onClick(View view) {
                        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
                        AspectClickGapHandler.getInstance().handleClick(new AroundClosure(new Object[] {this, view, joinPoint}) {
                            @Override
                            public Object run(Object[] args) {
                                Object[] state = this.state;
                                onClickBody((View) state[1], (JoinPoint) state[2]);
                                return null;
                            }
                        }.linkClosureAndJoinPoint(69648));
                    }

                    void onClickBody(View view, JoinPoint joinPoint) {
                        if (data != null){
                            if (App.getLoginUser().getSex().equals("1") && goddessRank.getSex() == 0) {
                                ((BaseActivity) mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(goddessRank.getuId()), String.valueOf(goddessRank.getSex()));
                            }
                        }
                    }
                });
            }
        }
    }

    //实例化类
    private CostRank getRankItem(){
        // Empty strings give a blank name and value, and because the photo equals "" the slot
        // shows icon_place_holder.
        CostRank costRank = new CostRank();
        costRank.setNickName("");
        costRank.setPhoto("");
        costRank.setValue("");
        return costRank;
    }

    //初始化列表数据
    private ArrayList<CostRank> getSpaceList(){
        // Exactly three items, one per header slot, so initHeaderData(getSpaceList(), 3) stays
        // within range.
        ArrayList<CostRank> aList = new ArrayList<CostRank>();
        aList.add(getRankItem());
        aList.add(getRankItem());
        aList.add(getRankItem());
        return aList;
    }

    private static JoinPoint.StaticPart joinPointOnClick;

    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("FragmentContributionList.java", FragmentContributionList.class);
        // Describes the fragment's own onClick and is shared by every instance's tab clicks.
        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.FragmentContributionList", "android.view.View", "v", "", "void"), 218);

    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, v);
        // the click body runs through the click aspect
        AspectClickGapHandler.getInstance().handleClick(new AroundClosure(new Object[] {this, v, joinPoint}) {
            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                // The fragment instance travels in state[0] because onClickBody is static.
                onClickBody((FragmentContributionList) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Each tab swaps the two tabs' backgrounds and text colours, then reloads the ranking; ids
     * other than tv_zb and tv_rb are ignored.
     */
    static final void onClickBody(FragmentContributionList fragmentContributionList, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_zb:
                fragmentContributionList.tv_rb.setBackgroundResource(R.drawable.ic_rb_select);
                fragmentContributionList.tv_zb.setBackgroundResource(R.drawable.ic_zb_unselect);
                fragmentContributionList.tv_rb.setTextColor(fragmentContributionList.mActivity.getResources().getColor(R.color.color_ff2a4d));
                fragmentContributionList.tv_zb.setTextColor(fragmentContributionList.mActivity.getResources().getColor(R.color.white));
                // Starts a new request on every tap, even if that tab is already selected, and the
                // callback rebuilds the header and list.
                fragmentContributionList.loadData("year");
                break;
            case R.id.tv_rb:
                fragmentContributionList.tv_rb.setBackgroundResource(R.drawable.ic_zb_unselect);
                fragmentContributionList.tv_zb.setBackgroundResource(R.drawable.ic_rb_select);
                fragmentContributionList.tv_zb.setTextColor(fragmentContributionList.mActivity.getResources().getColor(R.color.color_ff2a4d));
                fragmentContributionList.tv_rb.setTextColor(fragmentContributionList.mActivity.getResources().getColor(R.color.white));
                // The same period that onCreateView requests first.
                fragmentContributionList.loadData("day");
                break;
        }
    }

}
