/*
 * Click listener for the more button, which opens and closes the bottom panel. onClick wraps the
 * click in a closure for AspectClickGapHandler, and handleClick holds the toggle logic. When the
 * panel is showing, it either stays open on page 1 (when pendingPanelOpen is set) or closes and
 * opens the keyboard. When the panel is hidden, it opens on page 1, hiding the keyboard, and calls
 * panelListener.onPanelShown.
 */
package com.torletor.tc2.views.chatview;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;

class PanelToggleClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and shared by all instances; makeJP in onClick reads
     * it.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        prepareJoinPoint();
    }

    final EmotionInputDetector detector;

    PanelToggleClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    private static void prepareJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("EmotionInputDetector.java"
                , PanelToggleClickListener.class);
        joinPoint = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1"
                        , "onClick"
                        , "com.torletor.tc2.views.chatview.EmotionInputDetector$4"
                        , "android.view.View"
                        , "v"
                        , ""
                        , "void")
                , 294);
    }

    static final void handleClick(PanelToggleClickListener listener, View view
            , JoinPoint point) {
        // Reads and writes the detector's package-private fields directly, so emotionPanel and
        // viewPager must be bound before the first click.
        if (listener.detector.emotionPanel.isShown()) {
            if (listener.detector.pendingPanelOpen) {
                listener.detector.viewPager.setCurrentItem(1);
                listener.detector.panelOpenedFlag = true;
                listener.detector.pendingPanelOpen = false;
            }else {
                listener.detector.onPanelOpening();
                listener.detector.hidePanelAndShowInput(true);
                listener.detector.panelOpenedFlag = false;
                listener.detector.onPanelOpened();
            }

        } else {
            // isKeyboardVisible measures again; both branches end in showEmotionPanel, and the
            // visible case also runs the empty opening and opened hooks around it.
            if (listener.detector.isKeyboardVisible()) {
                // 软键盘可见时隐藏键盘并显示面板
                listener.detector.onPanelOpening();
                listener.detector.showEmotionPanel();
                listener.detector.onPanelOpened();
            } else listener.detector.showEmotionPanel();
            listener.detector.viewPager.setCurrentItem(1);
            listener.detector.panelOpenedFlag = true;
            if (listener.detector.panelListener != null)
                listener.detector.panelListener.onPanelShown();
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
        PanelToggleClickClosure emotionDetectorITask = new PanelToggleClickClosure(new Object[]{this, v, point});
        instance.handleClick(emotionDetectorITask.linkClosureAndJoinPoint(69648));
    }
}
