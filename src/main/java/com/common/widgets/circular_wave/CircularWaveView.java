/*
 * Draws white rings that grow outward from the view's centre while fading. A repeating
 * ValueAnimator is used only as a frame tick: each update calls advanceWaves, which grows and
 * fades every wave in the shared list, adds a new wave every duration/circleCount ms, and
 * invalidates. onDraw then paints each wave as a circle scaled to half the view's longer side and
 * drops waves whose alpha has reached 0. Detaching stops the animation but remembers whether it
 * was running, so attaching again restarts it.
 */
package com.common.widgets.circular_wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.common.widgets.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircularWaveView extends View {
    private long duration;
    private int circleCount;
    private ValueAnimator animator;
    private int alphaStep;
    private float radiusStep;

    private List<Wave> waves = new ArrayList<>();
    private long lastWaveTime;
    private boolean restartOnAttach;

    private Paint paint = new Paint();

    public CircularWaveView(Context context) {
        this(context, null);
    }
    public CircularWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);

        // Defaults are set before the XML attributes are read; each setter recomputes the
        // per-frame steps.
        setDuration(2560);
        setCircleCount(6);

        // autoStart defaults to true, so the animation starts from the constructor unless the
        // attribute is false.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularWaveView);
        if (attributes == null) return;

        boolean autoStart = attributes.getBoolean(R.styleable.CircularWaveView_android_autoStart, true);
        attributes.recycle();
        if (autoStart)
            start();
    }

    // Per-frame steps, assuming one update roughly every 16 ms over the whole duration
    private void updateSteps(){
        // With the default 2560 ms, factor is 160, alphaStep is (int)(1.59 + 0.5) = 2 and
        // radiusStep is 0.00625. Alpha is clamped to 0 on the 128th update, when the radius is
        // only 0.8, so waves vanish before they reach the edge.
        float factor = 1f * duration / 16f;
        alphaStep = (int)(255 / factor + 0.5f);
        radiusStep = 1 / factor;
    }

    public void advanceWaves(ValueAnimator animation){
        for (Wave wave : waves) {
            wave.radius += radiusStep;
            wave.alpha -= alphaStep;
            // Clamping keeps alpha a valid Paint value (0..255) and radius a fraction (0..1) of
            // maxRadius.
            if (wave.alpha < 0) wave.alpha = 0;
            if (wave.radius > 1) wave.radius = 1f;
        }

        long now = System.currentTimeMillis();
        // Integer division: with the defaults 2560 / 6 gives 426 ms between waves. Because
        // lastWaveTime starts at 0, the first update always adds a wave.
        if (now - lastWaveTime >= duration/circleCount) {
            waves.add(new Wave());
            lastWaveTime = now;
        }

        invalidate();
    }

    public void start(){
        // Stopping first cancels any running animator and clears its waves, so calling start twice
        // never leaves two tickers running.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // This one-second cycle only sets the tick rate; the animated value is ignored, and wave
        // timing comes from the duration field.
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                advanceWaves(animation);
            }
        });
        animator.start();
    }

    public void stop(){
        // Cleared so that an explicit stop is not undone by a later reattach; onDetachedFromWindow
        // sets it again after calling stop.
        restartOnAttach = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
            waves.clear();
            lastWaveTime = 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be read before stop, because stop nulls the animator and resets restartOnAttach.
        boolean running = animator != null;
        stop();
        restartOnAttach = running;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // On a 200×100 view maxRadius is 100, so late rings overflow the shorter axis.
        float maxRadius = Math.max(width, height) / 2f;

        for (Iterator<Wave> iterator = waves.iterator(); iterator.hasNext(); ) {
            Wave wave = iterator.next();
            paint.setColor(wave.color);
            // Must follow setColor, because setColor replaces the alpha with the colour's own
            // (opaque white).
            paint.setAlpha(wave.alpha);
            canvas.drawCircle(width/2f, height/2f, wave.radius*maxRadius, paint);

            // fully faded waves are dropped
            if (wave.alpha == 0) iterator.remove();
        }
    }

    /**
     * Only the steps change; a running animation uses them from the next update on, including for
     * waves already on screen.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        updateSteps();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        updateSteps();
    }

    /**
     * A single ring: alpha from 255 down to 0, and radius as a fraction of maxRadius from 0 up to
     * 1.
     */
    private class Wave {
        int alpha = 255;
        float radius = 0;
        int color = Color.WHITE;
    }
}
