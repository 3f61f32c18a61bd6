/*
 * Hands a click to AspectClickGapHandler.handleClick wrapped in a VideoPlayChatIClickInvoker
 * instead of acting on it directly in onClick.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class VideoPlayChatBackClickListener implements View.OnClickListener{
    /**
     * Assigned by ajc$preClinit from the static block, which runs after this null initializer
     * because static initializers run in source order.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VideoPlayChatActivity.java", VideoPlayChatBackClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoPlayChatActivity$6", "android.view.View", "v", "", "void"), 343);
    }

    final VideoPlayChatActivity activity;
    VideoPlayChatBackClickListener(VideoPlayChatActivity publicBaseActivity){
        this.activity = publicBaseActivity;
    }

    /**
     * Sends the held activity its onBackPressed and ignores the view and join point arguments.
     */
    static final void onClick_aroundBody0(VideoPlayChatBackClickListener t, View v, JoinPoint joinPoint) {

        t.activity.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // Built on each click, with this as both the executing and the target object and the view
        // as its single argument.
        JoinPoint makeJP = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        Object[] args = {this, v, makeJP};
        handler.handleClick(new VideoPlayChatIClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
}
