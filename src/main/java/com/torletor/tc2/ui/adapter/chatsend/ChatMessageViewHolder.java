/*
 * Sent-message chat row built on hold_cloud_chat_sent_message. Its bind adds nothing to the base
 * class's empty hook, so the row shows only what that layout itself defines.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torletor.app.R;

import io.rong.imlib.model.Message;

public class ChatMessageViewHolder extends BaseChatViewHolder<Message> {
    public ChatMessageViewHolder(Context context, ViewGroup viewGroup, View view) {
        super(viewGroup, R.layout.hold_cloud_chat_sent_message);
    }

    @Override // com.torletor.tc2.ui.adapter.chatsend.BaseChatViewHolder
    public void bind(Message message, int i, long j, boolean z) {
        super.bind(message, i, j, z);
    }
}
