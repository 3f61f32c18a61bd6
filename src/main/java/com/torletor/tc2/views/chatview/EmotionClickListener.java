/*
 * Click listener for the emotion button. Each click is wrapped in a closure and passed to
 * AspectClickGapHandler. The deferred body, handleClick, only tells the detector's panelListener
 * that the panel is toggled on. The JoinPoint.StaticPart is built once when the class loads and is
 * shared by every instance, and onClick combines it with the clicked view to make a join point for
 * each click.
 */
package com.torletor.tc2.views.chatview;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class EmotionClickListener implements View.OnClickListener {
    /**
     * Shared by all instances; the static initializer must set it before any onClick runs, because
     * makeJP reads it.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        prepareJoinPoint();
    }

    final EmotionInputDetector detector;

    EmotionClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    private static void prepareJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("EmotionInputDetector.java"
                , EmotionClickListener.class);
        joinPoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1"
                        , "onClick"
                        , "com.torletor.tc2.views.chatview.EmotionInputDetector$3"
                        , "android.view.View"
                        , "v"
                        , ""
                        , "void")
                , 223);
    }

    /**
     * Reports true on every run, whatever the panel's real visibility, and does nothing when
     * panelListener is null.
     */
    static final void handleClick(EmotionClickListener listener, View view
            , JoinPoint point) {
        if (listener.detector.panelListener != null)
            listener.detector.panelListener.onPanelToggled(true);
    }

    /** 点击先交给切面处理，再由其执行 handleClick */
    @Override
    public void onClick(View v) {
        JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint
                , this
                , this
                , v);
        AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        // The closure holds listener, view and join point in the same order as handleClick's
        // parameters.
        EmotionClickClosure emotionDetectorHTask = new EmotionClickClosure(new Object[]{this, v, point});
        instance.handleClick(emotionDetectorHTask.linkClosureAndJoinPoint(69648));
    }
}
