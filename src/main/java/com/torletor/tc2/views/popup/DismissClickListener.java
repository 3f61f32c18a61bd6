/*
 * Click listener, used on the translucent backdrop, that closes a given PopupWindow by way of
 * AspectClickGapHandler. onClick wraps itself, the view and a join point built from the class's
 * static part into a DismissClickClosure; the popup is dismissed only when the handler runs that
 * closure's handleClick.
 */
package com.torletor.tc2.views.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    DismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectClickGapHandler clickGapHandler = AspectClickGapHandler.getInstance();
        Object[] ajcArgs = new Object[]{this, view, joinPoint};
        clickGapHandler.handleClick(new DismissClickClosure(ajcArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declared above the static block, so its null initializer runs first and the value set by
     * initJoinPoints is kept.
     */
    private static JoinPoint.StaticPart staticPart = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("ReportWindow.java", DismissClickListener.class);


        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.pop.ReportWindow$1", "android.view.View", "view", "", "void"), 35);
    }

    /**
     * The join point is not used; dismissing the popup is the only effect.
     */
    final static void handleClick(DismissClickListener ret, View view, JoinPoint joinPoint) {
        ret.popupWindow.dismiss();
    }


    static {
        initJoinPoints();
    }
}
