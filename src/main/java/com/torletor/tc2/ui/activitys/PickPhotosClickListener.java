/*
 * Handles the photo entry of the more-options popup. onClick passes a join-point closure to
 * AspectClickGapHandler. onClickBody sets the activity's mode to 1, closes the popup and opens the
 * picture picker.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class PickPhotosClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }
    final UserPhotoActivity activity;

    private static void initJoinPoints() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("UserPhotoActivity.java", PickPhotosClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.UserPhotoActivity$3", "android.view.View", "view", "",
                "void"), 285);
    }

    static final void onClickBody(PickPhotosClickListener container, View view, JoinPoint joinPoint) {
        // updateModeUi is not called, and it only acts on modes 0 and 2, so this value changes no
        // visible UI. Whatever is picked is uploaded through the activity's pickerCallback.
        container.activity.mode = 1;
        container.activity.morePopup.dismiss();
        container.activity.openPhotoPicker();
    }
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new PickPhotosClickInvoker(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    PickPhotosClickListener(UserPhotoActivity activity) {
        super();
        this.activity = activity;
    }

}
