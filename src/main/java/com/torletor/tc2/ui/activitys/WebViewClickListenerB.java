/*
 * Handles clicks on the web screen's close text by wrapping each click in an AspectJ join point
 * and passing it to the shared click-gap handler. That handler runs onClickAdvice, which finishes
 * the activity. The join-point description is made once in the static initializer and reused.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class WebViewClickListenerB implements View.OnClickListener {

  private static JoinPoint.StaticPart staticPart;

  static {
    initPointcut();
  }

  final WebViewActivity activity;

  WebViewClickListenerB(WebViewActivity activity) {
    this.activity = activity;
  }

  private static void initPointcut() {
    Factory factory = new Factory("WebViewActivity.java", WebViewClickListenerB.class);
    staticPart = factory.makeSJP("method-execution",
    factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.WebViewActivity$3", "android.view.View", "view", "", "void"), 82);
  }

  // onClick body, run by the aspect closure
  static final void onClickAdvice(WebViewClickListenerB listener, View view, JoinPoint joinPoint) {
    // Calls finish directly rather than onBackPressed, so any web history is skipped and the
    // screen closes at once.
    listener.activity.finish();
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
    Object[] os ={this, view, joinPoint};
    handler.handleClick(new WebViewBClickAdvice(os).linkClosureAndJoinPoint(69648));
  }
}
