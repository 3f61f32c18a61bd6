/*
 * Close-click listener for PlaybackActivityWithControl whose body finishes the activity. Each
 * click is wrapped in a join point and a PlaybackGClickAdvice closure and passed to
 * AspectClickGapHandler instead of acting at once.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlaybackCloseClickListener implements View.OnClickListener {
    final PlaybackActivityWithControl activity;
    PlaybackCloseClickListener(PlaybackActivityWithControl activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        // The state array is ordered listener, view, join point, which is the layout the advice
        // closures in this package read.
        AspectClickGapHandler.getInstance().handleClick(new PlaybackGClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
    
    static final void finishActivity(PlaybackCloseClickListener ajc$this, View view, JoinPoint joinPoint) {
        ajc$this.activity.finish();
    }

    // Added by the AspectJ compiler   
    private static JoinPoint.StaticPart clickJoinPoint = null;
        
    static {
        // This must run after the null initializer above it, since static initializers run in
        // textual order; moving that field below this block would leave clickJoinPoint null.
        initJoinPoints();
    }   

    private static void initJoinPoints() {
        Factory factory = new Factory("PlaybackActivityWithControl.java", PlaybackCloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", 
                        factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PlaybackActivityWithControl$2", "android.view.View", "view", "", "void"), 116);
    }   
}
