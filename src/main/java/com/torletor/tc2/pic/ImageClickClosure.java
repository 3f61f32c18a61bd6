/*
 * Around-advice closure for close-button clicks. run ignores its argument array, unpacks the
 * listener, view and join point stored at construction in state slots 0, 1 and 2, and calls
 * CloseClickListener.closeActivity with them.
 */
package com.torletor.tc2.pic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickClosure extends AroundClosure {

  public ImageClickClosure(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] objects) {
    final CloseClickListener listener = (CloseClickListener)state[0];
    final View view = (View)state[1];
    final JoinPoint joinPoint = (JoinPoint)state[2];
    CloseClickListener.closeActivity(listener, view, joinPoint);
    return null;
  }
}
