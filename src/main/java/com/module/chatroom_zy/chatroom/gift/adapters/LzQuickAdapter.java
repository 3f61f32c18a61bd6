/*
 * Adapts BaseQuickAdapter so that row holders come from an LzItemDelegate and each bound item is
 * handed straight to its BaseLzViewHolder.
 */
package com.module.chatroom_zy.chatroom.gift.adapters;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.chatroom_zy.chatroom.adapters.BaseLzViewHolder;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.torletor.app.R;

public class LzQuickAdapter<T> extends BaseQuickAdapter<T, BaseLzViewHolder<T>> {
    private final LzItemDelegate<T> itemDelegate;

    public LzQuickAdapter(final LzItemDelegate<T> itemDelegate) {
        // Layout id 0 is passed because onCreateDefViewHolder is overridden to take holders from
        // the delegate instead of inflating a layout.
        super(0);
        this.itemDelegate = itemDelegate;
    }

    @Override
    public void convert(final BaseLzViewHolder<T> helper, final T t) {
        // Registers the tvSure and tvCancel child views so their clicks reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.tvSure);
        helper.addOnClickListener(R.id.tvCancel);
        helper.setData(t);
    }

    @Override
    public BaseLzViewHolder<T> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return itemDelegate.onCreateItemModel(parent,viewType).getViewHolder();
    }
}
