/*
 * Copies one message's text to the system clipboard as plain text labelled "text", then dismisses
 * the holder's copy popup. As with the other listeners in this package, onClick only builds a
 * JoinPoint from a static part made at class load. It hands that JoinPoint, with the listener and
 * the view, to AspectClickGapHandler.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

class CopyTextClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final String text;

    CopyTextClickListener(ChatAcceptViewHolder holder, String text){
        this.holder = holder;
        this.text = text;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(CopyTextClickListener copyTextClickListener, View view, JoinPoint joinPoint) {
        ((ClipboardManager) copyTextClickListener.holder.context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", copyTextClickListener.text));
        // The null check covers a holder with no popup recorded. dismiss acts on the holder's most
        // recent popup.
        if (copyTextClickListener.holder.copyPopup != null) {
            copyTextClickListener.holder.copyPopup.dismiss();
        }
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", CopyTextClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$2", "android.view.View", "v", "", "void"), 315);
    }

    @Override
    public void onClick(View view){
        // makeJP pairs the static part with this listener as both this and target, and with the
        // clicked view as the single argument.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        CopyTextListenerTrampoline trampoline = new CopyTextListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
