/*
 * Glide target that shows a loaded bitmap and then resizes the ImageView to keep the bitmap's
 * aspect ratio, at 0.7 times a width of 750.
 */
package com.torletor.tc2.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

public class ScaledBitmapTarget extends ImageViewTarget<Bitmap> {

    private ImageView imageView;
    public ScaledBitmapTarget(ImageView imageView) {
        super(imageView);
        this.imageView=imageView;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        if(resource != null){
            view.setImageBitmap(resource);

            int sourceWidth = resource.getWidth();
            int sourceHeight = resource.getHeight();
            int scaleWidth = 750;//指定要缩放的尺寸
            // The 0.05 factors cancel, so scale is 750 / sourceWidth, then multiplied by 0.7. A
            // 1000×600 bitmap gives 0.75 × 0.7 ≈ 0.525, so the view is laid out at roughly 525×315
            // after truncation to int.
            float scale = (float)(0.05 * scaleWidth) / (float)(0.05 * sourceWidth);//缩放比例

            scale*=0.7;

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = (int)(sourceHeight * scale);
            params.width = (int)(sourceWidth * scale);//等比缩放
            imageView.setLayoutParams(params);
        }
    }
}
