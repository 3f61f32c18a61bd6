package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import i.a.a.b.b;

import org.aspectj.lang.JoinPoint;

/**
 * Back button handler. handleBack forwards to the activity's onBackPressed.
 */
class BackClickListener implements View.OnClickListener {
    final com.torletor.tc2.ui.activitys.VipFunctionActivity activity;

    BackClickListener(com.torletor.tc2.ui.activitys.VipFunctionActivity activity) {
        this.activity = activity;
    }

    static final void handleBack(BackClickListener ajc$this, View view, JoinPoint joinPoint) {
        ajc$this.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Same routing as the other listeners: through VipFunctionBClickAdvice and
        // AspectClickGapHandler rather than calling handleBack directly.
        AspectClickGapHandler.getInstance().handleClick(new VipFunctionBClickAdvice(new Object[]{this, view, b.b(pointcut, this, this, view)}).linkClosureAndJoinPoint(69648));

    }


    private static JoinPoint.StaticPart pointcut;

    static {
        initJoinPoints();

    }

    private static void initJoinPoints() {
        b factory;
        pointcut = (factory = new b("VipFunctionActivity.java",  BackClickListener.class)).e("method-execution",
                factory.d("1", "onClick", "com.torletor.tc2.ui.activitys.VipFunctionActivity$2", "android.view.View", "v", "", "void"), 160);
    }
}
