/*
 * Back-arrow click handling for NorlWebViewActivity. Each click is wrapped in a join point and a
 * closure. Its body forwards to the activity's onBackPressed, so the arrow steps back through the
 * page history before the screen is left.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

/**
 * Back-arrow listener for NorlWebViewActivity. Clicks are routed through AspectClickGapHandler,
 * which decides whether handleBackClick runs.
 */
class NorlWebViewBackClickListener implements View.OnClickListener {

  private static JoinPoint.StaticPart staticPart;

  static {
    initPointcut();
  }

  final NorlWebViewActivity activity;

  NorlWebViewBackClickListener(NorlWebViewActivity activity) {
    this.activity = activity;
  }

  private static void initPointcut() {
    // The static part describes the execution of a public void onClick(View). It is built once
    // when the class loads and shared by every click.
    Factory factory = new Factory("WebViewActivitybak.java", NorlWebViewBackClickListener.class);
    staticPart = factory.makeSJP("method-execution",
    factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.WebViewActivitybak$1", "android.view.View", "view", "", "void"), 49);
  }

  // onClick body, run by the aspect closure
  static final void handleBackClick(NorlWebViewBackClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.onBackPressed();
  }

  @Override
  public void onClick(final View view) {
    // The listener is both the executing object and the target, and the clicked view is the single
    // argument.
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
    // The order must match the closure state layout used in this package: listener at 0, view at
    // 1, join point at 2.
    Object[] os ={this, view, joinPoint};
    handler.handleClick(new NorlWebViewActivityAClickAdvice(os).linkClosureAndJoinPoint(69648));
  }
}
