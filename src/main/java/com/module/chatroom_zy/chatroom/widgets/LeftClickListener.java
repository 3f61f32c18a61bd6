/*
 * Click handler for the left button of CommonDialog's two-button dialog. The click reaches
 * onClickBody only through the closure handed to AspectClickGapHandler.aroundClick. The body runs
 * the supplied Runnable and then dismisses the dialog, which also triggers the dialog's dismiss
 * callback.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class LeftClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommonDialog.java", LeftClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.CommonDialog$3", "android.view.View", "view", "", "void"), 108);
    }

    final Runnable runnable;
    final Dialog dialog;

    LeftClickListener(Runnable r, Dialog d) {
        this.runnable = r;
        this.dialog = d;
    }

    /**
     * A null Runnable means the click just closes the dialog. A Runnable that throws leaves the
     * dialog showing, because dismiss comes second.
     */
    static final void onClickBody(LeftClickListener listener, View view, JoinPoint thisJoinPoint) {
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
        aspect.aroundClick(new LeftClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
