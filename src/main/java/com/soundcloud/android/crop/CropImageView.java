/*
 * Shows an image with crop highlights drawn on top and keeps each highlight's matrix in step with
 * the image's pan and zoom. postTranslate, zoomTo and onLayout copy or apply the image transform
 * to every highlight and invalidate it, and onDraw paints the highlights after the image. Touch
 * handling picks a highlight on down and feeds it drag deltas on move. On release it zooms and
 * pans so that highlight is well framed. The context field is cast to CropImageActivity on every
 * touch, so it has to be assigned before the first touch arrives.
 */
package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {

    // highlight views drawn over the image
    ArrayList<HighlightView> highlightViews = new ArrayList<>();
    // highlight view currently being dragged
    HighlightView motionHighlightView;
    // owning crop activity
    Context context;
    // hit result of the current drag
    private int q;
    // last touch position
    private float o;
    private float p;
    // pointer that started the drag
    private int r;

    public CropImageView(Context context)
    {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Zooms so the highlight's drawn rectangle fills about 60% of the tighter view dimension,
     * never below scale 1, and then pans it into view.
     */
    private void centerBasedOnHighlightView(HighlightView hv)
    {
        Rect imageRect = hv.drawRect;

        float width = imageRect.width();
        float height = imageRect.height();

        // Compute the new scale by comparing the window dimensions and the
        // updated cropping rectangle.
        float newScale = Math.min(getWidth() / width * .6f, getHeight() / height * .6f) * getScale();
        newScale = Math.max(newScale, 1f);

        // If we're already sufficiently close to the correct scale then do nothing
        if ((Math.abs(newScale - getScale()) / newScale) > .1) {

            float[] coordinates = new float[]{
                    hv.cropRect.centerX(),
                    hv.cropRect.centerY()
            };

            // Maps the crop centre from image coordinates into view coordinates, so the zoom
            // pivots on the highlight.
            getUnrotatedMatrix().mapPoints(coordinates);
            zoomTo(newScale, coordinates[0],
                    coordinates[1], 300F);
        }

        // Runs even when no zoom was needed, so a highlight pushed off screen is still panned
        // back.
        ensureVisible(hv);
    }

    /**
     * Left and top overflow win over right and bottom. A rect whose left edge is 30 pixels past
     * getLeft() gives deltaX 30 whatever its right edge does.
     */
    private void ensureVisible(HighlightView hv)
    {
        Rect imageRect = hv.drawRect;
        int deltaX = Math.max(0, getLeft() - imageRect.left);
        int deltaRight = Math.min(0, getRight() - imageRect.right);

        int deltaY = Math.max(0, getTop() - imageRect.top);
        int deltaBottom = Math.min(0, getBottom() - imageRect.bottom);

        deltaX = deltaX != 0 ? deltaX : deltaRight;
        deltaY = deltaY != 0 ? deltaY : deltaBottom;

        if (deltaX != 0 || deltaY != 0) {
            panBy(deltaX, deltaY);
        }
    }

    @Override
    protected void postTranslate(float deltaX, float deltaY)
    {
        super.postTranslate(deltaX, deltaY);
        // Applying the same delta to each highlight matrix keeps the highlights fixed to the image
        // content while it pans.
        for (HighlightView hv : highlightViews) {
            hv.matrix.postTranslate(deltaX, deltaY);
            hv.invalidate();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas)
    {
        // The image is drawn first so the highlights paint over it.
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Highlights are only re-synced once a bitmap is shown. set() replaces each highlight
        // matrix with the current image matrix instead of composing onto it.
        if (bitmapDisplayed.getBitmap() != null) {
            for (HighlightView hv : highlightViews) {
                hv.matrix.set(getUnrotatedMatrix());
                hv.invalidate();
                // Only the focused highlight is re-centred after a layout pass.
                if (hv.hasFocus()) {
                    centerBasedOnHighlightView(hv);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event)
    {
        CropImageActivity cropImageActivity = (CropImageActivity) context;
        // context must hold a CropImageActivity. While it is saving, touches are not consumed.
        if (cropImageActivity.isSaving()) {
            return false;
        }
        // getAction() keeps the pointer index bits, so secondary-pointer down and up events match
        // no case and are simply consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first highlight in list order that reports a hit takes the drag. The inner
                // break leaves only the loop, and the break below leaves the switch.
                for (HighlightView hv : highlightViews) {
                    // 1: not hit, 32: move, anything else: grow
                    final int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != 1) {
                        q = edge;
                        motionHighlightView = hv;
                        o = event.getX();
                        p = event.getY();
                        // For ACTION_DOWN the action index is 0, so r holds the first finger's id.
                        r = event.getPointerId(event.getActionIndex());
                        motionHighlightView.setMode(
                                edge == 32
                                        ? HighlightView.ModifyMode.Move
                                        : HighlightView.ModifyMode.Grow);
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Releasing the touch centres on the dragged highlight, then clears the drag.
                if (motionHighlightView != null) {
                    centerBasedOnHighlightView(motionHighlightView);
                    motionHighlightView.setMode(HighlightView.ModifyMode.None);
                }
                motionHighlightView = null;
                // Re-centring happens on every release, even when no highlight was dragged.
                center();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are only applied while the tracked pointer is still at action index 0.
                if (motionHighlightView != null && event.getPointerId(event.getActionIndex()) == r) {
                    // Deltas are measured from the previous event. A down at (100,100) followed by
                    // a move to (110,95) passes (10,-5), and the stored position then advances for
                    // the next move.
                    motionHighlightView.handleMotion(q, event.getX() - o, event.getY() - p);

                    o = event.getX();
                    p = event.getY();
                }
                // At scale 1 the image is re-centred on every move.
                if (getScale() == 1F) {
                    center();
                }
        }
        // Every touch after the saving check is consumed, so the view keeps receiving the rest of
        // the gesture.
        return true;
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY)
    {
        // After the base zoom, each highlight's matrix is reset to the new image matrix so the
        // crop boxes scale with the picture.
        super.zoomTo(scale, centerX, centerY);
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(getUnrotatedMatrix());
            hv.invalidate();
        }
    }

    public void add(HighlightView hv)
    {
        highlightViews.add(hv);
        // Invalidating makes the new highlight appear on the next draw.
        invalidate();
    }
}
