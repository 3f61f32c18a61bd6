/*
 * Wraps one inflated item view and caches its child views by id, for list adapters that recycle
 * rows through the view's tag. obtain inflates a new row and builds a holder when no convertView
 * is given; otherwise it takes the holder stored in that view's tag and updates its position.
 * getView fills the SparseArray cache on first lookup, and setText2 uses it and returns the holder
 * so calls can chain.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private int position;
    private SparseArray<View> views;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<>();
        // Putting the holder in the view's tag is what lets obtain recover it from a recycled
        // convertView; the two-argument constructor does not do this.
        this.itemView.setTag(this);
    }

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    public static CommonViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new CommonViewHolder(context, itemView, parent, position);
        } else {
            // Assumes convertView was produced by this method, so its tag holds a
            // CommonViewHolder.
            CommonViewHolder holder = (CommonViewHolder)convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    // looks up a child view once and caches it by id
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            // A null result is stored as well, but get then returns null again, so a missing id is
            // searched for on every call.
            this.views.put(viewId, view);
        }

        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // caller assigns the result.
        return (T)view;
    }

    public CommonViewHolder setText2(int viewId, String text) {
        TextView view = this.<TextView>getView(viewId);
        view.setText(text);
        return this;
    }
}
