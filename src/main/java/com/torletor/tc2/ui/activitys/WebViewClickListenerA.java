/*
 * Handles clicks on the web screen's back image by wrapping each click in an AspectJ join point
 * and passing it to the shared click-gap handler. That handler runs onClickAdvice, which calls the
 * activity's onBackPressed. The static join-point description is built once when the class loads
 * and is reused for every click.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.torletor.tc2.aspect.AspectClickGapHandler;

class WebViewClickListenerA implements View.OnClickListener {

  private static JoinPoint.StaticPart staticPart;

  static {
    initPointcut();
  }

  final WebViewActivity activity;

  WebViewClickListenerA(WebViewActivity activity) {
    this.activity = activity;
  }

  private static void initPointcut() {
    Factory factory = new Factory("WebViewActivity.java", WebViewClickListenerA.class);
    staticPart = factory.makeSJP("method-execution",
    factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.WebViewActivity$2", "android.view.View", "view", "", "void"), 75);
  }

  // onClick body, run by the aspect closure
  static final void onClickAdvice(WebViewClickListenerA listener, View view, JoinPoint joinPoint) {
    // Takes the same path as the hardware back key, so web history is walked back before the
    // screen closes.
    listener.activity.onBackPressed();
  }

  @Override
  public void onClick(final View view) {
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
    Object[] os ={this, view, joinPoint};
    handler.handleClick(new WebViewAClickAdvice(os).linkClosureAndJoinPoint(69648));
  }
}
