/*
 * Closure that runs the save-and-close body for aroundClick, unpacking listener, view and join
 * point from its stored array and ignoring the passed argument.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdatePartyInfoClickListenerAjcClosure1 extends AroundClosure {
  public UpdatePartyInfoClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    UpdatePartyInfoClickListener.onClickBody((UpdatePartyInfoClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
