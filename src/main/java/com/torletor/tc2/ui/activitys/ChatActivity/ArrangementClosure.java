/*
 * AspectJ around closure whose run unpacks the state array as presenter, clicked view and join
 * point, in that order, calls PresenterArrangement.onVideoVoiceMenuClick with them, and returns
 * null.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArrangementClosure extends AroundClosure {

    public ArrangementClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PresenterArrangement.onVideoVoiceMenuClick((PresenterArrangement) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
