/*
 * Play and pause toggle for the play icon of the page last set up; startPlayback attaches it.
 * onClick passes a closure over this listener, the view and a new AspectJ join point to
 * AspectClickGapHandler. playToggle decides from the activity's isPlaying flag, not from the
 * player's own state. It then pauses and shows the icon, or starts and hides it, and keeps the
 * flag in step.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoReviewClickHandlerD implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity activity;

    static final void playToggle(VideoReviewClickHandlerD videoReviewd, View view, JoinPoint joinPoint2) {
        // The videoView and playIcon used are the activity's fields, so a tap acts on whichever
        // page setupPage handled last, even if the tapped icon belongs to another row.
        if (videoReviewd.activity.isPlaying) {
            videoReviewd.activity.videoView.pause();
            videoReviewd.activity.isPlaying = false;
            videoReviewd.activity.playIcon.setVisibility(View.VISIBLE);
            return;
        }
        videoReviewd.activity.videoView.start();
        videoReviewd.activity.isPlaying = true;
        videoReviewd.activity.playIcon.setVisibility(View.GONE);
    }

    static {
        initJoinPoint();
    }

    VideoReviewClickHandlerD(VideoReviewActivity videoReviewActivity) {
        activity = videoReviewActivity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewDClickInvoker(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", VideoReviewClickHandlerD.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$19", "android.view.View", "v", "", "void"), 796);
    }
}
