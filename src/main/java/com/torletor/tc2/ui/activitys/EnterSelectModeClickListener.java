/*
 * Handles the select entry of the activity's more-options popup. onClick routes the click through
 * AspectClickGapHandler as a join-point closure. onClickBody puts the activity in selection mode
 * 2, refreshes the mode-dependent UI and closes the popup.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class EnterSelectModeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final UserPhotoActivity activity;

    static {
        initJoinPoints();
    }
    EnterSelectModeClickListener(UserPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("UserPhotoActivity.java", EnterSelectModeClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.UserPhotoActivity$4", "android.view.View", "view", "",
                "void"), 293);
    }

    static final void onClickBody(EnterSelectModeClickListener container, View view, JoinPoint joinPoint) {
        // updateModeUi reads mode, so mode has to be set before that call. With 2 it shows the
        // bottom bar and turns on the adapter's check mode.
        container.activity.mode = 2;
        container.activity.updateModeUi();
        container.activity.morePopup.dismiss();

    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new EnterSelectModeClickInvoker(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

}
