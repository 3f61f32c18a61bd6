/*
 * RecyclerView adapter that shows CostRank entries in the chatroom_item_rank layout, numbering
 * rows from 4 and joining age and city with a comma, dropping the city when it is empty. The list
 * can be swapped wholesale through notifyGoddessAdapter, which redraws every row. Clicks go to an
 * optional OnItemClickListener. The listener set at bind time replaces the one set at creation and
 * can also open SpaceActivity through the hosting BaseActivity.
 */
package com.module.chatroom_zy.chatroom.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.models.CostRank;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.List;

public class ContributionListAdapter extends RecyclerView.Adapter<ContributionListAdapter.ViewHolder> {

    List<CostRank> mGoddessRankList;
    Context mContext;
    OnItemClickListener mItemClickListener;


    public ContributionListAdapter(Context context, List<CostRank> goddessRankList) {
        mContext = context;
        mGoddessRankList = goddessRankList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mGoddessRankList == null ? 0 : mGoddessRankList.size();
    }

    public OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Replaces the reference rather than copying it, then redraws every row because no finer
     * change notification is given.
     */
    public void notifyGoddessAdapter(List<CostRank> dates) {
        this.mGoddessRankList = dates;
        notifyDataSetChanged();
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so the RecyclerView itself attaches the row.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chatroom_item_rank, viewGroup, false));
        /** 此处是整个的大局部点击事件 */
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    /** 转换再回调 */
                    int position = (int) v.getTag();
                    mItemClickListener.onItemClick(mGoddessRankList.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Final so the click listener created below captures this row's item rather than looking
        // it up by position later.
        final CostRank costRank = mGoddessRankList.get(i);
        /** 传递位置,根据点击事件对其进行处理 */
        viewHolder.itemView.setTag(i);
        /** 此处是单个条目的小局部点击事件 */
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // Passes the user id and sex as strings to SpaceActivity only when the logged-in
            // user's sex string is "1" and this entry's sex is 0; mContext must be a BaseActivity
            // or the cast throws.
            @Override
            public void onClick(View v) {
                /** 仅当登录用户性别为"1"且条目性别为0时跳转空间页 */
                if (App.getLoginUser().getSex().equals("1") && costRank.getSex() == 0){
                    ((BaseActivity) mContext).jumpActivityExtra(SpaceActivity.class, String.valueOf(costRank.getuId()), String.valueOf(costRank.getSex()));
                }
                // Runs on every click after the optional jump, whether or not the sex check
                // passed.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(costRank);
                }

            }
        });

        /** 排名 */
        int rank = Integer.valueOf(i + 4);
        // Position 0 is labelled "4" and position 5 is labelled "9".
        viewHolder.mTvRank.setText(rank + "");
        /** 设置头像 */
        if (!costRank.getPhoto().equals(viewHolder.mIvPhoto.getTag())) {
            // The photo URL is kept as the view's tag, so a recycled holder already showing the
            // same photo skips reloading the image.
            viewHolder.mIvPhoto.setTag(costRank.getPhoto());
            ImageLoader2.displayThumb100(viewHolder.mIvPhoto, costRank.getPhoto());
        }
        /** 设置昵称 */
        viewHolder.mTvNickName.setText(costRank.getNickName());
        /** 设置年龄城市 */
        viewHolder.mTvAgeAndAddress.setText(costRank.getAge() + (!TextUtils.isEmpty(costRank.getCity()) ? "," + costRank.getCity() : ""));
        /** 魅力值 */
        viewHolder.tvCharm.setText(costRank.getValue());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored and this falls through to the full bind above.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the CostRank of the clicked row.
         */
        void onItemClick(CostRank costRank);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** 排名 */
        TextView mTvRank;
        /** 头像 */
        ImageView mIvPhoto;
        /** 昵称 */
        TextView mTvNickName;
        /** 年龄和地址 */
        TextView mTvAgeAndAddress;
        /** 魅力值*/
        TextView tvCharm;

        public ViewHolder(View convertView) {
            super(convertView);
            // Each view is looked up once per holder so that binding does not repeat findViewById
            // calls.
            mTvRank = convertView.findViewById(R.id.tv_rank);
            mTvNickName = convertView.findViewById(R.id.tv_nick_name);
            mTvAgeAndAddress = convertView.findViewById(R.id.tv_info);
            mIvPhoto = convertView.findViewById(R.id.iv_friend_photo);
            tvCharm = convertView.findViewById(R.id.tv_charm_num);
        }
    }
}
