/*
 * Lets ClickAspect run MessagesFragmentTest's click body; state must hold the fragment, the view
 * and the join point, in that order, and run ignores args.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class MessagesFragmentClosure extends AroundClosure {
  public MessagesFragmentClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    MessagesFragmentTest.onClick_aroundBody1((MessagesFragmentTest) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
