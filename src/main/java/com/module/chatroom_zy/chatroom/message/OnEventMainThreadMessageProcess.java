/*
 * Routes incoming RongIM chat room messages to the chat room activity's UI. onEventMessageProcess
 * reads the "type" key from a ChatroomText's JSON extra and dispatches on it. Plain, system and
 * game texts become PartyCommentBean items in the chat list, while welcome banners, online counts,
 * seat gifts, danmu gifts, room closing and interaction messages are handled only if they arrived
 * within 10 seconds of being sent. Handlers work directly on fields of the shared ActivityChatRoom
 * and queue effects on the two managers built in the constructor before calling their tryPlayAnim.
 * A refuseInvitation flag lasts for this object's lifetime and makes it decline later seat
 * invitations automatically.
 */
package com.module.chatroom_zy.chatroom.message;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.PartyCommentBean;
import com.module.chatroom_zy.chatroom.gift.effects.DanmuCountView;
import com.module.chatroom_zy.chatroom.gift.effects.DanmuGiftManager;
import com.module.chatroom_zy.chatroom.gift.effects.EnterPartyPushMsg;
import com.module.chatroom_zy.chatroom.gift.effects.EntryPlayManager;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftEffect;
import com.module.chatroom_zy.chatroom.gift.effects.PartyGiftRepeatEffect;
import com.module.chatroom_zy.chatroom.gift.effects.WealthLv;
import com.module.chatroom_zy.chatroom.message.beans.ChatroomInteractionMessageBean;
import com.module.chatroom_zy.chatroom.widgets.LiveCommonDialog;
import com.module.chatroom_zy.im.rongim.message.ChatroomText;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.module.chatroom_zy.utils.JsonUtils;
import com.module.chatroom_zy.utils.UserInfoUtils;
import com.torletor.app.App;
import com.torletor.app.R;

import io.rong.imlib.model.Message;

/**
 * 消息接收处理
 */
public class OnEventMainThreadMessageProcess {

    EntryPlayManager entryPlayManager;
    DanmuGiftManager danmuGiftManager;
    /**
     * Set once the user declines invitations for the whole session. Nothing in this class resets
     * it.
     */
    boolean refuseInvitation = false;
    ActivityChatRoom activityChatRoom;

    public OnEventMainThreadMessageProcess(ActivityChatRoom activityChatRoom) {
        this.activityChatRoom = activityChatRoom;
        entryPlayManager = new EntryPlayManager(activityChatRoom.getWindow().getDecorView(), activityChatRoom);
        // The activity must already have its layout set; otherwise findViewById returns null for
        // the danmu view.
        danmuGiftManager = new DanmuGiftManager((DanmuCountView) activityChatRoom.findViewById(R.id.danmuCountView), 123L);
    }


