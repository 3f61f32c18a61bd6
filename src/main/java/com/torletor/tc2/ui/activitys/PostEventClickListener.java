/*
 * Handles the recharge screen's post button, whose only effect is posting a MsgEvent with an empty
 * string and code 115 on the default EventBus. onClick does not post directly: it builds a join
 * point from the shared static part and passes this, the view and that join point to
 * AspectClickGapHandler through a RechargeCClickInvoker.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.MsgEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

class PostEventClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    /**
     * The activity is accepted but not stored, because the advice needs nothing from it.
     */
    PostEventClickListener(final RechargeActivity activity) {
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("RechargeActivity.java", PostEventClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RechargeActivity$3", "android.view.View", "view", "", "void"), 177);
    }

    static final void onClickAdvice(PostEventClickListener _this, View v, JoinPoint joinPoint) {
        EventBus.getDefault().post(new MsgEvent("", 115));
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new RechargeCClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
