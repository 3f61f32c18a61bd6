/*
 * Click listener that empties the name box of a ChangePartyInfoActivity. onClick does not clear
 * the text itself. It packs itself, the clicked view and a fresh AspectJ join point into an array,
 * wraps that array in a closure and hands the closure to the shared AspectClickGapHandler's
 * aroundClick. onClickBody clears the field only when that closure is run.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CleanNameClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Built once when the class loads; each click reuses this static description of an
     * onClick(View) method execution.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChangePartyInfoActivity.java", CleanNameClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.ChangePartyInfoActivity$3", "android.view.View", "view", "", "void"), 81);
    }

    final ChangePartyInfoActivity activity;

    CleanNameClickListener(ChangePartyInfoActivity cleanNameActivity) {
        activity = cleanNameActivity;
    }

    static final void onClickBody(CleanNameClickListener listener, View view, JoinPoint thisJoinPoint) {
        listener.activity.etName.setText("");
    }

    @Override public void onClick(View view) {
        JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler aspect = AspectClickGapHandler.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = view;
        args[2] = thisJoinPoint;
        aspect.aroundClick(new CleanNameClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
