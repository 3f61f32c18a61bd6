/*
 * Send button listener. A click goes to AspectClickGapHandler as a closure, and the deferred
 * handleClick reads the trimmed input and picks a route. In mode 1, non-empty text goes to
 * messageListener. Empty text, or any other mode, goes to sendOrQueueText, which ignores empty
 * text itself.
 */
package com.torletor.tc2.views.chatview;

import android.text.TextUtils;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class SendClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        prepareJoinPoint();
    }

    final EmotionInputDetector detector;

    SendClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    private static void prepareJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("EmotionInputDetector.java"
                , SendClickListener.class);
        joinPoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1"
                        , "onClick"
                        , "com.torletor.tc2.views.chatview.EmotionInputDetector$8"
                        , "android.view.View"
                        , "v"
                        , ""
                        , "void")
                , 642);
    }

    static final void handleClick(SendClickListener listener, View view
            , JoinPoint point) {
        // Trimmed, so text made only of spaces counts as empty; the mode-1 path leaves the input
        // as typed.
        String text = listener.detector.inputEditText.getText().toString().trim();
        if (listener.detector.mode == 1 && !TextUtils.isEmpty(text)) {
            if (listener.detector.messageListener != null)
                listener.detector.messageListener.onTextSend(text);
        } else {
            listener.detector.sendOrQueueText(text);
        }
    }

    /** 点击先交给切面处理，再由其执行 handleClick */
    @Override
    public void onClick(View v) {
        JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint
                , this
                , this
                , v);
        AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        SendClickClosure emotionDetectorLTask = new SendClickClosure(new Object[]{this, v, point});
        instance.handleClick(emotionDetectorLTask.linkClosureAndJoinPoint(69648));
    }

}
