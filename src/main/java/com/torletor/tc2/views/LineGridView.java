/*
 * A GridView that lays out all its rows at full height, so it never scrolls itself, and draws
 * light divider lines between its cells after they are drawn. A cell in the right column gets only
 * a bottom line. A cell in the last incomplete row gets only a right line. Every other cell gets
 * both.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.torletor.app.R;

public class LineGridView extends GridView {
    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines land on top of the cells.
        super.dispatchDraw(canvas);
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return;
        }
        // The column count is taken from the first cell's width, so all cells are assumed to share
        // it.
        int columnNum = getWidth() / firstChild.getWidth();
        int childCount = getChildCount();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getResources().getColor(R.color.c_ebebeb));
        int i = 0;
        // i is raised before the checks below, so they see a one-based position: with 3 columns
        // and 7 cells, cells 3 and 6 get only a bottom line, cell 7 (past 7 - 1 = 6) only a right
        // line, and cells 1, 2, 4 and 5 both.
        while (i < childCount) {
            View cellView = getChildAt(i);
            i++;
            if (i % columnNum == 0) {  // 最右边的
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
            } else if (i > (childCount - childCount % columnNum)) {  // 最下面的
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
            }
        }
    }

    /**
     * An AT_MOST height this large lets the grid measure every row; the shift keeps the size
     * inside MeasureSpec's size bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置不滚动
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));

    }
}
