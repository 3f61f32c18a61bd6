/*
 * Lets ClickAspect run PHFragment's click body; the state array built in PHFragment.onClick holds
 * the fragment, the view and the join point, in that order.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PHClickClosure extends AroundClosure {
  public PHClickClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PHFragment.onClick_aroundBody1((PHFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
