/*
 * View holder base that remembers the BaseQuickAdapter it is attached to and leaves binding of a
 * typed item to subclasses through setData.
 */
package com.module.chatroom_zy.chatroom.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseLzViewHolder<T> extends BaseViewHolder {
    BaseQuickAdapter adapter;
    public BaseLzViewHolder(View view) {
        super(view);
    }


    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Keeps its own reference before delegating so getAdapter can return it.
        this.adapter = adapter;
        return super.setAdapter(adapter);
    }

    public abstract void setData(T data);
}
