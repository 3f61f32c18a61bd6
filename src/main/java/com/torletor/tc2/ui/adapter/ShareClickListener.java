/*
 * Opens the share popup for a moment when a row's share icon is tapped. After
 * AspectClickGapHandler and a login check, performClick shows a dimmed list popup. ShareCallback
 * handles the selection, reading this listener's adapter and moment to build the share.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.LoginGuard;

import org.aspectj.lang.JoinPoint;

class ShareClickListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final Moment moment;

    ShareClickListener(MomentAdapter momentAdapter, Moment moment_) {
        this.adapter = momentAdapter;
        this.moment = moment_;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentAClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * A failed login check returns before the popup opens, which is what lets ShareCallback assume
     * a logged-in user.
     */
    static final void performClick(ShareClickListener shareClickListener, View view, JoinPoint joinPoint) {
        if (!LoginGuard.checkLogin(shareClickListener.adapter.activity)) {
            return;
        }
        CommonHelper.showDimmedListPopup(shareClickListener.adapter.activity, new ShareCallback(shareClickListener));
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", ShareClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$10", "android.view.View", "v", "", "void"), 354);
    }
}
