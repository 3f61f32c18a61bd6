/*
 * Passes a tap on a moment's comment control to the adapter's listener with the moment this
 * listener was made for, after routing it through AspectClickGapHandler. onClick packs listener,
 * view and join point into a CommentClickTrampoline, and performClick is the body reached that
 * way.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Moment;

import org.aspectj.lang.JoinPoint;

class MomentCommentClickListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final Moment moment;

    MomentCommentClickListener(MomentAdapter momentAdapter, Moment moment_) {
        this.adapter = momentAdapter;
        this.moment = moment_;
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the click-gap aspect
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new CommentClickTrampoline(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The moment is fixed at construction and not looked up from the view, so each row needs its
     * own listener. If adapter.listener is null, the tap is dropped.
     */
    static final void performClick(MomentCommentClickListener commentClickListener, View view, JoinPoint joinPoint) {
        if (commentClickListener.adapter.listener != null) {
            commentClickListener.adapter.listener.onItemClick(commentClickListener.moment);
        }
    }

    /**
     * Set by the static block that follows; keep the declaration above that block so the null
     * initializer does not run after it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MomentAdapter.java", MomentCommentClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.MomentAdapter$9", "android.view.View", "v", "", "void"), 346);
    }
}
