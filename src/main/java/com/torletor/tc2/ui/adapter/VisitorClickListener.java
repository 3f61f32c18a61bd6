/*
 * Click handler for one visitor row of VisitorAdapter. onClick packs this listener, the view and a
 * join point built from the static part into an AdapterClickClosure and hands it to
 * AspectClickGapHandler. The click outcome depends on the VIP status read at click time. A status
 * of "1" opens SpaceActivity for the clicked visitor; any other value opens VIPChargeActivity
 * instead.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.VisitorBean;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VisitorClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and set once in the static initializer, before any onClick reads
     * it.
     */
    private static JoinPoint.StaticPart joinPoint;
    final VisitorAdapter adapter;
    final VisitorBean bean;

    static {
        initJoinPoint();
    }


    VisitorClickListener(VisitorAdapter adapter, VisitorBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    // Static join point describing onClick for the click aspect
    private static void initJoinPoint() {
        Factory factory =new Factory("VisitorAdapter.java", VisitorClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.VisitorAdapter$1", "android.view.View", "v", "", "void"), 117);
    }

    // Body of onClick, run by the aspect through the closure
    static final void onClickAdvice(VisitorClickListener visitorClickListener, View v, JoinPoint joinPoint) {
        // The status is checked again here, so a status gained after the row was bound still opens
        // the visitor's space.
        if (App.getLoginUser().getVipStatus("RecentVidistorActivityVip").equals("1")) {
            Intent intent = new Intent(visitorClickListener.adapter.context, SpaceActivity.class);
            // The user id is sent as text under "extra", so id 42 arrives as "42".
            intent.putExtra("extra", visitorClickListener.bean.getUId() + "");
            visitorClickListener.adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(visitorClickListener.adapter.context, VIPChargeActivity.class);
            // The charge screen receives type 2 as an int extra under "type".
            intent.putExtra("type", 2);
            visitorClickListener.adapter.context.startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        // The state array is ordered listener, view, join point, the same order the closures in
        // this package read back from state[0], state[1] and state[2].
        AspectClickGapHandler.getInstance().handleClick(new AdapterClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
