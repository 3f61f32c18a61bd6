/*
 * Renders the inherited text with a two-colour linear gradient whose length equals the text size,
 * running left to right or top to bottom. Colours and direction come from styled attributes in the
 * constructor. The gradient is built lazily on the first onDraw and installed as the paint's
 * shader. The setters replace the colours, clear the cached gradient and invalidate, so the next
 * draw rebuilds it.
 */
package com.module.chatroom_zy.squeak.common.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.module.chatroom_zy.squeak.base.base.views.widget.IconFontTextView;
import com.torletor.app.R;

public class GradientIconFontTextView extends IconFontTextView {
    /**
     * 梯度方向 由左到右
     */
    public static final int ORIENTATION_HORIZONTAL = 1;
    /**
     * 梯度方向 由上到下
     */
    public static final int ORIENTATION_VERTICAL = 2;

    /**
     * Red and green are only initial values; the constructor overwrites both slots with the
     * attribute colours.
     */
    private int[] mColors = { Color.RED, Color.GREEN };
    private int mStartColor;
    private int mEndColor;
    /**
     * 梯度渲染
     */
    private LinearGradient mLinearGradient;
    /**
     * 梯度方向
     */
    private int mOrientation;

    public GradientIconFontTextView(Context context) {
        this(context,null);
    }

    public GradientIconFontTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GradientIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientIconFontTextView);
        /**
         * 通过自定义属性由外部控制渐变色
         */
        mStartColor = typedArray.getColor(R.styleable.GradientIconFontTextView_start_color, 0xFF00FF00);
        mEndColor = typedArray.getColor(R.styleable.GradientIconFontTextView_end_color, 0xFFFF0000);
        // The default of 1 selects the left-to-right direction.
        mOrientation = typedArray.getInt(R.styleable.GradientIconFontTextView_orientation, 1);

        mColors[0] = mStartColor;
        mColors[1] = mEndColor;
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The gradient is built once and cached; a null value marks it as stale after a setter
        // call.
        if (mLinearGradient == null) {
            // Only orientations 1 and 2 create a gradient; any other value leaves the field null,
            // so a null shader is set and this branch runs again on every draw.
            switch (mOrientation) {
                case ORIENTATION_HORIZONTAL:
                    // The gradient spans one text size from the left edge; with CLAMP, glyphs
                    // beyond that width take the end colour, e.g. at text size 40 a pixel at x =
                    // 60 is fully mEndColor.
                    mLinearGradient = new LinearGradient(0, 0, getPaint().getTextSize(), 0, mColors, null, Shader.
                            TileMode.CLAMP);
                    break;
                case ORIENTATION_VERTICAL:
                    mLinearGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), mColors, null, Shader.
                            TileMode.CLAMP);
                    break;
            }
            getPaint().setShader(mLinearGradient);
        }
        super.onDraw(canvas);
    }

    /**
     * 设置渐变的开始与结束颜色
     * @param start
     * @param end
     */
    public void setGradient(int start, int end){
        this.mStartColor = start;
        this.mEndColor = end;
        mColors = new int[]{start,end};
        // Clearing the cache makes onDraw build a new gradient from the new colours and the
        // current orientation.
        mLinearGradient = null;
        invalidate();
    }

    /**
     * 设置渐变的开始与结束颜色以及渐变方向
     * @param start
     * @param end
     * @param orientation
     */
    public void setGradientOrientation(int start, int end, int orientation){
        // The orientation is set before setGradient so that the rebuild it triggers uses the new
        // direction.
        this.mOrientation = orientation;
        setGradient(start,end);
    }
}
