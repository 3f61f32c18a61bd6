/*
 * Chat row prompting the user to open VIP. The whole row is clickable through
 * OpenVipClickListener, and bind adds nothing to the base hook.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.models.WebUrlModel;

import io.rong.imlib.model.Message;

public class OpenVipMessageViewHolder extends BaseChatViewHolder<Message> {
    private TextView limitTextView;

    public OpenVipMessageViewHolder(Context context, ViewGroup viewGroup, View view) {
        super(viewGroup, R.layout.hold_chat_openvip);
        LinearLayout leftLayout = (LinearLayout) this.itemView.findViewById(R.id.linear_leftLayout);
        this.limitTextView = (TextView) this.itemView.findViewById(R.id.limit_textView);
        // The limit is read from WebUrlModel.chatEveryLimit once, at construction. A later change
        // to that value shows only in holders created afterwards.
        this.limitTextView.setText(String.format(context.getResources().getString(R.string.lable_openvip_info), Integer.valueOf(WebUrlModel.chatEveryLimit)));
        itemView.setOnClickListener(new OpenVipClickListener(this, context));
    }

    @Override // com.torletor.tc2.ui.adapter.chatsend.BaseChatViewHolder
    public void bind(Message message, int i, long j, boolean z) {
        super.bind(message, i, j, z);
    }
}
