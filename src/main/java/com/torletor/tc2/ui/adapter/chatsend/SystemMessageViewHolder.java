package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.models.WebUrlModel;

import io.rong.imlib.model.Message;

/**
 * Row of a local system message (sender "-102"): the config's service notice in the middle of the
 * list. The adapter does not bind these rows, so the text is set when the holder is made.
 */
public class SystemMessageViewHolder extends BaseChatViewHolder<Message> {
    private TextView noticeText;

    public SystemMessageViewHolder(Context context, ViewGroup viewGroup, View view) {
        super(viewGroup, R.layout.hold_chat_system_message);
        this.noticeText = (TextView) this.itemView.findViewById(R.id.text_system_notice);
        this.noticeText.setText(WebUrlModel.serviceMessage);
    }
}
