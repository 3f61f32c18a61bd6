/*
 * Multi-type list adapter whose holders come from an LzItemDelegate chosen by view type and which
 * bind themselves through setData.
 */
package com.module.chatroom_zy.chatroom.adapters;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;

public class LzMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseLzViewHolder<T>> {
    private final LzItemDelegate<T> itemCreator;
    public LzMultiItemQuickAdapter(LzItemDelegate<T> itemCreator) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        this.itemCreator = itemCreator;
    }

    @Override
    public void convert(BaseLzViewHolder<T> helper, T item) {
        // All binding is left to the holder, so each holder type decides how its item is shown.
        helper.setData(item);
    }

    @Override
    public BaseLzViewHolder<T> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The delegate builds an item model for the view type, and only that model's holder is
        // returned to the base adapter.
        return itemCreator.onCreateItemModel(parent, viewType).getViewHolder();
    }
}
