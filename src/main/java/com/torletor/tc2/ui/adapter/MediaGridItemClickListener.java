/*
 * Reports a tap on a media grid cell to the adapter's itemClickListener with the cell's position
 * and the view. onClick builds a join point from the class's static part and passes a
 * PlanClickClosure holding listener, view and join point to AspectClickGapHandler. invokeItemClick
 * is the body, and it reads the position from the holder only when the tap is handled.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MediaGridItemClickListener implements View.OnClickListener {
    final MediaGridAdapter adapter;
    final MediaGridAdapter.MediaViewHolder holder;


    MediaGridItemClickListener(MediaGridAdapter adapter, MediaGridAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which runs the closure
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler aspectClickRule = AspectClickGapHandler.getInstance();
        Object[] state = new Object[]{this, v, joinPoint};
        PlanClickClosure longClosure = new PlanClickClosure(state);
        aspectClickRule.handleClick(longClosure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Must stay above the static block: the null initializer runs first, then initPointcut fills
     * the field.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("MomentAddAdapter.java", MediaGridItemClickListener.class);
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.adapter.MomentAddAdapter$1",
                        "android.view.View",
                        "v", "",
                        "void"),
                100
        );

    }

    static final void invokeItemClick(MediaGridItemClickListener itemClickListener, View v, JoinPoint joinPoint) {
        // Taken from the holder at click time rather than stored when the listener was made, so
        // the position is current when the tap is handled.
        int position = itemClickListener.holder.getAdapterPosition();
       itemClickListener.adapter.itemClickListener.onItemClick(position, v);
    }


}
