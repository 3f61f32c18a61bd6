/*
 * Draws a chat bubble, a rounded rectangle with a triangular arrow on one side, filled with a
 * solid colour or a bitmap. A Builder collects the rectangle, corner size, arrow size, offset,
 * side and fill; build rejects a missing rectangle, and the drawable copies these values once. On
 * each draw, the paint is prepared by BubbleType, then buildPath picks one of four builders by
 * ArrowLocation, which traces the outline clockwise inside the builder's rectangle before the path
 * is filled. Intrinsic size comes from that rectangle, not from setBounds.
 */
package com.torletor.tc2.views.chatview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BubbleDrawable extends Drawable {

    /**
     * Each side carries an int, 0 to 3, so it can be stored as a number and read back through
     * mapIntToValue.
     */
    public enum ArrowLocation {

        LEFT(0), RIGHT(1), TOP(2), BOTTOM(3);

        private int mValue;

        private ArrowLocation(int value) {
            mValue = value;
        }

        public int getIntValue() {
            return mValue;
        }

        /**
         * Searches the values in order; any int with no match, for example 7 or -1, falls back to
         * LEFT.
         */
        public static ArrowLocation mapIntToValue(int intValue) {
            for (ArrowLocation arrowLocation : ArrowLocation.values()) {
                if (intValue == arrowLocation.getIntValue()) {
                    return arrowLocation;
                }
            }
            return getDefault();
        }

        public static ArrowLocation getDefault() {
            return LEFT;
        }
    }

    public enum BubbleType {
        COLOR, BITMAP
    }

    /**
     * Both the path and the anti-aliased paint are created once and reused by every draw.
     */
    private Path path = new Path();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The Builder's RectF itself, not a copy; every outline coordinate and the intrinsic size are
     * read from it.
     */
    private RectF bounds;

    /**
     * arrow left width
     */
    private float arrowWidth;

    /**
     * arrow height
     */
    private float arrowHeight;

    /**
     * top/bottom-->arrow left distance
     * left/right-->arrow top distance
     */
    private float arrowPosition;

    /**
     * bubble corner radius
     */
    private float cornerRadius;

    /**
     * bubble color
     */
    private int color;

    private Bitmap bitmap;

    /**
     * Created from the bitmap on the first BITMAP draw and kept for later draws.
     */
    private BitmapShader shader;

    private ArrowLocation arrowLocation;

    private BubbleType bubbleType;

    /**
     * The last value given to setAlpha, 0 to 255; COLOR fills combine it with the colour's own
     * alpha on each draw.
     */
    private int alpha = 255;

    /**
     * Copies the builder's values; the shader is not built here but on first draw.
     */
    private BubbleDrawable(Builder builder) {
        bounds = builder.rect;
        cornerRadius = builder.cornerRadius;
        arrowHeight = builder.arrowHeight;
        arrowWidth = builder.arrowWidth;
        arrowPosition = builder.arrowPosition;
        color = builder.color;
        bitmap = builder.bitmap;
        arrowLocation = builder.arrowLocation;
        bubbleType = builder.bubbleType;
    }

    private void drawBubble(Canvas canvas) {
        switch (bubbleType) {
            case COLOR:
                paint.setColor(color);
                // Scales the colour's alpha by the drawable alpha: colour alpha 128 with drawable
                // alpha 128 gives 128 * 128 / 255 = 64 after integer division.
                paint.setAlpha(Color.alpha(color) * alpha / 255);
                break;
            case BITMAP:
                // A BITMAP bubble with no bitmap draws nothing at all.
                if (bitmap == null) {
                    return;
                }
                if (shader == null) {
                    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }
                paint.setShader(shader);
                // Recomputed on every draw, so the shader matrix follows the current rectangle and
                // size.
                updateShader();
                break;
        }
        buildPath(arrowLocation, path);
        canvas.drawPath(path, paint);
    }

    /**
     * 添加圆角，箭头在左
     *
     * @param bound
     * @param path
     */
    private void buildLeftPath(RectF bound, Path path) {
        // Each arc box is cornerRadius on a side, so the visible rounding radius is cornerRadius /
        // 2. The arrow occupies a strip arrowWidth wide at the left and spans y from arrowPosition
        // to arrowPosition + arrowHeight, with its tip at bound.left; for position 50 and height
        // 25, that is y 50 to 75 with the tip at 62.5.
        path.moveTo(bound.left + arrowWidth + cornerRadius, bound.top);
        //画icon的上面
        path.lineTo(bound.width() - cornerRadius, bound.top);
        //画右上的弧形
        path.arcTo(new RectF(bound.right - cornerRadius, bound.top
                , bound.right, cornerRadius + bound.top), 270, 90);
        //画icon的右面
        path.lineTo(bound.right, bound.bottom - cornerRadius);
        //画右下的弧形
        path.arcTo(new RectF(bound.right - cornerRadius,
                bound.bottom - cornerRadius, bound.right, bound.bottom), 0, 90);
        //画icon的下面
        path.lineTo(bound.left + arrowWidth + cornerRadius, bound.bottom);
        //画左下的弧形
        path.arcTo(new RectF(bound.left + arrowWidth,
                bound.bottom - cornerRadius, bound.left + arrowWidth + cornerRadius, bound.bottom), 90, 90);
        //画icon的左面下方
        path.lineTo(bound.left + arrowWidth, arrowPosition + arrowHeight);
        //画icon的顶点
        path.lineTo(bound.left, arrowPosition + arrowHeight / 2);
        //画icon的左面上方
        path.lineTo(bound.left + arrowWidth, arrowPosition);
        //画icon的左面上方
        path.lineTo(bound.left + arrowWidth, bound.top + cornerRadius);
        //画icon的左上的弧形
        path.arcTo(new RectF(bound.left + arrowWidth, bound.top,
                bound.left + arrowWidth + cornerRadius, bound.top + cornerRadius), 180, 90);
        path.close();
    }

    /**
     * 添加圆角，箭头在右
     *
     * @param bound
     * @param path
     */
    private void buildRightPath(RectF bound, Path path) {
        // Mirror of the left case: the body's right edge is bound.right - arrowWidth, and the
        // arrow spans y from arrowPosition to arrowPosition + arrowHeight with its tip on
        // bound.right.
        path.moveTo(bound.left + cornerRadius, bound.top);
        //画icon的上面
        path.lineTo(bound.width() - cornerRadius - arrowWidth, bound.top);
        //画右上的弧形
        path.arcTo(new RectF(bound.right - cornerRadius - arrowWidth,
                bound.top, bound.right - arrowWidth, cornerRadius + bound.top), 270, 90);
        // The arrow is drawn here, between the top-right arc and the right edge, so the outline
        // stays clockwise.
        path.lineTo(bound.right - arrowWidth, arrowPosition);
        path.lineTo(bound.right, arrowPosition + arrowHeight / 2);
        path.lineTo(bound.right - arrowWidth, arrowPosition + arrowHeight);
        //画icon的右面
        path.lineTo(bound.right - arrowWidth, bound.bottom - cornerRadius);
        //画右下的弧形
        path.arcTo(new RectF(bound.right - cornerRadius - arrowWidth,
                bound.bottom - cornerRadius, bound.right - arrowWidth, bound.bottom), 0, 90);
        //画icon的下面
        path.lineTo(bound.left + arrowWidth, bound.bottom);
        //画左下的弧形
        path.arcTo(new RectF(bound.left, bound.bottom - cornerRadius,
                bound.left + cornerRadius, bound.bottom), 90, 90);
        //画icon的左面
        path.arcTo(new RectF(bound.left, bound.top,
                bound.left + cornerRadius, bound.top + cornerRadius), 180, 90);
        path.close();
    }

    /**
     * 添加圆角，箭头在顶边
     *
     * @param bound
     * @param path
     */
    private void buildTopPath(RectF bound, Path path) {
        // Starts at whichever is further left, the corner or the arrow's left base: cornerRadius
        // 20 with arrowPosition 50 gives 20, while arrowPosition 10 gives 10.
        float arrowLocationWidth = Math.min(arrowPosition, cornerRadius);
        //画icon的左面下方
        path.moveTo(bound.left + arrowLocationWidth, bound.top + arrowHeight);
        // The body's top edge sits arrowHeight below bound.top; the arrow base runs from left +
        // arrowPosition to that plus arrowWidth, with its tip at bound.top midway. Position 50 and
        // width 25 give a base from 50 to 75 and a tip at 62.5.
        path.lineTo(bound.left + arrowPosition, bound.top + arrowHeight);
        path.lineTo(bound.left + arrowWidth / 2 + arrowPosition, bound.top);
        //画icon的右面下方
        path.lineTo(bound.left + arrowWidth + arrowPosition, bound.top + arrowHeight);
        //画icon的上面
        path.lineTo(bound.right - cornerRadius, bound.top + arrowHeight);
        //画右上的弧形
        path.arcTo(new RectF(bound.right - cornerRadius, bound.top + arrowHeight,
                bound.right, bound.top + arrowHeight + cornerRadius), 270, 90);
        //画icon的右面
        path.lineTo(bound.right, bound.bottom - cornerRadius);
        //画右下的弧形
        path.arcTo(new RectF(bound.right - cornerRadius,
                bound.bottom - cornerRadius, bound.right, bound.bottom), 0, 90);
        //画icon的下面
        path.lineTo(bound.left + cornerRadius, bound.bottom);
        //画左下的弧形
        path.arcTo(new RectF(bound.left, bound.bottom - cornerRadius,
                bound.left + cornerRadius, bound.bottom), 90, 90);
        //画icon的左面
        path.lineTo(bound.left, bound.top + arrowHeight + cornerRadius);
        //画icon的左上弧形
        path.arcTo(new RectF(bound.left, bound.top + arrowHeight,
                bound.left + cornerRadius, bound.top + arrowHeight + cornerRadius), 180, 90);
        path.close();
    }

    /**
     * 添加圆角，箭头在底边
     *
     * @param bound
     * @param path
     */
    private void buildBottomPath(RectF bound, Path path) {
        //画icon的上面
        path.moveTo(bound.left + cornerRadius, bound.top);
        // The body ends arrowHeight above bound.bottom, and the arrow, traced from right to left,
        // points down to bound.bottom, mirroring the top case.
        path.lineTo(bound.width() - cornerRadius, bound.top);
        //画右上的弧形
        path.arcTo(new RectF(bound.right - cornerRadius, bound.top
                , bound.right, cornerRadius + bound.top), 270, 90);
        //画icon的右面
        path.lineTo(bound.right, bound.bottom - arrowHeight - cornerRadius);
        //画右下的弧形
        path.arcTo(new RectF(bound.right - cornerRadius,
                bound.bottom - cornerRadius - arrowHeight, bound.right, bound.bottom - arrowHeight), 0, 90);
        //画icon的bottom右侧
        path.lineTo(bound.left + arrowWidth + arrowPosition, bound.bottom - arrowHeight);
        //画icon的底部
        path.lineTo(bound.left + arrowPosition + arrowWidth / 2, bound.bottom);
        //画icon的底部左侧
        path.lineTo(bound.left + arrowPosition, bound.bottom - arrowHeight);
        //画icon的左下面
        path.lineTo(bound.left + Math.min(cornerRadius, arrowPosition), bound.bottom - arrowHeight);
        //画左下的弧形
        path.arcTo(new RectF(bound.left, bound.bottom - cornerRadius - arrowHeight,
                bound.left + cornerRadius, bound.bottom - arrowHeight), 90, 90);
        //画icon的左面
        path.lineTo(bound.left, bound.top + cornerRadius);
        //画icon的左上弧形
        path.arcTo(new RectF(bound.left, bound.top,
                bound.left + cornerRadius, bound.top + cornerRadius), 180, 90);
        path.close();
    }

    /**
     * Covers all four ArrowLocation values, each drawing inside the same bounds into the shared
     * path.
     */
    private void buildPath(ArrowLocation arrowLocation, Path path) {
        switch (arrowLocation) {
            case LEFT:
                buildLeftPath(bounds, path);
                break;
            case RIGHT:
                buildRightPath(bounds, path);
                break;
            case TOP:
                buildTopPath(bounds, path);
                break;
            case BOTTOM:
                buildBottomPath(bounds, path);
                break;
        }
    }

    /**
     * Scales the bitmap evenly by the smaller of the width and height ratios, then moves it to the
     * rectangle's top-left corner. For a 200x100 rectangle and a 400x100 bitmap, the ratios are
     * 0.5 and 1, so the image is drawn at 200x50, and CLAMP repeats its edge pixels across the
     * rest of the path.
     */
    private void updateShader() {
        Matrix matrix = new Matrix();
        // Resets the matrix to identity before the scale and translate are applied.
        matrix.set(null);
        //scale
        float widthS = (float) getIntrinsicWidth() / (float) bitmap.getWidth();
        float heightS = (float) getIntrinsicHeight() / (float) bitmap.getHeight();
        matrix.postScale(Math.min(widthS, heightS), Math.min(widthS, heightS));
        //translate
        matrix.postTranslate(bounds.left, bounds.top);
        //set scale and translate to shader
        shader.setLocalMatrix(matrix);
    }

    @Override
    public int getOpacity() {
        // The corners and the area around the arrow stay transparent, so the result is never
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // COLOR draws overwrite the paint alpha from the stored value, while BITMAP draws keep the
        // alpha set here on the paint.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Stays on the shared paint and applies to every later draw of either type.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void draw(Canvas canvas) {
        drawBubble(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only defers to the superclass; the outline keeps using the builder's rectangle rather
        // than the new bounds.
        super.onBoundsChange(bounds);
    }

    @Override
    public int getIntrinsicHeight() {
        // The float height is truncated, so 120.7 gives 120; updateShader also uses it to scale
        // the bitmap.
        return (int) bounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) bounds.width();
    }

    /**
     * BubbleDrawable.Builder类
     */
    public static class Builder {

        //arrow left width
        public static float DEFAULT_CORNER_RADIUS_X2 = 25;

        //arrow height
        public static float DEFAULT_ARROW_HEIGHT = 25;

        //bubble corner radius
        public static float DEFAULT_CORNER_RADIUS = 20;

        //top/bottom-->arrow left distance
        //left/right-->arrow top distance
        public static float DEFAULT_ARROW_POSITION = 50;

        //bubble color
        public static int DEFAULT_COLOR = Color.RED;

        /**
         * Required: build throws IllegalArgumentException when this is still null.
         */
        private RectF rect;
        /**
         * The default arrow width is the value of DEFAULT_CORNER_RADIUS_X2, 25.
         */
        private float arrowWidth = DEFAULT_CORNER_RADIUS_X2;

        public Builder setCornerRadius(float cornerRadius) {
            // Doubled because the path arcs use a box of cornerRadius on a side, so
            // setCornerRadius(10) stores 20 and gives corners with radius 10.
            this.cornerRadius = cornerRadius * 2;
            return this;
        }

        /**
         * The default of 20 is stored without doubling, so default corners have radius 10.
         */
        private float cornerRadius = DEFAULT_CORNER_RADIUS;

        public Builder setArrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        private float arrowHeight = DEFAULT_ARROW_HEIGHT;

        public Builder setArrowLocation(ArrowLocation arrowLocation) {
            this.arrowLocation = arrowLocation;
            return this;
        }

        private ArrowLocation arrowLocation = ArrowLocation.LEFT;

        public Builder setArrowPosition(float arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        /**
         * Used as an absolute y for LEFT and RIGHT arrows, and as an offset from bound.left for
         * TOP and BOTTOM arrows.
         */
        private float arrowPosition = DEFAULT_ARROW_POSITION;
        private int color = DEFAULT_COLOR;
        private BubbleType bubbleType = BubbleType.COLOR;
        private Bitmap bitmap;

        public Builder() {

        }

        public Builder setArrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        /**
         * Also switches the type to BITMAP; a later setBubbleType(COLOR) would switch back while
         * keeping the bitmap.
         */
        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            setBubbleType(BubbleType.BITMAP);
            return this;
        }

        public Builder setBubbleType(BubbleType bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }

        /**
         * Every setting except the rectangle has a default. The drawable holds this same RectF, so
         * changing it afterwards moves and resizes the bubble.
         */
        public BubbleDrawable build() {
            if (rect == null) {
                throw new IllegalArgumentException("BubbleDrawable Rect can not be null");
            }
            BubbleDrawable bubbleDrawable = new BubbleDrawable(this);
            return bubbleDrawable;
        }

        public Builder setRect(RectF rect) {
            this.rect = rect;
            return this;
        }

    }
}
