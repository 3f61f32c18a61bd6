/*
 * Turns a tap on a chat time row into a call on the adapter's item listener. onClick passes the
 * tap through AspectClickGapHandler.aroundOnClick as an ItemClickClosure built from this listener,
 * the view and a fresh join point. onClickAdvice then hands the stored position to the adapter's
 * OnItemClickListener when one is set.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChatTimeItemClickListener implements View.OnClickListener {
    final int position;
    final ChatTimeAdapter adapter;
    ChatTimeItemClickListener(ChatTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // The click goes through the click aspect, which runs onClickAdvice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        AspectClickGapHandler handler = AspectClickGapHandler.aspectOf();
        Object[] state = {this, v, joinPoint};
        handler.aroundOnClick(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Built once in the static block and reused by every onClick to make that click's join point.
     */
    private static JoinPoint.StaticPart joinPoints;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory jpf = new Factory("ChatTimeAdapter.java", ChatTimeItemClickListener.class);
        joinPoints = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick",
                "com.torletor.tc2.ui.adapter.ChatTimeAdapter$1", "android.view.View", "view", "", "void"), 86);
    }
    /**
     * Reads the adapter's listener at click time, so a listener set after the row was bound still
     * receives the position.
     */
    final static void onClickAdvice(ChatTimeItemClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.adapter.itemClickListener != null) {
            listener.adapter.itemClickListener.onItemClick(listener.position);
        }
    }
}
