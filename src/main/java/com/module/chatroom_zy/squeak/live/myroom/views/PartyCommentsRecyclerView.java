/*
 * A RecyclerView that lists chat-room comments: its constructor builds a multi-type adapter and a
 * PartyCommentsLayoutManager, and the PartyCommentsRecyclerListener operations pass through to
 * them. One anonymous delegate both maps each view type number to an item model and handles child
 * taps and long presses, sending them to the ActivityChatRoom given through setActivityChatRoom.
 * Data calls are skipped when the adapter is null, and removeOverflow trims the oldest comments
 * later on the view's message queue. setActivityChatRoom must be called before any item can be
 * tapped, because the click handlers use that activity without a null check.
 */
package com.module.chatroom_zy.squeak.live.myroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.adapters.BaseLzViewHolder;
import com.module.chatroom_zy.chatroom.adapters.LzMultiItemQuickAdapter;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.module.chatroom_zy.chatroom.beans.PartyCommentBean;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsAddFriendItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsGameItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsGiftItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsNormalItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsSettingsItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsSystemItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsUnknowItem;
import com.module.chatroom_zy.chatroom.beans.PartyCommentsUserHandleItem;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.chatroom.gift.listeners.PartyCommentsRecyclerListener;
import com.module.chatroom_zy.chatroom.widgets.PartyCommentsLayoutManager;
import com.module.chatroom_zy.utils.UserInfoUtils;
import com.torletor.app.App;

import java.util.ArrayList;
import java.util.List;

public class PartyCommentsRecyclerView extends RecyclerView implements PartyCommentsRecyclerListener {
    private Context mContext;
    private PartyCommentsLayoutManager mLayoutManager;
    private LzItemDelegate<PartyCommentBean> mItemDelegate;
    public BaseQuickAdapter<PartyCommentBean, BaseLzViewHolder<PartyCommentBean>> mListAdapter;

    /**
     When the list grows beyond MAX_SIZE, the overflow plus CACHE_SIZE of the oldest messages are removed
     */
    public static int CACHE_SIZE = 16;
    /**
     * Computed once when the class loads, so it is 416 with the default CACHE_SIZE; assigning
     * CACHE_SIZE later does not change MAX_SIZE.
     */
    public static int MAX_SIZE = CACHE_SIZE + 400;
    private ActivityChatRoom activityChatRoom;

    public ActivityChatRoom getActivityChatRoom() {
        return activityChatRoom;
    }

    public void setActivityChatRoom(ActivityChatRoom activityChatRoom) {
        this.activityChatRoom = activityChatRoom;
    }

    public PartyCommentsRecyclerView(Context context) {
        this(context, null);
    }

