package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import i.a.a.b.b;

import org.aspectj.lang.JoinPoint;

/**
 * Back button listener. It sends the click through AspectClickGapHandler, just like the other
 * clicks on the screen.
 */
class BackClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    BackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint p = b.b(onClickJoinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new BackClickClosure(
                new Object[] {this, view, p}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static target of the click closure. It closes the activity this listener holds.
     */
    static final void finishActivity(BackClickListener backClickListener, View view, JoinPoint p) {
        backClickListener.activity.finish();
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        b factory = new b("UserInfoActivity.java", BackClickListener.class);
        onClickJoinPoint = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.activitys.UserInfoActivity$1", "android.view.View", "view", "", "void"), 262);
    }
}
