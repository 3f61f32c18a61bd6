/*
 * Back-click listener for FollowingActivity whose body finishes the activity. Each click is
 * wrapped in a join point and a FollowingActivityAClickAdvice closure and handed to
 * AspectClickGapHandler rather than acting at once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowingBackClickListener implements View.OnClickListener {
    /**
     * The null initializer must stay above the static block, since static initializers run in
     * textual order; placed below it, it would reset the value initJoinPoint sets.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final FollowingActivity activity;

    static {
        initJoinPoint();
    }

    FollowingBackClickListener(FollowingActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("FollowingActivity.java",
                FollowingBackClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.activitys.FollowingActivity$2", "android.view.View", "v", "", "void"), 126);
    }

    static final void handleBackClick(FollowingBackClickListener jpListener, View v, JoinPoint jp) {
        jpListener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        // The listener is both the executing object and the target, and v is the single argument.
        JoinPoint joinPoint = Factory.makeJP(FollowingBackClickListener.joinPoint, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        // The order matches the state layout that the advice closures in this package read:
        // listener at 0, view at 1, join point at 2.
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.handleClick(new FollowingActivityAClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
