/*
 * Handles taps on a media tile's delete button in MediaGridAdapter. Each tap becomes a
 * RemoveClickClosure handed to AspectClickGapHandler. When run, invokeRemoveClick reports action 1
 * with the holder's current adapter position to the adapter's OnAddActionListener.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemoveClickListener implements View.OnClickListener {
    final MediaGridAdapter adapter;
    final MediaGridAdapter.MediaViewHolder holder;

    RemoveClickListener(MediaGridAdapter adapter, MediaGridAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which runs the closure
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler aspectClickRule = AspectClickGapHandler.getInstance();
        // The order of this, view and join point matches the indices RemoveClickClosure casts.
        Object[] state = new Object[]{this, v, joinPoint};
        RemoveClickClosure longClosure = new RemoveClickClosure(state);
        aspectClickRule.handleClick(longClosure.linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart pointcut = null;

    static {
        // Initialised at class load, so the static part exists before the first click.
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("MomentAddAdapter.java", RemoveClickListener.class);
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.adapter.MomentAddAdapter$3",
                        "android.view.View",
                        "view", "",
                        "void"),
                139
        );

    }

    static final void invokeRemoveClick(RemoveClickListener removeClickListener, View v, JoinPoint joinPoint) {
        // Action 1 marks removal. The position is read at click time, so earlier removals shift it
        // correctly.
        removeClickListener.adapter.addListener.onAction(1, removeClickListener.holder.getAdapterPosition());
    }

}
