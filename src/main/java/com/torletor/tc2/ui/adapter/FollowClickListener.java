/*
 * Toggles following a moment's author when a row's follow text is tapped. It reads the author id
 * and the current isFocus value at tap time and passes them to MomentAdapter.toggleFollow, which
 * treats 0 as follow and any other value as unfollow. On success toggleFollow rewrites isFocus on
 * every loaded moment of that author and rebinds the list. Unlike the like, share and delete
 * listeners, it makes no login check.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;

import org.aspectj.lang.JoinPoint;

class FollowClickListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final Moment moment;

    FollowClickListener(MomentAdapter momentAdapter, Moment moment_) {
        this.adapter = momentAdapter;
        this.moment = moment_;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentDClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(FollowClickListener followClickListener, View view, JoinPoint joinPoint) {
        followClickListener.adapter.toggleFollow(followClickListener.moment, followClickListener.moment.getuId(), followClickListener.moment.getIsFocus());
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", FollowClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$4", "android.view.View", "v", "", "void"), 283);
    }
}
