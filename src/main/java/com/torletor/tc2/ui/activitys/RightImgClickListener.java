/*
 * Handles taps on the right image of the VIPCodaPayActivity title bar. onClick wraps this
 * listener, the view and an AspectJ join point, built from the static part made once when the
 * class loads, and hands them to AspectClickGapHandler through VIPCodaPayActivityAClickAdvice.
 * doClick passes the activity to SystemMsgUtils.openSystemConversation.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.SystemMsgUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class RightImgClickListener implements View.OnClickListener{
    final VIPCodaPayActivity activity;

    RightImgClickListener(VIPCodaPayActivity activity) {
        this.activity = activity;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static final void initPointcut() {
        Factory factory = new Factory("VIPCodaPayActivity.java", RightImgClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VIPCodaPayActivity$1", "android.view.View", "v", "", "void"), 99);
    }
    static {initPointcut();}

    static final void doClick(RightImgClickListener guard$_this, View v, JoinPoint thisJoinPoint) {
        SystemMsgUtils.openSystemConversation(guard$_this.activity);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

        AspectClickGapHandler aspectClickHandler = AspectClickGapHandler.getInstance();
        Object[] arraySelf = {this, v, joinPoint};
        aspectClickHandler.handleClick(new VIPCodaPayActivityAClickAdvice(arraySelf).linkClosureAndJoinPoint(69648));
    }
}
