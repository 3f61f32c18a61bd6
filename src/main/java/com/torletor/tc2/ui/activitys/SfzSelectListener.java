/*
 * Click listener for the Sfz selector of AuthenticationActivity. onClick wraps the listener, the
 * view and a join point from the static AspectJ join point into a closure and passes it to
 * AspectClickGapHandler. handleSfzSelect sets certType to 0 and re-checks the submit button for
 * the three Sfz slots. It then checks rbSfz instead of rbHz and shows llSFZ in place of llHz.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SfzSelectListener implements View.OnClickListener {
    private static JoinPoint.StaticPart sfzSelectJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("AuthenticationActivity.java", SfzSelectListener.class);
        sfzSelectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.AuthenticationActivity$2", "android.view.View", "view", "", "void"), 139);
    }
    /**
     * Uses the activity's package-private fields directly, so this class must stay in the same
     * package.
     */
    final AuthenticationActivity activity;

    SfzSelectListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint pjp = Factory.makeJP(sfzSelectJoinPoint, this, this, view);
        AspectClickGapHandler clickAspect = AspectClickGapHandler.getInstance();
        Object[] closureArgs = {this, view, pjp};
        clickAspect.handleClick(new SfzSelectClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static final void handleSfzSelect(final SfzSelectListener listener, View view, JoinPoint pjp) {
        listener.activity.certType = 0;
        listener.activity.updateSubmitButton();
        listener.activity.rbHz.setChecked(false);
        listener.activity.rbSfz.setChecked(true);
        listener.activity.llHz.setVisibility(View.GONE);
        listener.activity.llSFZ.setVisibility(View.VISIBLE);
    }
}
