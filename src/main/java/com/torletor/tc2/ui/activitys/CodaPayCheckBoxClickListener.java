/*
 * Handles clicks on the VIPPayActivity checkbox itemPaymethodCbCoda, the box for pay type 1.
 * onClick makes an AspectJ join point for the click and passes it, with this listener and the
 * view, through VIPPay6EClickAdvice to the AspectClickGapHandler singleton. The effect itself is
 * in the static onClickBody, which takes the same three values that onClick packs into its array.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class CodaPayCheckBoxClickListener
        implements View.OnClickListener {
    /**
     * The static join point description is filled once by the static block below, before any
     * onClick can read it through makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    CodaPayCheckBoxClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", CodaPayCheckBoxClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$6$5", "android.view.View", "v", "", "void"), 434);
    }

    /**
     * Forces the box back to checked so a click cannot leave it cleared. CompoundButton fires the
     * OnCheckedChangeListener set in loadPayMethods only when the state really changes.
     */
    final static void onClickBody(CodaPayCheckBoxClickListener paramCodaPayCheckBoxClickListener, View view, JoinPoint parama) {
        paramCodaPayCheckBoxClickListener.activity.itemPaymethodCbCoda.setChecked(true);
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint parama = Factory.makeJP(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = parama;
        clickGapHandler.handleClick(new VIPPay6EClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
