/*
 * Feeds a RecyclerView with the users waiting for the mic. Each row shows a circular portrait
 * loaded through Glide, the nickname, a 1-based queue number and a gender icon and background.
 * When the list is null or empty and an empty view has been set, the adapter shows one placeholder
 * row wrapping that view instead. refreshWaitingUsers and setEmptyView both replace state and
 * redraw every row. Row taps go to the registered OnWaitItemClickListener with the position and
 * the user.
 */
package com.module.chatroom_zy.chatroom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.common.AppContext;
import com.module.chatroom_zy.chatroom.beans.User;
import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.module.chatroom_zy.utils.ResUtil;
import com.torletor.app.R;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.List;

public class WaitingGuestListAdapter  extends RecyclerView.Adapter<WaitingGuestListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private View mEmptyView;
    /**
     * View-type codes. getItemViewType returns only ITEM_TYPE_EMPTY or ITEM_TYPE_NORMAL, and
     * onCreateViewHolder treats any code other than ITEM_TYPE_EMPTY as a normal row.
     */
    private int ITEM_TYPE_HEADER = 0x0001, ITEM_TYPE_FOOTER = 0x0002, ITEM_TYPE_EMPTY = 0x0003, ITEM_TYPE_NORMAL = 0x0000;
    /**
     * The list is held by reference, not copied; null is treated the same as an empty list.
     */
    private List<User> mWaitingUsers;
    public OnWaitItemClickListener mOnWaitItemClickListener;

    public WaitingGuestListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With no users but an empty view set, this reports one row for the placeholder. With no
        // empty view, an empty or null list gives zero rows.
        int count = mWaitingUsers != null ? mWaitingUsers.size() : 0;
        if (count == 0 && mEmptyView != null) {
            return 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mEmptyView != null && (mWaitingUsers == null || mWaitingUsers.size() == 0)) {
            return ITEM_TYPE_EMPTY;
        }

        return ITEM_TYPE_NORMAL;
    }

    public void refreshWaitingUsers(List<User> users) {
        // Replaces the whole list and redraws every row, so positions and queue numbers are
        // recomputed.
        mWaitingUsers = users;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        // The redraw is needed because, with an empty list, the item count changes between 0 and 1
        // when the empty view is set or cleared.
        notifyDataSetChanged();

    }

    public void setOnWaitItemClickListener(OnWaitItemClickListener listener) {
        mOnWaitItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // The placeholder row has no user to bind. The size check stops a position past the
        // current list from reaching get().
        if (itemViewType == ITEM_TYPE_HEADER || itemViewType == ITEM_TYPE_FOOTER
                || itemViewType == ITEM_TYPE_EMPTY ||
                position >= mWaitingUsers.size()) {
            return;
        }
        final User user = mWaitingUsers.get(position);
        Glide.with(AppContext.context).load(GlideImageHelper.getBaseUrl() + user.getPortrait())
                .dontAnimate()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPortrait);

        holder.tvUserName.setText(user.getNickname());
        // The queue number is 1-based, so position 0 shows "1" and position 4 shows "5".
        holder.tvNumber.setText(String.valueOf(position + 1));

        // Gender 1 picks the male icon and background; any other value, including 0, falls to the
        // female ones.
        holder.iftvGender.setText(ResUtil.getString(user.getGender() == 1 ?
                R.string.icon_male : R.string.icon_female));

        holder.llAge.setBackgroundResource(user.getGender() == 1 ?
                R.drawable.bg_age_male : R.drawable.bg_age_female);

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and user are captured when the row is bound, so a tap reports the
                // values from this row's last bind.
                if (mOnWaitItemClickListener != null) {
                    mOnWaitItemClickListener.onItemClick(position, user);
                }
            }
        });
    }

    @Override
    public WaitingGuestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder row wraps the single view given to setEmptyView rather than inflating a
        // new one.
        if (viewType == ITEM_TYPE_EMPTY) {
            return new WaitingGuestListAdapter.ViewHolder(mEmptyView);
        }
        // attachToRoot is false because RecyclerView attaches row views itself.
        View itemView = mInflater.inflate(R.layout.item_wait_list, parent, false);
        WaitingGuestListAdapter.ViewHolder holder = new WaitingGuestListAdapter.ViewHolder(itemView);
        holder.ivPortrait = itemView.findViewById(R.id.iv_portrait);
        holder.tvUserName = itemView.findViewById(R.id.tv_user_name);
        holder.tvNumber = itemView.findViewById(R.id.tv_number);
        holder.llAge = itemView.findViewById(R.id.ll_age);
        holder.iftvGender = itemView.findViewById(R.id.iftv_gender);
        holder.tvAge = itemView.findViewById(R.id.tv_age);
        holder.rlLayout = itemView.findViewById(R.id.rl);
        holder.flWealthLevel = itemView.findViewById(R.id.fl_wealth_level);
        return holder;
    }

    /**
     * Holds a row's subviews, which onCreateViewHolder looks up once. The adapter fills them in
     * onBindViewHolder rather than through setData.
     */
    public class ViewHolder extends BaseLzViewHolder<User> {
        ImageView ivPortrait;
        TextView tvUserName, tvNumber;
        LinearLayout llAge;
        IconFontTextView iftvGender;
        TextView tvAge;
        RelativeLayout rlLayout;
        ViewGroup flWealthLevel;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(User data) {

        }
    }

    /**
     * Receives row taps with the position and user captured at bind time.
     */
    public interface OnWaitItemClickListener {
        void onItemClick(int position, User user);
    }
}
