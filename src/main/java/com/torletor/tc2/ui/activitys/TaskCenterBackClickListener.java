/*
 * Finishes the held TaskCenterActivity on click, but only through
 * AspectClickGapHandler.aroundOnClick, which receives a TaskCenterBackClickClosure whose run calls
 * onBackClicked.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TaskCenterBackClickListener implements View.OnClickListener {
    final TaskCenterActivity activity;

    TaskCenterBackClickListener(TaskCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(sClickJoinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        // The order listener, view, join point matches the casts at indexes 0, 1 and 2 in
        // TaskCenterBackClickClosure.run.
        Object[] args = {this, v, joinPoint};
        // the click runs through the aspect, which invokes onBackClicked via the closure
        handler.aroundOnClick(new TaskCenterBackClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    final static void onBackClicked(TaskCenterBackClickListener invoker, View view, JoinPoint joinPoint) {
        invoker.activity.finish();
    }

    /**
     * Declared above the static block, so its null assignment runs first and the join point built
     * by initJoinPoint is kept.
     */
    private static JoinPoint.StaticPart sClickJoinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("TaskCenterActivity.java", TaskCenterBackClickListener.class);
        sClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.TaskCenterActivity$1", "android.view.View", "view", "", "void"), 70);
    }

    static {
        initJoinPoint();
    }
}
