/*
 * Starts a payment order for the item chosen on RechargeActivity when the pay control is clicked.
 * onClick sends the click through AspectClickGapHandler inside a RechargeActivityFClickAdvice;
 * onClickAdvice then reads chosenItem and source from the activity and hands amount, goods id and
 * a PayCallback to CommonHelper.createKbzOrder.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.CommonHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RechargePayClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    RechargePayClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("RechargeActivity.java", RechargePayClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RechargeActivity$6", "android.view.View", "view", "", "void"), 210);
    }

    /**
     * chosenItem is read when this body runs, not when the listener was built. The second-to-last
     * argument is "0" for a VIP item and "1" otherwise; the goods id goes as its decimal string.
     */
    static final void onClickAdvice(final RechargePayClickListener _this, View v, JoinPoint joinPoint) {
        CommonHelper.createKbzOrder(_this.activity.getAmount(_this.activity.chosenItem), String.valueOf(_this.activity.getGoodsId(_this.activity.chosenItem)), "62", "4", "0", _this.activity.source, _this.activity.isVipItem(_this.activity.chosenItem) ? "0" : "1", new PayCallback(_this));
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new RechargeActivityFClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
