/*
 * Shows a grid of picked local media followed by one trailing add tile while the count is below
 * the limit. getItemCount adds that tile when medias.size() is less than maxCount, and
 * getItemViewType marks the position equal to medias.size() as type 1. onBindViewHolder gives type
 * 1 an add icon and an AddButtonClickListener. Every other tile gets a visible delete button and a
 * thumbnail loaded through GlideImageHelper. Taps come back through actionListener.onPhotoAction
 * (0 for add, 1 for delete) and, if it was set before holders were created, through
 * itemClickListener.onItemClick.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.common.globals.Globals;
import com.torletor.tc2.utils.GlideImageHelper;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackAddAdapter extends RecyclerView.Adapter<FeedbackAddAdapter.FeedbackViewHolder> {

    private LayoutInflater inflater;
    /**
     * setMedias replaces this reference without copying it. The adapter sends no notify call
     * itself, so the caller must refresh after changing it.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    /**
     * Defaults to 6. Once medias holds this many items, the add tile is no longer counted.
     */
    private int maxCount = 6;
    private Context context;
    OnFeedbackActionListener actionListener;
    protected OnFeedbackItemClickListener itemClickListener;

    public FeedbackAddAdapter(Context context, OnFeedbackActionListener actionListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * True only for the position equal to the media count. For example, with 3 media, positions 0
     * to 2 are media and position 3 is the add tile.
     */
    private boolean isAddButton(int position) {
        int size = medias.size();
        return position == (size == 0 ? 0 : size);
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_feedback_add_item, parent, false);
        FeedbackViewHolder holder = new FeedbackViewHolder(view);
        // The listener is checked only here, so setOnItemClickListener must run before holders are
        // created; holders that already exist get no item click listener.
        if (itemClickListener != null) {
            view.setOnClickListener(new PhotoItemClickListener(this, holder));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, int position) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Sizes the image for four columns: 10 is taken off the screen width before dividing, then
        // 6 dp comes off the width and 8 dp off the height. For example, a screenWidth of 1080
        // gives 1070 / 4 = 267 px before the dp amounts are subtracted.
        params.width = (App.screenWidth - 10) / 4 - Globals.services.viewUtils.dpToPx(6.0F);
        params.height = (App.screenWidth - 10) / 4 - Globals.services.viewUtils.dpToPx(8.0F);
        holder.imageView.setLayoutParams(params);
        if (getItemViewType(position) == 1) {
            holder.imageView.setImageResource(R.drawable.icon_adds_gray);
            holder.imageView.setOnClickListener(new AddButtonClickListener(this, holder));
            // INVISIBLE hides the delete button but keeps its space, so the add tile lines up with
            // the media tiles.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new DeleteButtonClickListener(this, holder));
            LocalMedia media = medias.get(position);
            int mediaType = media.getType();
            String path;
            // A compressed path wins whenever the media is compressed. The cut path is used only
            // when the media is cut but not compressed, and otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Media types other than 1 and 2 load no image.
            switch (mediaType) {
                case 1:
                    // 图片
                    if (media.isCompressed())
                        Log.i("compress image result", new File(media.getCompressPath()).length() / 1024 + "k");

                    GlideImageHelper.loadLocalFile(context, path, holder.imageView);
                    break;
                case 2:
                    // 视频
                    GlideImageHelper.loadLocalFile(context, path, holder.imageView);
                    break;
            }

        }

    }


    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // With maxCount 6: 0 media gives 1 tile (the add tile only), 5 media give 6 tiles, and 6
        // or more give just the media count.
        if (medias.size() < maxCount) {
            return medias.size() + 1;
        } else {
            return medias.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddButton(position)) {
            return 1;
        }
        return 2;
    }


    public class FeedbackViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout deleteView;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.feedback_image);
            deleteView = itemView.findViewById(R.id.del_container);
            RelativeLayout delContainer = itemView.findViewById(R.id.feedback_image_container);
        }
    }

    public void setOnItemClickListener(OnFeedbackItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface OnFeedbackItemClickListener {
        void onItemClick(int index, View view);
    }

    public interface OnFeedbackActionListener {
        /**
         * Action 0 comes from the add tile and action 1 from a delete button; index is the
         * holder's adapter position at click time.
         */
        void onPhotoAction(int action, int index);
    }
}
