/*
 * Lets ClickAspect run a HomeFragment click later; the constructor's state array must hold the
 * fragment, the view and the join point, in that order.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class DaymicClickClosure extends AroundClosure {
  public DaymicClickClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HomeFragment.onClick_aroundBody1((HomeFragment) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
  return null;
  }
}
