package com.torletor.tc2.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The path is appended to the fixed CDN prefix, so callers pass a relative path. A full
        // URL here would get the prefix added again.
        String imgUrl = getPath() + path;
        com.bumptech.glide.e_2 tre = com.bumptech.glide.b.u(context)
                .k(imgUrl)
                .g();
        ((com.bumptech.glide.e_2) tre.e0(new RoundedCornersTransform(context, 5))).u0(imageView);

    }

    public static String getPath() {
        String cdn = "http://cdn.app.example/";

        return cdn;
    }
}
