/*
 * Reports a tap on an image message to the adapter's onMediaClick, passing the holder's image
 * view, the bind-time position, a URI and the message's extra string. The remote URI is preferred
 * and the thumbnail URI is the fallback, so the adapter gets null only when both are null. The
 * click is routed through AspectClickGapHandler with a JoinPoint made from a static part created
 * at class load.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.net.Uri;
import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.runtime.reflect.Factory;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.aspectj.lang.JoinPoint;

class ImageClickListener implements View.OnClickListener {
    final ChatAcceptViewHolder holder;
    /**
     * Kept from bind; its content is read only when the tap is handled.
     */
    final Message message;
    final int position;

    ImageClickListener(ChatAcceptViewHolder holder, Message message, int position){
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    // Click body, run by the click aspect's around advice
    static final void onClick_aroundBody1(ImageClickListener imageClickListener, View view, JoinPoint joinPoint) {
        // The cast holds because bind attaches this listener only in its ImageMessage branch.
        Uri uri = ((ImageMessage) imageClickListener.message.getContent()).getRemoteUri();
        if (uri == null) {
            uri = ((ImageMessage) imageClickListener.message.getContent()).getThumUri();
        }
        imageClickListener.holder.adapterListener
                .onMediaClick(imageClickListener.holder.imageContent, imageClickListener.position, uri, ((ImageMessage) imageClickListener.message.getContent()).getExtra());
    }

    private static JoinPoint.StaticPart pointcut = null;
    static {
        initPointcut();
    }

    private static void initPointcut(){
        Factory factory = new Factory("ChatAcceptViewHolder.java", ImageClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatAcceptViewHolder$8", "android.view.View", "v", "", "void"), 493);
    }

    @Override
    public void onClick(View view){
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(pointcut, this,this, view);
        AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
        Object[] args = new Object[]{this, view, linkClosureAndJoinPoint};
        ImageListenerTrampoline trampoline = new ImageListenerTrampoline(args);
        aspectClickGapHandler.handleClick(trampoline.linkClosureAndJoinPoint(69648));
    }
}
