/*
 * Dismisses an AskGiftDialog when its cancel button is clicked, but passes the click through
 * AspectClickGapHandler first. onClick wraps this listener, the view and a fresh join point in a
 * closure and gives it to the handler. The dismissal itself sits in the static advice method,
 * which onClick does not call directly.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {

    /**
     * The only state the advice method uses; it dismisses this dialog.
     */
    final AskGiftDialog dialog;

    CancelClickListener(AskGiftDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Built once in the static initializer and shared by every click; each click makes its own
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // Builds the static join point the click aspect works with
    static {
        Factory joinPointFactory = new Factory("AskGiftDialog.java", CancelClickListener.class);
        ajc$initFor$$aroundBody0(joinPointFactory);
    }

    private static void ajc$initFor$$aroundBody0(Factory factory) {
        joinPoint
                = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.AskGiftDialog$3", "android.view.View", "v", "", "void"), 211);
    }

    static final void ajc$onClickAdvice(CancelClickListener cancelClickListener, View view, JoinPoint point) {
        cancelClickListener.dialog.dismiss();
    }

    // Hands the click over to the click aspect
    @Override
    public void onClick(View view) {
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new AskGiftDialogCancelClickClosure(new Object[]{this, view, currentJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
