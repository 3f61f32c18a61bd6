/*
 * Answers a click on the VIPPay location view through the click aspect: onClick wraps the
 * listener, the view and the join point in a VIPPayDClickAdvice, and its run calls onClickBody.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.OptionPickerUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VIPPayLocationClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    VIPPayLocationClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", VIPPayLocationClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$2", "android.view.View", "v", "", "void"), 211);
    }

    /**
     * With no picker showing, it asks the activity to loadCountries(1) and returns at once; only
     * when OptionPickerUtils reports a picker already showing does it call showPicker instead. The
     * view and join point are unused.
     */
    final static void onClickBody(VIPPayLocationClickListener paramLocationClickListener, View view, JoinPoint parama) {
        if (!OptionPickerUtils.isPickerShowing()) {
            paramLocationClickListener.activity.loadCountries(1);
            return;
        }
        OptionPickerUtils.showPicker();
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint parama = Factory.makeJP(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        // Slots 0, 1 and 2 must hold this, the view and the join point, to match the casts in
        // VIPPayDClickAdvice.run.
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = parama;
        clickGapHandler.handleClick(new VIPPayDClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