    /**
     * Returns the string under key in the message's JSON extra, or "" when the extra is empty,
     * parses to null or has no non-empty value for key. The result is never null, so callers can
     * compare it with equals directly.
     */
    private static String getKVForJsonExtra(ChatroomText message, String key) {
        String extra = message.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jsonObject = JSON.parseObject(extra);
            if (jsonObject != null) {
                String messageType = jsonObject.getString(key);
                if (!TextUtils.isEmpty(messageType)) {
                    return messageType;
                }
            }
        }
        return "";
    }

    public static String getMessageTypeForJsonExtra(ChatroomText message) {
        return getKVForJsonExtra(message, "type");
    }


    public PartyCommentBean getPartyCommentsNormalItem(ChatroomText message) {
        PartyCommentBean item = new PartyCommentBean();
        item.type = 0;
        item.commentUser = JsonUtils.getCommentUser(message.getUserInfo());
        item.content = message.getContent();
        return item;
    }

    public PartyCommentBean getPartyCommentsSystemItem(ChatroomText message) {
        PartyCommentBean item = new PartyCommentBean();
        // System items carry no comment user, only the text.
        item.type = 2;
        item.content = message.getContent();
        return item;
    }

    public PartyCommentBean getPartyCommentsGameItem(ChatroomText message) {
        PartyCommentBean item = new PartyCommentBean();
        item.type = 6;
        item.commentUser = JsonUtils.getCommentUser(message.getUserInfo());
        item.content = message.getContent();
        // Game items match normal items apart from their type and this flag asking for the game
        // animation.
        item.isPlayGameAnim = true;
        return item;
    }

    public void onEventMessageProcess(io.rong.imlib.model.Message message) {
        // Contents other than ChatroomText, and unrecognised types, are silently ignored.
        if (message.getContent() instanceof ChatroomText) {
            ChatroomText chatRoomText = (ChatroomText) message.getContent();
            String messageType = getMessageTypeForJsonExtra(chatRoomText);
            if ("normalText".equals(messageType)) {
                activityChatRoom.liveChatLayout.liveChatListView.addData(getPartyCommentsNormalItem(chatRoomText));
            } else if ("systemInfo".equals(messageType)) {
                activityChatRoom.liveChatLayout.liveChatListView.addData(getPartyCommentsSystemItem(chatRoomText));
            } else if ("leisureGame".equals(messageType)) {
                leisureGame(chatRoomText);
            } else if ("welcomeDanmu".equals(messageType)) {
                // From here on, each type is dropped if it was delivered 10 or more seconds after
                // sending, so stale effects from delayed messages are skipped. The three chat-text
                // types above are always shown.
                if (timeLimit(message, 10)) welcomeDanmu(chatRoomText);
            } else if ("refreshOnline".equals(messageType)) {
                if (timeLimit(message, 10)) refreshOnline(chatRoomText);
            } else if ("seatGift".equals(messageType)) {
                if (timeLimit(message, 10)) seatGift(chatRoomText);
            } else if ("danmuGift".equals(messageType)) {
                if (timeLimit(message, 10)) danmuGift(chatRoomText);
            } else if ("closeChatroom".equals(messageType)) {
                if (timeLimit(message, 10)) closeChatroom(chatRoomText);
            } else if ("interactionMessage".equals(messageType)) {
                if (timeLimit(message, 10)) interactionMessage(chatRoomText);
            }

        }
    }

    private void interactionMessage(ChatroomText message) {
        // The interaction payload is in the content, not the extra. It is acted on only when the
        // logged-in user's id is among the bean's targets. Type 2 opens a seat invitation and type
        // 1 shows a toast.
        ChatroomInteractionMessageBean bean = JSON.parseObject(message.getContent(), ChatroomInteractionMessageBean.class);
        if (bean.targetContains(Long.parseLong(App.getLoginUser().getuId()))) {
            if (bean.getType() == 2) {
                type_invite_announcer(bean);
            } else if (bean.getType() == 1) {
                type_toast_info_show(bean);
            }
        }
    }


    private void type_invite_announcer(ChatroomInteractionMessageBean bean) {
        // After a whole-session refusal, no dialog is shown and the sender is told automatically.
        if (refuseInvitation) {
            bean.buildToastReportSourceUser("整场拒绝，对方重进房间解除").sendMessage();
        } else {
            boolean isOwner = bean.getSourceUser().getUserId() == Long.parseLong(activityChatRoom.kvChatRoomBaseInfo.getRoomOwnerUid());
            // Callbacks in order: accepting seats the logged-in user, refusing sends a one-off
            // report to the sender, and the third option refuses for the whole session.
            LiveCommonDialog.createInvitationOfAttendDialog(
                    LiveCommonDialog.getActivityChatRoom(),
                    isOwner,
                    bean.getSourceUser().getNickname(),
                    bean.getSourceUser().getPortrait(),
                    () -> activityChatRoom.kvChatRoomSeatManage.enterSeat(UserInfoUtils.getUserForLoginUser()),
                    () -> bean.buildToastReportSourceUser("拒绝邀请").sendMessage(),
                    () -> {
                        // The flag is set before reporting, so any later invitation takes the
                        // automatic branch above.
                        refuseInvitation = true;
                        bean.buildToastReportSourceUser("整场拒绝邀请").sendMessage();
                    }).show();
        }
    }


    private void type_toast_info_show(ChatroomInteractionMessageBean bean) {
        String toastInfo = bean.getExtra();
        if (!TextUtils.isEmpty(toastInfo)) {
            // Length decides display time. A 12-character text gets LENGTH_LONG and an 8-character
            // text gets LENGTH_SHORT.
            if (toastInfo.length() > 10) {
                Toast.makeText(activityChatRoom, bean.getExtra(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activityChatRoom, bean.getExtra(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void leisureGame(ChatroomText chatRoomText) {
        activityChatRoom.liveChatLayout.liveChatListView.addData(
                getPartyCommentsGameItem(chatRoomText));
    }

    private void welcomeDanmu(ChatroomText chatRoomText) {
        EnterPartyPushMsg partyPushMsg = JSON.parseObject(chatRoomText.getContent(), EnterPartyPushMsg.class);
        // A default WealthLv is supplied so later code reading the level gets an object instead of
        // null.
        if (partyPushMsg.wealthLv == null) {
            partyPushMsg.wealthLv = new WealthLv();
        }
        // The entry is queued before tryPlayAnim. Room info is then requested again through the
        // activity's callback.
        entryPlayManager.getUserList().add(partyPushMsg);
        entryPlayManager.tryPlayAnim();
        activityChatRoom.rongIMChatRoom.getChatRoomInfo(activityChatRoom.roomInfoResultCallback);
    }

    private void refreshOnline(ChatroomText chatRoomText) {
        JSONObject bundle = JSON.parseObject(chatRoomText.getContent());
        // Stores the base number on the activity; fastjson's getIntValue yields 0 when the key is
        // missing. Room info is then refreshed.
        activityChatRoom.onlineBaseNumber = bundle.getIntValue("baseNumber");
        activityChatRoom.rongIMChatRoom.getChatRoomInfo(activityChatRoom.roomInfoResultCallback);
    }


    private void seatGift(ChatroomText chatRoomText) {
        // The target uid is read from the "data->uid" path of the extra. A gift for a uid with no
        // seat is dropped.
        String uid = JsonUtils.getStringForJSONObject(JSON.parseObject(chatRoomText.getExtra()), "data->uid");
        PartySeat partySeat = activityChatRoom.kvChatRoomSeatManage.getPartySeat(Long.parseLong(uid));
        if (partySeat != null) {
            PartyGiftEffect partyGiftEffect = JSON.parseObject(chatRoomText.getContent(), PartyGiftEffect.class);
            // When no repeat effect is sent, a single-shot default is built: type 1, sum 1, base
            // 1, step 1.
            if (partyGiftEffect.getLiveGiftRepeatEffect() == null) {
                PartyGiftRepeatEffect rpg = new PartyGiftRepeatEffect();
                rpg.setType(1);
                rpg.setSum(1);
                rpg.setBase(1);
                rpg.setStep(1);
                partyGiftEffect.setLiveGiftRepeatEffect(rpg);
            }
            partySeat.getGiftEffects().add(partyGiftEffect);
            // Seats are redrawn so the newly queued effect is picked up.
            activityChatRoom.kvChatRoomSeatManage.renderSeats(false);
        }
    }

    private void danmuGift(ChatroomText chatRoomText) {
        PartyGiftEffect partyGiftEffect = JSON.parseObject(chatRoomText.getContent(), PartyGiftEffect.class);
        // Queued first, then playback is attempted.
        danmuGiftManager.getGiftList().add(partyGiftEffect);
        danmuGiftManager.tryPlayAnim();
    }

    private void closeChatroom(ChatroomText chatRoomText) {
        // Leaves the channel, quits the IM chat room with no callback, then shows the
        // finished-party view.
        activityChatRoom.agora.leaveChannel();
        activityChatRoom.rongIMChatRoom.quitChatRoom(null);
        activityChatRoom.partyFinishViewComponent.showPartyFinish();
    }

    // true when the message arrived less than the given number of seconds after it was sent
    public boolean timeLimit(io.rong.imlib.model.Message message, int seconds) {
        // Example: a delay of 9999 ms gives 9999 / 1000 = 9 < 10, so true; 10000 ms gives 10, so
        // false. A negative gap caused by clock skew also yields true.
        long msgsendTime = message.getSentTime();
        long msgreceiveTime = message.getReceivedTime();
        return ((msgreceiveTime - msgsendTime) / 1000) < seconds;
    }


}
