/*
 * Around-advice closure for the preview activity's back button. run ignores the passed array,
 * reads the listener, view and join point saved in state slots 0 to 2, calls
 * BackClickListener.finishActivity, and returns null.
 */
package com.torletor.tc2.pic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PicturePreviewClickClosure extends AroundClosure {

  public PicturePreviewClickClosure(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] objects) {
    final BackClickListener listener = (BackClickListener) state[0];
    final View view = (android.view.View) state[1];
    final JoinPoint joinPoint = (JoinPoint) state[2];
    BackClickListener.finishActivity(listener, view, joinPoint);
    return null;
  }
}
