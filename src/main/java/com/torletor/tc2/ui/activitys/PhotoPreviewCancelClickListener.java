/*
 * Click listener for the popup's cancel item, whose only step is dismissing the popup. The click
 * goes through AspectClickGapHandler, and that dismissal sits in runClick, not in onClick. A
 * static join point describing onClick is built once when the class loads, and each click makes a
 * fresh JoinPoint from it.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;
import android.widget.PopupWindow;

import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

// 取消的点击事件，经 AspectJ 切面处理
class PhotoPreviewCancelClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;

    /**
     * The activity argument is not stored; only the popup is needed here.
     */
    PhotoPreviewCancelClickListener(PhotoPreviewActivity activity, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("PhotoPreviewActivity.java", PhotoPreviewCancelClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PhotoPreviewActivity$8", "android.view.View", "view", "", "void"), 409);
    }

    static final void runClick(PhotoPreviewCancelClickListener clickListener, android.view.View view, JoinPoint joinPoint) {
        clickListener.popupWindow.dismiss();
    }

    @Override
    public void onClick(final android.view.View view) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
        // onClick does not act itself. It packs this listener, the view and the join point into a
        // closure and hands that to the handler.
        AspectClickGapHandler.getInstance().handleClick(new PhotoPreviewCancelClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
    }
}
