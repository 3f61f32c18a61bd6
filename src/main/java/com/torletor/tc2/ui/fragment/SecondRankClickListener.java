/*
 * Handles taps on the second header avatar of BilionaireFragment and holds the fragment and the
 * rank entry shown in that slot. Each click makes a join point from the shared static part, wraps
 * it with the listener and view in a BilionaireSecondRankClickJoinPoint, and passes that to
 * AspectClickGapHandler.handleClick. performClick is static and takes the listener as a parameter.
 * It opens SpaceActivity with the entry's id and sex only when the login user and the entry have
 * opposite sex codes.
 */
package com.torletor.tc2.ui.fragment;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.ui.activitys.RankListActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the second header avatar, routed through the click aspect.
 */
class SecondRankClickListener implements View.OnClickListener {
    /**
     * Created once when the class loads, then reused for the join point of every click.
     */
    private static JoinPoint.StaticPart pointcut;
    final BilionaireFragment fragment;
    final CostRank rank;

    static {
        initPointcut();
    }

    SecondRankClickListener(BilionaireFragment fragment, CostRank rank) {
        this.fragment = fragment;
        this.rank = rank;
    }

    private static void initPointcut() {
        Factory joinPointFactory = new Factory("BilionaireFragment.java", SecondRankClickListener.class);
        pointcut = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.fragment.BilionaireFragment$8", "android.view.View", "view", "", "void"), 302);
    }

    static final void performClick(SecondRankClickListener listener, View v, JoinPoint joinPoint) {
        if ((App.getLoginUser().getSex().equals("1") && listener.rank.getSex() == 0) || ("0".equals(App.getLoginUser().getSex()) && listener.rank.getSex() == 1))
            ((RankListActivity) listener.fragment.mActivity).jumpActivityExtra(SpaceActivity.class, String.valueOf(listener.rank.getuId()), String.valueOf(listener.rank.getSex()));
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this,
                v);


        AspectClickGapHandler aspectClickGapHandler =
                AspectClickGapHandler.getInstance();


        aspectClickGapHandler.handleClick(new BilionaireSecondRankClickJoinPoint(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
