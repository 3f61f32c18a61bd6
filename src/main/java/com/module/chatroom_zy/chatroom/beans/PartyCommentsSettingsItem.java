/*
 * Renders a room-settings notice as one white tip, colors the first occurrence of the item's
 * highlight text, and registers the tip as clickable.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.chatroom_zy.R;

public class PartyCommentsSettingsItem extends BaseItemModel<PartyCommentBean> {

    public final static int ROOM_SETTING = 100;

    public final static int ENTRY_ROOM_TIP = 101;

    public PartyCommentsSettingsItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_normal_tip;
    }

    /**
     * Colors only the first match of contentStyle with #73fdff. For content "Room name changed to
     * Fun" and style "Fun", indexOf gives 21, so characters 21 to 24 are colored. If the style is
     * absent, indexOf returns -1 and the text is returned unstyled.
     */
    private SpannableString getStyleContentSpannableString(String content, String contentStyle) {
        SpannableString styleContent = new SpannableString(content);
        int startIndex = content.indexOf(contentStyle);
        int endIndex = startIndex + contentStyle.length();
        if (startIndex >= 0) {
            styleContent.setSpan(new ForegroundColorSpan(Color.parseColor("#73fdff")), startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return styleContent;
    }

    @Override
    public void setData(PartyCommentBean item) {
        setGone(R.id.tv_party_comments_normal_tip, false);

        if (!TextUtils.isEmpty(item.content)) {
            setText(R.id.tv_party_comments_normal_tip, item.content);
            // White is set on every bind so a reused row does not keep an earlier color.
            setTextColor(R.id.tv_party_comments_normal_tip, Color.parseColor("#ffffff"));
            setGone(R.id.tv_party_comments_normal_tip, true);
            if (!TextUtils.isEmpty(item.hightlightContent)) {
                TextView textView = getView(R.id.tv_party_comments_normal_tip);
                SpannableString spannableString = getStyleContentSpannableString(item.content, item.hightlightContent);
                // LinkMovementMethod makes the TextView handle touches on clickable spans; the
                // span added here is only a color span.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString);
            }
            // Only rows with content are registered for clicks.
            addOnClickListener(R.id.tv_party_comments_normal_tip);
        }
    }

}
