/*
 * Holds the chat screen's network, Rong IM and storage logic and writes results straight into
 * public fields of the ChatActivity it is built with. loadChatCount may set inputEnabled, then
 * calls initChatData and checkAccountBanned. loadHistoryMessages places fetched pages before
 * activity.messages and, on the first load, scrolls to the last item. Call, contact and media
 * actions pass their work to queryVip as a callback. scrollToMessage and scrollToPositionSmart
 * share selectedCount and isVipUser with ChatScrollListener, which completes far jumps.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.globals.Globals;
import com.common.view.dialogs.actionsheet.ActionSheetDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.ChartBean;
import com.torletor.tc2.models.PersonalBean;
import com.torletor.tc2.models.SpaceInfo;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.common.InputDialog;
import com.torletor.tc2.utils.ChatToolBarUtils;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.utils.voice.VoicePlayer;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.views.OpenVipDialog;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PresenterArrangement {

    public ChatActivity activity;

    public PresenterArrangement(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes code 16 to queryVip; its callback fetches the user's profile. A non-empty getWhatsApp
     * value is sent or queued as a chat text. An empty one opens an input dialog whose value is
     * saved with no result callback.
     */
    void requestWeixinContact() {
        AppServicesHolder.appServices.userApi.queryVip(activity, 16, () -> AppServicesHolder.appServices.userApi.queryWeixin( activity, new MyResponseCallback<PersonalBean>() {
            @Override
            public void onSuccess(PersonalBean data) {
                String weixin = data.getWhatsApp();
                if (StringUtils.isNotEmpty(weixin)) {
                    Toast.makeText(activity, "准备发送", Toast.LENGTH_SHORT).show();
                    activity.inputDetector.sendOrQueueText(String.format("请加我微信，微信号：%s", weixin));
                } else {
                    InputDialog.showInputDialog(activity, "输入微信号", value -> AppServicesHolder.appServices.userApi.updateWeixin( activity, value, null));
                }
            }
        }));
    }

    public void showGiftWindow() {
        String targetId = "";
        // The recipient is the side that is not the current user. If the current user id equals
        // the conversation's sender id, the target id is used; otherwise the sender id is used.
        if (RongIMClient.getInstance().getCurrentUserId().equals(activity.conversation.getSenderUserId())) {
            targetId = activity.conversation.getTargetId();
        } else {
            targetId = activity.conversation.getSenderUserId();
        }
        GiftsWindow.show3(activity, activity.emojiContainer, targetId);
        // The activity's chatController receives gift sends, and the input panel is hidden once
        // the window is shown.
        GiftsWindow.setSendListener(activity.chatController);
        activity.inputDetector.hidePanel();
    }

    /**
     * Passes code 5 to queryVip for voice (video uses 4). The callback records lastCheckedPosition
     * as 0 (video 1). Options appear only when App.getDownload() is 1; any other value shows the
     * no-collection message.
     */
    public void requestVoiceCall() {
        AppServicesHolder.appServices.userApi.queryVip(activity.mContext, 5, () -> {
            activity.lastCheckedPosition = 0;
            if (App.getDownload() == 1) {
                activity.presenter.showVoiceCallOptions();
            } else {
                activity.loading(activity.getString(R.string.im_call_no_collection));
            }
        });
    }

    public void requestVideoCall() {
        AppServicesHolder.appServices.userApi.queryVip(activity.mContext, 4, () -> {
            activity.lastCheckedPosition = 1;
            if (App.getDownload() == 1) {
                activity.presenter.showVideoCallOptions();
            } else {
                activity.loading(activity.getString(R.string.im_call_no_collection));
            }
        });
    }

    /**
     * Counts chat openings per target user in the cache. The stored count plus one indexes
     * chatTipShowConfig, so a stored 2 looks up index 3. The incremented count is written back
     * whether or not a tip shows.
     */
    public void showChatTip() {
        // "chat_tip" and "chat_tip_gift" bounce in different slide-out views 500 ms later through
        // messageHandler.
        int chatCount = Globals.services.cache.getInt("chat_count" + activity.targetUserId) + 1;
        String tip = AppServicesHolder.appServices.storageUtils.getStringByIndex(WebUrlModel.chatTipShowConfig, chatCount);
        if (StringUtils.isNotEmpty(tip)) {
            if ("chat_tip".equals(tip)) {
                activity.messageHandler.postDelayed(()->YoYo.with(Techniques.BounceInRight).playOn(activity.slideOutViewOne),500);
            }
            if ("chat_tip_gift".equals(tip)) {
                activity.messageHandler.postDelayed(()->YoYo.with(Techniques.BounceInRight).playOn(activity.slideOutViewThree),500);
            }
        }
        Globals.services.cache.putInt("chat_count" + activity.targetUserId, chatCount);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request with requestCode and returns false, so the caller must continue from the permission
     * result.
     */
    public boolean requestPermissionIfNeeded(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Asks the IM client for up to 20 messages before messageId in the partner's conversation.
     * Success and error both finish the pull-to-refresh indicator.
     */
    public void loadHistoryMessages(boolean firstLoad,int messageId){
        RongIMClient.getInstance().getHistoryMessages(activity.conversation.getConversationType(), activity.partnerId, messageId, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() > 0){
                    // The page is reversed, then placed ahead of the current activity.messages so
                    // older messages come first.
                    Collections.reverse(messages);
                    // The first load copies the page into a new list. When inputEnabled is set, it
                    // appends a placeholder with sender "-101", the marker addVipTipIfNeeded
                    // searches for.
                    if(firstLoad){
                        List<Message> messages1 = new ArrayList<>();
                        for (int i = 0; i < messages.size(); i++) {
                            messages1.add(messages.get(i));
                        }
                        messages1.addAll(activity.messages);
                        if(activity.inputEnabled){
                            Message message = new Message();
                            message.setSenderUserId("-101");
                            message.setExtra("为了防止用户骚扰，对方设置了只接受VIP的信息 <a href='vip'>去开通</a>");
                            messages1.add(message);
                        }
                        activity.messages = messages1;
                        if(activity.chatAdapter!=null){
                            activity.chatAdapter.setMessages(messages1);
                        }
                    }else {
                        // Later pages prepend into the returned list itself and never add the
                        // placeholder.
                        messages.addAll(activity.messages);
                        activity.messages = messages;
                        if(activity.chatAdapter!=null){
                            activity.chatAdapter.setMessages(messages);
                        }
                    }
                }else{
                    // A null or empty first page still rebuilds the list from activity.messages
                    // and hands it to the adapter. Empty later pages change nothing.
                    if(firstLoad){
                        List<Message> messages1 = new ArrayList<>();
                        for (int i = 0; messages != null && i < messages.size(); i++) {
                            messages1.add(messages.get(i));
                        }
                        messages1.addAll(activity.messages);
                        activity.messages = messages1;
                        if(activity.chatAdapter!=null){
                            activity.chatAdapter.setMessages(messages1);
                        }
                    }
                }
                // Only the first load jumps to the last adapter item. That item is the placeholder
                // when one was added.
                if(firstLoad){
                    scrollToMessage(activity.chatAdapter.getItemCount()-1);
                }
                activity.refreshLayout.finishRefresh();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                activity.refreshLayout.finishRefresh();
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Compares the class name of the top activity from getRunningTasks(1) with ChatActivity's full
     * name; an empty task list gives false.
     */
    public boolean isChatActivityOnTop() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        return !runningTaskInfos.isEmpty() && runningTaskInfos.get(0).topActivity.getClassName().equals("com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity");
    }

    /**
     * Same check as isChatActivityOnTop, but takes the system service from the given context
     * rather than from the activity.
     */
    public boolean isChatActivityOnTopWithContext(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List runningTaskInfos = am.getRunningTasks(1);
        return !runningTaskInfos.isEmpty() && ((ActivityManager.RunningTaskInfo)runningTaskInfos.get(0)).topActivity.getClassName().equals("com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity");
    }

    /**
     * Posts the target id under the key "tartgetId" to the guest or logged-in space-info URL.
     * Failures only toast the error message.
     */
    public void checkAccountBanned(String targetUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("tartgetId",targetUserId);
        String url ="";
        // With no login user, the guest URL is used and the login state is sent as "sex".
        if (App.getLoginUser() == null) {
            params.put("sex", App.getLoginState() + "");
            url = ApiUrls.SPACE_INFO_GUEST;
        } else {
            url = ApiUrls.SPACE_INFO;
        }
        MyRequest.sendPostRequest(url,params,new MyResponseCallback<SpaceInfo>(){
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                Toasty.error(activity, e.getMsg(), 200).show();
            }
            @Override
            public void onSuccess(SpaceInfo info) {
                super.onSuccess(info);
                // A status of 1 is copied into lastScrollPosition, then a banned toast shows and
                // the activity finishes. Any other status, or a null result, does nothing.
                if(info!=null){
                    if(info.getStatus()==1){
                        activity.lastScrollPosition = info.getStatus();
                        Toasty.normal(activity.mContext, "账号已经被封禁").show();
                        activity.finish();
                    }
                }
            }
        },SpaceInfo.class,false);
    }

    /**
     * Accepts positions from 0 up to and including getItemCount().
     */
    public void scrollToMessage(int position) {
        if (position < 0 ||  position > activity.chatAdapter.getItemCount()) {
            return;
        }
        // selectedCount keeps the target for ChatScrollListener. stopScroll cancels a running
        // fling so it cannot override the jump.
        activity.selectedCount = position;
        activity.messageList.stopScroll();
        scrollToPositionSmart(position);
    }

    /**
     * Picks one of three cases from the visible window. A position at or above the first visible
     * item uses scrollToPosition. A position inside the window scrolls by that child's top; with
     * first 10 and target 13, child 3 is used.
     */
    public void scrollToPositionSmart(int position){
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        int last = activity.layoutManager.findLastVisibleItemPosition();
        if(position<=first){
            activity.messageList.scrollToPosition(position);
        }else if(position<=last){
            int top = activity.messageList.getChildAt(position-first).getTop();
            activity.messageList.scrollBy(0,top);
        }else{
            activity.messageList.scrollToPosition(position);
            // Below the window, scrollToPosition only brings the row into view. isVipUser asks
            // ChatScrollListener to align it on the next onScrolled.
            activity.isVipUser = true;
        }
    }

    /**
     * Binds the voice icon of the row at position and plays that message. The sender picks the
     * drawables: pendingCount gets the animated right or left voice drawable, and loadedCount the
     * still final frame.
     */
    public void bindVoiceMessage(LinearLayout root,int position) {
        activity.closeIcon = (ImageView)root.findViewById(R.id.voice_duration_range_id);
        if(activity.messages.get(position).getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())){
            // 未播放状态的图片和最后静止时的图片
            activity.pendingCount = R.drawable.right_voice;
            activity.loadedCount = R.mipmap.right_voice_3;
        }else{
            // 未播放状态的图片和最后静止时的图片
            activity.pendingCount = R.drawable.left_voice;
            activity.loadedCount = R.mipmap.left_voice_3;
        }

        // 动画
        if (VoicePlayer.isPlaying() && activity.closeIcon != null) {
            // While a voice is already playing, any running frame animation stops and the icon
            // shows the still frame. Otherwise the animated drawable is set and started if it is
            // an AnimationDrawable.
            if(activity.loadingAnimation !=null){
                activity.loadingAnimation.stop();
            }
            activity.closeIcon.clearAnimation();
            activity.closeIcon.setImageResource(activity.loadedCount);
        } else {
            if(activity.closeIcon!=null){
                activity.closeIcon.setImageResource(activity.pendingCount);
                // 通过AnimationDrawable来实现帧动画
                if(activity.closeIcon.getDrawable() instanceof AnimationDrawable){
                    activity.loadingAnimation = (AnimationDrawable) activity.closeIcon.getDrawable();
                    activity.loadingAnimation.start();
                }
            }
        }
        if(activity.messages!=null){
            // 播放语音
            Uri uri = ((VoiceMessage) (activity.messages.get(position).getContent())).getUri();
            // The content is cast to VoiceMessage, so position must point at a voice message. On
            // completion the player stops and the still frame returns while the icon exists.
            VoicePlayer.play(activity.mContext, uri, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (activity.closeIcon != null) {
                        VoicePlayer.stop();
                        activity.closeIcon.setImageResource(activity.loadedCount);
                    }
                }
            });
        }
    }

    /**
     * A "0" VIP status for popupPictureSelect opens the VIP dialog instead. Otherwise the toolbar
     * helper is created on first use and opens the media picker with 1.
     */
    void showImagePicker() {
        // 检查相册标签权限，有没有开通VIP
        if (App.getLoginUser().getVipStatus("popupPictureSelect").equals("0")) {
            new OpenVipDialog(activity, "开通VIP才能向MM发送图片哦","14",null).show();
        } else {
            if(activity.toolBarUtils ==null){
                activity.toolBarUtils = new ChatToolBarUtils(activity,activity.systemConversationFlag);
            }
            activity.toolBarUtils.openMediaPicker(activity,1);
        }
    }

    /**
     * Builds a video/voice/cancel action sheet.
     */
    void showVoiceVideoMenu() {
        boolean needVip = true;
        String videoTitle = "视频聊天";
        String voiceTitle = "语音聊天";
        // Only a status of "1" clears needVip and shows per-minute diamond prices. These prices
        // are read from toolBarUtils, which must already exist on this path.
        if (App.getLoginUser().getVipStatus("").equals("1")) {
            needVip = false;
            videoTitle = String.format("视频聊天（%s钻石/分钟）", activity.toolBarUtils.getVideoPrice());
            voiceTitle = String.format("语音聊天（%s钻石/分钟）", activity.toolBarUtils.getVoicePrice());
        }
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.addItem("video", R.mipmap.chat_video, videoTitle, needVip);
        dialog.addItem("voice", R.mipmap.chat__voice, voiceTitle, needVip);
        dialog.addTaggedItem("cancel", "取消");
        dialog.setItemClickListener(v->{
            // the click runs through the click aspect's around advice
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
            // ArrangementClosure receives the state as {presenter, view, join point}, together
            // with the static part built by initJoinPoints.
            Object[] state = {this, v, clickJoinPoint};
            aspect.aroundClick(new ArrangementClosure(state).linkClosureAndJoinPoint(69648));
        });
        dialog.show();
    }

    /**
     * Runs once from the static initializer and stores the static join-point part that describes
     * the menu-click lambda. showVoiceVideoMenu needs it set before any click.
     */
    private static void initJoinPoints(){
        Factory factory = new Factory("PresenterArrangement.java", PresenterArrangement.class);
        joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1002","lambda$popupVideoVoiceMenu$3","com.torletor.tc2.ui.activitys.ChatActivity.PresenterArrangement","android.view.View","view","","void"),338);
    }

    /**
     * Requests page 1 of the chat list. A chat count of 10 or more with VIP status "0" sets
     * inputEnabled. Success then calls initChatData and checkAccountBanned in that order; failure
     * only reaches the base callback.
     */
    public void loadChatCount(){
        Map<String, String> params = new HashMap<>();
        params.put("page", 1 + "");
        MyRequest.sendPostRequest(ApiUrls.CHAT_LIST, params, new MyResponseCallback<ChartBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(ChartBean data2) {
                super.onSuccess(data2);
                if (data2.getChatCount() >= 10 && App.getLoginUser().getVipStatus("").equals("0")) {
                    activity.inputEnabled = true;
                }
                activity.initChatData();
                activity.presenter.checkAccountBanned(activity.targetUserId+"");
            }
        }, ChartBean.class, false);
    }

    /**
     * Repeats loadChatCount's count check without reloading data.
     */
    public void addVipTipIfNeeded(){
        Map<String, String> params = new HashMap<>();
        params.put("page", 1 + "");
        MyRequest.sendPostRequest(ApiUrls.CHAT_LIST, params, new MyResponseCallback<ChartBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }
            @Override
            public void onSuccess(ChartBean data2) {
                super.onSuccess(data2);
                if (data2.getChatCount() >= 10 && App.getLoginUser().getVipStatus("").equals("0")) {
                    activity.inputEnabled = true;
                }
                // With inputEnabled set, the scan stops at the first "-101" message. The
                // placeholder is appended to the adapter's own list only if none exists, so
                // repeated calls add at most one.
                if(activity.inputEnabled){
                    boolean isExist = false;
                    List<Message> messages = activity.chatAdapter.getMessages();
                    if(messages!=null){
                        for (int i = 0; i < activity.chatAdapter.getMessages().size(); i++) {
                            isExist = activity.chatAdapter.getMessages().get(i).getSenderUserId().equals("-101") ? true : false;
                            if(isExist)break;
                        }
                    }
                    if(!isExist){
                        Message message = new Message();
                        message.setSenderUserId("-101");
                        message.setExtra("为了防止用户骚扰，对方设置了只接受VIP的信息 <a href='vip'>去开通</a>");
                        activity.chatAdapter.getMessages().add(message);
                    }
                }
            }
        }, ChartBean.class, false);
    }

    /**
     * When chatTimeList is 1 and the login user's sex is "1", a time popup opens with voicePrice
     * and type 1. Otherwise a voice chat request goes to the conversation target through the
     * toolbar helper, which is created on first use.
     */
    void showVoiceCallOptions() {
        activity.inputDetector.hidePanel();
        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
            ChatTimePopWindow.show(activity,   activity.emojiContainer,   activity.voicePrice, 1,    activity.conversation);
        } else {
            activity.inputDetector.hidePanel();
            if(activity.toolBarUtils ==null){
                activity.toolBarUtils = new ChatToolBarUtils(activity,activity.systemConversationFlag);
            }
            activity.toolBarUtils.requestVoiceChat(activity.conversation.getTargetId());
        }
    }

    /**
     * Same as showVoiceCallOptions, but uses videoPrice with type 2 and requests a video chat.
     */
    public void showVideoCallOptions() {
        activity.inputDetector.hidePanel();
        if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
            ChatTimePopWindow.show(activity,   activity.emojiContainer,      activity.videoPrice, 2,      activity.conversation);
        } else {
            activity.inputDetector.hidePanel();
            if(activity.toolBarUtils ==null){
                activity.toolBarUtils = new ChatToolBarUtils(activity,activity.systemConversationFlag);
            }
            activity.toolBarUtils.requestVideoChat(activity.conversation.getTargetId());
        }
    }

    static {
        initJoinPoints();
    }

    /**
     * Dispatches on the clicked item's tag: "video" calls requestVideoCall and "voice" calls
     * requestVoiceCall. "cancel" or any other tag does nothing.
     */
    static final void onVideoVoiceMenuClick(PresenterArrangement  presenterArrangement, View view, JoinPoint joinPoint){
        if ("video".equals(view.getTag())) {  // 视频聊天
            presenterArrangement.activity.presenter.requestVideoCall();
        }
        if ("voice".equals(view.getTag())) {  // 语音聊天
            presenterArrangement.activity.presenter.requestVoiceCall();
        }
    }

    /**
     * Static part for the menu-click join point, assigned by initJoinPoints when the class loads.
     */
    private static JoinPoint.StaticPart joinPoint;
}
