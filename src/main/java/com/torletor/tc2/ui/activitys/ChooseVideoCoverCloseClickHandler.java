/*
 * Click listener for the cover picker's close button, which finishes ChooseVideoCoverActivity.
 * onClick builds a join point from the static part made when the class loads. It packs this
 * handler, the view and the join point into ChooseVideoCoverCloseClickInvoker and passes that to
 * the AspectClickGapHandler singleton.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseVideoCoverCloseClickHandler implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPoint = null;
  /**
   * The activity that the handler closes; it is set once, in the constructor.
   */
  final ChooseVideoCoverActivity activity;
  
  static {
    createJoinPoint();
  }
  
  ChooseVideoCoverCloseClickHandler (ChooseVideoCoverActivity activity) {
    this.activity = activity;
  }

  private static void createJoinPoint() {
    Factory factory = new Factory("ChooseVideoCoverActivity.java", ChooseVideoCoverCloseClickHandler.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.ChooseVideoCoverActivity$3", "android.view.View", "view", "", "void"), 97);
  }

  // Body of onClick, run once the click-gap aspect lets the click through
  static final void dispatchClick(final ChooseVideoCoverCloseClickHandler handler, View v, JoinPoint jp) {
                handler.activity.finish();
  }

  @Override
  public void onClick(View v) {
    JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
    AspectClickGapHandler gapHandler = AspectClickGapHandler.getInstance();
    Object[] args = new Object[] { this, v, jp };
    ProceedingJoinPoint objX = new ChooseVideoCoverCloseClickInvoker(args).linkClosureAndJoinPoint(69648);
    gapHandler.handleClick(objX);
  }
}
