/*
 * Handles taps on the VIP submit button of VIPCodaPayActivity. onClick builds an AspectJ JoinPoint
 * from the static part made when the class loads, packs this listener, the view and the join point
 * into an array and hands them to AspectClickGapHandler through VIPCodaPayActivityCClickAdvice.
 * onClick never calls doClick itself. doClick reads the activity's selectedVip, payMethod,
 * payScenesId and sourceId, and once a plan is chosen it asks CommonHelper to create an order
 * whose reply goes to GenOrderCallback.
 */
package com.torletor.tc2.ui.activitys;

import android.text.TextUtils;
import android.view.View;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.CommonHelper;

import es.dmoral.toasty.Toasty;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class CommitClickListener implements View.OnClickListener{
    final VIPCodaPayActivity activity;

    CommitClickListener(VIPCodaPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Set once by initPointcut from the static initializer, so it is ready before any onClick
     * reads it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static final void initPointcut() {
        Factory factory = new Factory("VIPCodaPayActivity.java", CommitClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPCodaPayActivity$3", "android.view.View", "v", "", "void"), 123);
    }
    static {initPointcut();}

    static final void doClick(CommitClickListener guard$_this, View v, JoinPoint thisJoinPoint) {
        // With no plan chosen, a known scene (any value but the initial -100) reloads that scene's
        // plans, and otherwise only an error toast is shown. In both cases no order is made.
        if (guard$_this.activity.selectedVip == null) {
            if (guard$_this.activity.payScenesId!=-100){
                guard$_this.activity.loadVipList(guard$_this.activity.payScenesId, 1);
            }else {
                Toasty.error(guard$_this.activity.mContext, App.getAppLabel()).show();
            }
            return;
        }
        // The loading view shown here is dismissed by GenOrderCallback on success and on failure.
        guard$_this.activity.loading(guard$_this.activity.getString(R.string.generating_order));
        CommonHelper.createCodapayOrder(1, guard$_this.activity.selectedVip.amount,
                String.valueOf(guard$_this.activity.selectedVip.goodsId),
                String.valueOf(guard$_this.activity.payMethod.payWayId),
                String.valueOf(guard$_this.activity.payScenesId),
                TextUtils.isEmpty(guard$_this.activity.sourceId)?String.valueOf(0):guard$_this.activity.sourceId,
                String.valueOf(0), new GenOrderCallback(guard$_this));
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

        AspectClickGapHandler aspectClickHandler = AspectClickGapHandler.getInstance();
        Object[] arraySelf = {this, v, joinPoint};
        aspectClickHandler.handleClick(new VIPCodaPayActivityCClickAdvice(arraySelf).linkClosureAndJoinPoint(69648));
    }
}
