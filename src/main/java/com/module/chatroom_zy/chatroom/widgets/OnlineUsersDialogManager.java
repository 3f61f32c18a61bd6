/*
 * Shows the chat room's online users in a bottom sheet. The constructor builds the sheet, list and
 * adapter once. showDialog fetches profiles for the activity's onlineUserIds, turns them into User
 * objects, fills the list through setUsersInfo, and only then shows the sheet. Row taps come back
 * through mClickItemCallback, which opens a gift popup or a profile dialog, or sends a seat invite
 * and closes the sheet.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.globals.Globals;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.adapters.LzQuickAdapter;
import com.module.chatroom_zy.chatroom.message.beans.ChatroomInteractionMessageBean;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.app.App;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.net.api.user.UserApi;
import com.torletor.tc2.manager.AppServicesHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class OnlineUsersDialogManager {

    ActivityChatRoom activityChatRoom;

    private BottomSheetDialog dialog;

    private TextView tvTitle;
    private LzQuickAdapter<User> mAdapter;

    public OnlineUsersDialogManager(ActivityChatRoom activityChatRoom) {
        this.activityChatRoom = activityChatRoom;
        dialog = new BottomSheetDialog(activityChatRoom);
        View contentView = View.inflate(activityChatRoom, R.layout.chatroom_online_users_dialog, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_users);

        mAdapter = new LzQuickAdapter<User>(new LzItemDelegate<User>() {
            @Override
            public BaseItemModel<User> onCreateItemModel(ViewGroup parent, int viewType) {
                // The role and the room owner uid are read from the activity each time a row model
                // is created, not cached here, so rows created later see the current values.
                return new OnlineUserItem(parent, viewType, mClickItemCallback, activityChatRoom.getRole(), Long.parseLong(activityChatRoom.kvChatRoomBaseInfo.getRoomOwnerUid()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false keeps pull-to-refresh from starting. Load-more is also turned
                // off below, so rows change only through setNewData.
                return false;
            }
        });

        mAdapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityChatRoom));
        recyclerView.setAdapter(mAdapter);

        tvTitle = contentView.findViewById(R.id.tv_users_title);

        dialog.setContentView(contentView);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The sheet opens at a 500 dp peek height, converted to pixels for the current screen.
        behavior.setPeekHeight(Globals.services.viewUtils.dpToPx(500.0F));

        View view = dialog.findViewById(R.id.design_bottom_sheet);
        // Without the design_bottom_sheet container, only the rounded background is skipped; the
        // list, adapter and title are already set up by this point.
        if (view == null) {
            return;
        }
        // Context.getDrawable(int) exists only from API 21, so older releases go through
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(activityChatRoom.getResources().getDrawable(R.drawable.top_round_corner));
        } else {
            view.setBackground(activityChatRoom.getDrawable(R.drawable.top_round_corner));
        }
    }

    public void setUsersInfo(List<User> users,String total) {
        // A null list leaves the title and the rows unchanged. Otherwise total is formatted into
        // the title string and setNewData replaces every row.
        if (users != null) {
            tvTitle.setText(ResUtil.getString(R.string.activity_chat_room_online_user,total));
            mAdapter.setNewData(users);
        }
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void showDialog() {
        if (dialog != null) {
            UserApi userApi = AppServicesHolder.appServices.userApi;
            // The sheet appears only after this request returns rows, so showDialog has no visible
            // effect until then.
            userApi.getUserInfoList(activityChatRoom,activityChatRoom.onlineUserIds, new MyResponseCallback<JSONObject>() {
                @Override
                public void onSuccessList(List<JSONObject> jsonObjects) {
                    if (jsonObjects != null && jsonObjects.size()>0) {
                        List<User> users = new ArrayList<>();
                        for (int i = 0; i < jsonObjects.size(); i++) {
                            JSONObject object = jsonObjects.get(i);

                            // fastjson's getLongValue and getIntValue give 0 for a missing field,
                            // while getString gives null.
                            final long uId = object.getLongValue("uId");
                            final String nickName = object.getString("nickName");
                            final String photo = object.getString("photo");
                            final int sex = object.getIntValue("sex");
                            final int age = object.getIntValue("age");
                            User user = new User();
                            user.setUserId(uId);
                            user.setNickname(nickName);
                            user.setPortrait(photo);
                            user.setGender(sex);
                            user.setAge(age);
                            users.add(user);
                        }
                        // The title total is the number of rows returned, not the number of ids
                        // sent: 7 ids sent and 5 rows back shows 5.
                        setUsersInfo(users, String.valueOf(users.size()));
                        dialog.show();
                    } else {
                        // A null or empty result shows a short error toast and leaves the sheet
                        // closed.
                        Toast.makeText(activityChatRoom , "获取数据异常" , Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    public OnlineUserItem.OnClickCallBack mClickItemCallback = new OnlineUserItem.OnClickCallBack() {
        @Override
        public void onClickPortrait(User user) {
            if (user != null) {
                // Tapping your own portrait does nothing and keeps the sheet open.
                if(Long.parseLong(App.getLoginUser().getuId()) == user.getUserId()){
                    return;
                }
                // A same-gender tap opens the gift popup and returns without hiding the sheet:
                // login sex "1" with target gender 1, or "0" with 0. A login sex "1" tapping
                // gender 0 falls through to the profile dialog.
                if (App.getLoginUser().getSex().equals("1") && user.getGender() == 1) {
                    activityChatRoom.showGiftPopup(user);
                    return;
                }
                if (App.getLoginUser().getSex().equals("0") && user.getGender() == 0) {
                    activityChatRoom.showGiftPopup(user);
                    return;
                }
                activityChatRoom.partyUserInfoComponent.showUserInfoDialog(activityChatRoom, user,"", 1);
            }
            // This is reached for a null user and after the profile dialog, but not after the self
            // or gift cases.
            hideDialog();
        }

        @Override
        public void onClickInvite(User user) {
            ChatroomInteractionMessageBean inviteAnnouncer;
            inviteAnnouncer = ChatroomInteractionMessageBean.buildInviteAnnouncer(user);
            // The invite is sent first, then the toast; the sheet is dismissed here rather than
            // hidden.
            inviteAnnouncer.sendMessage();
            Toast.makeText(activityChatRoom, user.getNickname() + "，已发送邀请", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    };
    
}
