/*
 * Click listener that closes a given PopupWindow by way of AspectClickGapHandler. onClick wraps
 * itself, the view and a join point built from the class's static part into a CancelClickClosure
 * and hands it to the handler; the popup is dismissed only when that closure runs handleClick.
 */
package com.torletor.tc2.views.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CancelClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    CancelClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] ajcArgs = new Object[]{this, view, joinPoint};
        clickGapHandler.handleClick(new CancelClickClosure(ajcArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declared above the static block, so its null initializer runs first and the value set by
     * initJoinPoints is kept.
     */
    private static JoinPoint.StaticPart staticPart = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("ReportWindow.java", CancelClickListener.class);


        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.pop.ReportWindow$3", "android.view.View", "view", "", "void"), 48);
    }

    /**
     * The join point is not used; dismissing the popup is the only effect.
     */
    final static void handleClick(CancelClickListener ret, View view, JoinPoint joinPoint) {
        ret.popupWindow.dismiss();
    }


    static {
        initJoinPoints();
    }
}
