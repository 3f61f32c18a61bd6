/*
 * Base class for item delegates used with BaseQuickAdapter lists and a pull-to-refresh frame. It
 * implements the item click, long-click, child-click, load-more and refresh callbacks as no-ops.
 * The long-click callbacks return false, so the event is not consumed. Subclasses override the
 * callbacks they need and must implement onCreateItemModel to build a BaseItemModel for each view
 * type.
 */
package com.module.chatroom_zy.chatroom.beans;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class LzItemDelegate<T> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener,
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,PtrHandler{
    public void onRefreshBegin(PtrFrameLayout frame){}
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a refresh only when the library's default check says the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    public abstract BaseItemModel<T> onCreateItemModel(ViewGroup parent, int viewType) ;
}
