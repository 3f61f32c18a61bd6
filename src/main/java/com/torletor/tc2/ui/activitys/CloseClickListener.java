/*
 * Handles the close control of the game browser screen by finishing its GameBrowserActivity. A
 * click does not finish the activity directly: onClick packs the listener, the view and a join
 * point into a closure and hands it to AspectClickGapHandler.aroundClick. The static join point is
 * built once, when the class loads.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, filled in once by prepareJoinPoint from the static
     * initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Activity that closeActivity finishes; it is set once in the constructor.
     */
    final GameBrowserActivity activity;

    static {
        prepareJoinPoint();
    }

    CloseClickListener(GameBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the static join point used when onClick is passed to the click aspect.
     */
    private static void prepareJoinPoint() {
        Factory jjf = new Factory("GameBrowserActivity.java", CloseClickListener.class);
        onClickJoinPoint = jjf.makeSJP("method-execution", jjf.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.GameBrowserActivity$4", "android.view.View", "v", "", "void"), 184);
    }

    /**
     * Click body reached through the closure: it takes the listener, view and join point in the
     * order onClick packs them, and finishes the stored activity.
     */
    static final void closeActivity(CloseClickListener listener, View v, JoinPoint linkPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        // Pairs the shared static part with this listener and the clicked view, so each click gets
        // its own join point.
        JoinPoint linkPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        // The array order (listener, view, join point) matches the parameter order of
        // closeActivity.
        Object[] ps = new Object[3];
        ps[0] = this;
        ps[1] = v;
        ps[2] = linkPoint;
        handler.aroundClick(new GameBrowserDClickAdvice(ps).linkClosureAndJoinPoint(69648));
    }
}
