/*
 * Click listener for the VIP charge dialog's close view. Each click is wrapped with a fresh join
 * point into a VipDismissClickTask and handed to AspectClickGapHandler; that closure's run calls
 * onDismissClick, which dismisses the dialog.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VipDismissClickListener implements View.OnClickListener {
    /**
     * Created once when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;
    final VipChargeDialog dialog;

    static {
        initJoinPoints();
    }

    VipDismissClickListener(VipChargeDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("YYDialog.java", VipDismissClickListener.class);
        VipDismissClickListener.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.YYDialog$2", "android.view.View", "v", "", "void"), 84);
    }

    static final void onDismissClick(VipDismissClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // VipDismissClickTask reads the listener, view and join point from indexes 0, 1 and 2, so
        // this order must hold.
        Object[] state = {this, v, thisJoinPoint};
        handler.handleClick(new VipDismissClickTask(state).linkClosureAndJoinPoint(69648));
    }
}
