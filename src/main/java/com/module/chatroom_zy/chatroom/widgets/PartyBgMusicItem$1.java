/*
 * Row-tap listener for a background-music item. onClick packs itself, the view and a join point
 * into a closure for AspectClickGapHandler, which decides whether onClick_aroundBody0 runs. That
 * body forwards the bound BgMusic to the item's mCallBack.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.module.chatroom_zy.chatroom.gift.beans.BgMusic;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PartyBgMusicItem$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ PartyBgMusicItem this$0;
    final /* synthetic */ BgMusic val$bgMusic;

    static {
        // ajc$tjp_0 is filled once per class load; onClick reads it through makeJP, so it must be
        // set before any tap.
        ajc$preClinit();
    }

    PartyBgMusicItem$1(PartyBgMusicItem partyBgMusicItem, BgMusic bgMusic) {
        this.this$0 = partyBgMusicItem;
        this.val$bgMusic = bgMusic;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PartyBgMusicItem.java", PartyBgMusicItem$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.PartyBgMusicItem$1", "android.view.View", "view", "", "void"), 56);
    }

    static final /* synthetic */ void onClick_aroundBody0(PartyBgMusicItem$1 listener, View view, JoinPoint joinPoint) {
        // Items with status -1 or -2 ignore the tap, and every other status reaches mCallBack,
        // which must be non-null at that point.
        if (listener.val$bgMusic.getCurrentStatus() != -2 && listener.val$bgMusic.getCurrentStatus() != -1) {
            listener.this$0.mCallBack.onClick(listener.val$bgMusic);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new PartyBgMusicItem$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
