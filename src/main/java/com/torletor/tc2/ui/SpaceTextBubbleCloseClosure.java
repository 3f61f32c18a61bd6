/*
 * Closure that replays a text bubble close: run ignores its own args and casts the constructor's
 * state array (listener at 0, view at 1, join point at 2) into
 * SpaceTextBubbleCloseListener.handleTextBubbleClose.
 */
package com.torletor.tc2.ui;

import android.view.View;

// AspectJ around-closure that runs the original click body.
public class SpaceTextBubbleCloseClosure  extends org.aspectj.runtime.internal.AroundClosure {
    public SpaceTextBubbleCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpaceTextBubbleCloseListener.handleTextBubbleClose((SpaceTextBubbleCloseListener)state[0], (View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
