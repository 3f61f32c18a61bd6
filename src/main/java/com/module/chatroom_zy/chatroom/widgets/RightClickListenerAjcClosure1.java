/*
 * Closure that runs the right-button body for aroundClick, casting the constructor's array back to
 * listener, view and join point.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RightClickListenerAjcClosure1 extends AroundClosure {
  public RightClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RightClickListener.onClickBody((RightClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
