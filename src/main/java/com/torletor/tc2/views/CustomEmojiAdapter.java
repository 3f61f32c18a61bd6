/*
 * Shows one page of a shared emoji list in a grid-style adapter. The constructor fixes a page
 * index and page size, and getCount, getItem, getItemId and getView all offset the adapter
 * position by page * pageSize to reach the backing list. Each cell inflates item_emoji_normal once
 * and keeps its name and image views in a ViewHolder stored as the view tag. It then loads the
 * emoji as a GIF with Glide and sets its name.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.app.R;
import com.torletor.tc2.models.CustomEmoji;

import java.util.List;

public class CustomEmojiAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    // 记录总共有多少表情
    private List<CustomEmoji> emojis;

    // 记录当前是第几页
    private int page;
    private int pageSize;

    public CustomEmojiAdapter(Context context, List<CustomEmoji> list, int page, int size) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        emojis = list;
        this.page = page;
        this.pageSize = size;
    }

    // 最后一页只显示剩余的表情
    @Override
    public int getCount() {
        // Example with 50 emojis and pageSize 21: on page 0, 50 <= 21 is false, so the count is
        // 21; on page 2, 50 <= 63 is true, so the count is 50 - 42 = 8. An empty list on page 0
        // gives 0.
        return emojis.size() <= (page + 1) * pageSize ? emojis.size() - page * pageSize : pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Turns a position on this page into a list index; on page 1 with pageSize 21, position 3
        // reads index 24.
        return emojis.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Uses the absolute list index as the id, so ids stay distinct across pages built on the
        // same list.
        return position + page * pageSize;
    }

    public void setPage(int page) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_emoji_normal, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.normalName);
            TextView emojiPriceText = (TextView) convertView.findViewById(R.id.item_gridview_gifts_tv_goodprice);
            holder.emojiView = (ImageView) convertView.findViewById(R.id.normal_emoji);
            FrameLayout emojiPriceLayout = (FrameLayout) convertView.findViewById(R.id.emojiPriceLayout);
            ImageView emojiPriceBG = (ImageView) convertView.findViewById(R.id.emojiPriceBG);
            ImageView emojiPriceICON = (ImageView) convertView.findViewById(R.id.emojiPriceICON);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set as its tag on first inflation, so no
            // lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // 显示图片表情
        CustomEmoji e = emojis.get(position + page * pageSize);
        ImageView emojiView = holder.emojiView;
        com.bumptech.glide.RequestBuilder request = Glide.with(context).asGif();
        // The full URL is the GlideImageHelper base URL followed by the emoji's own url;
        // default_img shows while loading and on error, memory caching is skipped, and the disk
        // cache keeps everything.
        request.load(com.torletor.tc2.utils.GlideImageHelper.getBaseUrl() + e.getUrl());
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.placeholder(R.mipmap.default_img))
                .error(R.mipmap.default_img)).skipMemoryCache(true)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(emojiView);
        holder.nameView.setText(e.getName());
        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public ImageView emojiView;
    }
}
