/*
 * Loads banner images with Glide from a URL made by putting the image host in front of the given
 * path, with animation turned off and rounded corners applied.
 */
package com.torletor.tc2.utils;

import android.text.TextUtils;
import com.torletor.tc2.models.WebUrlModel;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The path is appended as it is, so it must be relative to the host that getPath returns.
        String imgUrl = getPath() + path;
        com.bumptech.glide.RequestBuilder tre = com.bumptech.glide.Glide.with(context)
                .load(imgUrl)
                .dontAnimate();
        ((com.bumptech.glide.RequestBuilder) tre.transform(new RoundedCornersTransform(context, 5))).into(imageView);

    }

    public static String getPath() {
        // Falls back to a fixed default host when WebUrlModel.imgPrefix is null or empty.
        String cdn = TextUtils.isEmpty(WebUrlModel.imgPrefix) ? "http://cdn.app.example/" : WebUrlModel.imgPrefix;

        return cdn;
    }
}
