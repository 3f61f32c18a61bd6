/*
 * Dismisses the card success dialog when its container is clicked, with the click passing through
 * ClickAspect first. onClick builds a join point for this execution and packs listener, view and
 * join point into an array. It wraps that array in a CardDialogClickClosure and hands it to the
 * aspect's aroundClick advice. Whether dismissOnClick then runs is decided by that advice.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CardSuccessClickListener implements View.OnClickListener {

    final CardSuccessDialog dialog;

    CardSuccessClickListener(CardSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The click runs through ClickAspect, which invokes dismissOnClick via the closure
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new CardDialogClickClosure(state).linkClosureAndJoinPoint(69648));
    }
    
    static final void dismissOnClick(CardSuccessClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
    
    /**
     * Static description of the onClick execution. It is built once in the static initializer,
     * before any instance can receive a click, and each join point is made from it.
     */
    private static JoinPoint.StaticPart joinPoints;
    
    static {
        initJoinPoints();
    }
    
    private static void initJoinPoints() {
        Factory factory = new Factory("CardSuccessDialog.java", CardSuccessClickListener.class);
        joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.CardSuccessDialog$1", "android.view.View", "v", "", "void"), 95);
    }
}
