/*
 * Passes the row's IndexBean to TCAdapter's OnTCItemClickListener when the greet area is tapped.
 * The static initializer prepares the shared join-point static part, and each onClick wraps this
 * listener, the view and a new join point in a state array that TCCallbackClickClosure hands to
 * the click aspect.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.IndexBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TCCallbackClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final TCAdapter adapter;
    final IndexBean bean;

    static {
        initStaticParts();
    }

    TCCallbackClickListener(TCAdapter adapter, IndexBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TCAdapter.java", TCCallbackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.TCAdapter$2", "android.view.View", "v", "", "void"),
                129);
    }

    /**
     * Nothing happens when setItemClickListener was never called or was given null.
     */
    static final void onClickAdvice(TCCallbackClickListener listener, View v, JoinPoint joinPoint) {
        if(listener.adapter.listener !=null){
            listener.adapter.listener.onItemClick(listener.bean);
        }
    }

    // The click is routed through the click aspect, which then runs onClickAdvice
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        // The slot order must match the casts in TCCallbackClickClosure.run.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClickJoinPoint(new TCCallbackClickClosure(state).linkClosureAndJoinPoint(69648));
    }

}
