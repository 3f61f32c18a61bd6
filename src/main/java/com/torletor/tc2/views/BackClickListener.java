/*
 * Handles taps on the title bar's back button. Each click goes to the click aspect's handler as a
 * CommonWhiteTitleClickTask holding this listener, the view and a join point, and onClickBody does
 * the work.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class BackClickListener implements View.OnClickListener {

    /**
     * Static join-point descriptor, set once by ajc$preClinit from the static initializer and
     * reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;


    final CommonWhiteTitle title;
    BackClickListener(CommonWhiteTitle title){
        this.title = title;
    }
    private static void ajc$preClinit() {
        Factory factory = new Factory("CommonWhiteTitle.java", BackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.CommonWhiteTitle$1", "android.view.View", "v", "", "void"), 40);
    }

    // Actual click work, invoked through the click aspect
    static final void onClickBody(BackClickListener ajc_this, View v, JoinPoint joinPoint) {
        // The activity stays null until CommonWhiteTitle.setActivity runs, so taps before that do
        // nothing.
        if (ajc_this.title.activity != null) {
            ajc_this.title.activity.onBackPressed();
        }
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        // The listener serves as both the this and target of the join point, with the clicked view
        // as its argument.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        AspectClickGapHandler aspectOf = AspectClickGapHandler.getInstance();
        Object[] objArr = {this, v, linkClosureAndJoinPoint};
        aspectOf.handleClick(new CommonWhiteTitleClickTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
