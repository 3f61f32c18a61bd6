/*
 * Click listener for the back button that routes each click through AspectClickGapHandler, handing
 * it a closure which, when run, finishes the stored FragmentShow.
 */
package com.torletor.tc2.ui.common;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class BackClickListener implements View.OnClickListener {

    /** 点击时要关闭的Activity */
    final FragmentShow fragmentShow;

    BackClickListener(FragmentShow fragmentShow) {
        this.fragmentShow = fragmentShow;
    }

    /**
     * The parameter named view is the listener itself; v and point are not used here.
     */
    static final void backAction(BackClickListener view, View v, JoinPoint point) {
        view.fragmentShow.finish();
    }

    @Override
    public void onClick(View v) {
        // 交给点击切面处理，由切面决定是否执行 backAction
        JoinPoint a_1 = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler.getInstance().aroundOnClick(
                new BackClickClosure(new Object[]{this, v, a_1}).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }

    /**
     * Declared without an initializer, so it keeps the value that the static block above assigned
     * through initJoinPoint.
     */
    private static JoinPoint.StaticPart joinPoint;
    private static void initJoinPoint() {
        Factory $factory = new Factory("FragmentShow.java", BackClickListener.class);
        joinPoint = $factory.makeSJP("method-execution",
                          $factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.common.FragmentShow$1",
                          "android.view.View", "v", "", "void"), 123);
    }
}
