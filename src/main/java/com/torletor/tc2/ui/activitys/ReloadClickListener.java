/*
 * Handles the reload control of the game browser screen. Each click is packed with a join point
 * and handed to AspectClickGapHandler.aroundClick. reloadPage makes the reload button unclickable
 * and loads the activity's game URL again. The static join point is built once, when the class
 * loads.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReloadClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, filled in once by prepareJoinPoint from the static
     * initializer and shared by all clicks.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Activity whose reloadButton, webView and gameUrl fields reloadPage uses; set once in the
     * constructor.
     */
    final GameBrowserActivity activity;

    static {
        prepareJoinPoint();
    }

    ReloadClickListener(GameBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the static join point used when onClick is passed to the click aspect.
     */
    private static void prepareJoinPoint() {
        Factory jjf = new Factory("GameBrowserActivity.java", ReloadClickListener.class);
        onClickJoinPoint = jjf.makeSJP("method-execution", jjf.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.GameBrowserActivity$3", "android.view.View", "v", "", "void"), 176);
    }

    /**
     * Click body reached through the closure. Nothing in this class makes the reload button
     * clickable again, so one click turns it off for as long as this screen is shown.
     */
    static final void reloadPage(ReloadClickListener listener, View v, JoinPoint linkPoint) {
        listener.activity.reloadButton.setClickable(false);
        listener.activity.webView.loadUrl(listener.activity.gameUrl);
    }

    @Override
    public void onClick(View v) {
        // Each click gets its own join point from the shared static part, this listener and the
        // clicked view.
        JoinPoint linkPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        // The array order (listener, view, join point) matches the parameter order of reloadPage.
        Object[] ps = new Object[3];
        ps[0] = this;
        ps[1] = v;
        ps[2] = linkPoint;
        handler.aroundClick(new GameBrowserCClickAdvice(ps).linkClosureAndJoinPoint(69648));
    }
}
