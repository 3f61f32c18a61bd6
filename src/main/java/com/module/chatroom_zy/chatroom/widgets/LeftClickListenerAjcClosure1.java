/*
 * Closure that runs the left-button body when aroundClick invokes it, reading listener, view and
 * join point from the constructor's array.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeftClickListenerAjcClosure1 extends AroundClosure {
  public LeftClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    LeftClickListener.onClickBody((LeftClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
