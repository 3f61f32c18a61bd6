/*
 * Glide bitmap transformation that clips corners to a radius converted once from dp to px. equals,
 * hashCode and the disk cache key all derive from that px radius, so Glide reuses cached results
 * only between transforms of equal radius.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds the corners by a radius given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // The value is rounded to nearest: 8 dp at density 2.75 gives 22.0 + 0.5, which truncates
        // to 22 px.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the bitmap keeps its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransform" + radius).hashCode();
    }
}
