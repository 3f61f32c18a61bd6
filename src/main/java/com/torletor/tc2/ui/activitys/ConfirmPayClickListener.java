/*
 * Handles the confirm button vipPay of VIPPayActivity and turns the chosen plan into a payment
 * order. onClick packs this listener, the view and an AspectJ join point for VIPPayEClickAdvice
 * and hands the result to the AspectClickGapHandler singleton. The static onClickBody does the
 * work and needs selectedVipPlan, which loadVipPlans or a tap on a plan sets. It dispatches on
 * selectedPayType: type 0 goes to the activity's createCodaPayOrder, and type 1 goes to
 * CommonHelper.createCodapayOrder. On success of the type 1 order, WebViewActivity opens with the
 * returned string and this screen closes.
 */
package com.torletor.tc2.ui.activitys;

import android.text.TextUtils;
import android.view.View;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.utils.CommonHelper;

import es.dmoral.toasty.Toasty;

import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;

class ConfirmPayClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final VIPPayActivity activity;

    static {
        initJoinPoints();
    }

    ConfirmPayClickListener(VIPPayActivity paramVIPPayActivity) {
        activity = paramVIPPayActivity;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("VIPPayActivity.java", ConfirmPayClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPPayActivity$3", "android.view.View", "v", "", "void"), 226);
    }

    final static void onClickBody(ConfirmPayClickListener paramConfirmPayClickListener, View view, JoinPoint parama) {
        // There is no plan yet, for example before loadVipPlans has answered, or when no plan had
        // defaultStatus 1 and none was tapped. A short info toast is shown and nothing else
        // happens.
        if (paramConfirmPayClickListener.activity.selectedVipPlan == null) {
            Toasty.info(paramConfirmPayClickListener.activity.mContext, paramConfirmPayClickListener.activity.getString(R.string.select_vip), 800).show();
            return;
        }
        // Any value other than 0 or 1, such as the initial -1, falls through both branches, so the
        // click does nothing. The scene id is sent as text and is still "-100" if no scene list
        // has arrived yet.
        if (paramConfirmPayClickListener.activity.selectedPayType == 0) {
            paramConfirmPayClickListener.activity.loading(paramConfirmPayClickListener.activity.getString(R.string.creating_order));
            paramConfirmPayClickListener.activity.createCodaPayOrder(paramConfirmPayClickListener.activity.selectedVipPlan, String.valueOf(paramConfirmPayClickListener.activity.selectedPayScenesId));
            return;
        } else if (paramConfirmPayClickListener.activity.selectedPayType == 1) {
            paramConfirmPayClickListener.activity.loading(paramConfirmPayClickListener.activity.getString(R.string.creating_order));
            // The arguments are the fixed 1, the plan amount, the goods id, the selected method's
            // payWayId, the scene id, sourceExtra (or "0" when it is null or empty) and a fixed
            // "0". All numbers are passed as strings.
            CommonHelper.createCodapayOrder(1, paramConfirmPayClickListener.activity.selectedVipPlan.amount, String.valueOf(paramConfirmPayClickListener.activity.selectedVipPlan.goodsId), String.valueOf(paramConfirmPayClickListener.activity.selectedPayMethod.payWayId), String.valueOf(paramConfirmPayClickListener.activity.selectedPayScenesId), TextUtils.isEmpty(paramConfirmPayClickListener.activity.sourceExtra) ? String.valueOf(0) : paramConfirmPayClickListener.activity.sourceExtra, String.valueOf(0), new ResultCallback<String>() {
                @Override
                public void onFailure(String param1String) {
                    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                    hashMap.put("gen codapay order error", param1String);
                    // Failure closes the loading dialog and shows the returned message as an error
                    // toast; the activity stays open, so the user can press confirm again.
                    paramConfirmPayClickListener.activity.dissLoad();
                    Toasty.error(paramConfirmPayClickListener.activity.mContext, param1String, 800).show();
                }

                @Override
                public void onSuccess(String param1String) {
                    paramConfirmPayClickListener.activity.dissLoad();
                    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                    hashMap.put("gen codapay order successful", param1String);
                    // The returned string goes to WebViewActivity through jumpActivityExtra
                    // together with the tag "vip". The pay screen then finishes.
                    paramConfirmPayClickListener.activity.jumpActivityExtra(WebViewActivity.class, param1String, "vip");
                    paramConfirmPayClickListener.activity.finish();
                }
            });
            return;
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
        clickGapHandler.handleClick(new VIPPayEClickAdvice(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
