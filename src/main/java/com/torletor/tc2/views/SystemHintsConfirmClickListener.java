/*
 * Handles a tap on SystemHintsDialog's confirm button. onClick builds an AspectJ JoinPoint and
 * hands a closure to AspectClickGapHandler. The static handleConfirmClick holds the effect.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class SystemHintsConfirmClickListener implements android.view.View.OnClickListener {
    /**
     * The dialog whose callback field and dismiss method are used.
     */
    final SystemHintsDialog dialog;
    /**
     * Static join-point part, assigned in the static initializer through initPointcuts before any
     * click can run.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initPointcuts();
    }

    SystemHintsConfirmClickListener(SystemHintsDialog paramSystemHintsDialog) {
        this.dialog = paramSystemHintsDialog;
    }

    private static void initPointcuts() {
        Factory localJoinPointFactory = new Factory("SystemHintsDialog.java", SystemHintsConfirmClickListener.class);
        // The join-point signature describes an onClick that takes one View argument.
        SystemHintsConfirmClickListener.joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.SystemHintsDialog$2", "android.view.View", "v", "", "void"), 94);
    }

    /**
     * With a callback set, the dialog stays open and the callback must dismiss it; without one,
     * confirm only dismisses.
     */
    final static void handleConfirmClick(SystemHintsConfirmClickListener paramConfirmClickListener, View paramView, JoinPoint paramJoinPoint) {
        // This branch reads the dialog's callback at click time, so a callback set after
        // construction is still used.
        if (paramConfirmClickListener.dialog.callback != null)
            paramConfirmClickListener.dialog.callback.onConfirm();
        else
            paramConfirmClickListener.dialog.dismiss();
    }

    @Override
    public void onClick(View paramView) {
        // A new JoinPoint is made per click and carries this listener and the clicked view.
        JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
        // Array order must match what SystemHintsConfirmClosure casts: listener, view,
        // localJoinPoint.
        AspectClickGapHandler.getInstance().handleClick(new SystemHintsConfirmClosure(new Object[]{this, paramView, localJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
