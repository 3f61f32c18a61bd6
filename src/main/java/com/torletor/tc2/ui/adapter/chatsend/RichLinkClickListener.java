/*
 * Opens a rich content message's link when its bubble is tapped. The URL and title are read from
 * the message at tap time and passed to ChatActivity.jumpActivityExtra with BrowserActivity as the
 * target. A null or empty URL makes the tap do nothing. Like the other listeners here, onClick
 * hands the work to AspectClickGapHandler with a JoinPoint built from a static part made at class
 * load.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.text.TextUtils;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;

import org.aspectj.runtime.reflect.Factory;

import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import org.aspectj.lang.JoinPoint;

class RichLinkClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    final Message message;

    RichLinkClickListener(ChatAcceptViewHolder holder, Message message){
        this.holder = holder;
        this.message = message;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(RichLinkClickListener richLinkClickListener, View view, JoinPoint joinPoint) {
        // The content is a RichContentMessage because bind attaches this listener only in that
        // branch. The holder's context must be a ChatActivity, or the cast throws.
        if (!TextUtils.isEmpty(((RichContentMessage) richLinkClickListener.message.getContent()).getUrl())) {
            ((ChatActivity) richLinkClickListener.holder.context).jumpActivityExtra(BrowserActivity.class, ((RichContentMessage) richLinkClickListener.message.getContent()).getUrl(), ((RichContentMessage) richLinkClickListener.message.getContent()).getTitle());
        }
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", RichLinkClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$10", "android.view.View", "view", "", "void"), 555);
    }

    @Override
    public void onClick(View view){
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        RichLinkListenerTrampoline trampoline = new RichLinkListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
