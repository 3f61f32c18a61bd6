/*
 * Base RecyclerView holder that inflates the given layout into the parent without attaching it;
 * subclasses fill rows through bindData, which does nothing here.
 */
package com.torletor.tc2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;

public class BaseViewHolder2<T>extends RecyclerView.ViewHolder {

    public Context mContext;
    public View contentView;

    public BaseViewHolder2(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.mContext = context;
        // contentView is null when the layout has no view with this id.
        contentView = itemView.findViewById(R.id.ll_item_item);
    }

    public void bindData(T mData, int position) {

    }

}
