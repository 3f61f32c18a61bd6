/*
 * Glide bitmap transformation that crops the centred square of the source and paints it as a
 * filled circle on an ARGB_8888 bitmap. The bitmap comes from Glide's pool or is newly created.
 * outWidth and outHeight are ignored, so the result's side is the source's shorter side. The disk
 * cache key is the class name plus salt.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * DESC    : 圆形变换
 */
public class CircleTransform extends BitmapTransformation {

    /**
     * Nothing in this class changes salt, so the cache key always ends in "_0.0".
     */
    private float salt = 0;

    public CircleTransform(Context context) {

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("com.torletor.tc2.utils.CircleTransform_" + salt).getBytes());
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool,toTransform);
    }

    public Bitmap circleCrop(BitmapPool bitmapPool, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // For a 300x200 source, diameter is 200, x is 50 and y is 0. The middle 200x200 square is
        // kept.
        int diameter = Math.min(width, height);

        int x = (width - diameter) / 2;
        int y = (height - diameter) / 2;
        Bitmap result = Bitmap.createBitmap(source, x, y, diameter, diameter);
        Log.e("TAG",result.getWidth()+"---"+result.getHeight());
        Bitmap transform = bitmapPool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (transform == null) {
            // A newly created bitmap starts fully transparent, so the corners outside the circle
            // stay transparent.
            transform = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(transform);
        int radius = diameter / 2;
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(
                result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader bitmap has the same size as the canvas, so the circle centred at (radius,
        // radius) shows the cropped square pixel for pixel inside its edge.
        canvas.drawCircle(radius, radius, radius, paint);
        return transform;
    }

}
