/*
 * Opens the gift window for the page currently shown in the review activity when a row's gift icon
 * is tapped. onClick does not run the action itself. It builds an AspectJ join point from the
 * static part prepared when the class loads, and passes a closure over this listener, the clicked
 * view and that join point to AspectClickGapHandler. openGifts holds the action and stops early
 * when the host activity's visitor-permission check fails.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.R;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GiftClickListener implements View.OnClickListener {
    /**
     * Built once by initJoinPoint in the static initializer, so every click reuses the same static
     * part and only the per-click join point is new.
     */
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity.VideoPreviewAdapter adapter;

    static final void openGifts(GiftClickListener giftClickListener, View view, JoinPoint joinPoint) {
        if (!giftClickListener.adapter.getHostActivity().checkVisitorPermission()) {
            return;
        }
        // The target id is read from the activity's currentVideo at tap time, not from the row the
        // listener was bound to, so the window always targets whichever page was selected last.
        // The id is turned into a string by concatenating it with "".
        GiftsWindow.show3(giftClickListener.adapter.getHostActivity(), giftClickListener.adapter.getHostActivity().findViewById(R.id.videoReviewRoot), "" + giftClickListener.adapter.getHostActivity().currentVideo.getTargetId());
    }

    static {
        initJoinPoint();
    }

    GiftClickListener(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter) {
        adapter = videoPreviewAdapter;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(GiftClickListener.joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityRDClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", GiftClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$VideoPreviewAdapter$5", "android.view.View", "v", "", "void"), 1410);
    }
}
