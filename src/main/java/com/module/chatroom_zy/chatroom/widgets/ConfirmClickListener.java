/*
 * Click handler for the single button of the alert dialog that CommonDialog builds. onClick passes
 * a closure to AspectClickGapHandler.aroundClick rather than running the body directly. The body
 * runs the caller's Runnable first and then dismisses the dialog, so the Runnable still sees the
 * dialog showing.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ConfirmClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommonDialog.java", ConfirmClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.CommonDialog$1", "android.view.View", "view", "", "void"), 48);
    }

    final Runnable runnable;
    final Dialog dialog;

    ConfirmClickListener(Runnable confirm, Dialog d) {
        this.runnable = confirm;
        this.dialog = d;
    }

    /**
     * Each field is null-checked: a null Runnable only dismisses, and a null dialog only runs the
     * Runnable. If the Runnable throws, the dismiss is skipped.
     */
    static final void onClickBody(ConfirmClickListener listener, View view, JoinPoint thisJoinPoint) {
        if (listener.runnable != null) {
            listener.runnable.run();
        }
        if (listener.dialog != null) {
            listener.dialog.dismiss();
        }
    }

    @Override public void onClick(View view) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = view;
        args[2] = thisJoinPoint;
        aspect.aroundClick(new ConfirmClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
