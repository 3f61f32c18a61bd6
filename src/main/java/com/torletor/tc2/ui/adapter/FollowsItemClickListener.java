/*
 * Forwards a tap on a follows list row to the adapter's itemClickListener with that row's item,
 * after passing it through AspectClickGapHandler. onClick makes a join point from the static part
 * set up at class load and hands the handler a FollowClickTrampoline holding listener, view and
 * join point. onClickAdvice is the body that finds the item.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.FansAndLikeModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowsItemClickListener implements View.OnClickListener {
    /**
     * Keep this declaration above the static block; otherwise its null initializer would run last
     * and erase the static part.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final FollowsAdapter adapter;

    FollowsItemClickListener(FollowsAdapter adapter) {
        this.adapter = adapter;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FollowsAdapter.java", FollowsItemClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.FollowsAdapter$1", "android.view.View", "view", "", "void"), 61);
    }

    static {
        initStaticPart();
    }

    /**
     * The view's tag must be an Integer index into adapter.items; a missing tag or an index past
     * the end throws. Example: tag 3 sends items.get(3). With no itemClickListener the tap is
     * dropped.
     */
    static final void onClickAdvice(FollowsItemClickListener adapterAClickTrampoline, View view, JoinPoint joinPoint) {
        if (adapterAClickTrampoline.adapter.itemClickListener != null) {
            adapterAClickTrampoline.adapter.itemClickListener.onFollowClick(adapterAClickTrampoline.adapter.items.get(((Integer) view.getTag()).intValue()));
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPointSingleton = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        // The state order is listener, view, join point.
        Object[] objArr = new Object[3];
        objArr[0] = this;
        objArr[1] = view;
        objArr[2] = joinPointSingleton;
        instance.handleClick(new FollowClickTrampoline(objArr).linkClosureAndJoinPoint(69648));
    }
}
