/*
 * Opens SpaceActivity for the user bound to a TCAdapter row when the row's item view is tapped,
 * passing the user id as a string extra named "extra". The static initializer builds the shared
 * join-point static part before any click. Each onClick packs this listener, the view and a new
 * join point into a state array, which TCAvatarClickClosure carries to the click aspect.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TCAvatarClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final TCAdapter adapter;
    final IndexBean bean;

    static {
        initStaticParts();
    }

    TCAvatarClickListener(TCAdapter adapter, IndexBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TCAdapter.java", TCAvatarClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.TCAdapter$1", "android.view.View", "v", "", "void"),
                120);
    }

    /**
     * Starts the activity from the adapter's context. The "" + getUId() concatenation makes the
     * extra a String, so an id of 1024 is delivered as "1024".
     */
    static final void onClickAdvice(TCAvatarClickListener listener, View v, JoinPoint joinPoint) {

        Intent intent = new Intent(listener.adapter.context, SpaceActivity.class);
        intent.putExtra("extra", "" + listener.bean.getUId());
        listener.adapter.context.startActivity(intent);

    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The slot order must match the casts in TCAvatarClickClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClickJoinPoint(new TCAvatarClickClosure(state).linkClosureAndJoinPoint(69648));
    }

}
