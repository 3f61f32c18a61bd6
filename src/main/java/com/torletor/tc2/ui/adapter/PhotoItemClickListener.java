/*
 * Forwards a tap on a FeedbackAddAdapter tile to the adapter's itemClickListener, with the
 * holder's current position and the tapped view. FeedbackAddAdapter attaches this listener only
 * when itemClickListener is non-null at the time the holder is created. The static initializer
 * sets the shared join-point static part, and each onClick packs this listener, the view and a new
 * join point into a state array that PhotoItemClickClosure hands to the click aspect.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhotoItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final FeedbackAddAdapter adapter;
    final FeedbackAddAdapter.FeedbackViewHolder holder;

    static {
        initStaticParts();
    }

    PhotoItemClickListener(FeedbackAddAdapter adapter, FeedbackAddAdapter.FeedbackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FeedbackAddAdapter.java", PhotoItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.FeedbackAddAdapter$1", "android.view.View", "v", "",
                        "void"), 101);
    }

    /**
     * There is no null check here; the code depends on FeedbackAddAdapter attaching this listener
     * only after itemClickListener was set.
     */
    static final void onClickAdvice(PhotoItemClickListener listener, View v, JoinPoint joinPoint) {
        listener.adapter.itemClickListener.onItemClick(listener.holder.getAdapterPosition(), v);
    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The slot order must match the casts in PhotoItemClickClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClickJoinPoint(new PhotoItemClickClosure(state).linkClosureAndJoinPoint(69648));
    }

}
