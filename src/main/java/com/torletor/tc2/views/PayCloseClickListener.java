/*
 * Click listener that holds a PayDialog. Each click is wrapped with a fresh join point into an
 * OnClickClosureC and passed to AspectClickGapHandler. onCloseClick only dismisses the dialog and
 * fires no PayDialogListener callback.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class PayCloseClickListener implements View.OnClickListener {

    /**
     * Created once when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;
    final PayDialog dialog;

    static {
        initJoinPoints();
    }

    PayCloseClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PayDialog.java", PayCloseClickListener.class);
        PayCloseClickListener.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.PayDialog$3", "android.view.View", "v", "", "void"), 59);
    }

    static final void onCloseClick(PayCloseClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // The state order is listener, view, join point, matching how this package's closures
        // index their state.
        Object[] state = {this, v, thisJoinPoint};
        handler.handleClick(new OnClickClosureC(state).linkClosureAndJoinPoint(69648));
    }
}
