/*
 * Lays out a grid whose own size, when the parent does not fix it, is worked out from one measured
 * item. onMeasure loops over every adapter position and has measureItemSize measure a child into
 * the shared itemSize array. It then adds one item's extent for each new row or column. In
 * vertical orientation the height grows by one item height per row and the width is a single item
 * width; horizontal orientation swaps the two. A dimension whose mode is EXACTLY keeps the
 * parent's size instead.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按子项尺寸测量自身大小的GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Written by measureItemSize and read by onMeasure. Index 0 is the width plus left and right
     * margins, and index 1 is the height plus top and bottom margins. When a measurement is
     * skipped or throws, the values from the previous measurement stay, even across onMeasure
     * calls.
     */
    private int[] itemSize = new int[2];    //item 的宽和高

    public FullyGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * 测量第一个子项的宽高（含外边距），结果写入itemSize
     */
    private void measureItemSize(RecyclerView.Recycler recycler, RecyclerView.State state, int position,
                                 int widthSpec, int heightSpec, int[] itemSize) {
        // The position only decides whether to measure at all; the view measured is always the one
        // for adapter position 0, so every loop iteration yields the same size.
        if (position < state.getItemCount()) {
            try {
                View child = recycler.getViewForPosition(0);//绑定数据 返回的view
                if (child != null) {
                    RecyclerView.LayoutParams childLP = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The layout manager's padding is taken off the available space, and the
                    // child's own layout width and height decide the resulting spec.
                    int childWidSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            this.getPaddingLeft() + this.getPaddingRight(), childLP.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            this.getPaddingTop() + this.getPaddingBottom(), childLP.height);
                    child.measure(childWidSpec, childHeightSpec);
                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    itemSize[0] = width + childLP.leftMargin + childLP.rightMargin;
                    itemSize[1] = height + childLP.bottomMargin + childLP.topMargin;
                    // Handed back to the recycler after measuring so the view can be reused for
                    // layout.
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                // Any failure while getting or measuring the view is only logged, leaving itemSize
                // as it was.
                e.printStackTrace();
            }


        }
    }

    /**
     * 宽高为EXACTLY时使用父容器给定的尺寸，否则按子项尺寸累加
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = 0;
        int height = 0;
        int widthSize = View.MeasureSpec.getSize(widthSpec); //父容器推荐的尺寸，实际尺寸需要从头布局计算
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        // With no items the loop does not run, and both sizes stay 0 unless their mode is EXACTLY.
        int count = getItemCount();
        final int orientation = getOrientation();
        final int spanCount = getSpanCount();//每行item的个数
        for (int i = 0; i < count; i++) {
            // Both specs are UNSPECIFIED, so their size value i does not cap the child the way an
            // AT_MOST or EXACTLY spec would.
            measureItemSize(recycler, state, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);

            /**
             * 根据布局方向分别处理
             */
            if (orientation == GridLayoutManager.HORIZONTAL) {
                //横向
                if (i % spanCount == 0) {
                    width += itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                // A new row starts at every multiple of spanCount. For example, vertical with
                // spanCount 3 and 7 items of 100x50 including margins: rows begin at i = 0, 3 and
                // 6, so height is 150 and width is 100.
                if (i % spanCount == 0) {
                    height += itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }

        }
        //wrap_content

        width = widthMode != View.MeasureSpec.EXACTLY ? width : widthSize;//精确测量再使用父容器的推荐值
        // Only EXACTLY takes the parent's size; AT_MOST is not used to cap the result, so the
        // summed size can exceed what the parent offered.
        height = heightMode != View.MeasureSpec.EXACTLY ? height : heightSize;
        //调用这个方法设置
        setMeasuredDimension(width, height);
    }


}
