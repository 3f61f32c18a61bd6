/*
 * Handles the title bar's "more" button, which initView wires to this listener. It keeps the
 * activity itself rather than an adapter. onClick passes a closure over this listener, the view
 * and a new AspectJ join point to AspectClickGapHandler. checkPermissionAndShowMore does nothing
 * when the visitor check fails, and otherwise opens the activity's more menu.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity activity;

    static final void checkPermissionAndShowMore(MoreClickListener moreClickAdvice, View view, JoinPoint joinPoint2) {
        if (!moreClickAdvice.activity.checkVisitorPermission()) {
            return;
        }
        // showMoreMenu picks between a delete popup and a report popup by comparing the login user
        // with currentVideo's owner.
        moreClickAdvice.activity.showMoreMenu();
    }

    static {
        initJoinPoint();
    }

    MoreClickListener(VideoReviewActivity videoReviewActivity) {
        activity = videoReviewActivity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityNClickAdvice(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", MoreClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$5", "android.view.View", "v", "", "void"), 267);
    }
}
