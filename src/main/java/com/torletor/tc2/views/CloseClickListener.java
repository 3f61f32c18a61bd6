/*
 * Closes the chat-time popup when its close button is clicked, passing the click through
 * AspectClickGapHandler. onClick packs the listener, the view and a new join point into a
 * ChatTimePopWindowClickTask for the handler. The static advice method dismisses
 * ChatTimePopWindow's shared popupWindow without clearing the field.
 */
package com.torletor.tc2.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class CloseClickListener implements View.OnClickListener {

    CloseClickListener() {

    }

    /**
     * Set once in the static initializer and shared by every close click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    // Builds the static join point the click aspect works with
    static {
        Factory joinPointFactory = new Factory("ChatTimePopWindow.java", CloseClickListener.class);
        ajc$initFor$$aroundBody0(joinPointFactory);
    }

    private static void ajc$initFor$$aroundBody0(Factory factory) {
        joinPoint
                = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ChatTimePopWindow$1", "android.view.View", "view", "", "void"), 120);
    }

    static final void ajc$onClickAdvice(CloseClickListener closeClickListener, View view, JoinPoint point) {
        // Relies on show having set popupWindow; its dismiss listener then restores the activity's
        // alpha.
        ChatTimePopWindow.popupWindow.dismiss();
    }

    // Hands the click over to the click aspect
    @Override
    public void onClick(View view) {
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new ChatTimePopWindowClickTask(new Object[]{this, view, currentJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
