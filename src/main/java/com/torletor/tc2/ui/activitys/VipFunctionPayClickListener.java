/*
 * Sends a pay-button click to AspectClickGapHandler as a VipFunctionCClickAdvice closure. When
 * that closure runs, handlePay encodes the activity's selected plan with ObjectEncoder and starts
 * the recharge screen with the encoded value. The join point's static part is created once at
 * class load and reused for each click's join point.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.ObjectEncoder;

import org.aspectj.runtime.reflect.Factory;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;

class VipFunctionPayClickListener implements View.OnClickListener {
    /**
     * Shared with handlePay, which reads selectedPlan and mContext from this activity when the
     * click runs, not when the listener is built.
     */
    final com.torletor.tc2.ui.activitys.VipFunctionActivity activity;

    VipFunctionPayClickListener(com.torletor.tc2.ui.activitys.VipFunctionActivity activity) {
        this.activity = activity;
    }

    /**
     * selectedPlan is null until a plan response marks a default or the user taps a plan. It is
     * encoded as it is and passed to the recharge screen.
     */
    static final void handlePay(VipFunctionPayClickListener ajc$this, View view, JoinPoint joinPoint) {
        ObjectEncoder objectEncoder = new ObjectEncoder<>(ajc$this.activity.selectedPlan);
        try {
            ActivityNavigator.startRecharge(ajc$this.activity.mContext, objectEncoder.encode(), "0");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        AspectClickGapHandler.getInstance().handleClick(new VipFunctionCClickAdvice(new Object[]{this, view, Factory.makeJP(pointcut, this, this, view)}).linkClosureAndJoinPoint(69648));

    }


    private static JoinPoint.StaticPart pointcut;

    static {
        initJoinPoints();

    }

    private static void initJoinPoints() {
        Factory factory;
        pointcut = (factory = new Factory("VipFunctionActivity.java",  VipFunctionPayClickListener.class)).makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VipFunctionActivity$3", "android.view.View", "v", "", "void"), 174);
    }
}
