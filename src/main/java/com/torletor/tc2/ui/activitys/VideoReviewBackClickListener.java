/*
 * Finishes VideoReviewActivity from its back button, with the click handed to
 * AspectClickGapHandler as a VideoReviewActivityMClickAdvice holding listener, view and join point
 * in that order. The static part built in initJoinPoint names onClick of VideoReviewActivity$4
 * with parameter v in VideoReviewActivity.java, not this class.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoReviewBackClickListener implements View.OnClickListener {
    /**
     * Inside onClick the local is named joinPoint2: a local named joinPoint would shadow this
     * field in its own initializer and fail to compile as unassigned.
     */
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity activity;

    /**
     * Back button: closes the review screen.
     */
    static final void finishActivity(VideoReviewBackClickListener backClickAdvice, View view, JoinPoint joinPoint2) {
        backClickAdvice.activity.finish();
    }

    static {
        // The static part is built once, when the class loads.
        initJoinPoint();
    }

    VideoReviewBackClickListener(VideoReviewActivity videoReviewActivity) {
        activity = videoReviewActivity;
    }

    @Override
    public void onClick(View v) {
        // Goes through AspectClickGapHandler with an invoker instead of finishing directly.
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityMClickAdvice(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", VideoReviewBackClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$4", "android.view.View", "v", "", "void"), 261);
    }
}
