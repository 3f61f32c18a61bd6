/*
 * RecyclerView adapter that shows GoddessRank entries in the same chatroom_item_rank layout,
 * numbering rows from 4 and adding the ic_xin icon to each. The info line joins age and city with
 * a comma, so age 25 with an empty city shows just "25". One click listener is made per holder; it
 * reads the position tag written at bind time and hands the current item to an optional
 * OnItemClickListener. notifyBilionaireAdapter swaps the list and redraws everything.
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

import com.torletor.app.R;
import com.torletor.tc2.models.GoddessRank;
import com.torletor.tc2.utils.ImageLoader2;

import java.util.List;

public class GlamourListAdapter extends RecyclerView.Adapter<GlamourListAdapter.ViewHolder> {
    List<GoddessRank> mConstRankList;
    private Context mContext;
    OnItemClickListener mItemClickListener;

    public GlamourListAdapter(Context context, List<GoddessRank> constRankList) {
        mContext = context;
        mConstRankList = constRankList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn until data is supplied.
        return mConstRankList == null ? 0 : mConstRankList.size();
    }

    public OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Replaces the reference rather than copying it, then redraws every row.
     */
    public void notifyBilionaireAdapter(List<GoddessRank> dates) {
        this.mConstRankList = dates;
        notifyDataSetChanged();
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Read by position; the click listener later fetches by the same position through the tag.
        final GoddessRank goddessRank = mConstRankList.get(i);
        /** 传递位置,根据点击事件对其进行处理 */
        viewHolder.itemView.setTag(i);
        // Set on every bind, so the photo is always center-cropped whatever the layout specifies.
        viewHolder.mIvPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        /** 排名 */
        int rank = Integer.valueOf(i + 4);
        // Position 0 is labelled "4" and position 2 is labelled "6".
        viewHolder.mTvRank.setText(rank + "");
        /** 设置图标 */
        viewHolder.mIvIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_xin));
        /** 设置头像 */
        if (!goddessRank.getPhoto().equals(viewHolder.mIvPhoto.getTag())) {
            // The URL tag lets a recycled holder already showing this photo skip reloading it.
            viewHolder.mIvPhoto.setTag(goddessRank.getPhoto());
            ImageLoader2.displayThumb100(viewHolder.mIvPhoto, goddessRank.getPhoto());
        }
        /** 设置昵称 */
        viewHolder.mTvNickName.setText(goddessRank.getNickName());
        /** 设置年龄城市 */
        viewHolder.mTvAgeAndAddress.setText(goddessRank.getAge() + (!TextUtils.isEmpty(goddessRank.getCity()) ? "," + goddessRank.getCity() : ""));
        /** 魅力值 */
        viewHolder.tvCharm.setText(goddessRank.getValue());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chatroom_item_rank, viewGroup, false));
        /** 此处是整个的大局部点击事件 */
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    /** 转换再回调 */
                    int position = (int) v.getTag();
                    mItemClickListener.onItemClick(mConstRankList.get(position));
                }
            }
        });
        return viewHolder;
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the GoddessRank of the clicked row.
         */
        void onItemClick(GoddessRank goddessRank);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** 排名 */
        TextView mTvRank;
        /** 头像 */
        ImageView mIvPhoto;
        /** icon */
        ImageView mIvIcon;
        /** 昵称 */
        TextView mTvNickName;
        /** 年龄和地址 */
        TextView mTvAgeAndAddress;
        /** 魅力值*/
        TextView tvCharm;

        public ViewHolder(View convertView) {
            super(convertView);
            mTvRank = convertView.findViewById(R.id.tv_rank);
            mTvNickName = convertView.findViewById(R.id.tv_nick_name);
            mTvAgeAndAddress = convertView.findViewById(R.id.tv_info);
            mIvPhoto = convertView.findViewById(R.id.iv_friend_photo);
            // Unlike ContributionListAdapter's holder, this one also looks up the icon view, which
            // every bind fills.
            mIvIcon = convertView.findViewById(R.id.iv_common_icon);
            tvCharm = convertView.findViewById(R.id.tv_charm_num);
        }
    }
}
