/*
 * A click listener for the VIP screen's top image. onClick does not act directly: it wraps the
 * listener, the view and a new join point in a VipFunctionAClickAdvice closure and hands it to
 * AspectClickGapHandler. handleClick holds the click's action, which opens the system conversation
 * through SystemMsgUtils. The static initializer builds the shared static join-point part once,
 * when the class loads.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.SystemMsgUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class SystemMsgClickListener implements View.OnClickListener {
    final com.torletor.tc2.ui.activitys.VipFunctionActivity activity;

    SystemMsgClickListener(com.torletor.tc2.ui.activitys.VipFunctionActivity activity) {
        this.activity = activity;
    }

    /**
     * The parameter order (listener, view, join point) matches the order of the array that onClick
     * passes to the closure.
     */
    static final void handleClick(SystemMsgClickListener ajc$this, View view, JoinPoint joinPoint) {
        SystemMsgUtils.openSystemConversation(ajc$this.activity);
    }

    @Override
    public void onClick(View view) {
        AspectClickGapHandler.getInstance().handleClick(new VipFunctionAClickAdvice(new Object[]{this, view, Factory.makeJP(pointcut, this, this, view)}).linkClosureAndJoinPoint(69648));

    }


    private static JoinPoint.StaticPart pointcut;

    static {
        // This must run before any click, because onClick reads pointcut when it creates each join
        // point.
        initJoinPoints();

    }

    private static void initJoinPoints() {
        Factory factory;
        // The signature describes a void onClick(View v) execution on VipFunctionActivity's first
        // anonymous class, with VipFunctionActivity.java as the source.
        pointcut = (factory = new Factory("VipFunctionActivity.java",  SystemMsgClickListener.class)).makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VipFunctionActivity$1", "android.view.View", "v", "", "void"), 154);
    }
}
