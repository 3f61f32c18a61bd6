/*
 * Copies a message's text to the system clipboard when the copy popup's title is tapped, then
 * dismisses the holder's current copy popup.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Built by buildCopyView with the text captured at long-press time.
 */
class CopyTextClick implements View.OnClickListener {
    /**
     * Static join point part describing execution of onClick with one View argument. The static
     * initializer builds it once when the class loads.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final String text;

    CopyTextClick(ChatSendViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", CopyTextClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$4", "android.view.View", "v", "", "void"), 419);
    }

    @Override
    public void onClick(View v) {
        // onClick never copies directly. It wraps the listener, view and join point in a
        // trampoline closure and hands that to AspectClickGapHandler.handleClick.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new CopyTextClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    /**
     * Holds the copy action. The clipboard label is "text". holder.popupWindow is read when the
     * tap happens, so the popup closed is the last one showCopyPopup created.
     */
    static final void onClickAdvice(CopyTextClick copyTextClick, View v, JoinPoint clickPoint) {
        /*获取剪贴板管理器：*/
        ClipboardManager cm = (ClipboardManager) copyTextClick.holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", copyTextClick.text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        if (copyTextClick.holder.popupWindow != null) {
            copyTextClick.holder.popupWindow.dismiss();
        }
    }
}
