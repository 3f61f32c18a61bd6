/*
 * Click handler carrying the EList built for one YHMgrAdapter row. onClick packs this listener,
 * the view and a join point from the static part into a YHMgrClickClosure and passes it to
 * AspectClickGapHandler. The closure's run calls onClickAdvice, which opens YHDetailActivity from
 * the adapter's context with the EList under the "bean" extra.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.EList;
import com.torletor.tc2.ui.activitys.YHDetailActivity;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class YHMgrClickListener implements View.OnClickListener {
    /**
     * Shared by every instance and set once in the static initializer, before any onClick reads
     * it.
     */
    private static JoinPoint.StaticPart joinPoint;
    final YHMgrAdapter adapter;
    final EList list;

    static {
        initJoinPoint();
    }

    YHMgrClickListener(YHMgrAdapter adapter, EList list) {
        this.adapter = adapter;
        this.list = list;
    }

    // Static join point describing onClick for the click aspect
    private static void initJoinPoint() {
        Factory factory =new Factory("YHMgrAdapter.java", YHMgrClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.YHMgrAdapter$1", "android.view.View", "v", "", "void"), 95);
    }

    // Body of onClick, run by the aspect through the closure
    static final void onClickAdvice(YHMgrClickListener yHMgrClickListener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(yHMgrClickListener.adapter.context, YHDetailActivity.class);
        // The EList travels as an Intent extra, so it arrives in the detail screen as a serialized
        // or parcelled copy, not the same object.
        intent.putExtra("bean", yHMgrClickListener.list);
        yHMgrClickListener.adapter.context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new YHMgrClickClosure(new Object[]{this, v, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
