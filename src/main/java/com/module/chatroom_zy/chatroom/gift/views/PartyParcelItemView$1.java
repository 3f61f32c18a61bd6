/*
 * Click listener set on each PartyParcelItemView; it reports a tap on the row to the owner's
 * item-click listener, passing the row's current product. onClick does not run the body itself. It
 * builds a join point from the static part prepared once in the static block, packs itself, the
 * view and that join point into an OnClickClosure, and hands the closure to AspectClickGapHandler.
 * That handler's logic decides when, and whether, onClickBody runs.
 */
package com.module.chatroom_zy.chatroom.gift.views;

import android.view.View;

import com.module.chatroom_zy.chatroom.gift.listeners.OnPartyGiftParcelItemClickListener;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PartyParcelItemView$1 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final PartyParcelItemView owner;

    static {
        PartyParcelItemView$1.initJoinPoint();
    }

    PartyParcelItemView$1(PartyParcelItemView owner2) {
        owner = owner2;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("PartyParcelItemView.java", PartyParcelItemView$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.gift.views.PartyParcelItemView$1", "android.view.View", "view", "", "void"), 71);
    }

    static final void onClickBody(PartyParcelItemView$1 listener, View view, JoinPoint joinPoint2) {
        // The owner's fields are read at click time, so the listener and product set most recently
        // are the ones used. A null listener makes the click do nothing.
        OnPartyGiftParcelItemClickListener clickItemListener = listener.owner.mClickItemListener;
        if (clickItemListener != null) {
            clickItemListener.onClickItem(listener.owner.mParcelProduct);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, view);
        // The click body runs through the click-gap handler instead of directly
        AspectClickGapHandler.getInstance().handleClick(new PartyParcelItemView$1$OnClickClosure(new Object[]{this, view, joinPoint2}).linkClosureAndJoinPoint(69648));
    }
}
