/*
 * Holds one Rong IM chat room, named by chatroomId, which joinExistChatRoom sets and every later
 * instance call uses. A successful join requests room info and, if a callback is given, history.
 * Sending wraps custom content in a CHATROOM Message and relays the send events to the caller.
 * Room key-value entries are read, set and removed through the client singleton. A static map
 * shared by all instances links message content classes to the item classes that display them.
 * offlineMessageProcess routes received text messages to the EventBus by the type in their JSON
 * extra.
 */
package com.module.chatroom_zy.im.rongim;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsNormalItem;
import com.module.chatroom_zy.chatroom.message.OnEventMainThreadMessageProcess;
import com.module.chatroom_zy.im.rongim.message.ChatroomText;
import com.module.chatroom_zy.im.rongim.message.ChatroomWelcome;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class RongIMChatRoom {

    /**
     * Static, so it is shared across instances and rooms. Registering the same content class again
     * replaces the earlier item class.
     */
    private static HashMap<Class<? extends MessageContent>, Class<? extends BaseItemModel<?>>> msgViewMap = new HashMap<>();

    /**
     * Null until joinExistChatRoom runs, so calls made before joining pass a null room id to the
     * client.
     */
    String chatroomId;

    /**
     * 获取房间内历史消息记录
     */
    private void getChatroomHistoryMessages(IRongCallback.IChatRoomHistoryMessageCallback callback) {
        RongIMClient.TimestampOrder order = RongIMClient.TimestampOrder.RC_TIMESTAMP_ASC;
        // Record time 0, at most 30 messages, oldest first.
        RongIMClient.getInstance().getChatroomHistoryMessages(chatroomId, 0, 30, order, callback);
    }

    /**
     * As a side effect this registers ChatroomText with PartyCommentsNormalItem. Until it runs,
     * getRegisterMessageView(ChatroomText.class) returns null.
     */
    public static Collection<? extends Class<? extends MessageContent>> getMessageTypeList() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(ChatroomText.class);
        registerMessageView(ChatroomText.class, PartyCommentsNormalItem.class);
        return list;
    }

    public static Class<? extends BaseItemModel<?>> getRegisterMessageView(Class<? extends MessageContent> key) {
        return msgViewMap.get(key);
    }

    /**
     * Returns true only for a ChatroomText whose extra type is "normalText" or "systemInfo", after
     * posting the whole Message to the default EventBus. Any other type, or any other content
     * class, returns false and posts nothing.
     */
    public static boolean offlineMessageProcess(Message message) {
        MessageContent mc = message.getContent();
        if (mc instanceof ChatroomText) {
            String extraValue = OnEventMainThreadMessageProcess.getMessageTypeForJsonExtra((ChatroomText) mc);
            if ("normalText".equals(extraValue)) {
                // 处理普通文本消息
                EventBus.getDefault().post(message);
                return true;
            } else if ("systemInfo".equals(extraValue)) {
                //处理系统信息
                EventBus.getDefault().post(message);
                return true;
            }
        }
        return false;
    }

    public static void registerMessageView(Class<? extends MessageContent> messageContentClass, Class<? extends BaseItemModel<?>> viewItemClass) {
        msgViewMap.put(messageContentClass, viewItemClass);
    }

    /**
     * 发送聊天室内消息消息通用方法
     */
    private Message sendMessage(MessageContent messageContent, String pushContent, String pushData, final IRongCallback.ISendMessageCallback iSendMessageCallback) {
        // The Message is built here and returned before any send callback fires, so callers get it
        // while the send is still pending.
        Message message = Message.obtain(chatroomId, Conversation.ConversationType.CHATROOM, messageContent);
        // Each event is printed and then passed on only if the caller gave a callback, so passing
        // null is allowed.
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                System.out.println(message);
                if (iSendMessageCallback != null) iSendMessageCallback.onAttached(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                System.out.println(message);
                if (iSendMessageCallback != null) iSendMessageCallback.onError(message, errorCode);
            }

            @Override
            public void onSuccess(Message message) {
                System.out.println(message);
                if (iSendMessageCallback != null) iSendMessageCallback.onSuccess(message);
            }
        });
        return message;
    }

    /**
     * 获取本聊天室所有k-v
     */
    public void getChatRoomAllKV(final RongIMClient.ResultCallback<Map<String, String>> resultCallback) {
        RongIMClient.getInstance().getAllChatRoomEntries(chatroomId, resultCallback);
    }

    /**
     * 获取聊天室信息
     */
    public void getChatRoomInfo(final RongIMClient.ResultCallback<ChatRoomInfo> resultCallback) {
        ChatRoomInfo.ChatRoomMemberOrder order = ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC;
        // Asks for up to 20 members, in ascending order.
        RongIMClient.getInstance().getChatRoomInfo(chatroomId, 20, order, resultCallback);
    }

    /**
     * 获取本聊天室 某Key value
     */
    public void getChatRoomKV(String key, final RongIMClient.ResultCallback<Map<String, String>> resultCallback) {
        RongIMClient.getInstance().getChatRoomEntry(chatroomId, key, resultCallback);
    }

    /**
     * 加入一个已存在的聊天室
     *
     * @param id             要加入房间的ID
     * @param resultCallback 加入成功后获取房间信息的回调
     */
    public void joinExistChatRoom(String id, final RongIMClient.ResultCallback<ChatRoomInfo> resultCallback, final IRongCallback.IChatRoomHistoryMessageCallback iHisMessageCallback) {
        // The id is stored before joining so that the onSuccess requests target this room. The
        // join also asks for up to 30 recent messages.
        this.chatroomId = id;
        RongIMClient.getInstance().joinChatRoom(id, 30, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                System.out.println(errorCode);
                if (resultCallback != null) resultCallback.onError(errorCode);
            }

            @Override
            public void onSuccess() {
                // Room info and history are requested only on success. On error, resultCallback
                // receives the error code.
                getChatRoomInfo(resultCallback);
                if (iHisMessageCallback != null) getChatroomHistoryMessages(iHisMessageCallback);
            }
        });
    }

    /**
     * 退出聊天室
     */
    public void quitChatRoom(RongIMClient.OperationCallback roomKitCallBack) {
        RongIMClient.getInstance().quitChatRoom(chatroomId, roomKitCallBack);
    }

    /**
     * 删除聊天室 某Key的value
     */
    public void removeChatRoomKV(String key, String objectName) {
        // The outcome is ignored, so callers get no sign of success or failure.
        RongIMClient.getInstance().forceRemoveChatRoomEntry(chatroomId, key, true, objectName, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 发送聊天 自定义
     */
    public Message sendMessageChatroomText(UserInfo ui, String msg, String disName, JSONObject extra) {
        // A null or empty msg sends nothing and returns null. ui must be non-null because its user
        // id is read. The extra becomes JSON such as {"type":"normalText"}, plus a "data" key when
        // extra is given.
        if (!TextUtils.isEmpty(msg)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", disName);
            if (extra != null) jsonObject.put("data", extra);
            ChatroomText ch = new ChatroomText();
            ch.setUserInfo(ui);
            ch.setId(ui.getUserId());
            ch.setContent(msg);
            ch.setExtra(jsonObject.toJSONString());
            return sendMessage(ch, null, null, null);
        }
        return null;
    }

    /**
     * 发送欢迎消息 自定义
     *
     * @param uid      入场用户ID
     * @param nickName 作为 extra 发送
     */
    public Message sendMessageChatroomWelcome(String uid, String nickName, IRongCallback.ISendMessageCallback iMsCallBack) {
        // counts, rank and level are the same for every user; only the id and the nickname (sent
        // in extra) vary.
        ChatroomWelcome cw = new ChatroomWelcome();
        cw.setId(uid);
        cw.setCounts(10);
        cw.setRank(3);
        cw.setLevel(1);
        cw.setExtra(nickName);
        return sendMessage(cw, null, null, iMsCallBack);
    }

    /**
     * 发送聊天 普通文本
     */
    public Message sendMessageNormalText(UserInfo ui, String msg) {
        // Sends with extra {"type":"normalText"}, which offlineMessageProcess accepts on the
        // receiving side.
        return sendMessageChatroomText(ui, msg, "normalText", null);
    }

    /**
     * 设置本聊天室 某Key 本Value
     */
    public void setChatRoomKV(String key, String value) {
        // Delegates with an empty label.
        setChatRoomKV(key, value, "");
    }

    /**
     * 设置本聊天室 某Key,本Value，以及 对应的 Value标签
     */
    public void setChatRoomKV(String key, String value, String labelValue) {
        // The result is only printed, and callers get no callback.
        RongIMClient.getInstance().forceSetChatRoomEntry(chatroomId, key, value, true, false, labelValue, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                System.out.println();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                System.out.println();
            }
        });
    }
}
