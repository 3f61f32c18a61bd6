/*
 * Chat row that renders a message's extra field as HTML with tappable links. bind hands the extra,
 * or an empty string when it is empty, to showLinkText. showLinkText builds clickable text via
 * TwoButtonDialog.toClickableHtml with linkListener as the handler. A tapped link's string then
 * reaches handleLinkAction.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.view.dialogs.twobutton.TwoButtonDialog;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.torletor.tc2.utils.StringUtils;

import io.rong.imlib.model.Message;

public class LinkMessageViewHolder extends BaseChatViewHolder<Message> {
    Context context;
    private TextView linkTextView;
    /**
     * Receives each tapped link with its link string and forwards both to handleLinkAction on this
     * holder.
     */
    TwoButtonDialog.HtmlLinkHandler linkListener = new TwoButtonDialog.HtmlLinkHandler() {
        @Override // com.common.view.dialogs.twobutton.TwoButtonDialog.HtmlLinkHandler
        public void onLinkClicked(View view, String str) {
            LinkMessageViewHolder.this.handleLinkAction(view, str);
        }
    };

    public LinkMessageViewHolder(Context context, ViewGroup viewGroup, View view) {
        super(viewGroup, R.layout.hold_chat_sent_msg_c);
        this.context = context;
        this.linkTextView = (TextView) this.itemView.findViewById(R.id.text_proclamation);
    }

    // Opens the charge screen named by the tapped link.
    private void handleLinkAction(View view, String str) {
        // Matching is exact and case-sensitive: "vip" opens VIPChargeActivity and "coin" opens
        // CoinsChargeActivity. Any other string, including null, starts nothing. The two checks
        // are separate ifs, but at most one can match.
        if ("vip".equals(str)) {
            System.out.println(str);
            this.context.startActivity(new Intent(this.context, VIPChargeActivity.class));
        }
        if ("coin".equals(str)) {
            this.context.startActivity(new Intent(this.context, CoinsChargeActivity.class));
        }
    }

    private void showLinkText(String str) {
        // Input that StringUtils.isEmpty reports as empty is replaced by "", so toClickableHtml
        // always receives a string and a reused row loses its old text.
        if (StringUtils.isEmpty(str)) {
            str = "";
        }
        CharSequence text = TwoButtonDialog.toClickableHtml(str, this.linkListener);
        this.linkTextView.setText(text);
        // Without LinkMovementMethod, the TextView would not pass taps to the link spans, and
        // linkListener would never fire.
        this.linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override // com.torletor.tc2.ui.adapter.chatsend.BaseChatViewHolder
    public void bind(Message message, int i, long j, boolean z) {
        super.bind(message, i, j, z);
        // With a null message, the text view keeps whatever it showed before.
        if (message != null) {
            String extra = message.getExtra();
            if (StringUtils.isNotEmpty(extra)) {
                showLinkText(extra);
            } else {
                showLinkText("");
            }
        }
    }
}
