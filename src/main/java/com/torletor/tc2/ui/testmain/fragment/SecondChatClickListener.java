/*
 * Turns a tap on the fragment's second top video area into an AspectJ join point and hands
 * AspectClickGapHandler a closure that holds the listener, the view and that join point. The
 * static join-point part is built once, when the class loads, and every instance shares it.
 * onClickBody ignores its view and join point and starts a random chat, exactly as the start-chat
 * listener does.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SecondChatClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final YLFragment fragment;

    static {
        initJoinPointStaticPart();
    }

    SecondChatClickListener(YLFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs from the static block, so joinPointStaticPart is already set when onClick first builds
     * a join point.
     */
    private final static void initJoinPointStaticPart() { Factory factory = new Factory("YLFragment.java",
                com.torletor.tc2.ui.testmain.fragment.SecondChatClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.testmain.fragment.YLFragment$6", "android.view.View", "v", "", "void"),
                315);
    }

    final static void onClickBody(SecondChatClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.startRandomChat();
    }

    @Override
    public void onClick(View v) {
        // The click is passed through the click-gap aspect before onClickBody runs
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        com.torletor.tc2.aspect.AspectClickGapHandler.getInstance()
                .handleClick(new com.torletor.tc2.ui.testmain.fragment.YLSClosure(new Object[]{this, v, joinPoint}).
                        linkClosureAndJoinPoint(69648));
    }
}
