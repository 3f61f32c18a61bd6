package com.torletor.tc2.views;

import android.view.View;

import i.a.a.b.b;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.a;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final SystemHintsDialog dialog;
    private static a.a_2 joinPoint = null;

    static {
        initPointcuts();
    }

    ConfirmClickListener(SystemHintsDialog paramSystemHintsDialog) {
        this.dialog = paramSystemHintsDialog;
    }

    private static void initPointcuts() {
        b localJoinPointFactory = new b("SystemHintsDialog.java", ConfirmClickListener.class);
        ConfirmClickListener.joinPoint = localJoinPointFactory.e("method-execution", localJoinPointFactory.d("1", "onClick", "com.torletor.tc2.views.SystemHintsDialog$2", "android.view.View", "v", "", "void"), 94);
    }

    /**
     * With a callback set, the dialog stays open and the callback must dismiss it; without one,
     * confirm only dismisses.
     */
    final static void handleConfirmClick(ConfirmClickListener paramConfirmClickListener, View paramView, a paramJoinPoint) {
        if (paramConfirmClickListener.dialog.callback != null)
            paramConfirmClickListener.dialog.callback.onConfirm();
        else
            paramConfirmClickListener.dialog.dismiss();
    }

    @Override
    public void onClick(View paramView) {
        a localJoinPoint = b.b(joinPoint, this, this, paramView);
        // Array order must match what SystemHintsConfirmClosure casts: listener, view,
        // localJoinPoint.
        AspectClickGapHandler.getInstance().handleClick(new SystemHintsConfirmClosure(new Object[]{this, paramView, localJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
