/*
 * Invite-button listener for an online-user row. onClick does not act directly: it packs itself,
 * the view and a join point into a closure and hands that to AspectClickGapHandler. That handler
 * decides whether onClick_aroundBody0 runs, and the body passes the bound user to the item's
 * onClickInvite.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.module.chatroom_zy.chatroom.beans.User;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnlineUserItem$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ OnlineUserItem this$0;
    final /* synthetic */ User val$user;

    static {
        // ajc$tjp_0 is filled once per class load and must exist before any onClick, because
        // makeJP reads it there.
        ajc$preClinit();
    }

    OnlineUserItem$2(OnlineUserItem onlineUserItem, User user) {
        this.this$0 = onlineUserItem;
        this.val$user = user;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OnlineUserItem.java", OnlineUserItem$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.OnlineUserItem$2", "android.view.View", "view", "", "void"), 81);
    }

    static final /* synthetic */ void onClick_aroundBody0(OnlineUserItem$2 listener, View view, JoinPoint joinPoint) {
        // A null callBack turns the tap into a no-op, even when the handler lets the body run.
        if (listener.this$0.callBack != null) {
            listener.this$0.callBack.onClickInvite(listener.val$user);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new OnlineUserItem$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
