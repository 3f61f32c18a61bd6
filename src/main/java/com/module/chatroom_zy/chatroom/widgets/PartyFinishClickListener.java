/*
 * Sends a click on the party-finish dialog's view through AspectClickGapHandler. onClick wraps the
 * listener, the view and a new JoinPoint in a PartyFinishClickListenerClosure, and running that
 * closure calls onClickBody. onClickBody calls the dialog's onPartyFinishDialogListener if one is
 * set.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PartyFinishClickListener implements View.OnClickListener {
    final DialogPartyFinish dialog;
    PartyFinishClickListener(DialogPartyFinish dialog) {
        this.dialog = dialog;
    }

    /**
     * Built once in the static initializer and reused for every click's JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // The array order must match the casts in PartyFinishClickListenerClosure.run.
        handler.handleClick(new PartyFinishClickListenerClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory f = new Factory("DialogPartyFinish.java", PartyFinishClickListener.class);
        onClickStaticPart = f.makeSJP("method-execution", f.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.DialogPartyFinish$1", "android.view.View", "view", "", "void"), 44);
    }

    static final void onClickBody(PartyFinishClickListener o, View view, JoinPoint joinPoint) {
        // The listener is read at click time, so it can be registered any time before the click;
        // with none set, the click is ignored.
        if (o.dialog.onPartyFinishDialogListener != null)
            o.dialog.onPartyFinishDialogListener.onClickFinish();
    }
}
