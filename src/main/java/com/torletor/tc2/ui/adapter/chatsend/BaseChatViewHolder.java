/*
 * Base row holder that inflates layout resource i from the parent's context without attaching it
 * to viewGroup. It gives subclasses a bind hook whose default body does nothing.
 */
package com.torletor.tc2.ui.adapter.chatsend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseChatViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseChatViewHolder(ViewGroup viewGroup, int i) {
        super(((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(i, viewGroup, false));
    }

    public void bind(T t, int i, long j, boolean z) {
    }
}
