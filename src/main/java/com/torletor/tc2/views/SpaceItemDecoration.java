/*
 * Adds horizontal gaps between RecyclerView items. Every item gets spacing on its left. With edge
 * spacing on, the item at edgePosition also gets it on its right.
 */
package com.torletor.tc2.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration  extends RecyclerView.ItemDecoration {

    private int spacing;

    private boolean useEdgeSpacing; //是否使用边缘间距

    private int edgePosition;

    /**
     * 使用边缘间距
     * @param spacing
     * @param edgePosition 边缘的position
     */
    public SpaceItemDecoration(int spacing, boolean useEdgeSpacing, int edgePosition) {
        this.spacing = spacing;
        this.useEdgeSpacing = useEdgeSpacing;
        this.edgePosition = edgePosition;
    }

    /**
     * Edge spacing stays off, so edgePosition is never read.
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (useEdgeSpacing) {
            // Adapter position is compared, not child index, so the match holds after scrolling.
            // For example, with edgePosition 4 and spacing 10, item 4 gets 10 on both sides and
            // every other item gets 10 on the left only.
            if (parent.getChildAdapterPosition(view) == edgePosition) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
            }
        } else {
            outRect.left = spacing;
        }
    }


}
