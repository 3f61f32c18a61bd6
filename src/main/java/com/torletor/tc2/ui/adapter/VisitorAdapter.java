/*
 * Shows recent visitors' avatars in a RecyclerView, from a list that grows through addVisitors and
 * is emptied by clearVisitors. Each bind loads the photo with Glide from GlideImageHelper's base
 * URL plus the photo path. The photo is clear when the logged-in user's
 * "RecentVidistorActivityVip" status is "1" and blurred otherwise. A VisitorClickListener carrying
 * that visitor is attached to the row.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.VisitorBean;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.views.ZJRoundImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.VisitorViewHolder> {
    /**
     * getVisitors returns this list itself, so a caller that changes it must notify the adapter
     * afterwards.
     */
    private List<VisitorBean> visitors = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    public VisitorAdapter(Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
    }



    /**
     * Null or empty input is ignored; otherwise the visitors are appended and every row is
     * refreshed.
     */
    public void addVisitors(List<VisitorBean> visitors) {
        if (visitors != null && visitors.size() > 0) {
            this.visitors.addAll(visitors);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing on an empty list; otherwise it announces removal of every row and empties the
     * list.
     */
    public void clearVisitors() {
        if (visitors.size() > 0) {
            notifyItemRangeRemoved(0, visitors.size());
            this.visitors.clear();
        }
    }

    public List<VisitorBean> getVisitors() {
        return visitors;
    }

    class VisitorViewHolder extends RecyclerView.ViewHolder {
        ZJRoundImageView avatar;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.hiv_logo);
        }
    }



    @Override
    public void onBindViewHolder(VisitorViewHolder holder, int position) {
        VisitorBean visitor = visitors.get(position);
        // The status is read at bind time, so a row keeps its clear or blurred look until it is
        // bound again. getVipStatus must not return null here.
        if(App.getLoginUser().getVipStatus("RecentVidistorActivityVip").equals("1")){
            RequestBuilder<Drawable> load1 = Glide.with(context).load(GlideImageHelper.getBaseUrl() + visitor.getPhoto());
            RequestBuilder<Drawable> placeholder = load1.placeholder(R.mipmap.icon_placholder);
            placeholder.into(holder.avatar);
        }else {
            // Without the VIP status the visitor's photo is shown blurred
            RequestBuilder<Drawable> load = Glide.with(context).load(GlideImageHelper.getBaseUrl() + visitor.getPhoto() ).transform(new BlurTransformation(15, 1));
            RequestBuilder<Drawable> placeholder = load.placeholder(R.mipmap.default_vip2);
            placeholder.into(holder.avatar);
        }
        // The listener holds the visitor object itself rather than its position.
        holder.itemView.setOnClickListener(new VisitorClickListener(this, visitor));
    }

    @Override
    public VisitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitorViewHolder(inflater.inflate(R.layout.item_visitor,null));
    }

    @Override
    public int getItemCount() {
        return this.visitors.size();
    }
}
