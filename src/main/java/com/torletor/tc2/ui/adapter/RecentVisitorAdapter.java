/*
 * Shows recent visitors' avatars in a RecyclerView, loading each photo with Glide from
 * GlideImageHelper's base URL joined to the bean's photo path, with a placeholder and a
 * RoundedCornersTransform. Every row gets a RecentVisitorClickListener that opens the visitor list
 * screen whichever avatar was tapped. The list starts empty and getItemCount is simply its size.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.VisitorBean;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitorAdapter extends RecyclerView.Adapter<RecentVisitorAdapter.VisitorViewHolder> {

    Context context;
    private LayoutInflater inflater;
    private List<VisitorBean> visitors;

    public RecentVisitorAdapter(Context context) {
        // Created non-null here so getItemCount needs no null check.
        this.visitors = new ArrayList<VisitorBean>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentVisitorAdapter.VisitorViewHolder holder, int position) {

        VisitorBean bean = visitors.get(position);
        // Logs each bound position under the "devtag" tag.
        Log.e("devtag", "onBindViewHolder " + position);

        // The URL is the base from GlideImageHelper followed directly by the bean's photo path;
        // the placeholder shows until the load completes.
        com.bumptech.glide.Glide.with(context).load(GlideImageHelper.getBaseUrl() + bean.getPhoto()).placeholder(R.drawable.icon_star_logo_small).dontAnimate()
                .transform(new RoundedCornersTransform(context, 5)).into(holder.avatarImage);
        // The listener holds only the adapter, not the bean, so every row leads to the same
        // screen.
        holder.itemView.setOnClickListener(new RecentVisitorClickListener(this));
    }

    @NonNull
    @Override
    public RecentVisitorAdapter.VisitorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root element are not
        // applied.
        return new RecentVisitorAdapter.VisitorViewHolder(inflater.inflate(R.layout.item_recent_visitor_list, null));
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    class VisitorViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.imageView);
        }
    }
}
