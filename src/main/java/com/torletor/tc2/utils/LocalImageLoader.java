/*
 * Shows banner images from drawable resources, with each path being a resource id.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class LocalImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be an Integer; any other object throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        imageView.setImageResource((int)path);
    }
}
