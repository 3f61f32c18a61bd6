/*
 * Click handler for the right button of CommonDialog's two-button dialog. Its onClick builds a
 * join point and a closure and gives them to AspectClickGapHandler.aroundClick, and the closure
 * calls onClickBody. The body runs the caller's Runnable before dismissing the dialog.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.app.Dialog;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class RightClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommonDialog.java", RightClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.CommonDialog$2", "android.view.View", "view", "", "void"), 94);
    }

    final Runnable runnable;
    final Dialog dialog;

    RightClickListener(Runnable r, Dialog d) {
        this.runnable = r;
        this.dialog = d;
    }

    /**
     * Each field is null-checked, so either may be absent. Order matters: the Runnable runs while
     * the dialog is still showing.
     */
    static final void onClickBody(RightClickListener rc, View view, JoinPoint thisJoinPoint) {
        if (rc.runnable != null) {
            rc.runnable.run();
        }
        if (rc.dialog != null) {
            rc.dialog.dismiss();
        }
    }

    @Override public void onClick(View view) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = view;
        args[2] = thisJoinPoint;
        aspect.aroundClick(new RightClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
