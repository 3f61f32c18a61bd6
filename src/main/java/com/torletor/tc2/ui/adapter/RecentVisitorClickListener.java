/*
 * Opens RecentVidistorActivity when a visitor avatar is tapped, routed through
 * AspectClickGapHandler. onClick builds a JoinPoint from the static part prepared once at class
 * load and hands the handler a RecentVisitorClickClosure holding this listener, the view and the
 * join point. The closure calls openRecentVisitors, which starts the activity through
 * ActivityNavigator using the adapter's context.
 */
package com.torletor.tc2.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.RecentVidistorActivity;
import com.torletor.tc2.utils.ActivityNavigator;

import org.aspectj.lang.JoinPoint;

class RecentVisitorClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart joinPoint;
    final RecentVisitorAdapter adapter;

    static {
        joinPoint = null;
        // Fills the shared static part once per class, before any onClick builds a JoinPoint from
        // it.
        createJoinPoints();
    }

    RecentVisitorClickListener(RecentVisitorAdapter adapter) {
        this.adapter = adapter;
    }

    private static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RecentVisitorAdapter.java", RecentVisitorClickListener.class);
        RecentVisitorClickListener.joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.torletor.tc2.ui.adapter.RecentVisitorAdapter$1","android.view.View","v","","void"),121);
    }

    static final void openRecentVisitors(RecentVisitorClickListener listener, View v, JoinPoint joinPoint) {
        // The adapter's context must be an Activity or the cast throws ClassCastException; the
        // tapped view plays no part in where this leads.
        ActivityNavigator.startActivity((Activity)listener.adapter.context,RecentVidistorActivity.class);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(RecentVisitorClickListener.joinPoint, (Object)this, (Object)this, view);
        AspectClickGapHandler.getInstance().handleClick(new RecentVisitorClickClosure(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
