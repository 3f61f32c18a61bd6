/*
 * Routes clicks on RankListActivity's goddess tab through AspectClickGapHandler instead of acting
 * at once. The static initializer builds a static join point once for the class. Each onClick
 * builds a runtime join point, packs this listener, the view and that join point into an array,
 * and hands a RankListBClickAdvice built from them to the aspect. The visible effect sits in
 * handleClickAdvice.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoddessTabClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final RankListActivity activity;

    static {
        ajc$preClinit();
    }

    GoddessTabClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point used by the click aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("RankListActivity.java", GoddessTabClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.RankListActivity$2", "android.view.View", "view", "",
                        "void"), 84);
    }

    /**
     * Moves the activity's pager to index 0, which is the GoddessRankFragment, the first fragment
     * RankListActivity.initView adds to its pager list.
     */
    static final void handleClickAdvice(GoddessTabClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.handleClick(new RankListBClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
