/*
 * Handles taps on a content tile's say-hi button. onClick packs this listener, the tapped view and
 * an AspectJ join point into a closure and hands it to the shared AspectClickGapHandler. The
 * static handleClick holds the effect: it passes the bound bean to the adapter's external
 * listener. The join point's static part is built once when the class loads.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.IndexBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SayHiClickListener implements View.OnClickListener {
    /**
     * Set by ajc$preClinit from the static initializer, so it already holds a value before any
     * onClick can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final OnlineAdapter.ContentViewHolder holder;
    final IndexBean bean;

    SayHiClickListener(final OnlineAdapter.ContentViewHolder holder, final IndexBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(final View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        OnlineItemClickClosure closure = new OnlineItemClickClosure(new Object[]{this, view, joinPoint});
        aspect.handleClick(closure.linkClosureAndJoinPoint(69648));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OnlineAdapter.java", SayHiClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.OnlineAdapter$ContentViewHolder$1", "android.view.View", "v", "", "void"), 493);
    }

    static {
        ajc$preClinit();
    }


    // 애스펙트 클로저에서 호출되는 실제 클릭 처리
    static final void handleClick(final SayHiClickListener listener, final View view, final JoinPoint joinPoint) {
        // The listener is read at tap time, so one set after binding still applies; with none set
        // the tap does nothing.
        if (listener.holder.adapter.externalListener != null) {
            listener.holder.adapter.externalListener.onItemClick(listener.bean);
        }
    }
}
