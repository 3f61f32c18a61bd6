/*
 * Close-text click handling for NorlWebViewActivity. Each click is wrapped in a join point and a
 * closure. Its body calls finish directly, so unlike the back arrow it leaves the screen without
 * walking the page history.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

/**
 * Close-text listener for NorlWebViewActivity. Clicks are routed through AspectClickGapHandler,
 * which decides whether handleCloseClick runs.
 */
class NorlWebViewCloseClickListener implements View.OnClickListener {

  private static JoinPoint.StaticPart staticPart;

  static {
    initPointcut();
  }

  final NorlWebViewActivity activity;

  NorlWebViewCloseClickListener(NorlWebViewActivity activity) {
    this.activity = activity;
  }

  private static void initPointcut() {
    // The static part describes the execution of a public void onClick(View). It is built once
    // when the class loads and reused by every click.
    Factory factory = new Factory("WebViewActivitybak.java", NorlWebViewCloseClickListener.class);
    staticPart = factory.makeSJP("method-execution",
    factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.WebViewActivitybak$2", "android.view.View", "view", "", "void"), 56);
  }

  // onClick body, run by the aspect closure
  static final void handleCloseClick(NorlWebViewCloseClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.finish();
  }

  @Override
  public void onClick(final View view) {
    // The listener serves as both the executing object and the target, and the clicked view is the
    // single argument.
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
    // The array order must match the closure state layout used in this package: listener at 0,
    // view at 1, join point at 2.
    Object[] os ={this, view, joinPoint};
    handler.handleClick(new NorlWebViewActivityBClickAdvice(os).linkClosureAndJoinPoint(69648));
  }
}
