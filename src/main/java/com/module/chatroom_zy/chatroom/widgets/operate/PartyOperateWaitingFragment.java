/*
 * Shows a chat room's mic waiting list inside the operation panel and handles taps on its rows.
 * onCreateView builds the list with refresh and load-more off, then initData loads the waiting
 * list through the parent component's activity. setParentComponent must therefore be called before
 * the view is created. refreshList replaces the rows and reports the count under MIC_WAITING_LIST,
 * and every hint change sends the count again. A move-up tap stores the user on the activity and
 * closes the panel; a cancel tap removes that user's request.
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.globals.Globals;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.module.chatroom_zy.chatroom.beans.ManagerListType;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.widgets.CommonDialog;

import com.torletor.app.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 聊天室管理
 */
public class PartyOperateWaitingFragment extends BaseLazyFragment {

    public static final String KEY_PARTY_ID = "KEY_PARTY_ID";
    private long mPartyId;
    private PtrRecyclerViewLayout rvWaitingUsers;
    PartyOperationFunctionComponent parentComponent;
    private boolean mIsShow;
    /**
     * Row count after the latest non-null refreshList, sent again on every visibility hint.
     */
    private int mCount;

    public PartyOperateWaitingFragment() {
    }


    private void initRv() {
        rvWaitingUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWaitingUsers.getRecyclerView().setNestedScrollingEnabled(true);
        rvWaitingUsers.setItemDelegate(new LzItemDelegate<User>() {

            @Override
            public BaseItemModel<User> onCreateItemModel(ViewGroup parent, int viewType) {
                return new PartyOperateWaitingItem(parent, viewType, rvWaitingUsers.getAdapter());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                final User item = (User) adapter.getData().get(position);
                switch (view.getId()) {
                    // Avatar and close taps are received here but do nothing.
                    case R.id.iv_chat_room_waiting_user_open_card_avatar: {
                        break;
                    }
                    case R.id.iv_chat_room_waiting_user_open_card_close: {
                        break;
                    }
                    case R.id.tv_chat_room_waiting_user_open_ard_move_up: {

                        //关闭弹窗
                        parentComponent.activityChatRoom.announcerRequestUser = item;
                        parentComponent.dismiss();

                        // The cache call on the key operateWaitingCount chooses the prompt form. A
                        // true result shows a long Toast and a false one shows an alert dialog,
                        // each with the same free-seat message.
                        boolean hasShowMultiGetMic = !Globals.services.cache.tryIncrement("operateWaitingCount", 2);
                        if (hasShowMultiGetMic) {
                            CommonDialog.alertDialog(
                                    parentComponent.activityChatRoom,
                                    "请选择空闲座位", "", "", null).show();
                        } else {
                            Toast.makeText(parentComponent.activityChatRoom,
                                    "请选择空闲座位",
                                    Toast.LENGTH_LONG).show();
                        }

                        break;
                    }
                    case R.id.tvCancel: {
                        // Cancel removes this user's request, keyed by the user id as a string,
                        // then closes the panel.
                        parentComponent.activityChatRoom.kvChatRoomAnnouncerRequest.removeAnnouncerRequest(String.valueOf(item.getUserId()));
                        parentComponent.dismiss();
                        break;
                    }

                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        View emptyView = LayoutInflater.from(getContext()).inflate(
                R.layout.include_chat_room_no_waiting_empty_view, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter shows this full-size view while the waiting list is empty.
        rvWaitingUsers.getAdapter().setEmptyView(emptyView);
        // Pull-to-refresh and load-more are both off, so the rows change only through refreshList.
        rvWaitingUsers.setEnableLoadMore(false);
        rvWaitingUsers.setPullToRefresh(false);
    }


    /**
     * @return the instance of {@link PartyOperateWaitingFragment}.
     */
    public static PartyOperateWaitingFragment newInstance(long partyId) {
        Bundle args = new Bundle();
        args.putLong(KEY_PARTY_ID, partyId);
        PartyOperateWaitingFragment fragment = new PartyOperateWaitingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_operate_watting, container, false);
        if (getArguments() != null) {
            mPartyId = getArguments().getLong(KEY_PARTY_ID);
        }
        rvWaitingUsers = view.findViewById(R.id.rvWaitingUsers);
        initRv();
        // Runs after initRv, so the list and adapter exist before initData fills them.
        initData();
        return view;
    }

    public void initData() {
        refreshList(parentComponent.activityChatRoom.kvChatRoomAnnouncerRequest.getWaitingList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void refreshList(List<User> list) {
        // Calls made before onCreateView are dropped because the list is not built yet. A null
        // list is also ignored, which leaves the old rows and count in place.
        if (rvWaitingUsers == null) {
            return;
        }
        if (list != null) {
            rvWaitingUsers.setData(list);
            mCount = rvWaitingUsers.getAdapter().getData().size();
            parentComponent.setListCount(ManagerListType.MIC_WAITING_LIST, mCount);
        }

    }

    public void setParentComponent(PartyOperationFunctionComponent parentComponent) {
        this.parentComponent = parentComponent;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The count is sent on both show and hide, with no view check, so parentComponent must be
        // set before any hint arrives.
        parentComponent.setListCount(ManagerListType.MIC_WAITING_LIST, mCount);
    }
}
