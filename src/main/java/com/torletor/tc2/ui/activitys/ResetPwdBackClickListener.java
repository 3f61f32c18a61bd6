/*
 * Closes the reset-password screen from its back button after hiding the soft keyboard. The static
 * initializer builds one join point static part for onClick; each click pairs it with this
 * listener and the view, and AspectClickGapHandler receives a ResetPwdActivityAClickAdvice holding
 * listener, view and join point in that order.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.KeyboardUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

/**
 * Back button in the title bar. It hides the keyboard for the focused view, then finishes the
 * screen.
 */
class ResetPwdBackClickListener implements View.OnClickListener {
    final ResetPwdActivity resetPwdActivity;
    ResetPwdBackClickListener(ResetPwdActivity resetPwdActivity){
        this.resetPwdActivity = resetPwdActivity;
    }

    /**
     * Hides the keyboard first, while the activity and its focused view still exist;
     * getCurrentFocus returns null when no view has focus, and that null goes to KeyboardUtils
     * unchanged.
     */
    static final void goBack(ResetPwdBackClickListener outerInstance, View v,JoinPoint joinPoint){
        KeyboardUtils.hideKeyboard(outerInstance.resetPwdActivity.mContext, outerInstance.resetPwdActivity.getCurrentFocus());
        outerInstance.resetPwdActivity.finish();
    }

    /**
     * 拦截方法的签名与执行位置
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ResetPwdActivity.java", ResetPwdBackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ResetPwdActivity$1", "android.view.View", "v", "", "void"), 57);
    }
    @Override
    public void onClick(View v) {
        // Routed through AspectClickGapHandler like the other click listeners. goBack holds the
        // body.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new ResetPwdActivityAClickAdvice(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
