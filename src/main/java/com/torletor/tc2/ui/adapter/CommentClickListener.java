/*
 * Handles a click on a comment row by passing it through AspectClickGapHandler before reporting
 * the comment to the adapter's OnCommentClickListener. onClick wraps this listener, the clicked
 * view and a join point in a CommentClickClosure and hands that to the handler. handleClick holds
 * the reporting step.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.Comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentClickListener implements View.OnClickListener {
    final Comment comment;
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Describes onClick once for the class and is built in the static block when the class loads,
     * so each click only creates its per-call join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommentAdapter.java", CommentClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.CommentAdapter$1", "android.view.View", "view", "", "void"), 82);
    }

    // Body of onClick; the click aspect runs it through the closure
    static final void handleClick(CommentClickListener listener, View view, JoinPoint point) {
        // The adapter's listener is read at click time, so a listener set after binding still
        // receives the click; when none is set, the click is dropped.
        if (listener.adapter.clickListener != null) {
            listener.adapter.clickListener.onItemClick(listener.comment);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint invocation = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler gap = AspectClickGapHandler.getInstance();
        // The order is listener, view, join point, matching the parameters of handleClick.
        Object[] args = {this, view, invocation};
        gap.handleClick(new CommentClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
