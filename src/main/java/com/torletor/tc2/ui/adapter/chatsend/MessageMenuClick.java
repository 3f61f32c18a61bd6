/*
 * Opens a two-entry attach menu at the VIP mask of a sent message. The resend entry runs after a
 * VIP query with code 17. It re-sends text through emotionInputDetector or queues the image as the
 * only selected media for the chat toolbar, then deletes the original. The delete entry only
 * deletes. The holder's adapter gives access to both the input detector and deleteMessage.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.view.View;

import com.lxj.xpopup.XPopup;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.utils.ChatToolBarUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Installed by showVipMask with a builder already anchored at the mask view.
 */
class MessageMenuClick implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    final ChatSendViewHolder holder;
    final XPopup.Builder popupBuilder;
    final Message message;

    MessageMenuClick(ChatSendViewHolder holder, XPopup.Builder popupBuilder, Message message) {
        this.holder = holder;
        this.popupBuilder = popupBuilder;
        this.message = message;
    }

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChatSendViewHolder.java", MessageMenuClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.adapter.holder.ChatSendViewHolder$16", "android.view.View", "view", "", "void"), 835);
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        // This is the only listener in the package that calls allowClick on the handler before
        // handleClick.
        AspectClickGapHandler.getInstance().allowClick(clickPoint);
        AspectClickGapHandler singleClickAop = AspectClickGapHandler.getInstance();
        ProceedingJoinPoint point = new MessageMenuClickTrampoline(new Object[]{this, v, clickPoint}).linkClosureAndJoinPoint(69648);
        singleClickAop.handleClick(point);
    }

    /**
     * The menu callback matches entries by their label strings, so changing a label also requires
     * changing the comparisons below.
     */
    static final void showMessageMenu(MessageMenuClick messageMenuClick, View view, JoinPoint clickPoint) {
        Message message = messageMenuClick.message;
        messageMenuClick.popupBuilder.asAttachList(new String[]{"重发", "删除"}, null, (position, str) -> {
            if ("重发".equals(str)) {
                // The resend work is passed to queryVip as a callback; whether and when it runs is
                // decided there.
                AppServicesHolder.appServices.userApi.queryVip(messageMenuClick.holder.context, 17, () -> {
                    MessageContent messageContent = message.getContent();
                    if (messageContent instanceof TextMessage) {
                        messageMenuClick.holder.adapter.emotionInputDetector.sendOrQueueText(((TextMessage) messageContent).getContent());
                    } else if (messageContent instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) messageContent;
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(imageMessage.getThumUri().toString().replaceAll("file://",""));
                        localMedia.setCompressPath(imageMessage.getExtra().replaceAll("file://",""));
                        ChatToolBarUtils toolBarUtils = ((ChatActivity)messageMenuClick.holder.adapter.emotionInputDetector.activity).toolBarUtils;
                        // The toolbar selection is replaced by this one item and sendIndex is
                        // reset to 0 before the check, so only this image is sent.
                        toolBarUtils.selectedMedia.clear();
                        toolBarUtils.selectedMedia.add(localMedia);
                        toolBarUtils.sendIndex = 0;
                        toolBarUtils.checkChatCountAndNotify();
                    }
                    // The original is deleted for every content type once the callback runs, even
                    // one that was neither text nor image and so was not re-sent.
                    messageMenuClick.holder.adapter.deleteMessage(message);
                });
            }
            if ("删除".equals(str)) {
                messageMenuClick.holder.adapter.deleteMessage(message);
            }
        }).show();
    }
}
