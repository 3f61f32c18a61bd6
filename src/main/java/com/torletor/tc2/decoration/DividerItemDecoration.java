/*
 * Draws a theme divider between RecyclerView items: getItemOffsets reserves the divider's
 * intrinsic size after each item, and onDraw paints the divider into that reserved space.
 * Orientation 1 stacks items vertically with a divider below each child, and 0 lays them out
 * horizontally with a divider to the right of each; the values match LinearLayoutManager's
 * VERTICAL and HORIZONTAL.
 */
package com.torletor.tc2.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 默认divider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    protected Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The drawable comes from the listDivider attribute of the given context's theme, so its
        // look follows that theme.
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        this.divider = typedArray.getDrawable(0);
        typedArray.recycle();
        setOrientation(orientation);
    }

    /**
     * Each divider spans the padded height and starts at the child's right edge plus its right
     * margin, one intrinsic width wide; every child, including the last, gets one.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int paddingTop = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; ; i++) {
            if (i >= childCount)
                return;
            View view = parent.getChildAt(i);
            int left = view.getRight() + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
            this.divider.setBounds(left, paddingTop, left + this.divider.getIntrinsicWidth(), bottom);
            this.divider.draw(canvas);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; ; i++) {
            if (i >= childCount)
                return;
            View view = parent.getChildAt(i);
            // Example: a child with bottom 200, bottomMargin 8 and a 2 px divider gets bounds from
            // 208 to 210, inside the offset reserved by getItemOffsets.
            int top = view.getBottom() + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + this.divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.orientation == 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            return;
        }
        outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == 1) {
            drawVertical(canvas, parent);
            return;
        }
        drawHorizontal(canvas, parent);
    }

    /**
     * Also called from the constructor, so any value other than 0 or 1 makes construction fail
     * with IllegalArgumentException.
     */
    public void setOrientation(int orientation) {
        if ((orientation != 0) && (orientation != 1))
            throw new IllegalArgumentException("invalid orientation");
        this.orientation = orientation;
    }
}
