/*
 * Handles a tap on a media tile's delete container in FeedbackAddAdapter by reporting action 1 and
 * the holder's current adapter position to the adapter's actionListener. A static initializer
 * prepares the shared join-point static part before any click. Each onClick packs this listener,
 * the view and a new join point into a state array, and DeleteClickClosure hands that array to the
 * click aspect.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteButtonClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final FeedbackAddAdapter adapter;
    final FeedbackAddAdapter.FeedbackViewHolder holder;

    static {
        initStaticParts();
    }

    DeleteButtonClickListener(FeedbackAddAdapter adapter, FeedbackAddAdapter.FeedbackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FeedbackAddAdapter.java", DeleteButtonClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.FeedbackAddAdapter$3", "android.view.View", "view", "",
                        "void"), 138);
    }

    /**
     * Action 1 means delete, as opposed to 0 from AddButtonClickListener. The position is read at
     * click time, so it can be RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    static final void onClickAdvice(DeleteButtonClickListener listener, View view, JoinPoint joinPoint) {
        listener.adapter.actionListener.onPhotoAction(1, listener.holder.getAdapterPosition());
    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The slot order must match the casts in DeleteClickClosure.run: listener, then view, then
        // join point.
        Object[] state = {this, view, joinPoint};
        aspect.aroundClickJoinPoint(new DeleteClickClosure(state).linkClosureAndJoinPoint(69648));
    }


}