    public PartyCommentsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so setComponentFeature runs exactly once per instance.
     */
    public PartyCommentsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setComponentFeature();
    }

    private void setComponentFeature() {
        //Add proxy pattern, which is responsible for coordinating various view controls
        mItemDelegate = new LzItemDelegate<PartyCommentBean>() {

            /**
             Create view controls according to their types
             * @param parent
             * @param viewType
             * @return
             */
            @Override
            public BaseItemModel<PartyCommentBean> onCreateItemModel(@NonNull ViewGroup parent, int viewType) {
                // View type numbers pick the item model, for example 3 gives a gift row; 1, 4 and
                // any other number fall through to the unknown item.
                switch (viewType) {
                    case 0://NORMAL
                        return new PartyCommentsNormalItem(parent, viewType);
                    case 3:
                        return new PartyCommentsGiftItem(parent, viewType);
                    case 2:
                        return new PartyCommentsSystemItem(parent, viewType);
                    case 5:
                        return new PartyCommentsUserHandleItem(parent,viewType);
                    case 6:
                        return new PartyCommentsGameItem(parent,viewType);
                    case 7:
                        return new PartyCommentsSettingsItem(parent,viewType);
                    case 8:
                        return new PartyCommentsAddFriendItem(parent,viewType);
                    default:
                }
                return new PartyCommentsUnknowItem(parent, viewType);
            }

            /**
             * click Events
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's backing list, and that row's comment author is
                // turned into a User for the dialogs below.
                User user = UserInfoUtils.commentUser2User(mListAdapter.getData().get(position).commentUser);
                // The login uid is stored as a string and parsed to a long here, so a non-numeric
                // uid throws NumberFormatException.
                if (Long.parseLong(App.getLoginUser().getuId()) == user.getUserId()){
                    //Ignore self-clicks
                } else {
                    //Same gender opens the gift popup, otherwise the user info dialog
                    if (App.getLoginUser().getSex().equals("1") && user.getGender() == 1){
                        activityChatRoom.showGiftPopup(user);
                    } else if (App.getLoginUser().getSex().equals("0") && user.getGender() == 0){
                        activityChatRoom.showGiftPopup(user);
                    } else {
                        activityChatRoom.partyUserInfoComponent.showUserInfoDialog(activityChatRoom, user, "", 1);
                    }
                }
            }

            /**
             Long press to call the popup keyboard
             * @param adapter
             * @param view
             * @param position
             * @return
             */
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Fills the input with "@name " plus a trailing space so typing can start at once;
                // returning true consumes the press.
                activityChatRoom.showEtComment("@" + mListAdapter.getData().get(position).commentUser.name + " ");
                return true;
            }
        };

        // The same delegate object serves as the row factory and as every click listener
        // registered below.
        mListAdapter = new LzMultiItemQuickAdapter<PartyCommentBean>(mItemDelegate);
        mListAdapter.setOnItemChildClickListener(mItemDelegate);
        mListAdapter.setOnItemLongClickListener(mItemDelegate);
        mListAdapter.setOnItemChildLongClickListener(mItemDelegate);
        // Load-more and up-fetch are turned off because rows only arrive through setNewData and
        // addData.
        mListAdapter.setEnableLoadMore(false);
        mListAdapter.setUpFetchEnable(false);
        setAdapter(mListAdapter);

        mLayoutManager = new PartyCommentsLayoutManager(mContext);
        setLayoutManager(mLayoutManager);
        setNestedScrollingEnabled(false);
        // Keeps at most 10 spare views of type 0, the normal comment row, in the recycle pool.
        getRecycledViewPool().setMaxRecycledViews(0,10);
    }

    @Override
    public void scrollToBottom() {
        if (mListAdapter != null) {
            // Jumps with no animation to the last index of the adapter's list.
            scrollToPosition(mListAdapter.getData().size() - 1);
        }
    }

    @Override
    public void scrollToBottom(boolean isScrollSmooth) {
        if (mListAdapter != null && mListAdapter.getData() != null && mListAdapter.getData().size() > 0) {
            if (isScrollSmooth) {
                // When the last visible row is more than three rows above the end, the view first
                // jumps to size-3 so the smooth scroll only animates a few rows. For example, with
                // 100 rows and row 40 last visible, it jumps to 97 and then animates to 99; a
                // value of -1 (nothing laid out) skips the jump.
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                int destinationOffset = mListAdapter.getData().size() - 3;//Offset by 3 items
                if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition < destinationOffset) {
                    scrollToPosition(destinationOffset);
                }
            }
            smoothScrollToPosition(mListAdapter.getData().size() - 1);
        }
    }

    @Override
    public void setNewData(List<PartyCommentBean> data) {
        if (mListAdapter != null && data != null) {
            // A null list is ignored, so the current comments stay on screen.
            mListAdapter.setNewData(data);
        }
    }

    public void notifyDataSetChanged() {
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(PartyCommentBean data) {
        if (mListAdapter != null && data != null) {
            mListAdapter.addData(data);
        }
    }

    @Override
    public void addData(List<PartyCommentBean> data) {
        if (mListAdapter != null && data != null) {
            mListAdapter.addData(data);
        }
    }

    @Override
    public List<PartyCommentBean> getData() {
        if (mListAdapter != null) {
            return mListAdapter.getData();
        } else {
            // With no adapter, this returns a new empty list, and changes to it never reach the
            // view.
            return new ArrayList<PartyCommentBean>();
        }
    }

    @Override
    public int getSize() {
        if (mListAdapter != null) {
            return mListAdapter.getData().size();
        }
        return 0;
    }

    @Override
    public void removeItem(int position) {
        if (mListAdapter != null) {
            mListAdapter.remove(position);
        }
    }

    /**
     Delete multiple ones, delete as many as required, so as not to delete them one by one
     */
    @Override
    public void removeOverflow() {
        // Posted so the trim runs later on the UI thread, after work already queued there, rather
        // than during the caller's add.
        final Runnable runnable = () -> {
            if (mListAdapter == null) {
                return;
            }
            if (mListAdapter.getData().isEmpty()) {
                return;
            }
            // Example: 430 rows gives an overflow of 14, so 14 + 16 = 30 of the oldest rows are
            // removed, leaving 400.
            int overflow = mListAdapter.getData().size() - MAX_SIZE;
            if (overflow > 0) {
                int removeCount = overflow + CACHE_SIZE;
                int removeIndex = 0;
                for (int i = 0; i < removeCount; i++) {
                    if (!mListAdapter.getData().isEmpty()) {
                        // Removes from the adapter's backing list directly; removeIndex counts the
                        // actual removals so the notification range matches them.
                        mListAdapter.getData().remove(0);
                        removeIndex++;
                    } else {
                        break;
                    }
                }
                // A single range notification covers every removed row instead of one notification
                // per row.
                mListAdapter.notifyItemRangeRemoved(0, removeIndex);
            }
        };
        post(runnable);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (mListAdapter != null) {
            mListAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public interface OnItemClickListener {
        void onItemChildClick(final BaseQuickAdapter<PartyCommentBean, BaseLzViewHolder<PartyCommentBean>> adapter, final View view, final int position);

        void onItemChildLongClick(final BaseQuickAdapter<PartyCommentBean, BaseLzViewHolder<PartyCommentBean>> adapter, final View view, final int position);
    }

    public OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void setScrollingEnabled(boolean scrollingEnabled) {
        // Scrolling is switched on or off inside the custom layout manager, not in the view
        // itself.
        if (mLayoutManager != null) {
            mLayoutManager.setScrollEnabled(scrollingEnabled);
        }
    }

    @Override
    public synchronized void refreshAddFriendCommentStatus(long userId) {
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The view is itself the RecyclerView that listener users work with.
        return this;
    }

    @Override
    public PartyCommentsLayoutManager getLayoutManager(){
        // A covariant override that returns the custom manager field, so callers get
        // PartyCommentsLayoutManager without a cast.
        if (mLayoutManager != null){
            return mLayoutManager;
        } else {
            return null;
        }
    }
}
