/*
 * Lets ClickAspect run the click body of MessagesFragmentTest.SecondEntry.ClickListener; state
 * must hold the listener, the view and the join point, in that order.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class MessagesFEntryClosure extends AroundClosure {
  public MessagesFEntryClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    MessagesFragmentTest.SecondEntry.ClickListener.onClick_aroundBody1((MessagesFragmentTest.SecondEntry.ClickListener) state[0], (View) state[1],
        (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
