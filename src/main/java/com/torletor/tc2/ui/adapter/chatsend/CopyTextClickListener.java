package com.torletor.tc2.ui.adapter.chatsend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import i.a.a.b.b;

import org.aspectj.lang.a;

/**
 * Copies the bound text to the system clipboard under the label "text", then closes the copy
 * popup.
 */
class CopyTextClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final String text;

    CopyTextClickListener(ChatAcceptViewHolder holder, String text){
        this.holder = holder;
        this.text = text;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(CopyTextClickListener copyTextClickListener, View view, a joinPoint) {
        ((ClipboardManager) copyTextClickListener.holder.context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", copyTextClickListener.text));
        // copyPopup is the most recent popup this holder showed, which is the one holding this
        // button.
        if (copyTextClickListener.holder.copyPopup != null) {
            copyTextClickListener.holder.copyPopup.dismiss();
        }
    }

    private static a.a_2 pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        b factory = new b("ChatAcceptViewHolder.java", CopyTextClickListener.class);
        pointcut = factory.e("method-execution", factory.d("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$2", "android.view.View", "v", "", "void"), 315);
    }

    @Override
    public void onClick(View view){
        a linkClosureAndJoinPoint = b.b(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        CopyTextClickTrampoline trampoline = new CopyTextClickTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
