/*
 * Turns a tap on a gift bubble into a call on the holder's GiftActionListener, passing a
 * description and the gift. The description is the gift count and name joined by a space, then
 * formatted into the from_label string. The click reaches the body through AspectClickGapHandler
 * and a JoinPoint built once at class load.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.cusmsg.RXGiftMessage;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class GiftClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final RXGiftMessage gift;

    GiftClickListener(ChatAcceptViewHolder holder, RXGiftMessage gift){
        this.holder = holder;
        this.gift = gift;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(GiftClickListener giftClickListener, View view, JoinPoint joinPoint) {
        // Example: count 3 and name Rose give "3 Rose", which from_label then wraps.
        String name = giftClickListener.gift.getCount() + " " + giftClickListener.gift.getGiftName();
        String desc = String.format(giftClickListener.holder.context.getString(R.string.from_label),
                name);
        // giftListener comes from the holder's constructor and may be null; in that case the tap
        // does nothing.
        if (giftClickListener.holder.giftListener != null) {
            giftClickListener.holder.giftListener.onGiftAction(desc, giftClickListener.gift);
        }
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatAcceptViewHolder.java", GiftClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$18", "android.view.View", "view", "", "void"), 857);
    }

    @Override
    public void onClick(View view) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this, this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        GiftListenerTrampoline trampoline = new GiftListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
