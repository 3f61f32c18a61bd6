/*
 * Frame that stacks a comments RecyclerView under a small unread-count badge. updateUnreadCount
 * adds to a running total and shows the badge while the total is above zero. The total drops to
 * zero and the badge hides when the badge is tapped or the list reaches its bottom.
 */
package com.module.chatroom_zy.squeak.live.party.views.PartyComments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.squeak.live.myroom.views.PartyCommentsRecyclerView;

/**
 * 房间评论区：评论列表和“新消息”提示。读者不在底部时新消息只计数，点提示或滑到底部清零。
 */
public class PartyCommentsLayout extends FrameLayout {

    public PartyCommentsRecyclerView liveChatListView;

    private final TextView mUnreadTip;
    /**
     * Running total across updateUnreadCount calls; only clearUnreadCount resets it.
     */
    private int mUnreadCount;

    public PartyCommentsLayout(Context context) {
        this(context, null);
    }

    public PartyCommentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        liveChatListView = new PartyCommentsRecyclerView(context);
        addView(liveChatListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mUnreadTip = new TextView(context);
        mUnreadTip.setTextColor(Color.WHITE);
        mUnreadTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 6dp in pixels, reused as 6dp vertical padding, 12dp horizontal padding and an 18dp
        // corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mUnreadTip.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0x99, about 60% opaque black.
        background.setColor(0x99000000);
        background.setCornerRadius(padding * 3);
        mUnreadTip.setBackground(background);
        mUnreadTip.setVisibility(GONE);
        mUnreadTip.setOnClickListener(v -> {
            liveChatListView.scrollToBottom();
            clearUnreadCount();
        });
        // Added after the list, so FrameLayout draws it on top; it is pinned to the bottom-start
        // corner.
        addView(mUnreadTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        liveChatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once no more content lies below, that is, when
                // the list sits at its bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    clearUnreadCount();
                }
            }
        });
    }

    public void setActivityChatRoom(ActivityChatRoom activityChatRoom) {
        liveChatListView.setActivityChatRoom(activityChatRoom);
    }

    public void updateUnreadCount(int count) {
        // Adds rather than sets: counts of 3 then 2 show "5条新消息". A negative count can bring the
        // total to 0 or below, which hides the badge without resetting the total.
        mUnreadCount += count;
        mUnreadTip.setText(mUnreadCount + "条新消息");
        mUnreadTip.setVisibility(mUnreadCount > 0 ? VISIBLE : GONE);
    }

    private void clearUnreadCount() {
        mUnreadCount = 0;
        mUnreadTip.setVisibility(GONE);
    }
}
