/*
 * Fragment that loads the chat room list from chatroomApi and turns each room into a JSON row for
 * a JsonRecyclerAdapter, optionally led by a "my room" head row. onCreateView inflates the layout,
 * wires the adapter and pull-to-refresh, then starts the first load through ChatroomTestUtils.
 * Clicking the head row creates the user's room and opens ActivityChatRoom. Clicking a room row
 * looks the room up again with searchChatroom and hands the result to userEnterChatroom, which
 * picks password entry or direct entry from the room's mode. The initListData flag keeps list
 * requests from overlapping.
 */
package com.module.chatroom_zy.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.adapters.JsonRecyclerAdapter;
import com.common.globals.Globals;
import com.module.chatroom_zy.ChatroomTestUtils;
import com.module.chatroom_zy.R;
import com.module.chatroom_zy.chatroom.widgets.ActivitySearchRoom;
import com.module.chatroom_zy.chatroom.widgets.DialogInputRoomPasswordEnterChatroom;
import com.module.chatroom_zy.utils.JsonUtils;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityChatRoomList extends BaseFragment implements View.OnClickListener {
    /**
     * Rows are JSONObjects whose "$"-prefixed keys carry display values; layouts are registered
     * per viewType in initView.
     */
    private JsonRecyclerAdapter jsonBindingAdapter = new JsonRecyclerAdapter();
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    View iftPartySearch;
    /**
     * True while a list request is in flight; both the success and the failure callbacks reset it.
     */
    boolean initListData = false;
    BaseActivity mActivity;
    private View empty_tip;

    /**
     * Replaces all rows. The head row is added only when showMyRoom is true. empty_tip is shown
     * only when there is no head row and the array is empty, and it is hidden once at least one
     * room is present. If showMyRoom is true and the array is empty, empty_tip is left as it was.
     */
    private void addDataToList(JSONArray jsonArray, boolean showMyRoom) {
        jsonBindingAdapter.clearItems();
        if (showMyRoom) {
            //    头部我的房间
            jsonBindingAdapter.addItem(JSON.parseObject("{\"viewType\":\"head\",\"$icon\":\"{\\\"url\\\":\\\"" + GlideImageHelper.getBaseUrl() + App.getLoginUser().getPhoto() + "\\\"}\",\"$title\":\"我的房间\"}"));
        } else if (jsonArray.size() == 0) {
            empty_tip.setVisibility(View.VISIBLE);
        }
        if (jsonArray.size() > 0) {
            final List<JSONObject> data = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject chatroom = jsonArray.getJSONObject(i);
                if (chatroom != null) {
                    JSONObject itemData = new JSONObject();
                    StringBuilder sb;
                    //      $icon
                    sb = new StringBuilder();
                    // The icon is stored as a JSON text, not a nested object: base URL "B" and
                    // roomPhoto "p.jpg" give {"url":"Bp.jpg"}. A missing roomPhoto appends the
                    // text "null".
                    sb.append("{\"url\":\"");
                    sb.append(GlideImageHelper.getBaseUrl()).append(chatroom.getString("roomPhoto"));
                    sb.append("\"}");
                    itemData.put("$icon", sb.toString());

                    //      文本
                    itemData.put("$title", chatroom.getString("roomName"));

                    // 在线人数
                    itemData.put("$onlineNumber", chatroom.getString("peopleNum"));

                    //    tag
                    itemData.put("$tag", chatroom.getString("tag"));
                    // 房间游戏lottie动画
                    itemData.put("$gameLottie", chatroom.getString("gameLottie"));
                    // 直播动画
                    itemData.put("$liveLottie", chatroom.getString("liveLottie"));
                    //    头像 users.photo
                    String photos[] = JsonUtils.getStringArrayForJSONArray(chatroom, "users", "photo");
                    // With fewer than three photos, the first missing index throws, so earlier
                    // images stay set and later ones are skipped. For example, two photos set
                    // $image1 and $image2 but not $image3. A null array sets none of them.
                    try {
                        sb = new StringBuilder();
                        sb.append("{\"url\":\"");
                        sb.append(GlideImageHelper.getBaseUrl()).append(photos[0]);
                        sb.append("\"}");
                        //                            头像1
                        itemData.put("$image1", sb.toString());

                        sb = new StringBuilder();
                        sb.append("{\"url\":\"");
                        sb.append(GlideImageHelper.getBaseUrl()).append(photos[1]);
                        sb.append("\"}");
                        //                            头像2
                        itemData.put("$image2", sb.toString());

                        sb = new StringBuilder();
                        sb.append("{\"url\":\"");
                        sb.append(GlideImageHelper.getBaseUrl()).append(photos[2]);
                        sb.append("\"}");
                        //                            头像3
                        itemData.put("$image3", sb.toString());
                    } catch (Exception e) {
                    }
                    // mode
                    itemData.put("mode", chatroom.getIntValue("mode"));
                    // 这里 cid和roomId 都有可能用到 兼容处理
                    String chatRoomId = chatroom.getString("roomId");
                    // Room data may name its id as roomId or as chatroomId; roomId wins when it is
                    // non-empty.
                    if (TextUtils.isEmpty(chatRoomId)) {
                        chatRoomId = chatroom.getString("chatroomId");
                    }
                    String cName = chatroom.getString("cName");
                    // An empty cName falls back to the room id, so the value passed on to the chat
                    // screen is never empty when an id exists.
                    if (TextUtils.isEmpty(cName)) {
                        cName = chatRoomId;
                    }
                    itemData.put("chatroomId", chatRoomId);
                    itemData.put("cName", cName);
                    //      添加
                    data.add(itemData);
                }
            }
            // Rows are added in one batch after the loop. Null entries in the array are skipped,
            // so the row count can be smaller than the array size.
            jsonBindingAdapter.addItems(data);
            empty_tip.setVisibility(View.GONE);
        }
        // Ends the spinner started either in initView or by a pull-to-refresh gesture.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initListener() {
        iftPartySearch.setOnClickListener(this);
    }

    /**
     * Must run before initListData, because it sets mActivity and initListData returns early while
     * mActivity is null.
     */
    private void initView(View view) {
        mActivity = (BaseActivity) getActivity();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.rv_chat);
        iftPartySearch = view.findViewById(R.id.ift_party_search);
        empty_tip = view.findViewById(R.id.empty_tip);
        // 头部
        jsonBindingAdapter.putViewType("head", R.layout.ca_app_list_chatroom_head_item_musiczy);
        //   item布局
        jsonBindingAdapter.putViewType("item", R.layout.ca_app_list_chatroom_item_musiczy);
        // 监听
        jsonBindingAdapter.setOnJSONBindingClickListener(onJSONBindingClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(jsonBindingAdapter);
        // 刷新
        swipeRefreshLayout.measure(0, 0);
        // The spinner is shown at once because onCreateView starts the first load right after this
        // setup.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during an in-flight request is ignored by the initListData guard, and
                // that request's callback then stops the spinner.
                initViewData();
            }
        });
    }

    private void initViewData() {
        initListData();
    }

    public void initListData() {
        if (mActivity == null) {
            return;
        }
        // Drops the call while a request is pending, so repeated refreshes never send parallel
        // requests or add rows twice.
        if (initListData) {
            return;
        }
        initListData = true;
        AppServicesHolder.appServices.chatroomApi.getChatroomList(mActivity, new MyResponseCallback<JSONObject>() {

            @Override
            public void onFailure(MyException e) {
                // On failure the previous rows stay on screen; only the flag and the spinner are
                // reset.
                initListData = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The flag is cleared before parsing, so a later refresh is allowed even if
                // parsing throws.
                initListData = false;
                if (data != null) {
                    // A missing showMyroom key reads as false, so no head row is added.
                    boolean showMyRoom = data.getBooleanValue("showMyroom");
                    // 聊天室列表
                    JSONArray jsonArray = data.getJSONArray("chatroomList");
                    if (jsonArray != null) {
                        addDataToList(jsonArray, showMyRoom);
                        return;
                    }
                }
                // Reached when data is null or has no chatroomList array. The old rows are kept
                // and the empty tip is shown over them.
                empty_tip.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ift_party_search) {
            startActivity(new Intent(mActivity, ActivitySearchRoom.class));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = Globals.services.viewUtils.inflateViewInGroup(R.layout.ca_app_chatroom_fragment_list, container);
        initView(view);
        initListener();
        // With ChatroomTestUtils.isTest false, the callback runs synchronously and the first load
        // starts here. Otherwise nothing loads until the user pulls to refresh.
        ChatroomTestUtils.emptyIdProcess(mActivity, () -> initViewData());
        return view;
    }

    /**
     * 我的房间的点击监听
     */
    View.OnClickListener myRoomClick = (v) -> {
        // Ignores its view argument, because the head-row click calls it with null. On success it
        // reads the created room's id and name from the response and opens the chat screen.
        AppServicesHolder.appServices.chatroomApi.createChatroom(mActivity, new MyResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Intent intent = new Intent(mActivity, ActivityChatRoom.class);
                String chatRoomId = data.getString("chatroomId");
                String cName = data.getString("cName");
                if (TextUtils.isEmpty(cName)) {
                    cName = chatRoomId;
                }
                intent.putExtra("chatroomId", chatRoomId);
                intent.putExtra("cName", cName);
                startActivity(intent);
            }
        });
    };

    /**
     * Does nothing for null data. Mode 2 opens a password dialog for the room. Mode 1, and any
     * other value including a missing mode (read as 0), opens ActivityChatRoom directly with
     * chatroomId and cName extras.
     */
    public static void userEnterChatroom(BaseActivity activity, JSONObject data, String chatRoomId, String cName) {
        if (data != null) {
            int mode = data.getIntValue("mode");
            if (mode == 2) {
                DialogInputRoomPasswordEnterChatroom dialog = new DialogInputRoomPasswordEnterChatroom(activity, chatRoomId, cName);
                dialog.show();
            } else if (mode == 1) {
                Intent intent = new Intent(activity, ActivityChatRoom.class);
                intent.putExtra("chatroomId", chatRoomId);
                intent.putExtra("cName", cName);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ActivityChatRoom.class);
                intent.putExtra("chatroomId", chatRoomId);
                intent.putExtra("cName", cName);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The head row is recognised by its viewType "head". Any other row is treated as a room and is
     * looked up again before entry.
     */
    JsonRecyclerAdapter.OnItemClickListener onJSONBindingClickListener = (parent, itemView, data) -> {
        String viewType = data.getString("viewType");
        if ("head".equals(viewType)) {
            myRoomClick.onClick(null);
        } else {
            String chatRoomId = data.getString("chatroomId");
            String cName = data.getString("cName");
            // 这里 cid和roomId 都有可能用到
            String[] tmps = chatRoomId.split("_");
            // Ids containing an underscore are reduced to their second part: "abc_123" becomes
            // "123" and "a_b_c" becomes "b". An id without an underscore is used unchanged.
            if (tmps.length > 1) {
                chatRoomId = tmps[1];
            }
            AppServicesHolder.appServices.chatroomApi.searchChatroom(mActivity, chatRoomId, new MyResponseCallback<JSONObject>() {

                @Override
                public void onSuccess(JSONObject data) {
                    if (data != null) {
                        JSONObject chatroom = data.getJSONObject("chatRoom");
                        if (chatroom != null) {
                            // These locals shadow the clicked row's values, so entry uses the
                            // roomId from the search response rather than the row's id.
                            String chatRoomId = chatroom.getString("roomId");
                            String cName = chatroom.getString("cName");
                            if (TextUtils.isEmpty(cName)) {
                                cName = chatRoomId;
                            }
                            // The looked-up room object is passed in, so its current mode, not the
                            // mode cached in the row, decides between password entry and direct
                            // entry.
                            userEnterChatroom(mActivity, chatroom, chatRoomId, cName);
                        } else {
                            // When the response has no chatRoom object, the server's message is
                            // shown instead of entering a room.
                            Toast.makeText(mActivity, data.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    };
}
