/*
 * Shows a paged list of users from the index-list endpoint inside a HotokRefreshLayout, and lets
 * the user tap a row to "say hi". A "go" reply sends a private IM text message, shows a tip and
 * marks that row. A "wait" reply shows a toast and opens the VIP charge screen. The page counter,
 * adapter and pendingBean are shared between the refresh listener, the click handler and the
 * network callbacks. The fragment also listens on EventBus for type-213 events and shows a
 * reusable coin-charge dialog; onCreateView must build the views before the first load, because
 * the response handlers use refreshLayout and adapter.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.SayHiBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.torletor.tc2.ui.adapter.TCAdapter;
import com.torletor.tc2.ui.banner.BannerInit;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.HotokRefreshLayout;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TCFragmentTest extends BaseFragment {
    private boolean firstLoad;//第一次加载
    /**
     * One-based page number sent with each list request. Refresh, error-view and empty-view clicks
     * reset it to 1, loadMore increments it, and loadData's success handler treats page 1 as a
     * full replacement of the list.
     */
    private int page = 1;
    private CoinsChargeDialog coinsDialog;

    /**
     * The say-hi success handler sets setSayHi(1) on every row whose UId matches this bean.
     */
    private IndexBean pendingBean;//最近一次打招呼的用户
    private TCAdapter adapter;
    private HotokRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private void initView(View rootView) {
        LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
        refreshLayout = (HotokRefreshLayout) rootView.findViewById(R.id.hotok_refresh);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.id_recyclerview);

        refreshLayout.setEnableRefresh(true);//可刷新
        refreshLayout.setEnableLoadMore(true);//可加载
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
                // The page is advanced before the request, so the handler sees page greater than 1
                // and appends rather than clears.
                page++;
                loadData();
            }

        });
        setupAdapter();

    }

    private void setupAdapter() {
        // adapter
        adapter = new TCAdapter(mActivity);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mActivity);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
        //没有下拉刷新和上拉加载更多
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        adapter.setItemClickListener(new TCAdapter.OnTCItemClickListener() {
            @Override
            public void onItemClick(IndexBean bean) {
                // The clicked user's id is sent as a string. Each entry in the reply list is
                // handled by its remake value: "go" or "wait"; any other value is ignored.
                AppServicesHolder.appServices.userApi.sayHi(mActivity, bean.getUId() + "", new MyResponseCallback<SayHiBean.DataBean>() {
                    @Override
                    public void onSuccessList(List<SayHiBean.DataBean> list) {

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getRemake().equals("go")) {//聊天请求发送成功
                                sendChatMessage(String.valueOf(list.get(i).getTargetId()), list.get(i).getMessage());
                                // A logged-in user whose sex is "0" gets the female tip. Any other
                                // sex, or no logged-in user, gets the male tip, shown for a
                                // duration of 200.
                                if (App.getLoginUser() != null && "0".equals(App.getLoginUser().getSex())) {
                                    Toasty.success(mActivity, getString(R.string.loot_tip_msg_female), 200, false).show();
                                } else {
                                    Toasty.success(mActivity, getString(R.string.loot_tip_msg_male), 200, false).show();
                                }
                                // Every adapter row with the same UId as pendingBean is marked.
                                // Then the whole list is redrawn, so the greeted state shows at
                                // once.
                                for (int j = 0; j < adapter.getItemCount(); j++) {
                                    if (adapter.getUsers().get(j).getUId() == pendingBean.getUId()){
                                        adapter.getUsers().get(j).setSayHi(1);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                //将已打招呼的对象标记为已打招呼
                            } else if (list.get(i).getRemake().equals("wait")) {
                                Toasty.normal(mActivity, "招呼打的太频繁啦").show();
                                Intent it = new Intent(mActivity, VIPChargeActivity.class);
                                mActivity.startActivity(it);
                            }
                        }
                    }
                });
                // The click handler sets this after calling sayHi, and the success handler reads
                // it when matching rows.
                pendingBean = bean;
            }
        });
    }

    private void loadData() {
        Log.d("TCFragmentTest", "loadData: ");
        // Only the first call clears the flag that onCreateView sets. Nothing shown reads it
        // afterwards.
        if (firstLoad) {
            firstLoad = false;
        }

        Map<String, String> map = new HashMap<>();
        // Page numbers travel as strings, for example page 3 becomes "3". The remake parameter is
        // always "1" here.
        map.put("page", page+"");
        map.put("pageSize", MatchConstants.startAge);
        map.put("remake", "1");
        MyRequest.sendPostRequest(ApiUrls.INDEX_LIST, map, new MyResponseCallback<IndexBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                // Both finish calls run because the handler cannot tell whether a refresh or a
                // load-more started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.error(mActivity, e.getMsg(), 200).show();
            }

            @Override
            public void onSuccessList(List<IndexBean> datas) {
                super.onSuccessList(datas);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On page 1 the list is cleared first, then view state 1 is set for an empty or
                // null result and 2 otherwise; for example, a refresh that returns no items leaves
                // an empty list in state 1. Later pages only append, so an empty later page
                // changes neither the list nor the view state.
                if (page == 1) {
                    adapter.clearUsers();
                    if ( datas == null || datas.size() == 0) {
                        refreshLayout.setViewState(1);
                    }else {

                        refreshLayout.setViewState(2);
                    }
                }
                if (datas != null && datas.size() > 0) {
                    adapter.addUsers(datas);
                }
            }
        },IndexBean.class,true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before loadData, because the response callbacks call refreshLayout and
        // adapter, which initView assigns.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_common_refresh_hotok, null);
        initView(rootView);
        //注册EventBus
        EventBus.getDefault().register(this);
        //加载数据
        firstLoad = true;
        loadData();
        //banner
        if (AppServicesHolder.appServices.isModuleEnabled("TCFragmentTest", "initBanner"))
            BannerInit.showBannerInRecycler(mActivity, recyclerView, "1");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到事件类型213时显示充值弹窗
     */
    @Subscriber
    public void onEventMainThread(MsgEvent messageEvent) {
        // Only event type 213 is handled. If a dialog already exists it is shown again; otherwise
        // a new one is built with the fixed message and the arguments 0 and "15".
        if (messageEvent.getType() == 213) {

            if (coinsDialog != null) {
                coinsDialog.show();
                return;
            }

            coinsDialog = new CoinsChargeDialog(mActivity, "钻石不足，请充值后再视频或语音喔",
                    mActivity.getString(R.string.obtain_coins), mActivity.getString(R.string.charge), 0, "15");
            coinsDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // 跳转充值页面
                    coinsDialog.dismiss();
                    // Both buttons dismiss the dialog and drop the reference, so the next 213
                    // event builds a fresh dialog. The confirm button also opens the coin-charge
                    // screen with source "4".
                    coinsDialog = null;//释放对象
                    CoinsChargeLauncher.startCoinsCharge(mActivity, null, "4");

                }

                @Override
                public void cancel() {
                    coinsDialog.dismiss();
                    coinsDialog = null;//释放对象
                }
            });
            coinsDialog.show();
        }
    }

    @Override
    public void onResume() {
        // This override only forwards to the superclass.
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This override only forwards to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**　给用户发送文字消息*/
    public void sendChatMessage(String targetId, String chatMessage) {
        TextMessage textMessage = TextMessage.obtain(chatMessage);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        // The sent time and sender are filled in locally: the current device time and the IM
        // client's current user id.
        message.setSentTime(System.currentTimeMillis());
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        // The two null arguments are passed straight to sendMessage. Of the callbacks, only
        // success does anything here.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                //广播已发送的消息
                EventBus.getDefault().post(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

}
