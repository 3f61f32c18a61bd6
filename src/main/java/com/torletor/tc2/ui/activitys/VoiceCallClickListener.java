/*
 * Starts a voice call with a page's owner when the row's voice-call icon is tapped. When the
 * download flag is 0, it only shows the loading view. After the visitor check, a user with sex "0"
 * sends the voice invite at once. Any other user pauses playback and has the coin balance fetched,
 * and PriceCheckCallback takes over from there. onClick passes a closure over this listener, the
 * view and a new AspectJ join point to AspectClickGapHandler.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.utils.CommonHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VoiceCallClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final VideoReviewActivity.VideoPreviewAdapter adapter;
    /**
     * The video bound with the row. PriceCheckCallback reads it through this field.
     */
    final HotVideo video;

    static final void voiceCallClick(VoiceCallClickListener voiceCallClickListener, View view, JoinPoint joinPoint) {
        if (App.getDownload() == 0) {
            voiceCallClickListener.adapter.getHostActivity().loading(voiceCallClickListener.adapter.getHostActivity().getString(R.string.random_call));
        } else if (voiceCallClickListener.adapter.getHostActivity().checkVisitorPermission()) {
            if (App.getLoginUser().getSex().equals("0")) {
                // The invite uses the activity's currentVideo for the nickname, but the bound
                // video for the photo and target id.
                if (voiceCallClickListener.video != null) {
                    voiceCallClickListener.adapter.getHostActivity().startVoiceChat(voiceCallClickListener.adapter.getHostActivity().currentVideo.getNickName(), voiceCallClickListener.video.getPhoto(), voiceCallClickListener.video.getTargetId() + "");
                }
            } else {
                // Playback is paused before the balance request, so the video stays stopped
                // whichever dialog or call follows.
                voiceCallClickListener.adapter.getHostActivity().pausePlayer();
                CommonHelper.fetchBalance(new PriceCheckCallback(voiceCallClickListener));
            }
        }
    }

    static {
        initJoinPoint();
    }

    VoiceCallClickListener(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter, HotVideo hotVideo) {
        adapter = videoPreviewAdapter;
        video = hotVideo;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(VoiceCallClickListener.joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityRBClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", VoiceCallClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$VideoPreviewAdapter$3", "android.view.View", "view", "", "void"), 1256);
    }
}
