/*
 * Turns a click into a finish of the held RankListActivity, routed through the click aspect
 * instead of being run inline. onClick packs the listener, the view and a fresh join point into a
 * RankListEClickInvoker, whose run casts them back and calls handleClickAdvice, so the array order
 * must stay listener, view, join point.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RankListBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final RankListActivity activity;

    static {
        // The field's null initializer sits above this block, and static initializers run in
        // source order, so moving the field below would wipe the join point this builds.
        ajc$preClinit();
    }

    RankListBackClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point used by the click aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("RankListActivity.java", RankListBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RankListActivity$5", "android.view.View", "view", "",
                        "void"), 137);
    }

    static final void handleClickAdvice(RankListBackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.handleClick(new RankListEClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
}
