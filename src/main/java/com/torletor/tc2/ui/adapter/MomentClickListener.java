/*
 * Forwards a tap on a row's detail area, after AspectClickGapHandler, to the adapter's
 * MomentActionListener with the row's moment. performClick reads adapter.listener at tap time. A
 * listener set after binding therefore still receives taps, and a null listener makes the tap do
 * nothing.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;

import org.aspectj.lang.JoinPoint;

class MomentClickListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final Moment moment;

    MomentClickListener(MomentAdapter momentAdapter, Moment moment_) {
        this.adapter = momentAdapter;
        this.moment = moment_;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new MomentClickTrampoline(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(MomentClickListener momentClickListener, View view, JoinPoint joinPoint) {
        if (momentClickListener.adapter.listener != null) {
            momentClickListener.adapter.listener.onItemClick(momentClickListener.moment);
        }
    }

    /**
     * Filled once by the static block and reused by every onClick call on every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", MomentClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$8", "android.view.View", "v", "", "void"), 338);
    }
}
