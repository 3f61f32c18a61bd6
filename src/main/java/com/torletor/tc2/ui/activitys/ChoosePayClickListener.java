/*
 * Opens a payment screen from the pay window and then closes the window, choosing the screen by
 * the type of the model the window decoded. A click does not run this directly: onClick builds a
 * runtime join point from a static part made once at class load, wraps it with this listener and
 * the view in a closure, and passes that to AspectClickGapHandler's around advice. routeToPayPage
 * holds the body and reads the activity's cachedModel and comeSource, so both must already be set
 * by PayWindowActivity.onCreate.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.ActivityNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChoosePayClickListener implements View.OnClickListener {
    /**
     * Filled by the static initializer below, before any click can reach onClick.
     */
    private static JoinPoint.StaticPart joinPoint=null;

    final PayWindowActivity activity;

    ChoosePayClickListener(final PayWindowActivity activity){
        this.activity =activity;
    }

    static {
        initJoinPoint();
    }


    private static void initJoinPoint() {
        Factory factory = new Factory("PayWindowActivity.java", ChoosePayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.torletor.tc2.ui.activitys.PayWindowActivity$4","android.view.View","view","","void"),148);
    }

    static final void routeToPayPage(ChoosePayClickListener event,View v, JoinPoint joinPoint){

        // isVipModel is true only for a ChooseVipList; a CoinAcount, any other type, or a null
        // model left by a failed decode all lead to PurchaseActivity.
        if (event.activity.isVipModel(event.activity.cachedModel)){
            Class<VIPCodaPayActivity>  activity = VIPCodaPayActivity.class;
            ActivityNavigator.startActivityWithSource(event.activity,activity,event.activity.comeSource);
        }else {
            Class<PurchaseActivity> activity = PurchaseActivity.class;
            ActivityNavigator.startActivityWithSource(event.activity,activity,event.activity.comeSource);
        }

        // The window is finished only after the next screen has been started, so it closes
        // whichever branch ran.
        event.activity.finish();
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint1= Factory.makeJP(joinPoint,this,this,v);

        AspectClickGapHandler.aspectOf().aroundOnClick(new PayWindowActivityDClickAdvice(new Object[]{this,v,joinPoint1}).linkClosureAndJoinPoint(69648));
    }
}
