/*
 * Handles taps on game icons. onClick wraps the tap in a closure and passes it to
 * AspectClickGapHandler. onClickAdvice is the click body, keyed on the row position fixed at bind
 * time.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.utils.LoginGuard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GameClickListener implements View.OnClickListener {
    final GameAdapter adapter;
    /**
     * Bind-time position from GameAdapter.onBindViewHolder, not re-read on click.
     */
    final int position;

    GameClickListener(GameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClickAdvice(GameClickListener gameClickListener, View view, JoinPoint joinPoint) {
        // Positions 0, 1 and 2 each return early when LoginGuard.checkLogin fails and break when
        // it passes. Any other position skips the switch, and nothing runs after it.
        switch (gameClickListener.position) {
            case 0:
                if (!LoginGuard.checkLogin(gameClickListener.adapter.context)) return;
                break;
            case 1:
                if (!LoginGuard.checkLogin(gameClickListener.adapter.context)) return;
                break;
            case 2:
                if (!LoginGuard.checkLogin(gameClickListener.adapter.context)) return;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the click aspect, which runs the closure
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        AspectClickGapHandler aspectClickRule = AspectClickGapHandler.getInstance();
        // Slots 0 to 2 hold the listener, view and join point, the order the closure unpacks.
        Object[] state = new Object[]{this, v, joinPoint};
        CardClickClosure longClosure = new CardClickClosure(state);
        aspectClickRule.handleClick(longClosure.linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart pointcut = null;

    static {
        // Runs once at class load, so pointcut is set before any onClick.
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("GameAdapter.java", GameClickListener.class);
        pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.torletor.tc2.ui.adapter.GameAdapter$1",
                        "android.view.View",
                        "view", "",
                        "void"),
                58
        );

    }


}
