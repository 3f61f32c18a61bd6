/*
 * Sends a tap on the follow icon of VideoPlayActivity through AspectClickGapHandler as a closure
 * whose body calls toggleFollow. That call posts the request, and the icon updates once the server
 * answers. applyFollowState creates a new instance of this handler after each follow-state
 * response.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoPlayFollowClickHandler implements View.OnClickListener {
    final VideoPlayActivity activity;
    private static JoinPoint.StaticPart clickPointcut = null;

    static {
        initPointcut();
    }

    VideoPlayFollowClickHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    private static void initPointcut() {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayFollowClickHandler.class);
        // Built once at class load; it names VideoPlayActivity$3's onClick(View) as the join point
        // signature.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoPlayActivity$3", "android.view.View", "v", "", "void"), 166);
    }

    // Click body, run through the aspect closure.
    static final void onFollowClicked(VideoPlayFollowClickHandler handler, View view, JoinPoint joinPoint) {
        // Nothing changes locally here. followState and the icon change only when a response
        // reaches applyFollowState, so taps before the reply send the same flag again.
        handler.activity.toggleFollow();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this,  this, view);
        AspectClickGapHandler aspectHandler = AspectClickGapHandler.getInstance();
        Object[] objs = new Object[]{this, view, joinPoint};
        aspectHandler.handleClick(new VideoPlayFollowClickInvoker(objs).linkClosureAndJoinPoint(69648));
    }
}
