/*
 * Sends a click on the room-unlock dialog's confirm view through AspectClickGapHandler. onClick
 * wraps the listener, the view and a new JoinPoint in an EnterChatroomSureClickListenerClosure,
 * and running that closure calls onClickBody, which hands the click to the dialog's tvSure so it
 * can check the password.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EnterChatroomSureClickListener implements View.OnClickListener {
    final DialogInputRoomPasswordEnterChatroom dialog;
    EnterChatroomSureClickListener(DialogInputRoomPasswordEnterChatroom dialogInputText) {
        this.dialog = dialogInputText;
    }

    /**
     * Set once by preClinit during class initialization and shared by every JoinPoint this
     * listener makes.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // The array layout must match the casts in EnterChatroomSureClickListenerClosure.run:
        // listener, view, join point.
        handler.handleClick(new EnterChatroomSureClickListenerClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory f = new Factory("DialogInputRoomPasswordEnterChatroom.java", EnterChatroomSureClickListener.class);
        onClickStaticPart = f.makeSJP("method-execution", f.makeMethodSig("11", "onClick", "com.module.chatroom_zy.chatroom.widgets.DialogInputRoomPasswordEnterChatroom$1", "android.view.View", "view", "", "void"), 61);
    }

    /**
     * Only the closure calls this, so the password is checked only if the handler runs the
     * closure.
     */
    static final void onClickBody(EnterChatroomSureClickListener o, View view, JoinPoint joinPoint) {
        o.dialog.tvSure(view);
    }
}
