/*
 * Handles the cancel button of UserPhotoActivity's delete-confirmation dialog. onClick does not
 * run the effect itself: it builds a join point and hands a closure to AspectClickGapHandler.
 * onClickBody holds the effect, which is dismissing the activity's deleteDialog.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class CancelDeleteClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer; every click reuses it to make that click's own join
     * point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final UserPhotoActivity activity;
    static {
        initJoinPoints();
    }
    CancelDeleteClickListener(UserPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("UserPhotoActivity.java", CancelDeleteClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.UserPhotoActivity$7", "android.view.View", "view", "",
                "void"), 366);
    }

    static final void onClickBody(CancelDeleteClickListener container, View view, JoinPoint joinPoint) {
        container.activity.deleteDialog.dismiss();

    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new UserPhotoActivityGClickAdvice(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

}
