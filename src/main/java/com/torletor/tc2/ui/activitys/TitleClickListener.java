/*
 * Click listener for the feedback screen's title-bar icon. Each click is wrapped with its join
 * point into FeedBackActivityAClickAdvice and handed to AspectClickGapHandler. trackClick holds
 * the action of opening customer service through AppServicesHolder.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleClickListener implements View.OnClickListener {
    /**
     * Assigned by the static block that follows, before any instance exists to call onClick.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    /**
     * The activity argument is accepted but not stored.
     */
    TitleClickListener(FeedBackActivity activity) {
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("FeedBackActivity.java",
                TitleClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.activitys.FeedBackActivity$1", "android.view.View", "view", "", "void"), 91);
    }

    static final void trackClick(TitleClickListener jpListener, View v, JoinPoint jp) {
        AppServicesHolder.appServices.openExternalAppUtils.openCustomerService();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(TitleClickListener.joinPoint, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.handleClick(new FeedBackActivityAClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
