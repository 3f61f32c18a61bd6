/*
 * Play and pause toggle for tapping the cover image of the page last set up; startPlayback
 * attaches it. Like the play-icon handler, it reads and updates the activity's isPlaying flag. The
 * difference is that pausing a video whose isLock is 0 keeps the play icon hidden. onClick passes
 * a closure over this listener, the view and a new AspectJ join point to AspectClickGapHandler.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoReviewClickHandlerF implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity activity;

    static final void lockedPlayToggle(VideoReviewClickHandlerF videoReviewFClickHandler, View view, JoinPoint joinPoint2) {
        if (videoReviewFClickHandler.activity.isPlaying) {
            videoReviewFClickHandler.activity.videoView.pause();
            videoReviewFClickHandler.activity.isPlaying = false;
            // Example: with currentVideo locked (isLock 0), a pause leaves the icon GONE. With
            // isLock 1, or no current video, the icon becomes VISIBLE.
            if (videoReviewFClickHandler.activity.currentVideo != null && videoReviewFClickHandler.activity.currentVideo.getIsLock() == 0) {
                videoReviewFClickHandler.activity.playIcon.setVisibility(View.GONE);
            } else {
                videoReviewFClickHandler.activity.playIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Resuming always hides the icon, whatever the lock state.
            videoReviewFClickHandler.activity.videoView.start();
            videoReviewFClickHandler.activity.isPlaying = true;
            videoReviewFClickHandler.activity.playIcon.setVisibility(View.GONE);
        }
    }

    static {
        initJoinPoint();
    }

    VideoReviewClickHandlerF(VideoReviewActivity videoReviewActivity) {
        activity = videoReviewActivity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewFClickInvoker(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", VideoReviewClickHandlerF.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$20", "android.view.View", "v", "", "void"), 811);
    }
}
