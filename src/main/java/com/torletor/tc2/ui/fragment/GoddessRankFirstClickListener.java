/*
 * Opens the space screen of the ranking entry held by this listener, but only for a login user
 * whose sex is "1" and an entry whose sex is 0. onClick builds a join point from the class's
 * static part and passes a GoddessRankFirstClickJoinPoint holding listener, view and join point to
 * AspectClickGapHandler.aroundClick. handleClick is the body reached that way.
 */
package com.torletor.tc2.ui.fragment;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.ui.activitys.RankListActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoddessRankFirstClickListener implements View.OnClickListener {
    /**
     * Shared by every instance, and set once by initJoinPoints from the static block.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final GoddessRank rank;
    final GoddessRankFragment fragment;

    GoddessRankFirstClickListener(GoddessRankFragment fragment, GoddessRank rank) {
        this.fragment = fragment;
        this.rank = rank;
    }

    // The click is routed through the aspect, which decides whether handleClick runs
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] args = {this, v, joinPoint};
        handler.aroundClick(new GoddessRankFirstClickJoinPoint(args).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(GoddessRankFirstClickListener var, View v, JoinPoint joinPoint) {
        // Example: login sex "1", entry sex 0 and uId 42 open SpaceActivity with the extras "42"
        // and "0"; any other pair does nothing. The fragment's mActivity must be a
        // RankListActivity or the cast throws, and getSex of the login user must not be null.
        if (App.getLoginUser().getSex().equals("1") && var.rank.getSex() == 0) {
            ((RankListActivity) var.fragment.mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(var.rank.getuId()), String.valueOf(var.rank.getSex()));
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoddessRankFragment.java", GoddessRankFirstClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.fragment.GoddessRankFragment$6", "android.view.View", "view", "", "void"), 279);
    }
}
