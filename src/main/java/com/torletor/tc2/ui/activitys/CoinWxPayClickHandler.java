/*
 * Click listener for the payment_wx option in CoinActivity. onClick builds a join point from the
 * static part created when the class loads, wraps it in CoinActivityBClickAdvice and passes it to
 * the AspectClickGapHandler singleton. The constructor takes the activity but keeps no reference
 * to it, so the handler holds no instance state.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CoinWxPayClickHandler implements View.OnClickListener {
  /**
   * Set once by the static initializer, before any onClick can use it.
   */
  private static JoinPoint.StaticPart joinPoint = null;
  
  static {
    createJoinPoint();
  }
  
  CoinWxPayClickHandler (com.torletor.tc2.ui.activitys.CoinActivity activity) {
  }

  private static void createJoinPoint() {

    Factory factory = new Factory("CoinActivity.java", CoinWxPayClickHandler.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.CoinActivity$2", "android.view.View", "view", "", "void"), 175);
  }

  // Body of onClick; this option does nothing
  static final void dispatchClick(final CoinWxPayClickHandler handler, View v, JoinPoint jp) {
    return;
  }

  @Override
  public void onClick(View v) {
    JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
    AspectClickGapHandler gapHandler = AspectClickGapHandler.getInstance();
    Object[] args = new Object[] { this, v, jp };
    ProceedingJoinPoint objX = new CoinActivityBClickAdvice(args).linkClosureAndJoinPoint(69648);
    gapHandler.handleClick(objX);
  }
}
