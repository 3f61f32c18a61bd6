/*
 * Shows a two-column feed of video cards mixed with match slots, and opens a review screen when a
 * card is tapped. setVideos and appendVideos build the shown list from every video received so
 * far, plus null entries at positions taken from a server config. getItemViewType reads the same
 * config to pick each slot's type, and onCreateViewHolder builds either a video card or a match
 * holder. Video cards read their data back from the adapter's list by position, and they pass the
 * whole list to the review screen.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseViewHolder2;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.VideoReviewActivity;
import com.torletor.tc2.ui.adapter.chatsend.FateSpeedMatchViewHolder;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends RecyclerView.Adapter<BaseViewHolder2<HotVideo>> {


    Context context;

    /**
     * The list actually shown: every received video plus null entries at the placeholder
     * positions.
     */
    List<HotVideo> videos = new ArrayList<>();
    /**
     * Every video passed to setVideos since the last clearVideos, without placeholders. The shown
     * list is rebuilt from it on each call.
     */
    private ArrayList<HotVideo> allVideos=new ArrayList<>();

    public VideoAdapter(Context context) {
        this.context = context;
        LayoutInflater.from(context);
    }

    /**
     * Used only for match holders. The width is half the screen and the height is that plus 10 dp,
     * e.g. on a 1080 px screen, 540 wide by 540 + dpToPx(10) high.
     */
    private void resizeItem(RecyclerView.ViewHolder holder) {
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        ViewGroup.LayoutParams contentParams = viewHolder.contentView.getLayoutParams();
        int screenWidth = App.screenWidth;
        contentParams.width = (int) (screenWidth * 0.5);
        contentParams.height = (int) (screenWidth * 0.5 + Globals.services.viewUtils.dpToPx(10.0F));
        viewHolder.contentView.setLayoutParams(contentParams);
    }


    /**
     * Adds to what is already held rather than replacing it, and does not notify; appendVideos
     * does the notifying. Example: with 4 videos held and config keys "2" and "10", a null goes in
     * at index 2, and key 10 is beyond the 5 rows and skipped.
     */
    public void setVideos(List<HotVideo> videos) {
        this.allVideos.addAll(videos);
        this.videos.clear();
        // The clone is an ArrayList, which keeps the Serializable cast in the card click handler
        // valid.
        this.videos = (ArrayList<HotVideo>) allVideos.clone();

        // Keys of the config are list positions that get an empty slot
        JSONObject jsonObject = WebUrlModel.fateSpeedMatchTwo;
        if (jsonObject != null) {
            Map<?, ?> map = jsonObject.getInnerMap();
            List<Integer> positions = new ArrayList<>();
            for (Object key : map.keySet()) {
                positions.add(Integer.valueOf(String.valueOf(key)));
            }
            // Keys must parse as integers. They are inserted in ascending order so each lands at
            // its own index; keys beyond the current list size are skipped.
            Collections.sort(positions);
            for (int position : positions) {
                if (position <= this.videos.size()) {
                    this.videos.add(position, null);
                }
            }
        }
    }


    /**
     * Null or empty input is ignored. With 0 or 1 items already present, positionStart stays 0 and
     * the whole list is refreshed; else the rows after positionStart, placeholders included, are
     * reported as inserted.
     */
    public void appendVideos(List<HotVideo> videos) {
        if (videos != null && videos.size() > 0) {

            int positionStart = 0;
            if (this.videos.size() > 0) positionStart = this.videos.size() - 1;
            this.setVideos(videos);

            if (positionStart == 0) {
                notifyDataSetChanged();
            } else {
                // Example: 5 rows before the call gives positionStart 4. If the list grows to 9
                // rows, 4 rows are reported as inserted, starting at index 5.
                notifyItemRangeInserted(positionStart + 1, this.videos.size() - positionStart - 1);
            }
        }
    }

    /**
     * Empties both lists and reports every shown row as removed. It does nothing when no rows are
     * shown.
     */
    public void clearVideos() {

        if (this.videos.size() > 0) {
            int removedCount = this.videos.size();
            this.allVideos.clear();
            this.videos.clear();
            notifyItemRangeRemoved(0, removedCount);
        }
    }

    /**
     * Returns the live list, placeholders included, not a copy.
     */
    public List<HotVideo> getVideos() {
        return this.videos;
    }

    @Override
    public BaseViewHolder2<HotVideo> onCreateViewHolder(ViewGroup parent, int viewType) {

        // 1: video item, 2: fate speed match item
        BaseViewHolder2 baseViewHolder;
        // These types match getItemViewType. Type 1 builds a video card. Type 2 builds a match
        // holder with 2 dp left, 5 dp top and 4 dp right padding and the half-screen size. Any
        // other type yields null.
        if (viewType == 1) {
            baseViewHolder = new ViewHolder(context, parent);
        } else if (viewType == 2) {
            baseViewHolder = new FateSpeedMatchViewHolder(context, parent);
            int intTop = Globals.services.viewUtils.dpToPx(5F);
            int intLeft = Globals.services.viewUtils.dpToPx(2F);
            int intRight = Globals.services.viewUtils.dpToPx(4F);
            baseViewHolder.itemView.setPadding(intLeft, intTop, intRight, 0);
            resizeItem(baseViewHolder);
        } else {
            baseViewHolder = null;
        }
        return baseViewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // Both holder types receive the list entry at this position, which is null where setVideos
        // left a placeholder.
        if (holder instanceof ViewHolder) {
            holder.bindData(videos.get(position), position);
        } else if (holder instanceof FateSpeedMatchViewHolder) {
            holder.bindData(videos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The slot is type 2 only when the config lookup for this position returns exactly
        // "fate_speed_match"; otherwise it is type 1.
        int count = 1;

        String mode = AppServicesHolder.appServices.storageUtils.getStringByIndex(WebUrlModel.fateSpeedMatchTwo, position);
        if (StringUtils.isNotEmpty(mode) && "fate_speed_match".equals(mode)) {
            count = 2;
        }
        return count;
    }


    class ViewHolder extends BaseViewHolder2<HotVideo> {
        @BindView(R.id.img)
        ImageView ivVideo;
        @BindView(R.id.tv_name)
        TextView tvName;//简介
        @BindView(R.id.tv_review_num)
        TextView tvReviewNum;
        @BindView(R.id.tv_coutry)
        ShapedImageView ivNationFlag;
        @BindView(R.id.tv_content)
        TextView tvCountryName;
        @BindView(R.id.ll_tag)
        LinearLayout mLLNation;
        @BindView(R.id.rl_content)
        RelativeLayout content;
        @BindView(R.id.tv_play)
        TextView tv_play;

        /**
         * Reads the video from the adapter list at position, which is the same entry
         * onBindViewHolder passes in.
         */
        @Override
        public void bindData(HotVideo hotVideo, int position) {
            HotVideo video = videos.get(position);
            //设置视频封面
            if (ivVideo.getTag(R.id.img) == null
                    || !video.getCover().equals(ivVideo.getTag(R.id.img))) {
                ivVideo.setTag(R.id.img, video.getCover());
                if (video.getIsLock() == 1) {
                    ImageLoader2.displayImage800(ivVideo, video.getCover());
                } else {
                    ImageLoader2.displayImage(video.getCover(), ivVideo);
                }
            }
            // Makes the card half the screen wide and 50 dp taller than it is wide.
            RelativeLayout.LayoutParams homeLayoutparams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            int screenWidth = App.screenWidth;
            homeLayoutparams.width = (int) (screenWidth * 0.5);
            homeLayoutparams.height = (int) (screenWidth * 0.5 + Globals.services.viewUtils.dpToPx(50.0F));
            content.setLayoutParams(homeLayoutparams);

            // Names longer than 8 characters keep their first 8 and get "..." added, e.g.
            // "abcdefghij" becomes "abcdefgh...".
            if (video.getNickName().length() > 8) {
                tvCountryName.setText(video.getNickName().substring(0, 8) + "...");
            } else {
                tvCountryName.setText(video.getNickName());
            }

            tvName.setText(video.getContent());
            tvReviewNum.setText(video.getCount() + "");
            ImageLoader2.displayImage200(ivNationFlag, video.getPhoto());
            //屏蔽对应的信息
            ivNationFlag.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvReviewNum.setVisibility(View.GONE);
            tvCountryName.setVisibility(View.GONE);

            // The view count is shown only in tv_play, because the other text views were hidden
            // just above.
            tv_play.setText(video.getCount() + "");
            // The listener captures this bind's position. The review screen receives the whole
            // shown list, placeholders included, together with that index into it.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent videoReview = new Intent(VideoAdapter.this.context, VideoReviewActivity.class);
                    videoReview.putExtra("list", (Serializable) VideoAdapter.this.videos);
                    videoReview.putExtra("position", position);
                    Log.d("VideoAdapter", "onClick: position " + position + "," + VideoAdapter.this.videos.get(position).getUrl() + "," + VideoAdapter.this.videos.get(position).getCover());
                    Log.d("VideoAdapter", "onClick: iamgePath " + GlideImageHelper.getBaseUrl());
                    VideoAdapter.this.context.startActivity(videoReview);
                }
            });
        }

        /**
         * Inflates item_video through the base holder, then binds the fields. The bind must come
         * after super so that itemView exists.
         */
        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_video);
            ButterKnife.bind(this, this.itemView);
        }
    }
}
