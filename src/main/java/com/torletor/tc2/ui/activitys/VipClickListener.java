/*
 * Opens the VIP dialog with code "10" when a row's lock overlay is tapped. Unlike the other row
 * listeners, it runs no visitor check. onClick passes a closure over this listener, the view and a
 * new AspectJ join point to AspectClickGapHandler. openVipDialog creates a new dialog on every tap
 * and stores it in the activity's vipDialog.
 */
package com.torletor.tc2.ui.activitys;

import android.app.Activity;
import android.view.View;

import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VipClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    final VideoReviewActivity.VideoPreviewAdapter adapter;

    static final void openVipDialog(VipClickListener vipClickListener, View view, JoinPoint joinPoint2) {
        VideoReviewActivity videoReviewActivity = vipClickListener.adapter.getHostActivity();
        // The activity's mContext is cast to Activity, so it must be an Activity instance or the
        // cast throws. Any earlier dialog in the field is simply replaced.
        videoReviewActivity.vipDialog = new OpenVipDialog((Activity) vipClickListener.adapter.getHostActivity().mContext, "", "10", null);
        vipClickListener.adapter.getHostActivity().vipDialog.show();
    }

    static {
        initJoinPoint();
    }

    VipClickListener(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter) {
        adapter = videoPreviewAdapter;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new VipClickInvoker(new Object[]{this, v, joinPoint2}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", VipClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$VideoPreviewAdapter$7", "android.view.View", "view", "", "void"), 1498);
    }
}
