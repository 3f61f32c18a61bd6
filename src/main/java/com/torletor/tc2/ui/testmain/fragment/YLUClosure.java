package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of RandomChatClickListener. state holds the listener, the view and
 * the join point.
 */
public class YLUClosure extends AroundClosure {
  public YLUClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RandomChatClickListener.onClickBody((RandomChatClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
