package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of SpaceClickListener. state must hold the listener, the
 * view and the join point.
 */
public class OnlineGEntryClosure extends AroundClosure {
  public OnlineGEntryClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SpaceClickListener.openSpace((SpaceClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
