package com.torletor.tc2.utils;

import android.text.TextUtils;
import com.torletor.tc2.models.WebUrlModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torletor.app.App;
import com.torletor.app.R;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader2 {

	/**
	 * Each set is built once and shared. Every one caches in memory and on disk, downsamples by
	 * powers of two, and decodes as RGB_565, which uses two bytes per pixel and has no alpha
	 * channel.
	 */
	private static final DisplayImageOptions defaultOptions;
	/**
	 * Fades in over 200 ms, shows the head default image for empty URIs and failures, and shows
	 * the launcher icon while loading.
	 */
	private static final DisplayImageOptions roundedOptions;
	/**
	 * No loading image is set, so the view keeps its current content until the new bitmap arrives;
	 * empty URIs and failures show default_img_default_url.
	 */
	private static final DisplayImageOptions thumbOptions;
	/**
	 * Gains one entry per distinct URI first shown by displayImageFadeIn and is never trimmed;
	 * contains scans it linearly.
	 */
	private static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<>());

	static {
		// This must run before the options are built and before any display call. Every method
		// here goes through ImageLoader.getInstance() and needs the configured singleton.
		initImageLoader(App.appContext);
		// App.systemLocale is dereferenced during class initialization, so it must be non-null
		// before this class is first used.
		if (App.systemLocale.contains("zh_CN")) {
			// 当前语言环境是中文
		} else {
			// 当前语言环境不是中文

		}
		// Launcher icon for empty URIs, loading and failure, with no fade displayer set.
		DisplayImageOptions.Builder defaultBuilder = new DisplayImageOptions.Builder();
		defaultBuilder.showImageForEmptyUri(R.mipmap.ic_launcher);
		defaultBuilder.showImageOnLoading(R.mipmap.ic_launcher);
		defaultBuilder.showImageOnFail(R.mipmap.ic_launcher);
		defaultBuilder.cacheInMemory(true);
		defaultBuilder.cacheOnDisk(true);
		defaultBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		defaultBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		defaultOptions = defaultBuilder.build();

		DisplayImageOptions.Builder roundedBuilder = new DisplayImageOptions.Builder();
		roundedBuilder.showImageForEmptyUri(R.mipmap.default_img_head_default_url);
		roundedBuilder.showImageOnLoading(R.mipmap.ic_launcher);
		roundedBuilder.showImageOnFail(R.mipmap.default_img_head_default_url);
		roundedBuilder.cacheInMemory(true);
		roundedBuilder.cacheOnDisk(true);
		roundedBuilder.displayer(new FadeInBitmapDisplayer(200));
		roundedBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		roundedBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		roundedOptions = roundedBuilder.build();

		DisplayImageOptions.Builder fadeBuilder = new DisplayImageOptions.Builder();
		fadeBuilder.cacheInMemory(true);
		fadeBuilder.cacheOnDisk(true);
		fadeBuilder.displayer(new FadeInBitmapDisplayer(200));
		fadeBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		fadeBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		fadeBuilder.build();

		DisplayImageOptions.Builder thumbBuilder = new DisplayImageOptions.Builder();
		thumbBuilder.showImageForEmptyUri(R.mipmap.default_img_default_url);
		thumbBuilder.showImageOnFail(R.mipmap.default_img_default_url);
		thumbBuilder.cacheInMemory(true);
		thumbBuilder.cacheOnDisk(true);
		thumbBuilder.displayer(new FadeInBitmapDisplayer(200));
		thumbBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		thumbBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		thumbOptions = thumbBuilder.build();

		DisplayImageOptions.Builder thumbCopyBuilder = new DisplayImageOptions.Builder();
		thumbCopyBuilder.showImageForEmptyUri(R.mipmap.default_img_default_url);
		thumbCopyBuilder.showImageOnFail(R.mipmap.default_img_default_url);
		thumbCopyBuilder.cacheInMemory(true);
		thumbCopyBuilder.cacheOnDisk(true);
		thumbCopyBuilder.displayer(new FadeInBitmapDisplayer(200));
		thumbCopyBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		thumbCopyBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		thumbCopyBuilder.build();

	}


	public static void displayResource(ImageView v, int resId) {
		if (resId < 0) {
			return;
		}
		String imageUri = "drawable://" + resId;
		try {
			// Exceptions thrown synchronously by displayImage are printed and swallowed; download
			// failures come later and show the options' failure image.
			ImageLoader.getInstance().displayImage(imageUri, v, defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void initImageLoader(Context context) {
		// Cached files go under a "cache/image" directory picked by StorageUtils and are named by
		// the MD5 of their URI; UnlimitedDiskCache never evicts them.
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "cache/image");
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// Decoded images kept in memory are capped at 480x800, and
		// denyCacheImageMultipleSizesInMemory keeps one size per URI.
		builder.memoryCacheExtraOptions(480, 800);
		builder.threadPoolSize(5);
		// Five download threads run at priority 3, below Java's normal 5.
		builder.threadPriority(3);

		builder.denyCacheImageMultipleSizesInMemory();

		builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		// Weak references let the garbage collector reclaim cached bitmaps once nothing else holds
		// them.
		builder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
		builder.memoryCacheSize(2 * 1024 * 1024); // 2 MiB
		// LIFO serves the most recently queued request first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
		// Timeouts are in milliseconds: 8000 to connect and 30000 to read.
		builder.imageDownloader(new BaseImageDownloader(context, 8 * 1000, 30 * 1000));

		ImageLoaderConfiguration config = builder.build();
		// The loader keeps its first configuration if init is called again, so this takes effect
		// once, at class load.
		ImageLoader.getInstance().init(config);
	}

	public static void displayImage(String path, ImageView view) {
		if (path == null || path.length() <= 0) {
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			path = getBaseUrl() + path;
		}
		try {
			ImageLoader.getInstance().displayImage(path, view, defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void displayImageWithListener(String path, final ImageView view, ImageLoadingListener callaback) {
		// Logs before the null check, so a null path logs ">>> null".
		Log.i("imgPath", ">>> " + path);
		if (path == null || path.length() <= 0) {
			// Empty paths go through displayResource, which never calls callaback.
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			path = getBaseUrl() + path;
		}
		try {
			ImageLoader.getInstance().displayImage(path, view, defaultOptions, callaback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void  displayImage200(ImageView view, String path) {
		if (path == null || path.length() <= 0) {
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			// The "_200" suffix applies only to relative paths. Example: "p/1.jpg" becomes
			// getBaseUrl() + "p/1.jpg_200", while local files and full URLs get no suffix.
			path = getBaseUrl() + path + "_200";
		}
		try {
			ImageLoader.getInstance().displayImage(path, view, defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void  displayImage400(ImageView view, String path) {
		if (path == null || path.length() <= 0) {
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			// "_400" is added to relative paths only, as in displayImage200.
			path = getBaseUrl() + path + "_400";
		}
		try {
			ImageLoader.getInstance().displayImage(path, view, defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void  displayImage800(ImageView view, String path) {
		if (path == null || path.length() <= 0) {
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			path = getBaseUrl() + path + "_800";
		}
		try {
			ImageLoader.getInstance().displayImage(path, view, defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void displayThumb100(ImageView view, String path) {
		if (path == null || path.length() <= 0) {
			// The empty case shows default_img_default_url, but with defaultOptions, since
			// displayResource always uses those.
			displayResource(view, R.mipmap.default_img_default_url);
			return;
		}
		if (path != null && path.length() > 0) {
			if (path.charAt(0) == '/') {
				path = "file://" + path;
			} else if (!path.startsWith("http")) {
				// Relative paths gain "_100": "p/1.jpg" becomes getBaseUrl() + "p/1.jpg_100".
				path = getBaseUrl() + path + "_100";
			}
			try {
				ImageLoader.getInstance().displayImage(path, view, thumbOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public static void displayRoundedImage(ImageView view, String path) {
		// Null or empty paths return here, so this method never uses roundedOptions' empty-URI
		// head image; the launcher icon shows instead.
		if (path == null || path.length() <= 0) {
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			path = getBaseUrl() + path + "_800";
		}
		try {
			ImageLoader.getInstance().displayImage(path, view, roundedOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Relative paths get "_800". The first time a URI loads with a non-null bitmap the view fades
	 * in over 500 ms; later displays of the same URI (from the cache) show at once.
	 */
	public static void displayImageFadeIn(final ImageView view, String path) {
		if (path == null || path.length() <= 0) {
			displayResource(view, R.mipmap.ic_launcher);
			return;
		}
		if (path.charAt(0) == '/') {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			path = getBaseUrl() + path + "_800";
		}
		try {
			// The listener runs after the bitmap is displayed, memory-cache hits included, so the
			// list and not the cache decides whether the extra fade plays.
			ImageLoader.getInstance().displayImage(path, view, defaultOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					if (loadedImage != null) {
						ImageView imageView = (ImageView) view;
						// The key is the final URI, prefix and "_800" included, and only this
						// listener adds to the list, so images shown by other methods still fade
						// here the first time.
						boolean firstDisplay = !loadedUris.contains(imageUri);
						if (firstDisplay) {
							FadeInBitmapDisplayer.animate(imageView, 500);
							loadedUris.add(imageUri);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getBaseUrl() {
		// WebUrlModel.imgPrefix is read on each call, and a null or empty value falls back to the
		// built-in host, the same rule GlideImageHelper uses.
		return TextUtils.isEmpty(WebUrlModel.imgPrefix) ? "http://images.example/" : WebUrlModel.imgPrefix;
	}


}
