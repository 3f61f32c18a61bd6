/*
 * Handles clicks on the vippayGooglelayout row and selects the first pay method from the list that
 * VIPPayActivity.loadPayMethods fetched. The listener keeps that list so it can take element 0
 * when tapped. onClick packs this listener, the view and an AspectJ join point through
 * VIPPay6AClickAdvice for the AspectClickGapHandler singleton. The static onClickBody switches the
 * activity to type 0 and starts loading scenes.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.PayMethod;

import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.aspectj.lang.JoinPoint;

class GooglePayClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;
    /**
     * This is a raw List of PayMethod. onClickBody casts element 0, so the list must not be empty;
     * loadPayMethods creates this listener only inside its i == 0 branch, so at least one element
     * exists.
     */
    final List payMethods;

    static {
        initJoinPoints();
    }

    GooglePayClickListener(VIPPayActivity activity, List list) {
        this.activity = activity;
        payMethods = list;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", GooglePayClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$6$1", "android.view.View", "v", "", "void"), 377);
    }

    final static void onClickBody(GooglePayClickListener paramGooglePayClickListener, View view, JoinPoint parama) {
        // The body is skipped when type 0 is already active, so repeated taps send no new request.
        if (paramGooglePayClickListener.activity.selectedPayType != 0) {
            paramGooglePayClickListener.activity.selectedPayType = 0;
            paramGooglePayClickListener.activity.googleSelected = true;
            paramGooglePayClickListener.activity.itemPaymethodCb.setChecked(true);
            paramGooglePayClickListener.activity.itemPaymethodCbCoda.setChecked(false);
            paramGooglePayClickListener.activity.vippayGridviewCoda.setVisibility(View.GONE);
            paramGooglePayClickListener.activity.selectedPayMethod = (PayMethod) paramGooglePayClickListener.payMethods.get(0);
            // With the googlepay flag true, loadPayScenes sends defaultCountry's id. The exception
            // is a method whose payWayId is 1, where the countryId is fixed to "2".
            paramGooglePayClickListener.activity.loadPayScenes((PayMethod) paramGooglePayClickListener.payMethods.get(0), true, 1);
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
        clickGapHandler.handleClick(new VIPPay6AClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
