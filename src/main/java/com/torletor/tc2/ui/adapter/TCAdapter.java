/*
 * Shows a list of IndexBean users. Each row has an avatar, nickname, age, online status, a line of
 * city, height and occupation, a greet icon and, for VIP viewers, a video price. addUsers appends
 * and notifies, clearUsers notifies the removal and empties the list, and getUsers exposes the
 * live list. Each bind attaches three listeners that hold the row's bean: TCAvatarClickListener
 * opens SpaceActivity, TCCallbackClickListener calls the OnTCItemClickListener set through
 * setItemClickListener, and TCChatClickListener opens ChatActivity.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.views.ZJRoundImageView;

import java.util.ArrayList;
import java.util.List;


public class TCAdapter extends RecyclerView.Adapter<TCAdapter.TCViewHolder> {

    /**
     * addUsers appends to this list and getUsers returns it directly, so outside changes alter
     * what is shown without any notify call.
     */
    private List<IndexBean> users = new ArrayList<>();

    Context context;
    OnTCItemClickListener listener;

    public TCAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input changes nothing. With 0 or 1 existing users the start is 0 and the whole
     * set refreshes. For example, 10 users plus 5 more call notifyItemRangeInserted(10, 5).
     */
    public void addUsers(List<IndexBean> users) {
        if (users != null && users.size() > 0) {
            int positionstart = 0;
            if (this.users.size() > 0) {
                positionstart = this.users.size() - 1;
            }
            this.users.addAll(users);
            if (positionstart == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionstart + 1, users.size());
            }
        }
    }

    public void clearUsers() {
        if (users.size() > 0) {
            // The size is read before clear so the notified range covers every removed row; for
            // example, 8 users give notifyItemRangeRemoved(0, 8).
            notifyItemRangeRemoved(0, users.size());
            users.clear();
        }
    }

    public List<IndexBean> getUsers() {
        return users;
    }

    @Override
    public void onBindViewHolder(final TCViewHolder holder, final int position) {
        IndexBean user = users.get(position);

        // The listeners capture the bean, not the position, so each click acts on the user that
        // was bound to the row.
        holder.itemView.setOnClickListener(new TCAvatarClickListener(this, user));
        // 打招唿
        holder.greetLayout.setOnClickListener(new TCCallbackClickListener(this, user));

        // 私聊
        holder.chatLayout.setOnClickListener(new TCChatClickListener(this, user));

        // 如果没打招唿，灰色图标
        if (user.getSayHi() == 0) {
            // The gray icon shows only when getSayHi is 0; any other value shows yellow.
            holder.sayHiIcon.setImageResource(R.drawable.icon_call_back_gray);
        } else {
            holder.sayHiIcon.setImageResource(R.drawable.icon_call_back_yellow);
        }

        // VIP 状态为 1 时显示视频价格
        String vipStatus = App.getLoginUser().getVipStatus("");

        // Only the exact string "1" shows the price; for example, a price of 30 shows "30钻石/分钟".
        // Any other status hides the price with GONE, so it takes no space.
        if (vipStatus.equals("1")) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(user.getVideoPrice() + "钻石/分钟");
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        // Builds info with " | " only between parts that are present. City "Shanghai" with no
        // height and occupation "teacher" gives "Shanghai | teacher". No city with height "170cm"
        // gives just "170cm".
        String info = "";
        // 地址
        if (!TextUtils.isEmpty(user.getCity())) {
            info = user.getCity();
            holder.cityIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cityIcon.setVisibility(View.GONE);
        }
        // 身高
        if (!TextUtils.isEmpty(user.getHeights())) {
            if (TextUtils.isEmpty(info)) {
                // info is empty in this branch, so the result is just the height.
                info = info + user.getHeights();
            } else {
                info = info + " | " + user.getHeights();
            }
        }
        // 职业
        if (!TextUtils.isEmpty(user.getOccupation())) {
            if (TextUtils.isEmpty(info)) {
                info = info + user.getOccupation();
            } else {
                info = info + " | " + user.getOccupation();
            }
        }

        holder.infoText.setText(info);
        // Concatenating with "" turns the value into a string before it goes to setText.
        holder.ageText.setText(user.getAge() + "");
        holder.nickname.setText(user.getNickName() + "");

        // Status values other than 0, 1 and 2 set no text.
        if (user.getOnlineStatus() == 1) {
            holder.onlineStatus.setText("在线");
        } else if (user.getOnlineStatus() == 0) {
            holder.onlineStatus.setText("离线");
        } else if (user.getOnlineStatus() == 2) {
            holder.onlineStatus.setText("繁忙");
        }

        GlideImageHelper.loadImageRaw(context, user.getPhoto(), holder.avatar);

    }

    @Override
    public TCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's XML layout params apply, while false leaves attaching
        // to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tc_item, parent, false);

        TCViewHolder holder = new TCViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public void setmItemClickListener(TCItemListener listener) {

    }

    public static class TCViewHolder extends RecyclerView.ViewHolder {

        LinearLayout greetLayout, chatLayout;

        ImageView sayHiIcon;
        View cityIcon;
        ZJRoundImageView avatar;
        TextView priceText, infoText;
        TextView nickname;
        TextView onlineStatus, ageText;


        public TCViewHolder(View itemView) {
            super(itemView);

            sayHiIcon = itemView.findViewById(R.id.tc_item_call_back_icon);
            greetLayout = itemView.findViewById(R.id.tc_item_call_back_layout);
            priceText = itemView.findViewById(R.id.tc_item_price_text);
            TextView sideText = itemView.findViewById(R.id.tv_wd);
            ImageView tcRight = itemView.findViewById(R.id.tc_item_right_icon);
            chatLayout = itemView.findViewById(R.id.tc_item_chat_layout);
            LinearLayout contentLayout = itemView.findViewById(R.id.ll_dazhaohu);
            avatar = itemView.findViewById(R.id.tc_item_avatar);
            nickname = itemView.findViewById(R.id.tc_item_nickname);
            onlineStatus = itemView.findViewById(R.id.tc_item_onlinestatus);
            ageText = itemView.findViewById(R.id.tc_item_ageText);
            infoText = itemView.findViewById(R.id.tc_item_info_text);
            ViewGroup tagGroup = itemView.findViewById(R.id.locationInfo);
            cityIcon = itemView.findViewById(R.id.tc_item_city_icon);
        }
    }

    public interface TCItemListener {
    }

    public interface OnTCItemClickListener {
        void onItemClick(IndexBean bean);
    }

    /**
     * Among these listeners, only TCCallbackClickListener reads this, and it checks for null
     * before calling.
     */
    public void setItemClickListener(OnTCItemClickListener listener) {
        this.listener = listener;
    }

}
