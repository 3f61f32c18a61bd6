/*
 * Handles taps on the report screen's delete-image control for its ReportActivity. onClick builds
 * a join point from a static part prepared once when the class loads. It then passes an advice
 * object, holding the listener, the view and that join point, to AspectClickGapHandler. clearImage
 * is static and takes the same three values: it resets the activity's image state and re-evaluates
 * the submit button.
 */
package com.torletor.tc2.ui.activitys;

import android.text.TextUtils;
import android.view.View;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class ClearImageListener implements View.OnClickListener {
    final ReportActivity reportActivity;
    ClearImageListener(ReportActivity reportActivity){
        this.reportActivity = reportActivity;
    }

    /**
     * Clears the image state. Submit then follows the text field and a chosen reason, the same rule
     * as the text watcher.
     */
    static final void clearImage(ClearImageListener outerInstance, View v, JoinPoint j){
        // An empty path makes uploadAndSubmit skip the upload and send an empty "image" value.
        outerInstance.reportActivity.imagePath = "";
        outerInstance.reportActivity.reportIvShot.setImageResource(R.mipmap.ic_report_shot);
        // Hidden until the picker callback in ReportActivity shows it again after a new pick.
        outerInstance.reportActivity.reportLlDel.setVisibility(View.GONE);
        // With the image gone, only typed text or a tapped reason can keep submit enabled.
        if (!TextUtils.isEmpty(outerInstance.reportActivity.reportEtReason.getText()) || outerInstance.reportActivity.reasonChosen) {
            outerInstance.reportActivity.reportTvReport.setEnabled(true);
            outerInstance.reportActivity.reportTvReport.setBackgroundResource(R.drawable.selector_btn);
        } else {
            outerInstance.reportActivity.reportTvReport.setEnabled(false);
            outerInstance.reportActivity.reportTvReport.setBackgroundResource(R.drawable.shape_gray_btn);

        }
    }


    /**
     * 拦截方法的签名与执行位置
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        // Built once at class load, so each click only creates the cheap per-call join point.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ReportActivity.java", ClearImageListener.class);
        // Describes execution of onClick(View v) returning void, with ReportActivity's first
        // anonymous class as the declaring type.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ReportActivity$1", "android.view.View", "v", "", "void"), 105);
    }
    @Override
    public void onClick(View v){
        // The listener is both the "this" and the target, and the clicked view is the single
        // argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        // onClick changes no state itself; the work is wrapped in the advice and handed to the
        // shared handler.
        AspectClickGapHandler.getInstance().handleClick(new ReportActivityAClickAdvice(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
