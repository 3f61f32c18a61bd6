/*
 * Starts a video call with the owner of a page when the row's chat button is tapped. chatClick
 * first claims the activity's five-second countdown and then branches on the download flag, the
 * visitor check and the login user's sex. Some paths go straight to onVipChecked; others first
 * pause the player and call it from the queryVip callback. onVipChecked builds a private
 * conversation and starts the call through RongIMTools. onClick only passes a closure over this
 * listener, the view and a new join point to AspectClickGapHandler.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.utils.RongIMTools;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.model.Conversation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoChatClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    /**
     * The video bound with the row when the listener was created. This is not always the
     * activity's currentVideo.
     */
    final HotVideo video;
    final VideoReviewActivity.VideoPreviewAdapter adapter;

    static final void chatClick(VideoChatClickListener videoChatClickListener, View view, JoinPoint joinPoint) {
        // tryStartCountdown returns false while the static countdown is above zero. A second tap
        // within about five seconds therefore only shows a toast with the seconds still left, for
        // example "请3秒后操作".
        if (videoChatClickListener.adapter.getHostActivity().tryStartCountdown()) {
            // When the download flag is 0, only the loading view with the random-call text is
            // shown and no call is started.
            if (App.getDownload() == 0) {
                videoChatClickListener.adapter.getHostActivity().loading(videoChatClickListener.adapter.getHostActivity().getString(R.string.random_call));
            } else if (videoChatClickListener.adapter.getHostActivity().checkVisitorPermission()) {
                if (App.getLoginUser().getSex().equals("0")) {
                    // For sex "0", the video comes from the adapter list at the activity's
                    // currentPosition rather than from the bound video.
                    videoChatClickListener.onVipChecked(videoChatClickListener.adapter.getHostActivity().adapter.getVideos().get(videoChatClickListener.adapter.getHostActivity().currentPosition));
                } else {
                    videoChatClickListener.adapter.getHostActivity().pausePlayer();
                    // The bound video is copied into a local so the lambda passed to queryVip
                    // captures it. onVipChecked then runs only if and when that callback fires.
                    HotVideo video = videoChatClickListener.video;
                    AppServicesHolder.appServices.userApi.queryVip(videoChatClickListener.adapter.getHostActivity().mContext, 8, () -> videoChatClickListener.onVipChecked(video));
                }
            }
        } else {
            Toasty.info(videoChatClickListener.adapter.getHostActivity(), "请" + VideoReviewActivity.countdown + "秒后操作", 200, false).show();
        }
    }

    /**
     * Repeats the download and permission checks because it can run later, from the queryVip
     * callback. When the permission check fails it returns before dissLoad, so the loading view is
     * left as it was.
     */
    public void onVipChecked(HotVideo video) {
        if (App.getDownload() == 0) {
            adapter.getHostActivity().loading(adapter.getHostActivity().getString(R.string.random_call));
        } else {
            if (!adapter.getHostActivity().checkVisitorPermission()) {
                return;
            }
            Conversation conversation = new Conversation();
            conversation.setConversationType(Conversation.ConversationType.PRIVATE);
            conversation.setTargetId(video.getTargetId() + "");
            conversation.setConversationTitle(video.getNickName());
            conversation.setPortraitUrl(video.getPhoto());
            // The sender is the app's login user id, and the target and title come from the given
            // video.
            conversation.setSenderUserId(App.getLoginUser().getuId());
            // The video's voice price is passed as both price arguments.
            RongIMTools.startVideoCall(video.getVoicePrice(), video.getVoicePrice(), adapter.getHostActivity().mContext, conversation, -1);
        }
        adapter.getHostActivity().dissLoad();
    }

    static {
        initJoinPoint();
    }

    VideoChatClickListener(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter, HotVideo hotVideo) {
        adapter = videoPreviewAdapter;
        video = hotVideo;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(VideoChatClickListener.joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityRAClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", VideoChatClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$VideoPreviewAdapter$1", "android.view.View", "view", "", "void"), 1107);
    }
}
