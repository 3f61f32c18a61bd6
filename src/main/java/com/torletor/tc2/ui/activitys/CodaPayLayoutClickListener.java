/*
 * Handles clicks on the vippayCodalayout row of VIPPayActivity and switches the screen to pay type
 * 1. onClick wraps the click in an AspectJ join point and passes it, with this listener and the
 * view, through VipPayClickInvoker to the AspectClickGapHandler singleton. The static onClickBody
 * holds the effect and reads and writes the activity's package-private selection fields directly.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class CodaPayLayoutClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    CodaPayLayoutClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", CodaPayLayoutClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$6$6", "android.view.View", "v", "", "void"), 440);
    }

    final static void onClickBody(CodaPayLayoutClickListener paramCodaPayLayoutClickListener, View view, JoinPoint parama) {
        // With no country chosen the switch is refused and the prompt dialog asks for one. The
        // dialog's confirm button sets selectedPayType to 1 itself and opens the country picker
        // through tvLocation.
        if (paramCodaPayLayoutClickListener.activity.selectedCountry == null) {
            //弹框提示 请选择国家
            paramCodaPayLayoutClickListener.activity.showPromptDialog();
            return;
        } else if (paramCodaPayLayoutClickListener.activity.selectedPayType != 1) {
            paramCodaPayLayoutClickListener.activity.selectedPayType = 1;
            paramCodaPayLayoutClickListener.activity.itemPaymethodCb.setChecked(false);
            // Unchecking itemPaymethodCb triggers nothing, because its listener acts only on a
            // checked state. Checking itemPaymethodCbCoda fires the listener that loads the pay
            // scenes for the second pay method.
            paramCodaPayLayoutClickListener.activity.itemPaymethodCbCoda.setChecked(true);
            paramCodaPayLayoutClickListener.activity.vippayGridviewCoda.setVisibility(View.VISIBLE);
            paramCodaPayLayoutClickListener.activity.codaGridShown = true;
        }
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint parama = Factory.makeJP(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = parama;
        clickGapHandler.handleClick(new VipPayClickInvoker(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
