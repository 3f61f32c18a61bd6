/*
 * Handles a click by building a join point and passing a BackClickClosure over listener, view and
 * join point to AspectClickGapHandler.handleClick, so onClick itself never calls finish.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class UserInfoBackClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint p = Factory.makeJP(onClickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new BackClickClosure(
                new Object[] {this, view, p}).linkClosureAndJoinPoint(69648));
    }

    static final void finishActivity(UserInfoBackClickListener backClickListener, View view, JoinPoint p) {
        backClickListener.activity.finish();
    }

    /**
     * Has no initializer, so it is set only by the static block below, which runs when the class
     * loads and before any listener exists to be clicked.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("UserInfoActivity.java", UserInfoBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.UserInfoActivity$1", "android.view.View", "view", "", "void"), 262);
    }
}
