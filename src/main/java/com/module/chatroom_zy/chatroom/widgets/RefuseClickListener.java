/*
 * Handles a tap on the invitation sheet's refuse button. Instead of running the body directly,
 * onClick wraps it in an AspectJ around-closure and gives it to AspectClickGapHandler. When the
 * closure runs, it calls the caller's refuse action and then dismisses the sheet. The static
 * join-point part is created once at class initialisation.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

final class RefuseClickListener implements View.OnClickListener {

    /**
     * Assigned by ajc$preClinit in the static initialiser, so each click's join point can be built
     * from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Runnable refuseRunnable;
    final BottomSheetDialog bottomSheetDialog;


    RefuseClickListener(Runnable refuseRunnable, BottomSheetDialog bottomSheetDialog) {
        this.refuseRunnable = refuseRunnable;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveCommonDialog.java", RefuseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.LiveCommonDialog$1", "android.view.View", "view", "", "void"), 47);
    }
    
    /**
     * Calls the refuse action first, then dismisses, so the action runs with the sheet still
     * showing. A null action or a null sheet is skipped.
     */
    static final void onClick_aroundBody0(RefuseClickListener refuseClickListener, View view, org.aspectj.lang.JoinPoint joinPoint) {

        if (refuseClickListener.refuseRunnable != null) {
            refuseClickListener.refuseRunnable.run();
        }

        if (refuseClickListener.bottomSheetDialog != null) {
            refuseClickListener.bottomSheetDialog.dismiss();
        }
    }


    static {
        ajc$preClinit();
    }


    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The listener's work happens only if handleClick runs RefuseClickListenerAjcClosure1.
        AspectClickGapHandler.getInstance().handleClick(new RefuseClickListenerAjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
