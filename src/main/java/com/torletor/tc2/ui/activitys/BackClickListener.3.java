package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.KeyboardUtils;

import i.a.a.b.b;

import org.aspectj.lang.a;

/**
 * Back button in the title bar. It hides the keyboard for the focused view, then finishes the
 * screen.
 */
class BackClickListener implements View.OnClickListener {
    final ResetPwdActivity resetPwdActivity;
    BackClickListener(ResetPwdActivity resetPwdActivity){
        this.resetPwdActivity = resetPwdActivity;
    }

    static final void goBack(BackClickListener outerInstance, View v,a joinPoint){
        KeyboardUtils.hideKeyboard(outerInstance.resetPwdActivity.mContext, outerInstance.resetPwdActivity.getCurrentFocus());
        outerInstance.resetPwdActivity.finish();
    }

    /**
     * 拦截方法的签名与执行位置
     */
    private static a.a_2 clickJoinPoint;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        b factory = new b("ResetPwdActivity.java", BackClickListener.class);
        clickJoinPoint = factory.e("method-execution",
                factory.d("1", "onClick", "com.torletor.tc2.ui.activitys.ResetPwdActivity$1", "android.view.View", "v", "", "void"), 57);
    }
    @Override
    public void onClick(View v) {
        // Routed through AspectClickGapHandler like the other click listeners. goBack holds the
        // body.
        a joinPoint = b.b(clickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new ResetPwdActivityAClickAdvice(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
