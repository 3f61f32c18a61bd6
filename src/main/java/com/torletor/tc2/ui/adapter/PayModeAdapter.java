/*
 * Shows payment scene options as rows, each with a name and an icon that Glide fetches from
 * GlideImageHelper.getVideoBaseUrl() plus the scene's icon path. A row's background marks the
 * scene whose select flag is 1. Each bind attaches a PayModeItemClickListener for that position;
 * on a tap it flags that scene alone, tells the OnPayModeSelectedListener and redraws the list.
 * setScenes swaps in a new list and redraws.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.torletor.app.R;
import com.torletor.tc2.models.PayScenes;
import com.torletor.tc2.utils.GlideImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 功能描述: 支付场景选择器
 */
public class PayModeAdapter extends RecyclerView.Adapter {

    /**
     * The empty list is replaced by whatever the constructor receives, which may be null;
     * getItemCount treats null as no rows.
     */
    List<PayScenes> scenes = new ArrayList<>();
    /**
     * Package-private so PayModeItemClickListener can reach it at click time.
     */
    OnPayModeSelectedListener itemClickListener;
    private Context context;

    public PayModeAdapter(Context context, List<PayScenes> scenes) {
        this.context = context;
        this.scenes = scenes;
    }

    public void setScenes(List<PayScenes> scenes) {
        this.scenes = scenes;
        notifyDataSetChanged();
    }

    public void setListener(PayModeListener listener) {
    }

    public void setItemClickListener(OnPayModeSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayModeViewHolder vh = (PayModeViewHolder) holder;
        vh.nameText.setText(scenes.get(position).payScenesName);
        // The icon path is appended to the base URL as plain text; RESOURCE caches the decoded
        // result on disk, and the cross-fade lasts 500 ms.
        Glide.with(context)
                .load(GlideImageHelper.getVideoBaseUrl() + scenes.get(position).icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(vh.iconView);
        // Any select value other than 1 counts as unselected.
        if (scenes.get(position).getSelect() == 1) {
            vh.container.setBackgroundResource(R.drawable.pay_mode_selected);
        } else {
            vh.container.setBackgroundResource(R.drawable.pay_mode_unselected);
        }
        vh.itemView.setOnClickListener(new PayModeItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_mode, parent, false);
        return new PayModeViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so an id follows the index rather than the scene.
        return position;
    }

    public interface PayModeListener {
    }

    public static class PayModeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView iconView;
        TextView nameText;

        public PayModeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.name_text);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

    public interface OnPayModeSelectedListener {
        void onSceneSelected(PayScenes payScenes);
    }
}
