/*
 * Opens the profile screen for a ranked entry when it is tapped, routed through
 * AspectClickGapHandler. onClick builds a JoinPoint from the static part made at class load and
 * gives the handler a RankProfileClickClosure holding this listener, the view and the join point;
 * the closure calls openSpaceProfile. That method acts only when the logged-in user's sex is "1"
 * and the entry's sex is 0, and then starts SpaceActivity through the adapter's context with the
 * entry's user id and sex as strings.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.aspectj.lang.JoinPoint;

class RankProfileClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart joinPoint;
    final GoddessRankAdapter adapter;
    final GoddessRank rank;

    static {
        joinPoint = null;
        createJoinPoints();
    }

    RankProfileClickListener(GoddessRankAdapter adapter, GoddessRank rank) {
        this.adapter = adapter;
        this.rank = rank;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RankAdapter.java", RankProfileClickListener.class);
        RankProfileClickListener.joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.torletor.tc2.ui.adapter.RankAdapter$2","android.view.View","v","","void"),82);
    }

    static final void openSpaceProfile(RankProfileClickListener listener, View v, JoinPoint joinPoint) {
        // The login user's sex is compared as a string and the entry's as an int; any other pair
        // of values does nothing.
        if (App.getLoginUser().getSex().equals("1")) {
            // The adapter's context must be a BaseActivity, or the cast in the jump throws
            // ClassCastException.
            if (listener.rank.getSex() == 0) {
                ((BaseActivity)listener.adapter.context).jumpActivityExtra(SpaceActivity.class,String.valueOf(listener.rank.getuId()),String.valueOf(listener.rank.getSex()));
            }

        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(RankProfileClickListener.joinPoint, (Object)this, (Object)this, view);
        AspectClickGapHandler.getInstance().handleClick(new RankProfileClickClosure(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
