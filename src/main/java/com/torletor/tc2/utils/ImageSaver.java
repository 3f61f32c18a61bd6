/*
 * Saves an image as a JPEG in the app's private files directory on a background thread, either
 * downloading it from a URL or using a Bitmap already held. The work passes through static fields.
 * saveImageFromUrl sets those fields and runs saveTask while holding the ImageSaver class lock,
 * which lets only one save use them at a time.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片保存工具类
 * 用于将图片保存到本地存储
 */
public class ImageSaver {
	private static Context context;
	private static Bitmap bitmap;
	private static String saveResult = "失败";
	private static String imageUrl;

	// 后台保存任务
	private static Runnable saveTask = new Runnable() {
		@Override
		public void run() {
			try {
				if (!TextUtils.isEmpty(imageUrl)) {
					URL url = new URL(imageUrl);
					InputStream inputStream = url.openStream();
					// The image is downloaded only when imageUrl is non-empty; otherwise the
					// bitmap field is used as it stands.
					bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
				}
				saveBitmapToFile(context, bitmap);
				saveResult = "图片保存成功！";
				if (bitmap != null) {
					// Recycled after writing to free its pixel memory, and the field is cleared so
					// the next save starts without it.
					bitmap.recycle();
					bitmap = null;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 从URL保存图片
	 * @param mContext 上下文
	 * @param url_ 图片URL
	 */
	public static void saveImageFromUrl(Context mContext, String url_) {
		final Context ctx = mContext;
		final String u = url_;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (ImageSaver.class) {
					context = ctx;
					imageUrl = u;
					saveTask.run();
				}
			}
		});
		thread.start();

	}

	/**
	 * 将Bitmap保存到文件
	 * @param context 上下文
	 * @param bitmap 要保存的Bitmap
	 * @throws IOException IO异常
	 */
	public static void saveBitmapToFile(Context context, Bitmap bitmap) throws IOException {
		if(!new File(Environment.getExternalStorageDirectory().getPath()).exists()) {
			new File(Environment.getExternalStorageDirectory().getPath()).mkdir();
		}
		// Every save writes the same file name, so each call overwrites the previous image.
		String filePath = context.getFilesDir().getAbsolutePath() + File.separator + "bb.jpg";

		File file = new File(filePath);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		try {
			// JPEG quality 80 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

}
