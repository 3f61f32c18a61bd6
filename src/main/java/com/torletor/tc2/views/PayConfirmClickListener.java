/*
 * Click listener that holds a PayDialog. Each click is wrapped with a fresh join point into a
 * PayDialogClickTask and passed to AspectClickGapHandler, whose run calls onConfirmClick. That
 * method calls the dialog's PayDialogListener.onConfirm, if one is set, and leaves the dialog
 * open.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class PayConfirmClickListener implements View.OnClickListener {

    /**
     * Created once when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;
    final PayDialog dialog;

    static {
        initJoinPoints();
    }

    PayConfirmClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PayDialog.java", PayConfirmClickListener.class);
        PayConfirmClickListener.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.PayDialog$1", "android.view.View", "v", "", "void"), 43);
    }

    static final void onConfirmClick(PayConfirmClickListener listener, View v, JoinPoint thisJoinPoint) {
        if (listener.dialog.listener != null) listener.dialog.listener.onConfirm();
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // PayDialogClickTask reads the listener, view and join point from indexes 0, 1 and 2, so
        // this order must hold.
        Object[] state = {this, v, thisJoinPoint};
        handler.handleClick(new PayDialogClickTask(state).linkClosureAndJoinPoint(69648));
    }
}
