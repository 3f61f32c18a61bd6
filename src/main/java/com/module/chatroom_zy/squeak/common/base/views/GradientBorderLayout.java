/*
 * Draws a circular, gradient-coloured stroke on top of a FrameLayout's children, centred in the
 * view and sized to its shorter side. The stroke width and colours come from styled attributes in
 * the constructor. The measured size grows to leave room for the stroke unless the parent fixes it
 * exactly. The shader is rebuilt in onSizeChanged from the new size and in setBorderColor from the
 * last stored size, and dispatchDraw paints the border only when the width is positive.
 */
package com.module.chatroom_zy.squeak.common.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torletor.app.R;

public class GradientBorderLayout extends FrameLayout {
    /**
     * Stroke-style paint used for every border draw; the setters and onSizeChanged update its
     * width and shader in place.
     */
    private Paint mBorderPaint;
    private int  mBorderWidth;  //borderWidth
    private int startColor  = Color.WHITE;   //startColor
    private int endColor =Color.WHITE;   //endColor
    /**
     * Last size passed to onSizeChanged, kept so setBorderColor can rebuild the gradient without a
     * new layout; both stay 0 until the first layout.
     */
    private int mShaderWidth;  //shaderReference_width
    private int mShaderHeigh;  //shaderReference_height
    public GradientBorderLayout(Context context) {
        this(context,null);
    }

    public GradientBorderLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GradientBorderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mBorderPaint   = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint .setStyle(Paint.Style.STROKE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBorderLayout);
        // Attributes are read by their position in the styleable array: index 0 is the width
        // (default 0, which means no border is drawn), index 2 the start colour and index 1 the
        // end colour, both defaulting to opaque white.
        this.mBorderWidth = typedArray.getDimensionPixelOffset(0, 0);
        this.startColor = typedArray.getColor(2, 0xFFFFFFFF);
        this.endColor = typedArray.getColor(1, 0xFFFFFFFF);
        typedArray.recycle();
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border lies on top of them.
        super.dispatchDraw(canvas);
        //draw border
        if (mBorderWidth>0) {
            // The stroke straddles the path, so subtracting one full width keeps its outer edge
            // inside the shorter side: a 108 by 108 view with width 4 gets r = 52, and the stroke
            // spans radius 50 to 54.
            float r    = (Math.min(getWidth(),getHeight())-mBorderWidth)/2.0F;
            float cX   =  getWidth()/2.0F;
            float cY   =  getHeight()/2.0F;
            canvas.drawCircle(cX,cY,r,mBorderPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //leave room for the border on every side
        int width         = View.MeasureSpec.getSize(widthMeasureSpec);
        int height        = View.MeasureSpec.getSize(heightMeasureSpec);
        int WidthMode     = View.MeasureSpec.getMode(widthMeasureSpec);
        int HeightMode    = View.MeasureSpec.getMode(heightMeasureSpec);
        // A size the parent leaves open grows by two border widths (100 becomes 108 with width
        // 4); an EXACTLY size stays as the parent gives it.
        if (WidthMode != View.MeasureSpec.EXACTLY) width +=mBorderWidth*2;
        if (HeightMode != View.MeasureSpec.EXACTLY) height+=mBorderWidth*2;
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,WidthMode),
                View.MeasureSpec.makeMeasureSpec(height,HeightMode));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.mShaderWidth = w;
        this.mShaderHeigh = h;
        // The gradient runs from the top-left corner to the centre; with CLAMP, every point past
        // the centre takes endColor.
        Shader    shader   = new LinearGradient(0,0,w/2.0F,h/2.0F,
                new int[]{startColor, endColor},null, Shader.TileMode.CLAMP);
        mBorderPaint.setShader(shader);
    }

    public void setBorderColor(int startColor,int endColor){
        this.startColor = startColor;
        this.endColor   = endColor;

        Shader    shader   = new LinearGradient(0,0,mShaderWidth/2,mShaderHeigh/2.0F,
                new int[]{startColor, endColor},null, Shader.TileMode.CLAMP);
        mBorderPaint.setShader(shader);
        invalidate();
    }

    public void setBorderWidth(int width){
        this.mBorderWidth = width;
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // Only a redraw is requested here; the extra size added in onMeasure follows the new width
        // on the next measure pass.
        invalidate();
    }




}
