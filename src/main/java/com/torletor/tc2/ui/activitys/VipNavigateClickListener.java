/*
 * Handles the recharge screen's VIP navigate button in the same way as the plain navigate button,
 * except that it passes true as the flag to ActivityNavigator. onClick wraps the click as a join
 * point and passes this, the view and the join point to AspectClickGapHandler through a
 * RechargeDClickInvoker. onClickAdvice posts a MsgEvent and opens VIPCodaPayActivity for a
 * ChooseVipList item, or PurchaseActivity otherwise. It then sets App.topupServerShown and
 * finishes the activity.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.utils.ActivityNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

class VipNavigateClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    VipNavigateClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    /**
     * Runs once from the static initializer, and every instance shares the resulting static part.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("RechargeActivity.java", VipNavigateClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RechargeActivity$4", "android.view.View", "view", "", "void"), 184);
    }

    static final void onClickAdvice(VipNavigateClickListener _this, View v, JoinPoint joinPoint) {
        EventBus.getDefault().post(new MsgEvent("", 115));
        if (_this.activity.isVipItem(_this.activity.chosenItem)) {
            ActivityNavigator.startActivityWithSourceAndFlag(_this.activity, VIPCodaPayActivity.class, _this.activity.source, true);
        } else {
            ActivityNavigator.startActivityWithSourceAndFlag(_this.activity, PurchaseActivity.class, _this.activity.source, true);
        }
        App.topupServerShown = true;
        _this.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new RechargeDClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
