/*
 * A RelativeLayout that clips its children to a rounded rectangle whose four corner radii can
 * differ. The constructor reads the radii from the RoundAngleFrameLayout styleable. dispatchDraw
 * rebuilds the clip path from the current size on every draw, then lets the children draw inside
 * it.
 */
package com.common.widgets.round_angle_relativelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.common.widgets.R;

public class RoundAngleRelativeLayout extends RelativeLayout {
    //圆角半径
    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;

    public RoundAngleRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, such as when built from code, every radius stays 0 and the clip is a
        // plain rectangle.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // frame_radius is the fallback for every corner. Setting only frame_radius to 8dp
            // rounds all four corners, and adding frame_topLeftRadius changes just that one.
            float radius = a.getDimension(R.styleable.RoundAngleFrameLayout_frame_radius, 0);
            topLeftRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_frame_topLeftRadius, radius);
            topRightRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_frame_topRightRadius, radius);
            bottomLeftRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_frame_bottomLeftRadius, radius);
            bottomRightRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_frame_bottomRightRadius, radius);
            a.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // On older API levels no clip is applied and children draw with square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int w = getWidth();
            int h = getHeight();

            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            // Each corner arc sits in a 2r square in that corner. For r = 10 the oval is
            // (0,0,20,20), and sweeping 90° from -180° runs from (0,10) to (10,0), joining the
            // left edge to the top edge.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -180, 90);
            path.lineTo(w - topRightRadius, 0);
            path.arcTo(new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2), -90, 90);
            path.lineTo(w, h - bottomRightRadius);
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h), 0, 90);
            path.lineTo(bottomLeftRadius, h);
            path.arcTo(new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h), 90, 90);
            path.close();

            // The clip is applied before super draws the children, so only the children are
            // clipped. The background is drawn earlier, in draw(), and keeps square corners.
            canvas.clipPath(path);
        }

        super.dispatchDraw(canvas);
    }
}
