/*
 * Reacts to scrolling of the ChatActivity message list. When a drag starts it clears pending
 * callbacks on the adapter's handler and hides the input panel and soft keyboard. After
 * scrollToPositionSmart sets isVipUser for a target below the visible rows, the next onScrolled
 * finishes the jump.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import androidx.recyclerview.widget.RecyclerView;

public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                activity.chatAdapter.handler.removeCallbacksAndMessages(null);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.chatAdapter.handler.removeCallbacksAndMessages(null);
                activity.inputDetector.hidePanelAndShowInput(false);
                activity.inputDetector.hideSoftInput();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if(activity.isVipUser){
            activity.isVipUser = false;
            // n is the target's index among the attached children. For example, selectedCount 42
            // with first visible 40 gives child 2, which is scrolled to the top. An out-of-range n
            // falls back to the last item.
            int n = activity.selectedCount-activity.layoutManager.findFirstVisibleItemPosition();
            if (0 <= n && n < activity.messageList.getChildCount()) {
                int top = activity.messageList.getChildAt(n).getTop();
                activity.messageList.scrollBy(0,top);
            } else {
                activity.messageList.scrollToPosition(activity.chatAdapter.getItemCount()-1);
            }
        }
    }
}
