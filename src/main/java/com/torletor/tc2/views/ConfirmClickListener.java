/*
 * Handles the confirm button of AskGiftDialog, passing the click through AspectClickGapHandler
 * like the other listeners. The static advice method does nothing when the dialog has no gift
 * message. It opens VipFunctionActivity for a type-2 gift when the logged-in user's VIP status is
 * "0". Otherwise it fetches the balance and lets CoinCheckCallback choose between sending the gift
 * and showing the recharge prompt.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.VipFunctionActivity;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.CommonHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {

    /**
     * Also read by CoinCheckCallback, which reaches the dialog's gift message and methods through
     * it.
     */
    final AskGiftDialog dialog;

    ConfirmClickListener(AskGiftDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Built once in the static initializer and shared by every confirm click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // Builds the static join point the click aspect works with
    static {
        Factory joinPointFactory = new Factory("AskGiftDialog.java", ConfirmClickListener.class);
        ajc$initFor$$aroundBody0(joinPointFactory);
    }

    private static void ajc$initFor$$aroundBody0(Factory factory) {
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.AskGiftDialog$4", "android.view.View", "v", "", "void"), 217);
    }

    static final void ajc$onClickAdvice(ConfirmClickListener clickListener, View view, JoinPoint point) {
        if (clickListener.dialog.giftMessage == null) {
            return;
        } else {
            if (clickListener.dialog.giftMessage.getGiftType() == 2 && App.getLoginUser().getVipStatus("").equals("0")) {
                // The VIP screen opens while the dialog stays open.
                ActivityNavigator.startActivity(clickListener.dialog.activity, VipFunctionActivity.class);
            } else {
                CommonHelper.fetchBalance(new CoinCheckCallback(clickListener));
            }
        }
    }

    // Hands the click over to the click aspect
    @Override
    public void onClick(View view) {
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new AskGiftDialogConfirmClickClosure(new Object[]{this, view, currentJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
