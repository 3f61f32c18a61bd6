/*
 * Click listener that closes a ChangePartyInfoActivity by calling finish, without setting any
 * result itself. As with the other listeners, onClick only builds a join point and a closure and
 * passes them to AspectClickGapHandler.aroundClick. onClickBody runs only when that closure is
 * run.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClosePartyInfoClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Runs once during class initialisation; every click shares this static part when its join
     * point is made.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChangePartyInfoActivity.java", ClosePartyInfoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.ChangePartyInfoActivity$2", "android.view.View", "view", "", "void"), 75);
    }

    final ChangePartyInfoActivity activity;

    ClosePartyInfoClickListener(ChangePartyInfoActivity closePartyInfoActivity) {
        activity = closePartyInfoActivity;
    }

    static final void onClickBody(ClosePartyInfoClickListener listener, View view, JoinPoint thisJoinPoint) {
        listener.activity.finish();
    }

    @Override public void onClick(View view) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = view;
        args[2] = thisJoinPoint;
        aspect.aroundClick(new ClosePartyInfoClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
