/*
 * Click listener for the VIP charge dialog's confirm view. Each click is wrapped with its join
 * point into a ProgressClickTask and handed to AspectClickGapHandler. onVipClick starts
 * VIPChargeActivity from the dialog's context, passing the dialog's payType as the int extra
 * "type", and does not dismiss the dialog.
 */
package com.torletor.tc2.views;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VipChargeClickListener implements View.OnClickListener {
    /**
     * Created once when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;
    final VipChargeDialog dialog;

    static {
        initJoinPoints();
    }

    VipChargeClickListener(VipChargeDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("YYDialog.java", VipChargeClickListener.class);
        VipChargeClickListener.joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.YYDialog$1", "android.view.View", "v", "", "void"), 74);
    }

    static final void onVipClick(VipChargeClickListener listener, View v, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(listener.dialog.context, VIPChargeActivity.class);
        // payType is read at click time, so the latest setPayType value is sent, or 0 if it was
        // never set.
        intent.putExtra("type", listener.dialog.payType);
        listener.dialog.context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // The state order is listener, view, join point, matching how this package's closures
        // index their state.
        Object[] state = {this, v, thisJoinPoint};
        handler.handleClick(new ProgressClickTask(state).linkClosureAndJoinPoint(69648));
    }
}
