/*
 * Draws a horizontal row of pink step circles, one per entry in labels, each with its label
 * beneath and a grey line to the next circle. init converts the default radius and spacing from dp
 * once. onMeasure sizes the view from those values and the label count when the parent allows a
 * wrap size, and onDraw places the circles at a fixed stride of lineLength. padding is assigned
 * only inside onDraw, so measuring uses whatever value the last draw left, which is 0 before the
 * first draw.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TaskCompleteProgressView extends View {

    private static final int pinkColor = Color.parseColor("#FF67AA");

    private static final int greyColor = Color.parseColor("#999999");


    private Context context;


    private int textColor = Color.parseColor("#999999");//默认颜色

    private Paint textPaint;
    private Paint circlePaint;

    private int circleRadius;//圆半径
    private int lineLength;//两圆边的距离
    private int padding;//四周预留的空间，防止文字显示不全


    private List<String> labels = new ArrayList<>();

    public TaskCompleteProgressView(Context context) {
        super(context);

        //初始化数据，以及各种属性
        this.init(context);


    }


    public TaskCompleteProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //初始化数据，以及各种属性
        this.init(context);
    }

    public TaskCompleteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化数据，以及各种属性
        this.init(context);
    }

    /**
     * Rounds to the nearest pixel: 6dp at density 2.625 is 15.75, plus 0.5 is 16.25, cast to 16.
     */
    public  static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void init(Context context){

        this.context = context;

        this.textPaint = new Paint();

        this.circlePaint = new Paint();

        this.textPaint.setColor(textColor);

        this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.circleRadius = dpToPx(context, 6);
        this.lineLength = dpToPx(context, 40);

    }

    /**
     * The wrap size is the centre-to-centre spans, padding on both sides and two diameters.
     * Example: 3 labels, lineLength 60, padding 6 and radius 9 give 2*60 + 12 + 36 = 168. EXACTLY
     * keeps the parent's size, and UNSPECIFIED reports 0.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:

                break;
            case MeasureSpec.AT_MOST:

                size = (labels.size() - 1) * lineLength + padding * 2 + circleRadius * 2 * 2;

                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = 0;
                break;
        }

        return size;
    }

    private int measureHeight(int measureSpec) {
        //跟上面的方法一样
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // Circle diameter, one line of text at the paint's text size and a 5dp gap, plus
                // padding above and below.
                size = padding * 2 + circleRadius * 2 + (int) textPaint.getTextSize() + dpToPx(context, 5);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = 0;
                break;
        }
        return size;
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //在画布上画图

        padding = dpToPx(context, 4);

        // With lineLength 60, radius 9 and padding 6, the circle centres fall at x = 15, 75 and
        // 135, all on the same y.
        for (int i = 0; i < labels.size(); i++) {

            circlePaint.setColor(pinkColor);
            //设置border的宽度
            circlePaint.setStrokeWidth(0);

            canvas.drawCircle(lineLength * i + circleRadius + padding,
                    circleRadius + padding,
                    circleRadius,
                    circlePaint );

            // The label's left edge sits half the text size left of the circle centre, plus 1dp.
            // Its baseline sits half the text size plus 5dp below the circle's bottom.
            canvas.drawText(labels.get(i), lineLength * i + circleRadius + padding - textPaint.getTextSize()/2 + dpToPx(context, 1), circleRadius * 2 + padding + textPaint.getTextSize() / 2 + dpToPx(context, 5), textPaint);

            // There is no line after the last step. The segment runs from circle i's right edge to
            // circle i+1's right edge, and circle i+1 is drawn on the next pass, over the line's
            // end.
            if (i != labels.size() - 1) {
                circlePaint.setColor(greyColor);
                //直线宽度
                circlePaint.setStrokeWidth(dpToPx(context, 2));
                canvas.drawLine(lineLength * i + circleRadius + circleRadius + padding, circleRadius + padding, lineLength * i + circleRadius + circleRadius + lineLength + padding, circleRadius + padding, circlePaint);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量试图

        //设置测量后的维度
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    /**
     * Takes effect the next time the view measures and draws.
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setLabels(List<String> labels) {
        // Keeps the caller's list, so later changes to it show on the next draw. The wrap size
        // depends on the label count, so the view is measured again.
        this.labels = labels;
        requestLayout();
        invalidate();
    }

    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }


    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(int textSize) {
        // 文字大小，单位为dp，转化为px
        textPaint.setTextSize(dpToPx(context, textSize));
        invalidate();
    }


}
