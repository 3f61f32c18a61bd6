/*
 * Sends a like or unlike for the page currently shown when a row's like icon is tapped. onClick
 * wraps this listener, the view and a fresh AspectJ join point into a closure for
 * AspectClickGapHandler. likeClick holds the action: it checks visitor permission and then hands
 * the current video's id to the activity's toggleLike.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeClickListener implements View.OnClickListener {
    /**
     * Prepared once by initJoinPoint when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity.VideoPreviewAdapter adapter;

    static final void likeClick(LikeClickListener likeClickListener, View view, JoinPoint joinPoint) {
        if (!likeClickListener.adapter.getHostActivity().checkVisitorPermission()) {
            return;
        }
        // toggleLike returns at once while an earlier like request is still pending, so extra taps
        // during a request send nothing. The id comes from currentVideo, not from the bound row.
        likeClickListener.adapter.getHostActivity().toggleLike("" + likeClickListener.adapter.getHostActivity().currentVideo.getId());
    }

    static {
        initJoinPoint();
    }

    LikeClickListener(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter) {
        adapter = videoPreviewAdapter;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(LikeClickListener.joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityREClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", LikeClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$VideoPreviewAdapter$6", "android.view.View", "v", "", "void"), 1420);
    }
}
