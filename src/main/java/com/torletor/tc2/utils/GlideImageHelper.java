/*
 * Starts Glide image loads into views or bitmap targets, and each public loader fixes its own mix
 * of placeholder, error image, cross-fade and cache settings. The network loaders share one path:
 * return on a null or empty URL, prefix any URL not starting with "http" with getBaseUrl (the
 * image prefix from WebUrlModel, or a built-in default host), sometimes append a "/100", "/400" or
 * "/blur" suffix to that relative path, then build and start the request. Local-file and resource
 * loaders skip the URL step. Loads run asynchronously, so the methods return before the image
 * arrives.
 */
package com.torletor.tc2.utils;

import com.torletor.tc2.models.WebUrlModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.torletor.app.App;
import com.torletor.app.R;

import java.io.File;

public class GlideImageHelper {

    static {
        // Runs once when the class is first used and calls contains on App.systemLocale, so that
        // value must be non-null by then or class initialization fails.
        if (App.systemLocale.contains("zh_CN")) {
            // 当前语言环境是中文
        } else {
            // 当前语言环境不是中文

        }
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        // A null or empty URL returns before any request is made, so the view keeps whatever it
        // already shows.
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            imgUrl = getBaseUrl() + imgUrl;
        }

        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置 500 毫秒的淡入过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));

        // Memory caching is skipped while DiskCacheStrategy.ALL keeps both the downloaded data and
        // the decoded result on disk, so repeat loads of the same URL read from disk and do not
        // reuse an in-memory image.
        glide
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 将加载的图片显示到目标 imageView 上
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageWithCache(Context context, String imgUrl, ImageView imageView, boolean isCache) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            imgUrl = getBaseUrl() + imgUrl;
        }

        RequestManager glideManager = Glide.with(context);

        // isCache does not change caching: both branches skip the memory cache and use the full
        // disk cache. It only decides whether the placeholder, error image and cross-fade are
        // added.
        if (isCache) {
            RequestBuilder<Drawable> glide = glideManager.load(imgUrl);

            // 设置过渡效果
            glide.transition(DrawableTransitionOptions.withCrossFade(500));
            glide
                    .placeholder(R.mipmap.ic_launcher)
                    .dontAnimate()
                    .error(R.mipmap.ic_launcher)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            glideManager.load(imgUrl)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 加载Bitmap
     */
    public static void loadBitmap(Context context, String imgUrl, com.bumptech.glide.request.target.Target<Bitmap> callBack) {
        // The decoded Bitmap goes to the caller's Target instead of a view, so that target handles
        // display; on failure Glide hands it the error drawable.
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            imgUrl = getBaseUrl() + imgUrl;
        }

        // 创建 RequestBuilder<Bitmap> 配置
        RequestBuilder<Bitmap> glide = Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 设置回调
        glide.into(callBack);
    }

    /**
     * Load the "/100" variant of an image
     * @param context Context
     * @param imgUrl Image URL
     * @param imageView Target ImageView
     */
    public static void loadThumb100Alt(Context context, String imgUrl, ImageView imageView) {
        // Builds exactly the same request as loadThumb100, with the same suffix rule and the same
        // options.
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            // The "/100" suffix is added only to relative paths, and a URL already starting with
            // "http" loads unchanged. Example: "p/1.jpg" becomes getBaseUrl() + "p/1.jpg/100".
            imgUrl = getBaseUrl() + imgUrl + "/100";
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        glide
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片缩略图（"/100"）
     * @param context 上下文
     * @param imgUrl 图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadThumb100(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            // Same suffix rule as loadThumb100Alt: only relative paths gain "/100".
            imgUrl = getBaseUrl() + imgUrl + "/100";
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        glide
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Load image with reduced size
     * @param context Context
     * @param imgUrl Image URL
     * @param imageView Target ImageView
     */
    public static void loadThumb400(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            // Example: "p/1.jpg" becomes getBaseUrl() + "p/1.jpg/400"; full URLs get no size
            // suffix.
            imgUrl = getBaseUrl() + imgUrl + "/400";
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        glide
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片缩略图（支持占位符图片）
     * @param context 上下文
     * @param imgUrl 图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadThumb100Placeholder(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            imgUrl = getBaseUrl() + imgUrl + "/100";
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        // Uses default_img_default_url as both the loading and the failure image in place of the
        // launcher icon; everything else matches loadThumb100.
        glide
                .placeholder(R.mipmap.default_img_default_url)
                .dontAnimate()
                .error(R.mipmap.default_img_default_url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片缩略图（"/100"，不设置过渡效果）
     * @param context 上下文
     * @param imgUrl 图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadImageRaw(Context context, String imgUrl, ImageView imageView) {
        // Sets no placeholder, error image, transition or cache option, so Glide's defaults apply,
        // memory cache included.
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            // Relative paths get the "/100" variant, and full URLs load as given.
            imgUrl = getBaseUrl() + imgUrl + "/100";
        }

        // 加载图片到 ImageView
        Glide.with(context).load(imgUrl).into(imageView);
    }

    /**
     * 加载模糊处理的图片（"/blur"）
     * @param context 上下文
     * @param imgUrl 图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadBlurImage(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            // Example: "p/1.jpg" becomes getBaseUrl() + "p/1.jpg/blur"; a full URL gets no "/blur"
            // and loads as it is.
            imgUrl = getBaseUrl() + imgUrl + "/blur";
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        // No cache options are set, so Glide's default memory and disk caching apply here.
        glide
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * 加载本地资源图片
     * @param context 上下文
     * @param resId 图片资源ID
     * @param imageView 目标 ImageView
     */
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        // asGif requests a GifDrawable, so the resource must be a GIF, and other formats fail to
        // decode; no placeholder or error image is set.
        Glide.with(context)
                .asGif()
                .load(resId)
                .into(imageView);  // 将图片加载到 ImageView
    }

    /**
     * This is an instance method, unlike the loaders, so it needs a GlideImageHelper object; a
     * null view is ignored.
     */
    public void toGrayscale(ImageView imageView) {
        if (imageView != null) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps each colour to its gray level. The ImageView keeps this filter for
            // later drawables until it is replaced or cleared.
            colorMatrix.setSaturation(0); // 设置为黑白
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }


    /**
     * 加载图片
     * @param context 上下文
     * @param imgUrl 图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadImageDefault(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            imgUrl = getBaseUrl() + imgUrl;
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        // Only the placeholder, error image and cross-fade are set, so Glide's default memory and
        // disk caching apply, unlike loadImage.
        glide
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * 加载本地文件图片
     * @param context 上下文
     * @param path 本地文件路径
     * @param imageView 目标 ImageView
     */
    public static void loadLocalFile(Context context, String path, ImageView imageView) {
        // 检查路径是否为空
        if (TextUtils.isEmpty(path)) return;

        // 使用 File 加载本地文件
        File file = new File(path);

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context)
                .load(file);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        // The path goes in as a File, so no base URL is added, and a missing or unreadable file
        // shows default_img_default_url. Memory cache is skipped, and the disk cache keeps both
        // data and result.
        glide
                .placeholder(R.mipmap.default_img_default_url)
                .dontAnimate()
                .error(R.mipmap.default_img_default_url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载本地文件图片
     * @param context 上下文
     * @param path 本地文件路径
     * @param imageView 目标 ImageView
     */
    public static void loadLocalFileNoCache(Context context, String path, ImageView imageView) {
        // 检查路径是否为空
        if (TextUtils.isEmpty(path)) return;

        // 使用 File 加载本地文件
        File file = new File(path);

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context)
                .load(file);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        // No cache option is set, so Glide's default memory and disk caching apply; that is the
        // only difference from loadLocalFile.
        glide
                .placeholder(R.mipmap.default_img_default_url)
                .dontAnimate()
                .error(R.mipmap.default_img_default_url)
                .into(imageView);
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param imgUrl 图片URL
     * @param imageView 目标 ImageView
     */
    public static void loadImageNoPlaceholder(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) return;

        // 如果不是http开头的URL，就添加基础URL
        if (!imgUrl.startsWith("http")) {
            imgUrl = getBaseUrl() + imgUrl;
        }

        // 创建 RequestBuilder 配置
        RequestBuilder<Drawable> glide = Glide.with(context).load(imgUrl);

        // 设置过渡效果
        glide.transition(DrawableTransitionOptions.withCrossFade(500));
        // Only caching options are set. With no placeholder or error drawable, nothing replaces
        // the image while it loads or after a failure.
        glide
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * WebUrlModel.imgPrefix is read on every call, so a prefix set later applies to the next load;
     * a null or empty prefix falls back to the built-in host.
     */
    public static String getBaseUrl() {
        return TextUtils.isEmpty(WebUrlModel.imgPrefix) ? "http://images.example/" : WebUrlModel.imgPrefix;
    }

    /**
     * Same fallback rule as getBaseUrl, applied to WebUrlModel.videoPrefix with its own default
     * host.
     */
    public static String getVideoBaseUrl() {
        return TextUtils.isEmpty(WebUrlModel.videoPrefix) ? "http://clips.example/" : WebUrlModel.videoPrefix;
    }

}
