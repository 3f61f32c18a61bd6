/*
 * Click listener for the Hz selector of AuthenticationActivity. onClick wraps the listener, the
 * view and a join point from the static AspectJ join point into a closure and passes it to
 * AspectClickGapHandler. handleHzSelect sets certType to 1 and re-checks the submit button for the
 * newly required slots. It then checks rbHz instead of rbSfz and shows llHz in place of llSFZ.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HzSelectListener implements View.OnClickListener {
    private static JoinPoint.StaticPart hzSelectJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("AuthenticationActivity.java", HzSelectListener.class);
        hzSelectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.AuthenticationActivity$3", "android.view.View", "view", "", "void"), 151);
    }
    /**
     * Uses the activity's package-private fields directly, so this class must stay in the same
     * package.
     */
    final AuthenticationActivity activity;
    HzSelectListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint pjp = Factory.makeJP(hzSelectJoinPoint, this, this, view);
        AspectClickGapHandler clickAspect = AspectClickGapHandler.getInstance();
        Object[] closureArgs = {this, view, pjp};
        clickAspect.handleClick(new HzSelectClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static final void handleHzSelect(final HzSelectListener listener, View view, JoinPoint pjp) {
        listener.activity.certType = 1;
        listener.activity.updateSubmitButton();
        listener.activity.rbSfz.setChecked(false);
        listener.activity.rbHz.setChecked(true);
        listener.activity.llSFZ.setVisibility(View.GONE);
        listener.activity.llHz.setVisibility(View.VISIBLE);
    }
}
