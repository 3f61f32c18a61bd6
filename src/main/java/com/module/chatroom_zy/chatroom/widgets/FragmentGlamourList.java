/*
 * Shows a chat room ranking: the first three entries go into fixed header slots and the rest go
 * into a list adapter. onCreateView binds the views, builds the adapter and requests the daily
 * ranking. The two tab views switch between the "day" and "year" rankings by restyling themselves
 * and calling loadData again. Each tap is handed to AspectClickGapHandler wrapped in a closure,
 * which calls back into the static click body with the fragment instance. The header and the
 * adapter are both rewritten in the network callback, so the screen shows whichever successful
 * response arrived last.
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
import com.module.chatroom_zy.chatroom.adapters.GlamourListAdapter;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.views.HotokRefreshLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class FragmentGlamourList extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "GlamourList";

    private TextView tv_rb, tv_zb;
    private View mHeaderView;
    private HotokRefreshLayout pullToRefreshLayout;
    private XRecyclerView rv_content;
    private GlamourListAdapter rankAdapter;
    private int page = 1;

    private String targetId;
    private boolean isInit;

    /**
     * Builds a placeholder entry with an empty name, photo and value. The empty photo makes
     * initHeaderData show the default avatar.
     */
    private GoddessRank getRankItem() {
        GoddessRank suggestEntity = new GoddessRank();
        suggestEntity.setNickName("");
        suggestEntity.setPhoto("");
        suggestEntity.setValue("");
        return suggestEntity;
    }

    /**
     * Returns three placeholders, one per header slot, used to blank every slot before real data
     * is written.
     */
    private ArrayList<GoddessRank> getSpaceList() {
        ArrayList<GoddessRank> list = new ArrayList<>();
        list.add(getRankItem());
        list.add(getRankItem());
        list.add(getRankItem());
        return list;
    }

    /**
     * Must run after initView, since it uses rv_content, and before loadData, whose callback
     * writes to rankAdapter. Pull-to-refresh and load-more are turned off, so the list changes
     * only through loadData.
     */
    private void initData() {
        rankAdapter = new GlamourListAdapter(mActivity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setHasFixedSize(true);
        rv_content.setPullRefreshEnabled(false);
        rv_content.setLoadingMoreEnabled(false);
        rv_content.setAdapter(rankAdapter);
    }

    /**
     * Fills header slots 0 to size-1 from the start of dataBeans. size must not exceed
     * dataBeans.size(), or subList throws, and indexes past 2 have no slot and are skipped. Slots
     * at or beyond size keep whatever they showed before, which is why callers blank them first.
     */
    private void initHeaderData(List<GoddessRank> dataBeans, int size) {
        List<GoddessRank> goddessRankList = dataBeans.subList(0, size);
        for (int i = 0; i < goddessRankList.size(); i++) {
            if (i == 0) {
                ImageView avatar1 = mHeaderView.findViewById(R.id.iv_avatar1);
                TextView rank1 = mHeaderView.findViewById(R.id.tv_rank1);
                rank1.setText("" + goddessRankList.get(i).getNickName());
                ((TextView) mHeaderView.findViewById(R.id.tv_sum1)).setText(goddessRankList.get(i).getValue());
                // An empty photo string selects the bundled default avatar instead of loading a
                // thumbnail.
                if ("".equals(goddessRankList.get(i).getPhoto())) {
                    avatar1.setImageResource(R.mipmap.iv_defualt_user_y);
                } else {
                    ImageLoader2.displayThumb100(avatar1, goddessRankList.get(i).getPhoto());
                }
                GoddessRank model = goddessRankList.get(i);
            } else if (i == 1) {
                ImageView avatar2 = mHeaderView.findViewById(R.id.iv_avatar2);
                TextView rank2 = mHeaderView.findViewById(R.id.tv_rank2);
                rank2.setText("" + goddessRankList.get(i).getNickName());
                ((TextView) mHeaderView.findViewById(R.id.tv_sum2)).setText(goddessRankList.get(i).getValue());
                if ("".equals(goddessRankList.get(i).getPhoto())) {
                    avatar2.setImageResource(R.mipmap.iv_defualt_user_y);
                } else {
                    ImageLoader2.displayThumb100(avatar2, goddessRankList.get(i).getPhoto());
                }
                GoddessRank model = goddessRankList.get(i);
            } else if (i == 2) {
                ImageView avatar3 = mHeaderView.findViewById(R.id.iv_avatar3);
                TextView rank3 = mHeaderView.findViewById(R.id.tv_rank3);
                rank3.setText("" + goddessRankList.get(i).getNickName());
                ((TextView) mHeaderView.findViewById(R.id.tv_sum3)).setText(goddessRankList.get(i).getValue());
                if ("".equals(goddessRankList.get(i).getPhoto())) {
                    avatar3.setImageResource(R.mipmap.iv_defualt_user_y);
                } else {
                    ImageLoader2.displayThumb100(avatar3, goddessRankList.get(i).getPhoto());
                }
                GoddessRank model = goddessRankList.get(i);
            }
        }
    }

    private void initView(View view) {
        mHeaderView = view.findViewById(R.id.layout_header);
        //刷新
        pullToRefreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        pullToRefreshLayout.setEnableRefresh(false);
        pullToRefreshLayout.setEnableLoadMore(false);

        rv_content = view.findViewById(R.id.rv_content);
        tv_rb = view.findViewById(R.id.tv_rb);
        tv_zb = view.findViewById(R.id.tv_zb);
        //点击事件
        tv_rb.setOnClickListener(this);
        tv_zb.setOnClickListener(this);
    }

    /**
     * @param params 排行榜类型：日榜传 "day"，总榜传 "year"
     */
    private void loadData(String params) {
        // Requests the ranking for the current ActivityChatRoom.chatroomId. A null list in the
        // response leaves the screen unchanged.
        AppServicesHolder.appServices.chatroomApi.getChatroomGoddessRankingList((BaseActivity) getActivity(), ActivityChatRoom.chatroomId, params, new MyResponseCallback<GoddessRank>() {
            @Override
            public void onSuccessList(List<GoddessRank> dataBeans) {
                if (dataBeans != null) {
                    // Blanks all three header slots and empties the adapter first, so entries from
                    // the previous tab don't linger when the new list is shorter.
                    initHeaderData(getSpaceList(), 3);
                    rankAdapter.notifyBilionaireAdapter(new ArrayList<GoddessRank>());
                    if (dataBeans.size() > 0) {
                        // For example, 5 entries put indexes 0-2 in the header and 3-4 in the
                        // adapter. With 2 entries, the first two header slots are filled and the
                        // third keeps its blank placeholder.
                        if (dataBeans.size() > 3) {
                            initHeaderData(dataBeans, 3);
                            rankAdapter.notifyBilionaireAdapter(dataBeans.subList(3, dataBeans.size()));
                        } else {
                            initHeaderData(dataBeans, dataBeans.size());
                        }
                    }
                }
            }
        });
    }

    /**
     * Built once in the static initializer; onClick needs it to create each join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory makeJP = new Factory("FragmentGlamourList.java", FragmentGlamourList.class);
        onClickJoinPoint = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.FragmentGlamourList", "android.view.View", "v", "", "void"), 215);
    }

    @Override
    public void onClick(View v) {
        // The fragment, view and join point are packed in this order because
        // FragmentGlamourList$AjcClosure1 reads state[0], state[1] and state[2] in the same order.
        // handleClick receives the closure rather than the click body, so the click logic runs
        // only if the handler invokes the closure.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler aGH = AspectClickGapHandler.getInstance();
        Object[] B = {this, v, joinPoint};
        aGH.handleClick(new FragmentGlamourList$AjcClosure1(B).linkClosureAndJoinPoint(69648));
    }

    /**
     * This is the real click body. It is static so the closure can call it with the fragment
     * passed in as check_this. The tapped tab gets the left background and title_color text, and
     * the other tab gets the right background and praise_red. Ids other than the two tabs do
     * nothing.
     */
    static final void onClick_aroundBody0(FragmentGlamourList check_this, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_zb://总榜
                check_this.tv_rb.setBackgroundResource(R.drawable.rb_right_bg);
                check_this.tv_zb.setBackgroundResource(R.drawable.rb_left_bg);
                check_this.tv_rb.setTextColor(check_this.mActivity.getResources().getColor(R.color.praise_red));
                check_this.tv_zb.setTextColor(check_this.mActivity.getResources().getColor(R.color.title_color));
                check_this.loadData("year");
                break;
            case R.id.tv_rb://日榜
                check_this.tv_rb.setBackgroundResource(R.drawable.rb_left_bg);
                check_this.tv_zb.setBackgroundResource(R.drawable.rb_right_bg);
                check_this.tv_zb.setTextColor(check_this.mActivity.getResources().getColor(R.color.praise_red));
                check_this.tv_rb.setTextColor(check_this.mActivity.getResources().getColor(R.color.title_color));
                check_this.loadData("day");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent view. The order initView, initData, loadData matters because
        // each step uses fields set by the one before it, and the daily ranking is requested
        // first.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_billionaire, null);
        initView(view);
        isInit = true;
        initData();
        loadData("day");
        return view;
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
