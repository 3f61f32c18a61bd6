/*
 * Closure that keeps a MomentCommentClickListener, the clicked View and its JoinPoint in state
 * slots 0 to 2. On proceed, run ignores its own args, calls
 * MomentCommentClickListener.performClick and returns null.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CommentClickTrampoline extends AroundClosure {
    public CommentClickTrampoline(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MomentCommentClickListener.performClick((MomentCommentClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
