/*
 * Toggles a moment's like state when a row's heart icon is tapped. After a login check it passes
 * the current zanStatus, the moment and the row's holder to MomentAdapter.toggleLike. The holder
 * lets the reply update the count and icon in place, but only while it still shows this moment.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;
import com.torletor.tc2.utils.LoginGuard;

import org.aspectj.lang.JoinPoint;

class LikeClickListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final Moment moment;
    /**
     * Holder of the row bound when this listener was made; by the time the reply arrives it may
     * have been recycled to show another moment.
     */
    final MomentAdapter.MomentViewHolder holder;

    LikeClickListener(MomentAdapter momentAdapter, Moment moment_, MomentAdapter.MomentViewHolder momentViewHolder) {
        this.adapter = momentAdapter;
        this.moment = moment_;
        this.holder = momentViewHolder;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentItemClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(LikeClickListener likeClickListener, View view, JoinPoint joinPoint) {
        if (!LoginGuard.checkLogin(likeClickListener.adapter.activity)) {
            return;
        }
        likeClickListener.adapter.toggleLike(likeClickListener.moment.getZanStatus(), likeClickListener.moment, likeClickListener.holder);
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", LikeClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$5", "android.view.View", "view", "", "void"), 289);
    }
}
