/*
 * Handles a tap on one HotIndexAdapter card: onClick packs itself, the view and an AspectJ join
 * point into a HotIndexClickClosure and hands it to AspectClickGapHandler instead of acting
 * directly. onClickAdvice holds the action itself, forwarding the bound bean to the adapter's
 * listener. The join point's static part is built once when the class loads.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.IndexBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    final HotIndexAdapter adapter;
    final IndexBean bean;

    ItemClickListener(HotIndexAdapter _a, IndexBean _b) {
        adapter = _a;
        bean = _b;
    }

    @Override
    public void onClick(View view) {
        // 点击事件交由切面处理
        JoinPoint pjp = Factory.makeJP(ajc$tjp_0, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new HotIndexClickClosure(new Object[] {
                ItemClickListener.this, view, pjp
        }).linkClosureAndJoinPoint(69648));

    }

    /**
     * The listener is read at tap time, so when none is set the tap does nothing.
     */
    static final void onClickAdvice(ItemClickListener itemClickListener, View view, JoinPoint pjp) {
        if (itemClickListener.adapter.listener != null) {
            itemClickListener.adapter.listener.onIndexClick(itemClickListener.bean);
        }
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("HotIndexAdapter.java", ItemClickListener.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.HotIndexAdapter$1", "android.view.View", "v", "", "void"), 207);
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoint();
    }

}
