/*
 * Toggles playback when the play overlay ivPlay is tapped, routing each tap through
 * AspectClickGapHandler as a closure whose body is onPlayToggled. The body flips the activity's
 * isPlaying and sets videoView and ivPlay visibility to match. These are the same steps
 * VideoPlayCoverClickHandler applies for the cover.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoPlayToggleClickHandler implements View.OnClickListener {
    final VideoPlayActivity activity;
    private static JoinPoint.StaticPart clickPointcut = null;

    static {
        initPointcut();
    }

    VideoPlayToggleClickHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayToggleClickHandler.class);
        // Built once at class load and shared by all instances; it names VideoPlayActivity$8's
        // onClick(View) as the join point signature.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoPlayActivity$8", "android.view.View", "v", "", "void"), 321);
    }

    // Click body, run through the aspect closure.
    static final void onPlayToggled(VideoPlayToggleClickHandler handler, View view, JoinPoint joinPoint) {
        // ivPlay is shown only while paused, so a tap here normally takes the start branch.
        // Example: after onPause shows ivPlay with isPlaying false, a tap starts the video and
        // hides the overlay.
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
        // The array holds handler, view and join point in onPlayToggled's parameter order.
        aspectHandler.handleClick(new VideoPlayToggleClickInvoker(objs).linkClosureAndJoinPoint(69648));
    }
}
