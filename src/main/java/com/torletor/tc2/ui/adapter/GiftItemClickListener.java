/*
 * Click handler for gift rows in GiftListAdapter. onClick packs the tap into a GiftClickClosure
 * for AspectClickGapHandler. handleGiftClick then resolves the row from the view's tag and reports
 * the matching model to the adapter's selection listener.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GiftItemClickListener implements View.OnClickListener {
    final GiftListAdapter adapter;

    GiftItemClickListener(GiftListAdapter adapter) {
        this.adapter = adapter;
    }

    static final void handleGiftClick(GiftItemClickListener giftItemClickListener, View view, JoinPoint joinPoint) {
        // With no selection listener set, the click is silently ignored.
        if (giftItemClickListener.adapter.clickListener != null) {
            // The tag is the Integer set in onBindViewHolder; a tag of 3 selects models.get(3). A
            // missing tag would fail on unboxing.
            int pos = (Integer) view.getTag();
            giftItemClickListener.adapter.clickListener.onGiftSelected(giftItemClickListener.adapter.models.get(pos));
        }
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which runs the closure
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler aspectClickRule = AspectClickGapHandler.getInstance();
        // Element order must match the indices GiftClickClosure casts.
        Object[] state = new Object[]{this, v, joinPoint};
        GiftClickClosure longClosure = new GiftClickClosure(state);
        aspectClickRule.handleClick(longClosure.linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart pointcut = null;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("GiftListAdapter.java", GiftItemClickListener.class);
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.adapter.GiftListAdapter$1",
                        "android.view.View",
                        "view", "",
                        "void"),
                73
        );

    }


}
