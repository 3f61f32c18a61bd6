/*
 * Closure that runs the close body for aroundClick, casting its stored array back to listener,
 * view and join point in that order; the passed-in argument is unused.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClosePartyInfoClickListenerAjcClosure1 extends AroundClosure {
  public ClosePartyInfoClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ClosePartyInfoClickListener.onClickBody((ClosePartyInfoClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
