/*
 * Shows picked local media in a grid of square tiles, followed by an add tile while fewer than
 * maxCount items are present. The add tile and each media tile's delete button report to
 * OnAddActionListener through AddClickListener (action 0) and RemoveClickListener (action 1), each
 * with the holder's position. View type 1 marks the add tile and 2 a media tile. The caller owns
 * the list and must refresh the adapter after changing it.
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

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {
    private LayoutInflater inflater;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Cap on media tiles; once reached, the add tile disappears.
     */
    private int maxCount = 6;
    /**
     * Package-private because AddClickListener and RemoveClickListener call it.
     */
    OnAddActionListener addListener;
    private Context context;
    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddActionListener {
        void onAction(int action, int position);
    }

    public MediaGridAdapter(Context context,  OnAddActionListener addListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.addListener = addListener;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteButton;

        public MediaViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            deleteButton = (LinearLayout) itemView.findViewById(R.id.deleteButton);
            // rl is looked up but not kept.
            RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl_button);
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.photo_item, parent, false);
        final MediaViewHolder holder = new MediaViewHolder(view);
        // Only holders created after setOnItemClickListener get the item listener.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new MediaGridItemClickListener(this, holder));
        }
        return holder;
    }

    private boolean isAddPosition(int position) {
        // The add tile sits right after the last media item; with 2 items, position 2 is the add
        // tile.
        return position == (mediaList.size() == 0 ? 0 : mediaList.size());
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // Integer arithmetic: with screenWidth 1080 and dpToPx(6f) returning 18, the side is 1070
        // / 3 − 18 = 356 − 18 = 338 px.
        ll.width = (App.screenWidth - 10) / 3 - Globals.services.viewUtils.dpToPx(6f);
        ;
        ll.height = (App.screenWidth - 10) / 3 - Globals.services.viewUtils.dpToPx(6f);
        ;
        holder.image.setLayoutParams(ll);
        // Type 1 is the add tile. INVISIBLE hides the delete button but keeps its space, so tiles
        // stay aligned.
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.add_photo_select);
            holder.image.setOnClickListener(new AddClickListener(this, holder));

            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Safe because every non-add position is below mediaList.size().
            LocalMedia media = mediaList.get(position);
            holder.deleteButton.setOnClickListener(new RemoveClickListener(this, holder));

            int mimeType = media.getType();
            String path = "";
            // A cut-only item uses the cut path. Any compressed item uses the compressed path,
            // whether or not it was cut. All other items use the original path.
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
            // Type 1 also logs the compressed file size in whole KB, e.g. 250000 bytes logs
            // "244k". Types other than 1 and 2 load no image.
            switch (mimeType) {
                case 1:
                    if (media.isCompressed()) {
                        Log.i("compress image result", new File(media.getCompressPath()).length() / 1024 + "k");
                    }
                    GlideImageHelper.loadLocalFile(context, path, holder.image);
                    break;
                case 2:
                    GlideImageHelper.loadLocalFile(context, path, holder.image);
                    break;
            }

        }
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        // Stores the caller's list by reference and triggers no refresh; the caller must notify
        // the adapter.
        this.mediaList = mediaList;
    }

    public void setMaxCount(int maxCount) {
        // Does not notify, so the add tile changes only on the next refresh.
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // With maxCount 6, four media give 5 items (including the add tile), and six media give 6
        // with no add tile.
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }
}
