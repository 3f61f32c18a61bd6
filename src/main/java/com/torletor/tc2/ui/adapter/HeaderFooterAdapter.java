/*
 * Wraps another adapter and places header rows before its items and footer rows after them,
 * translating positions and view types between the two. Each header is a layout id with a data
 * object, given view type 1,000,000 plus its index when added; it is created as a CommonViewHolder
 * and bound through the subclass's bindHeaderViewHolder. Item rows are created and bound by the
 * wrapped adapter, with the header count taken off their position. When attached, grid and
 * staggered grid layouts give header and footer rows the full width.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its view types must not equal any header or footer type, because onCreateViewHolder checks
     * those maps first.
     */
    protected RecyclerView.Adapter wrappedAdapter;

    private SparseArrayCompat<SparseArrayCompat> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();


    /**
     * Constructor
     *
     * @param adapter The adapter being wrapped
     */
    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        //bind the wrappedAdapter
        wrappedAdapter = adapter;
    }

    //header && footer 相关
    private int getWrappedItemCount() {
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
    }


    /**
     * The first header gets type 1,000,000 and the second 1,000,001; since keys only grow, a
     * header's index in headerViews equals its row position, which getItemViewType relies on. No
     * refresh is triggered here.
     */
    public void addHeader(int layout, Object data) {
        SparseArrayCompat arrayCompat = new SparseArrayCompat();
        arrayCompat.put(layout, data);
        int viewType = headerViews.size() + 1_000_000;
        headerViews.put(viewType, arrayCompat);
    }


    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        if (headerViews == null) {
            return 0;
        }
        return headerViews.size();
    }


    /**
     * With 2 headers and 5 items, positions 7 and up are footers.
     */
    public boolean isFooter(int pos) {
        return pos >= getHeaderCount() + getWrappedItemCount();
    }

    @Override
    public int getItemCount() {
        return getWrappedItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 items, position 1 gives header type 1,000,001 and position 4 asks
        // the wrapped adapter for its position 2.
        if (isHeader(position)) {
            return headerViews.keyAt(position);
        }

        if (isFooter(position)) {
            // -headerlist -wrappedSize
            return footerViews.keyAt(position - getHeaderCount() - getWrappedItemCount());
        }

        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    public boolean isHeader(int position) {
        return getHeaderCount() > position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();

            // Header and footer types fill a whole grid row; other rows keep the span sizes of the
            // lookup set before, or take one span if there was none.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int i = getItemViewType(position);
                    if (headerViews.get(i) != null) {
                        return gridManager.getSpanCount();
                    } else if (footerViews.get(i) != null) {
                        return gridManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    } else {
                        return 1;//每个item占一个span宽度
                    }
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }

    }


    protected abstract void bindHeaderViewHolder(CommonViewHolder holder, int position, int layout, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            int type =  getItemViewType(position);
            // Each header's inner array holds one entry, layout id to data, so keyAt(0) is the
            // layout.
            int layout = headerViews.get(type).keyAt(0);
            Object object = headerViews.get(type).get(layout);
            // The cast holds because onCreateViewHolder builds every header holder as a
            // CommonViewHolder.
            bindHeaderViewHolder((CommonViewHolder) holder, position, layout, object);
            return;
        }

        // Footer rows are not bound; their view is supplied when the holder is created.
        if (isFooter(position)) {
            return;
        }

        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (headerViews.get(viewType) != null) {
            int type =  viewType;
            int layout = headerViews.get(type).keyAt(0);
            return CommonViewHolder.obtain(parent.getContext(), null, parent, layout, -1);
        }

        if (footerViews.get(viewType) != null) {
            return new CommonViewHolder(parent.getContext(),footerViews.get(viewType));
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // A staggered grid has no span lookup, so each header or footer row is given full width
        // through its layout params when it is attached.
        int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sgllp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                //占所有的栏位
                sgllp.setFullSpan(true);
            }
        }

    }

}
