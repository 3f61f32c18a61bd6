/*
 * AspectJ around-closure that holds the dialog, the clicked view and the join point in its state
 * array. When run, it passes them to OperationDialogView.onClickBody and ignores run's own
 * arguments.
 */
package com.module.chatroom_zy.squeak.live.party.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OperationDialogClickClosure extends AroundClosure {
	public OperationDialogClickClosure(Object[] state) {
		super(state);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		OperationDialogView.onClickBody((OperationDialogView) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
