/*
 * Handles the recharge screen's navigate button. onClick does not do the work itself: it builds a
 * join point from the shared static part and passes this, the view and that join point to
 * AspectClickGapHandler through a RechargeEClickInvoker. onClickAdvice posts a MsgEvent, opens
 * VIPCodaPayActivity or PurchaseActivity depending on the activity's chosen item, sets
 * App.topupServerShown and closes the recharge screen.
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

class NavigateClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    NavigateClickListener(final RechargeActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("RechargeActivity.java", NavigateClickListener.class);
        // Runs once from the static initializer, and every instance shares the result; onClick
        // pairs it with the current target and view.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RechargeActivity$5", "android.view.View", "view", "", "void"), 197);
    }

    static final void onClickAdvice(NavigateClickListener _this, View v, JoinPoint joinPoint) {
        EventBus.getDefault().post(new MsgEvent("", 115));
        // If chosenItem is null, for example because decoding failed in onCreate, isVipItem
        // returns false and PurchaseActivity opens.
        if (_this.activity.isVipItem(_this.activity.chosenItem)) {
            ActivityNavigator.startActivityWithSourceAndFlag(_this.activity, VIPCodaPayActivity.class, _this.activity.source, false);
        } else {
            ActivityNavigator.startActivityWithSourceAndFlag(_this.activity, PurchaseActivity.class, _this.activity.source, false);
        }
        App.topupServerShown = true;
        // This is the activity's overridden finish, which hides the close view and plays the
        // slide-down exit.
        _this.activity.finish();
    }

    @Override
    public void onClick(View view) {
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new RechargeEClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
