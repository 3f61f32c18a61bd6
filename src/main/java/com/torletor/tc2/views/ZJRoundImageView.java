/*
 * Draws its image through a BitmapShader clipped to a circle (shapeType 0), a rounded rectangle
 * (1) or an oval (any other value, 2 by default), with an optional border stroke. The constructor
 * reads shape, border and corner values from styled attributes. onMeasure forces a square and
 * computes the circle radius, and onSizeChanged computes inset bounds for the other shapes. onDraw
 * rebuilds the shader from the current drawable on every pass, then fills and strokes the shape.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.torletor.app.R;

public class ZJRoundImageView extends AppCompatImageView {

    private BitmapShader shader;

    private Matrix shaderMatrix;

    private Paint fillPaint;
    private Paint strokePaint;

    private RectF bounds;
    private Path path;

    private int shapeType;

    private int borderColor;

    private float borderWidth;

    private int size;
    private float radius;

    private float cornerRadius;

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;


    /**
     * Truncates rather than rounds: 10dp at density 2.625 is 26.25, giving 26.
     */
    private int dpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly; any other drawable is rendered into a
     * new ARGB_8888 bitmap.
     */
    private Bitmap drawableToBitmap(Drawable drawable){

        if (drawable instanceof BitmapDrawable){
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable with no intrinsic size (-1, as for ColorDrawable) is rasterised at the view
        // size.
        int width = drawable.getIntrinsicWidth();
        if (width <= 0) {
            width = getWidth();
        }

        int height = drawable.getIntrinsicHeight();
        if (height <= 0) {
            height = getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);

        return bitmap;
    }


    private void  initPaints(){

        path = new Path();

        shaderMatrix = new Matrix();


        fillPaint = new Paint();

        fillPaint.setAntiAlias(true);


        strokePaint = new Paint();

        strokePaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);

    }


    /**
     * The per-corner radii are used when at least one of them is non-zero, and then any corner
     * left at 0 is square. Example: topLeft 8 with the rest 0 gives a single rounded corner. Each
     * corner takes an x and y pair in the order top-left, top-right, bottom-right, bottom-left.
     */
    private void buildRoundRectPath(){
        path.reset();

        // 未单独设置各角时使用统一圆角
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0){
            path.addRoundRect(bounds,
                    new float[]{cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius},
                    Path.Direction.CW);
        } else {
            path.addRoundRect(bounds,
                    new float[]{topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius},
                    Path.Direction.CW);
        }

    }




    private void updateShader(){


        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }


        Bitmap bitmap = drawableToBitmap(drawable);

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;

        shaderMatrix.reset();

        // Example: a 300x200 bitmap in a 150 circle scales by its shorter side, so scale is 0.75
        // and the image becomes 225x150. Then dx = (225 - 150)/2 = 37.5 and dy = 0, which centres
        // the crop.
        if (shapeType == 0){
            // 圆形scaleType固定居中裁剪全部显示
            int bitmapSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = ((float) size * 1.0f / (float) bitmapSize);
            float dx = (bitmap.getWidth() * scale - size) / 2.0f;
            float dy = (bitmap.getHeight() * scale - size) / 2.0f;
            shaderMatrix.setTranslate(-dx, -dy);
        } else if (shapeType == 1 || shapeType == 2){
            // Scales the bitmap to cover the view and centres the overflow; a bitmap already at
            // view size keeps scale 1 and no translate. Example: 50x200 into 100x100 gives scale
            // 2, a 100x400 image and dy = 150.
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                scale = Math.max((float) getWidth() * 1.0f / (float) bitmap.getWidth(), (float) getHeight() * 1.0f / (float) bitmap.getHeight());
                float dx = (bitmap.getWidth() * scale - (float) getWidth()) / 2.0f;
                float dy = (bitmap.getHeight() * scale - (float) getHeight()) / 2.0f;
                shaderMatrix.setTranslate(-dx, -dy);
            }
        }

        // preScale makes the scale apply before the translate, so dx and dy above are in scaled
        // pixels.
        shaderMatrix.preScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        shader.setLocalMatrix(shaderMatrix);
        fillPaint.setShader(shader);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // A stroke width of 0 draws a one-pixel hairline, so a zero border gets a transparent
        // colour to keep it from showing.
        strokePaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);
        strokePaint.setStrokeWidth(borderWidth);

        if (getDrawable() == null){
            return;
        }

        updateShader();

        if (shapeType == 1){
            buildRoundRectPath();

            canvas.drawPath(path, fillPaint);

            canvas.drawPath(path, strokePaint);
        } else if (shapeType == 0){


            // The centre lies at half the square's side, so the stroke's outer edge meets the
            // view's edge. Example: size 150 and border 4 give radius 73 and centre 75.
            canvas.drawCircle(radius + borderWidth / 2.0f, radius + borderWidth / 2.0f, radius, fillPaint);

            canvas.drawCircle(radius + borderWidth / 2.0f, radius + borderWidth / 2.0f, radius, strokePaint);


        }else {
            //椭圆画笔
            canvas.drawOval(bounds, fillPaint);
            canvas.drawOval(bounds, strokePaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the smaller spec size whatever the mode. size / 2 is integer division, so 151
        // gives 75 before half the border is subtracted.
        if (shapeType == 0) {
            //圆形时大小和半径计算
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            size = Math.min(width, height);
            radius = size / 2 - borderWidth / 2.0f;

            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Inset by half the border so the stroke, centred on the path, stays inside the view: w
        // 100 with border 4 gives 2 to 98. Circle mode leaves bounds unset.
        if (shapeType == 1 || shapeType == 2) {
            bounds = new RectF(
                    borderWidth / 2.0f,
                    borderWidth / 2.0f,
                    w - borderWidth / 2.0f,
                    h - borderWidth / 2.0f);
        }

    }

    public ZJRoundImageView(Context context) {
        this(context, null);
    }

    public ZJRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZJRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ZJRoundImageView,
                defStyleAttr, 0);

        // Attributes are read by their index in the ZJRoundImageView styleable array, so these
        // positions follow its declaration order.
        shapeType = attributes.getInt(7, 2);
        borderColor = attributes.getColor(0, Color.WHITE);

        borderWidth = attributes.getDimension(1, 0);
        cornerRadius = attributes.getDimension(2, dpToPx(10));

        //获取不同角的圆角
        topLeftRadius = attributes.getDimension(4, 0);
        bottomLeftRadius = attributes.getDimension(3, 0);

        topRightRadius = attributes.getDimension(6,0);
        bottomRightRadius = attributes.getDimension(5, 0);

        attributes.recycle();;

        initPaints();
    }

}
