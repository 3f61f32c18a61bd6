/*
 * Closure that aroundClick can invoke to run the name-clearing body; it ignores its argument and
 * unpacks the array given at construction in the order listener, view, join point.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CleanNameClickListenerAjcClosure1 extends AroundClosure {
  public CleanNameClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CleanNameClickListener.onClickBody((CleanNameClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
