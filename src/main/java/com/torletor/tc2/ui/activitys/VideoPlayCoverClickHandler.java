/*
 * Toggles playback of VideoPlayActivity when its cover image is tapped, routing each tap through
 * AspectClickGapHandler as a closure whose body is onCoverToggled. The body reads and writes the
 * activity's isPlaying, videoView and ivPlay directly and keeps them consistent. Paused means
 * ivPlay is visible; playing means ivPlay is hidden.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoPlayCoverClickHandler implements View.OnClickListener {
    final VideoPlayActivity activity;
    /**
     * Built once at class load and shared by all instances; it names VideoPlayActivity$9's
     * onClick(View) as the join point signature.
     */
    private static JoinPoint.StaticPart clickPointcut = null;

    static {
        initPointcut();
    }

    VideoPlayCoverClickHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayCoverClickHandler.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoPlayActivity$9", "android.view.View", "v", "", "void"), 336);
    }

    // Click body, run through the aspect closure.
    static final void onCoverToggled(VideoPlayCoverClickHandler handler, View view, JoinPoint joinPoint) {
        // Example: after onCreate, isPlaying is true, so the first tap pauses and shows ivPlay,
        // and the next tap restarts and hides it. The cover stays tappable after fading to alpha
        // 0.
        if (handler.activity.isPlaying) {
            handler.activity.videoView.pause();
            handler.activity.isPlaying = false;
            handler.activity.ivPlay.setVisibility(View.VISIBLE);
            return;
        }
        handler.activity.videoView.start();
        handler.activity.isPlaying = true;
        handler.activity.ivPlay.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this,  this, view);
        AspectClickGapHandler aspectHandler = AspectClickGapHandler.getInstance();
        Object[] objs = new Object[]{this, view, joinPoint};
        // The array holds handler, view and join point in onCoverToggled's parameter order.
        aspectHandler.handleClick(new VideoPlayCoverClickInvoker(objs).linkClosureAndJoinPoint(69648));
    }
}
