/*
 * Switch button listener that flips the input bar between the text field and the hold-to-record
 * button, routed through AspectClickGapHandler like the other listeners. handleClick closes the
 * panel without opening the keyboard, hides the keyboard and toggles the voice button. It then
 * gives the text field the opposite visibility and sets the switch icon to match.
 */
package com.torletor.tc2.views.chatview;

import android.view.View;
import android.widget.ImageView;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class VoiceSwitchClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint;

    static {
        prepareJoinPoint();
    }

    /**
     * Must be an ImageView, because handleClick casts it without a check.
     */
    final View switchButton;
    final EmotionInputDetector detector;

    VoiceSwitchClickListener(EmotionInputDetector detector
            , View switchButton) {
        this.detector = detector;
        this.switchButton = switchButton;
    }

    private static void prepareJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("EmotionInputDetector.java"
                , VoiceSwitchClickListener.class);
        joinPoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1"
                        , "onClick"
                        , "com.torletor.tc2.views.chatview.EmotionInputDetector$9"
                        , "android.view.View"
                        , "v"
                        , ""
                        , "void")
                , 661);
    }

    static final void handleClick(VoiceSwitchClickListener listener
            , View view, JoinPoint point) {
        listener.detector.hidePanelAndShowInput(false);
        listener.detector.hideSoftInput();
        listener.detector.voiceButton.setVisibility(listener.detector.voiceButton
                .getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // Reads the voice button's visibility after it was flipped, so exactly one view is
        // visible; for example voice GONE becomes VISIBLE and the text field becomes GONE.
        listener.detector.inputEditText.setVisibility(listener.detector.voiceButton
                .getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // The icon shows a keyboard while the voice button is visible and a voice icon while the
        // text field is.
        if (listener.detector.voiceButton.getVisibility() == View.VISIBLE)
            ((ImageView) listener.switchButton).setImageResource(R.mipmap.keyboard);
        else ((ImageView) listener.switchButton).setImageResource(R.mipmap.voice);
    }

    /** 点击先交给切面处理，再由其执行 handleClick */
    @Override
    public void onClick(View v) {
        JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint
                , this
                , this
                , v);
        AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        VoiceSwitchClickClosure emotionDetectorMTask = new VoiceSwitchClickClosure(new Object[]{this, v, point});
        instance.handleClick(emotionDetectorMTask.linkClosureAndJoinPoint(69648));
    }

}
