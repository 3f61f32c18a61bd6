/*
 * Click listener that holds a PayDialog. Each click is wrapped with a fresh join point into an
 * OnClickClosureB and passed to AspectClickGapHandler. onCancelClick reports the click through the
 * dialog's PayDialogListener.onCancel, if a listener is set, and does not dismiss the dialog.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class PayCancelClickListener implements View.OnClickListener {
    /**
     * Created once when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;
    final PayDialog dialog;

    static {
        initJoinPoints();
    }

    PayCancelClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PayDialog.java", PayCancelClickListener.class);
        PayCancelClickListener.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.PayDialog$2", "android.view.View", "v", "", "void"), 51);
    }

    static final void onCancelClick(PayCancelClickListener listener, View v, JoinPoint thisJoinPoint) {
        if (listener.dialog.listener != null) listener.dialog.listener.onCancel();

    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // The state order is listener, view, join point, matching how this package's closures
        // index their state.
        Object[] state = {this, v, thisJoinPoint};
        handler.handleClick(new OnClickClosureB(state).linkClosureAndJoinPoint(69648));
    }
}
