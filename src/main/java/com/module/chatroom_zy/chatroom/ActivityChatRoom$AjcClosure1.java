/*
 * Holds the activity, clicked view and join point that onClick packs into its state, and when
 * AspectClickGapHandler runs it, passes them on to ActivityChatRoom.onClickBody and returns null.
 */
package com.module.chatroom_zy.chatroom;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击切面放行后执行原始点击逻辑
 */
public class ActivityChatRoom$AjcClosure1 extends AroundClosure {
  public ActivityChatRoom$AjcClosure1(Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] closureState = this.state;
    ActivityChatRoom.onClickBody((ActivityChatRoom)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
    return null;
  }
}
