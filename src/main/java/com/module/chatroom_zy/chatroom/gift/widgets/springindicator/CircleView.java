/*
 * Fills a circle whose colour and size come from a Point. The circle is centred at (r, r) with
 * radius r, so it sits in the top-left 2r by 2r square of the view. setPoint takes its colour from
 * the point but does not redraw, while setColor repaints right away.
 */
package com.module.chatroom_zy.chatroom.gift.widgets.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private Point point;
    private Paint paint;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint ();
        paint.setAntiAlias (true);
        paint.setStyle (Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (point != null) {
            // The centre coordinates both equal the radius, so the circle touches the left and top
            // edges; nothing is drawn until a point is set.
            canvas.drawCircle (point.getRadius(), point .getRadius(), point.getRadius(), paint);
        }
        super.onDraw (canvas);
    }

    public void setColor(int color) {
        paint.setColor (color);
        invalidate ();
    }

    public void setPoint(Point point1) {
        this.point = point1;
        // Passing null throws NullPointerException here. Without a later invalidate, the new point
        // appears only on the next redraw.
        paint.setColor (point.getColor ());
    }
}
