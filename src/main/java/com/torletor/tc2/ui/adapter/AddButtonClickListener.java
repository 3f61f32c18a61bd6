/*
 * Handles a tap on the add tile of FeedbackAddAdapter by reporting action 0 and the holder's
 * current adapter position to the adapter's actionListener. The static initializer builds one
 * shared join-point static part before any click can occur. Each onClick then packs this listener,
 * the view and a fresh join point into a state array. AddClickClosure2 carries that array to the
 * click aspect, and the closure's run method is the path in this code that reaches onClickAdvice.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddButtonClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer and shared by all instances; every onClick builds its
     * join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final FeedbackAddAdapter adapter;
    final FeedbackAddAdapter.FeedbackViewHolder holder;

    static {
        initStaticParts();
    }

    AddButtonClickListener(FeedbackAddAdapter adapter, FeedbackAddAdapter.FeedbackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FeedbackAddAdapter.java", AddButtonClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.FeedbackAddAdapter$2", "android.view.View", "v", "",
                        "void"), 129);
    }

    /**
     * Action code 0 marks an add request. The position is read at click time rather than bind
     * time, so a recycled or moved holder reports the slot it holds now.
     */
    static final void onClickAdvice(AddButtonClickListener listener, View v, JoinPoint joinPoint) {
        listener.adapter.actionListener.onPhotoAction(0, listener.holder.getAdapterPosition());
    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The slot order must match AddClickClosure2.run, which casts index 0 to the listener,
        // index 1 to the view and index 2 to the join point.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClickJoinPoint(new AddClickClosure2(state).linkClosureAndJoinPoint(69648));
    }


}
