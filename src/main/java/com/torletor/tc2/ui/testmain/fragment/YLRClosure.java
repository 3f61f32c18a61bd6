package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body of VipChatClickListener. state holds the listener, the view and the
 * join point.
 */
public class YLRClosure extends AroundClosure {
  public YLRClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VipChatClickListener.onClickBody((VipChatClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
