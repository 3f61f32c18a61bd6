/*
 * Sends a tap on an online list card's chat control to the adapter's recommendListener, reached
 * through the view holder, together with the card's IndexBean. onClick wraps listener, view and
 * join point in an OnlineAdapterClickClosure22 and gives it to AspectClickGapHandler. handleClick
 * is the body reached that way.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.IndexBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnlineChatClickListener implements View.OnClickListener {
    /**
     * Has no initializer, so only ajc$preClinit, run from the static block at class load, assigns
     * it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final OnlineAdapter.ContentViewHolder holder;
    final IndexBean bean;

    OnlineChatClickListener(final OnlineAdapter.ContentViewHolder holder, final IndexBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(final View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        OnlineAdapterClickClosure22 closure = new OnlineAdapterClickClosure22(new Object[]{this, view, joinPoint});
        aspect.handleClick(closure.linkClosureAndJoinPoint(69648));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OnlineAdapter.java", OnlineChatClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.OnlineAdapter$ContentViewHolder$4", "android.view.View", "view", "", "void"), 602);
    }

    static {
        ajc$preClinit();
    }

    // 애스펙트 클로저에서 호출되는 실제 클릭 처리
    static final void handleClick(final OnlineChatClickListener listener, final View view, final JoinPoint joinPoint) {
        // recommendListener is read through the holder when the tap is handled, so a listener set
        // after binding still gets it; with none set, nothing happens.
        if (listener.holder.adapter.recommendListener != null) {
            // This listener always passes 0 as the first argument.
            listener.holder.adapter.recommendListener.onRecommend(0, listener.bean);
        }
    }
}
