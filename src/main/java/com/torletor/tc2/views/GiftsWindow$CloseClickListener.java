/*
 * Closes the gift popup when its close button is tapped, with the tap routed through
 * AspectClickGapHandler instead of run directly; a static join point for onClick is built once at
 * class load, each tap wraps it in a runtime join point, and onDismissClick holds the action.
 */
package com.torletor.tc2.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

final class GiftsWindow$CloseClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        // Static initializers run in textual order, so this runs after the field's null
        // initializer; placed above the field, that null would overwrite the join point.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("GiftsWindow.java", GiftsWindow$CloseClickListener.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.GiftsWindow$5", "android.view.View", "view", "", "void"), 316);
    }

    static final void onDismissClick(GiftsWindow$CloseClickListener listener, View view, JoinPoint joinPoint) {
        // Only dismisses: unlike GiftsWindow.closeWindow it leaves the static view references set,
        // and the dismiss listener from show3 still posts its event.
        if (GiftsWindow.popupWindow != null) {
            GiftsWindow.popupWindow.dismiss();
        }
    }

    // Runs the click body through the click aspect.
    @Override
    public void onClick(View view) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new GiftsWindowDismissClickClosure(new Object[]{this, view, clickPoint}).linkClosureAndJoinPoint(69648));
    }
}
