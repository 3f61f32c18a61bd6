/*
 * Lets ClickAspect replay a MeFragmentTest click by calling its public onClick with the view;
 * state needs only the fragment and the view.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class MeFragmentClosure extends AroundClosure {
  public MeFragmentClosure(Object[] obj) {
    super(obj);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ((MeFragmentTest) state[0]).onClick((View) state[1]);
  return null;
  }
}
