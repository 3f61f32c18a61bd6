/*
 * A square TextView that draws a filled inner circle, an outline ring, centered text and a
 * progress arc. The arc's sweep follows progress, an integer kept between 0 and 100. start posts
 * countdownTask, which moves progress one step in the direction of progressType and redraws. It
 * also rewrites the text as remaining or elapsed whole seconds, notifies the listener and reposts
 * itself every timeMillis / 100 ms. The loop ends when a step leaves the 0–100 range or when stop
 * is called; stopped and the posted callback together control it. start stops any earlier run
 * first. Attributes and setters set the colors and stroke widths that onDraw reads on each pass.
 */
package com.common.widgets.circle_text_progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.widgets.R;

/**
 * 具有进度条的圆框内TextView控件，支持正计时和倒计时。
 */
public class CircleTextProgressbar extends AppCompatTextView {
    /**
     * Optional; on each in-range tick it is called with listenerId and the new progress.
     */
    public ProgressListener progressListener;
    /**
     * Each tick checks this flag; stop sets it and start clears it.
     */
    public boolean stopped;
    //进度:0--100
    public int progress = 100;
    /**
     * With the default COUNT_BACK and progress 100, a started bar counts down from a full circle.
     */
    public ProgressType progressType = ProgressType.COUNT_BACK;
    //动画总时長ms
    public long timeMillis = 10000;
    /**
     * Passed back to the listener so that one listener can serve several bars.
     */
    public int listenerId = 0;
    public Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // Removes any other queued copy of this task so that only one tick stays pending.
            CircleTextProgressbar.this.removeCallbacks(this);
            if (!stopped) {
                if (progressType == ProgressType.COUNT) {
                    progress++;
                } else if (progressType == ProgressType.COUNT_BACK) {
                    progress--;
                }

                int progress1 = progress;

                // A step that leaves the range ends the loop: progress is clamped back and nothing
                // is reposted. Counting back, the tick to 0 still shows and reposts; the next one
                // reaches -1, is clamped to 0 and stops.
                if (progress1 >= 0 && progress1 <= 100) {
                    if (progressListener != null) {
                        progressListener.onProgress(listenerId, progress1);
                    }
                    invalidate();
                    if (progressType == ProgressType.COUNT_BACK) {
                        // timeMillis / 1000 is integer division. With 10000 ms and progress 37,
                        // 0.37 * 10 + 1 = 4.7 shows 4, and at progress 0 it shows 1.
                        setText(String.valueOf((int) ((progress / 100f) * (timeMillis / 1000) + 1)));
                    } else {
                        // Elapsed seconds, truncated: 10000 ms at progress 37 shows 3.
                        setText(String.valueOf((int) ((progress / 100f) * (timeMillis / 1000))));
                    }
                    // One hundred steps of timeMillis / 100 each span about timeMillis; 10000 ms
                    // gives a 100 ms step. The division is integer, so below 100 ms the delay is
                    // 0.
                    CircleTextProgressbar.this.postDelayed(CircleTextProgressbar.this.countdownTask, timeMillis / 100);
                } else {
                    progress = clampProgress(progress);
                }
            }
        }
    };
    /**
     * Reused on every draw instead of allocating a new one.
     */
    final Rect drawingRect = new Rect();
    private RectF arcRect = new RectF();
    private int outLineColor = Color.parseColor("#33FFFFFF");
    private float outLineWidth = 2;
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    private int progressColor = Color.parseColor("#FFFFFFFF");
    //圆形进度条宽度
    private float progressLineWidth = 8;
    private Paint paint;
    private int currentColor;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);
        // Index 0 of the styleable array, when set, supplies the inner-circle color list;
        // otherwise the inner circle is transparent.
        if (t.hasValue(0)) {
            this.inCircleColor = t.getColorStateList(0);

        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        outLineColor = t.getColor(R.styleable.CircleTextProgressbar_out_line_color, Color.parseColor("#33ffffff"));
        // The stroke widths fall back to 2dp through dpToPx, which uses the system display
        // density.
        outLineWidth = t.getDimension(R.styleable.CircleTextProgressbar_out_line_width, dpToPx(2));
        progressColor = t.getColor(R.styleable.CircleTextProgressbar_progress_bar_color, Color.parseColor("#ffffff"));
        progressLineWidth = t.getDimension(R.styleable.CircleTextProgressbar_progress_bar_width, dpToPx(2));
        currentColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        t.recycle();
    }

    private void updateCurrentColor() {
        int newColor = inCircleColor.getColorForState(getDrawableState(),
                Color.TRANSPARENT);
        // Redraws only when the resolved inner color actually changes.
        if (currentColor != newColor) {
            currentColor = newColor;
            invalidate();       //如果颜色变化了重绘view
        }
    }

    public int dpToPx(int dp) {
        // Truncates: 3dp at density 2.625 gives 7 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 重置进度条,不会停止进度
     */
    public void resetProgress() {
        // Posts and cancels nothing, so a running loop continues from the new value.
        if (progressType == ProgressType.COUNT) {
            progress = 0;
        } else if (progressType == ProgressType.COUNT_BACK) {
            progress = 100;
        }
    }

    /**
     * 设置进度监听器
     */
    public void setProgressListener(int id, ProgressListener listener) {
        this.listenerId = id;
        this.progressListener = listener;
    }

    /**
     * 状态改变时,更新颜色
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        updateCurrentColor();

    }

    public void start() {
        // Cancels any queued tick first so that two loops never run together. progress is not
        // reset, so start resumes from the current value.
        stop();
        stopped = false;
        // The first tick runs from the UI thread's queue. It steps progress before showing it, so
        // from 100 the first value shown is 99.
        post(countdownTask);
    }

    public void stop() {
        this.stopped = true;
        // The stopped flag also makes any tick that still runs do nothing.
        CircleTextProgressbar.this.removeCallbacks(countdownTask);
    }

    /**
     * 获取进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 获取进度类型
     */

    public ProgressType getProgressType() {
        return progressType;
    }

    public long getTimeMillis() {
        return timeMillis;
    }


    /**
     * 绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);
        //外框宽度
        int centerSize = drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height();
        float radius = centerSize / 2;

        int color = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);

        //设置内圆风格
        paint.setStyle(Paint.Style.FILL);
        // 设置内圆颜色
        paint.setColor(color);
        // The inner fill stops at the outline's inner edge.
        canvas.drawCircle(
                drawingRect.centerX(),
                drawingRect.centerY(),
                radius - outLineWidth,
                paint
        );

        //设置边框风格
        paint.setStyle(Paint.Style.STROKE);
        // 设置边框宽度
        paint.setStrokeWidth(outLineWidth);
        // 设置边框颜色
        paint.setColor(outLineColor);
        // Centering the outline stroke at radius - width / 2 keeps the whole ring inside the view.
        canvas.drawCircle(
                drawingRect.centerX(),
                drawingRect.centerY(),
                radius - outLineWidth / 2,
                paint
        );

        //绘制文字
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        // 文字居中
        textPaint.setTextAlign(Paint.Align.CENTER); //居中显示

        // ascent is negative, so shifting the baseline by half of descent + ascent puts the text's
        // vertical middle on the view's center.
        canvas.drawText(
                getText().toString(),
                drawingRect.centerX(),
                drawingRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2),
                textPaint
        );


        //设置画笔风格和颜色
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);    //设置圆弧的宽度
        paint.setStrokeCap(Paint.Cap.ROUND);        //设置圆弧端点是圆形

        //以下主要参数RectF类型和弧形的类型
        float arcWidth = progressLineWidth / 2;
        // Inset by half the stroke width so that the arc's outer edge touches the view bounds.
        arcRect.set(drawingRect.left + arcWidth, drawingRect.top + arcWidth, drawingRect.right - arcWidth, drawingRect.bottom - arcWidth);

        // The arc starts at 12 o'clock, and a negative sweep runs counterclockwise. In integer
        // math, progress 25 gives -90 degrees, a quarter circle.
        canvas.drawArc(arcRect,
                -90,
                progress * -360 / 100,
                false,
                paint);
    }

    /**
     * 自适应正方形
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取宽高中较大者，加上边框和进度条的宽度
        int extraOffset = (int) ((outLineWidth + progressLineWidth) * 4);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int defaultDimension = width > height ? width : height;
        // Both sides become the larger measured side plus the offset, so the measured size is
        // square.
        setMeasuredDimension(extraOffset + defaultDimension, extraOffset + defaultDimension);
    }

    //进度条的显示方式
    public enum ProgressType {
        COUNT,          //正计时
        COUNT_BACK,     //逆计时
    }

    /**
     * 设置内圆颜色
     */

    public void setInCircleColor(int inCircleColor) {
        // One color for every state replaces any state list that came from XML.
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);

        invalidate();
    }


    /**
     * 输入颜色,更新界面
     */
    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;

        invalidate();
    }

    public void setOutLineWidth(float outLineWidth) {
        this.outLineWidth = outLineWidth;

        invalidate();
    }

    /**
     * Out-of-range values are clamped: 130 becomes 100 and -5 becomes 0.
     */
    public void setProgress(int progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;

        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;

        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;

        // Switching type moves progress to that type's start: 0 for COUNT, 100 for COUNT_BACK.
        resetProgress();

        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        // Takes effect from the next tick's delay and text.
        this.timeMillis = timeMillis;

        invalidate();
    }

    /**
     * 将进度限制在0到100之间
     */

    public int clampProgress(int progress) {
        if (progress > 100) {
            return 100;
        }
        if (progress < 0) {
            return 0;
        }
        return progress;
    }

    public interface ProgressListener {
        void onProgress(int id, int progress);
    }
}
