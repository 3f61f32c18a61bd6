/*
 * Adds a top gap of offset pixels above each RecyclerView item. When skipFirst is true, the item
 * at adapter position 0 gets no gap.
 */
package com.torletor.tc2.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopOffsetDecoration extends RecyclerView.ItemDecoration{
    int offset;
    boolean skipFirst=false;

    public TopOffsetDecoration(int offset) {

        this.offset = offset;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call sets outRect to zero, so an item skipped below ends up with no gap at all.
        super.getItemOffsets(outRect, view, parent, state);
        if(!skipFirst){
            outRect.top =offset;
        }else{
            if(parent.getChildAdapterPosition(view)!=0){
                outRect.top =offset;
            }
        }
    }
}
