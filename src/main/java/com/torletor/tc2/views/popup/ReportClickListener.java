/*
 * Click listener for the report item. onClick passes itself, the view and a join point built from
 * the class's static part to AspectClickGapHandler inside a ReportClickClosure. When the handler
 * runs that closure, handleClick closes the popup and then reports completion to the
 * CompleteListener.
 */
package com.torletor.tc2.views.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.callbacks.CompleteListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReportClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final CompleteListener completeListener;

    ReportClickListener(PopupWindow popupWindow, CompleteListener completeListener) {
        this.popupWindow = popupWindow;
        this.completeListener = completeListener;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] ajcArgs = new Object[]{this, view, joinPoint};
        clickGapHandler.handleClick(new ReportClickClosure(ajcArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declared above the static block, so its null initializer runs first and the value set by
     * initJoinPoints is kept.
     */
    private static JoinPoint.StaticPart staticPart = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("ReportWindow.java", ReportClickListener.class);


        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.pop.ReportWindow$2", "android.view.View", "view", "", "void"), 41);
    }

    /**
     * The popup is dismissed before onComplete is called. completeListener must not be null, or
     * this throws after the popup has already closed.
     */
    final static void handleClick(ReportClickListener ret, View view, JoinPoint joinPoint) {
        ret.popupWindow.dismiss();
        ret.completeListener.onComplete();
    }


    static {
        initJoinPoints();
    }
}
