/*
 * Handles clicks on the add tile of MediaGridAdapter. Each click builds a join point and bundles
 * it with the listener and view into an AddClickClosure, which is handed to AspectClickGapHandler.
 * When the closure runs, invokeAddClick reports action 0 with the holder's current adapter
 * position to the adapter's OnAddActionListener.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddClickListener implements View.OnClickListener {
    final MediaGridAdapter adapter;
    final MediaGridAdapter.MediaViewHolder holder;

    AddClickListener(MediaGridAdapter adapter, MediaGridAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which runs the closure
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler aspectClickRule = AspectClickGapHandler.getInstance();
        // The order of this, view and join point must match the indices 0, 1 and 2 that
        // AddClickClosure.run casts.
        Object[] state = new Object[]{this, v, joinPoint};
        AddClickClosure longClosure = new AddClickClosure(state);
        aspectClickRule.handleClick(longClosure.linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart pointcut = null;

    static {
        // The static part is built once at class load, so it is ready before any click.
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("MomentAddAdapter.java", AddClickListener.class);
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.adapter.MomentAddAdapter$2",
                        "android.view.View",
                        "v", "",
                        "void"),
                130
        );

    }

    static final void invokeAddClick(AddClickListener addClickListener, View v, JoinPoint joinPoint) {
        // getAdapterPosition is read at click time, so the position reflects later inserts or
        // removals rather than the bind-time index.
        addClickListener.adapter.addListener.onAction(0, addClickListener.holder.getAdapterPosition());
    }


}
