/*
 * Opens the gift number chooser when the count area is tapped, positioned against the view given
 * at construction. The chosen count comes back through a NumberChosen callback that updates
 * GiftsWindow's shared count and total. As with the other gift-window listeners, the tap goes to
 * AspectClickGapHandler with a join point built from a static one created at class load.
 */
package com.torletor.tc2.views;

import android.app.Activity;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.PopupWindowUtils;

final class GiftsWindow$NumberClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("GiftsWindow.java", GiftsWindow$NumberClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.GiftsWindow$7", "android.view.View", "view", "", "void"), 363);
    }

    final Activity activity;

    /**
     * View the chooser is positioned against; GiftsWindow passes the count layout itself, which is
     * also the tapped view.
     */
    final View anchor;

    GiftsWindow$NumberClickListener(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    static final void onChooseNumClick(GiftsWindow$NumberClickListener listener, View view, JoinPoint joinPoint) {
        PopupWindowUtils.showGiftNumWindow(listener.activity, listener.anchor, new GiftsWindow$NumberClickListener$NumberChosen(listener));
    }

    // Runs the click body through the click aspect.
    @Override
    public void onClick(View view) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new GiftsWindowChooseNumClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
    }

}
