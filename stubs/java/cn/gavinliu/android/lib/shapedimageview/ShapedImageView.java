/*
 * Stand-in for ShapedImageView 0.8.x (gavinliu, not served by any registry): an ImageView whose
 * picture is clipped to a circle (the default, as every use in the app is an avatar or a flag) or
 * to a rounded rectangle, with an optional border. A layout may set the library's attributes
 * shape_mode (round_rect = 1, circle = 2), round_radius, stroke_width and stroke_color where the
 * app declares them; they are looked up by name.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapedImageView extends AppCompatImageView {
    private static final int SHAPE_MODE_ROUND_RECT = 1;
    private static final int SHAPE_MODE_CIRCLE = 2;

    private int shapeMode = SHAPE_MODE_CIRCLE;
    private float radius;
    private float strokeWidth;
    private int strokeColor = 0x26000000;
    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = styled(context, attrs, "shape_mode");
            if (a != null) {
                shapeMode = a.getInt(0, shapeMode);
                a.recycle();
            }
            if ((a = styled(context, attrs, "round_radius")) != null) {
                radius = a.getDimension(0, radius);
                a.recycle();
            }
            if ((a = styled(context, attrs, "stroke_width")) != null) {
                strokeWidth = a.getDimension(0, strokeWidth);
                a.recycle();
            }
            if ((a = styled(context, attrs, "stroke_color")) != null) {
                strokeColor = a.getColor(0, strokeColor);
                a.recycle();
            }
        }
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    private static TypedArray styled(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        RectF bounds = new RectF(half, half, getWidth() - half, getHeight() - half);
        path.reset();
        if (shapeMode == SHAPE_MODE_ROUND_RECT) {
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        } else {
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawPath(path, strokePaint);
        }
    }
}
