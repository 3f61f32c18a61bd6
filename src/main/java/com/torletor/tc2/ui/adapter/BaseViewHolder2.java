/*
 * Generic RecyclerView holder that inflates its own item layout from a resource id, with a bind
 * hook for subclasses.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {


    public BaseViewHolder2(int res, ViewGroup parent, int itemViewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(res, parent, false));
    }


    public void bind(T data, int position) {

    }

}
