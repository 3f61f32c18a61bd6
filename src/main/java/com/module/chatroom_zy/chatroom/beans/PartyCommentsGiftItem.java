/*
 * Renders a gift notice as one tip text, optionally recolored from the message's extra JSON.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.module.chatroom_zy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyCommentsGiftItem extends BaseItemModel<PartyCommentBean> {

    public PartyCommentsGiftItem(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public int setItemLayoutRes() {
        return R.layout.base_party_layout_comment_gift;
    }

    @Override
    public void setData(PartyCommentBean item) {
        // Hidden first so that a recycled row with empty content shows nothing.
        setGone(R.id.tv_party_comments_tip, false);

        if (!TextUtils.isEmpty(item.content)) {
            setText(R.id.tv_party_comments_tip, item.content);
            setGone(R.id.tv_party_comments_tip, true);

            if (!TextUtils.isEmpty(item.extra)) {
                try {
                    // extra is a JSON object keyed by the message type as a string, and its value
                    // is itself JSON text. For example, with type 7, extra
                    // {"7":"{\"textColor\":\"#ff0000\"}"} turns the tip red.
                    String text = new JSONObject(item.extra).optString(String.valueOf(item.type));
                    if (!TextUtils.isEmpty(text)) {
                        String contentColor = new JSONObject(text).optString("textColor");
                        if (!TextUtils.isEmpty(contentColor)) {
                            setTextColor(R.id.tv_party_comments_tip, Color.parseColor(contentColor));
                        }
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    // Bad JSON and color strings that Color.parseColor rejects are both only
                    // logged, leaving the current text color.
                    e.printStackTrace();
                }
            }
        }
    }
}
