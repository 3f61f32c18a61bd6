/*
 * Gives each grid cell left and right offsets that add up to one spacing between neighbouring
 * columns, so all columns keep equal width. Top and bottom offsets depend on the row. The spacing
 * is 1dp in px, taken from Globals.services.viewUtils once per decoration.
 */
package com.torletor.tc2.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.globals.Globals;

/**
 * Even spacing (1dp) between the items of a grid of spanCount columns: inside spacing only, or also
 * along the outer edges when includeEdge is set.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final boolean includeEdge;
    private final int spacing = Globals.services.viewUtils.dpToPx(1.0F);

    public SpaceItemDecoration(int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 3 px and 3 columns: the lefts are 3, 2, 1 and the rights are 1,
            // 2, 3. Each inner gap is then 1 + 2 = 3 px, and both outer edges are 3 px.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // The same example without edges gives lefts 0, 1, 2 and rights 2, 1, 0, so inner gaps
            // are 3 px and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row gets no top offset, so spacing appears only between rows.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
