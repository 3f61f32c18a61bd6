package com.torletor.tc2.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideRoundImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The path is joined to the image host, so only a relative path gives a usable URL.
        String imgUrl = getPath() + path;
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(imgUrl)
                .transform(new CircleTransform(context))).into(imageView);


    }

    public static String getPath() {
        String cdn = ImageLoader2.getBaseUrl();

        return cdn;
    }
}
