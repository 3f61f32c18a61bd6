/*
 * Handles clicks on the VIPPayActivity checkbox itemPaymethodCb, the box for pay type 0. onClick
 * makes an AspectJ join point for the click and passes it, with this listener and the view,
 * through VIPPay6CClickAdvice to the AspectClickGapHandler singleton. The effect is in the static
 * onClickBody, which takes the same listener, view and join point.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class GooglePayCheckBoxClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    GooglePayCheckBoxClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", GooglePayCheckBoxClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$6$3", "android.view.View", "v", "", "void"), 407);
    }

    /**
     * Re-checks itemPaymethodCb so a click cannot leave it cleared. The OnCheckedChangeListener
     * from loadPayMethods runs only on a real change; when it does, it switches to type 0 and
     * reloads that method's scenes.
     */
    final static void onClickBody(GooglePayCheckBoxClickListener paramGooglePayCheckBoxClickListener, View view, JoinPoint parama) {
        paramGooglePayCheckBoxClickListener.activity.itemPaymethodCb.setChecked(true);
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint parama = Factory.makeJP(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = parama;
        clickGapHandler.handleClick(new VIPPay6CClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
