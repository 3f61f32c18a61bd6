/*
 * Grabs a frame from a local video file with MediaMetadataRetriever, saves it as a JPEG at quality
 * 80 in the default video directory and returns the saved path. The file is named from the current
 * time in milliseconds. The path is null when setting the data source or grabbing the frame
 * throws, since path is assigned only after those steps.
 */
package com.torletor.tc2.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.torletor.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * DESC:图片、视频处理相关
 */


public class VideoThumbUtils {


    /**
     * 获取视频的第一帧并保存为缩略图文件
     *
     * @param videoPath 视频的路径
     * @return 缩略图的保存路径
     */
    public static String saveVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The name is used only for logging.
        Log.d("VideoThumbUtils", "getVideoThumbnail: fileName " + IpFetcher.getLastPathSegment(videoPath));
        String path = null;
        try {
            retriever.setDataSource(App.getAppContext(), Uri.fromFile(new File(videoPath)));
            // getFrameAtTime() can return null. bitmap.compress then throws a
            // NullPointerException, which the RuntimeException handler catches after path is
            // already set.
            bitmap = retriever.getFrameAtTime();
            // 保存图片
            File file = new File(FilePaths.defaultVideoDir);
            if (!file.exists()) {
                // mkdir creates only this one directory level, directly under the external storage
                // root.
                file.mkdir();
            }
            // path is set before the file is written, so a failure during writing still returns
            // it.
            path = FilePaths.defaultVideoDir + System.currentTimeMillis() + ".jpg";
            file = new File(path);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try (FileOutputStream out = new FileOutputStream(path)) {
                // Quality 80 is JPEG lossy quality on Android's 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IllegalArgumentException e) {
            // A source that cannot be read makes setDataSource throw here, before path is set, so
            // null is returned.
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Release runs on every path. Its own exception is swallowed so it cannot hide
            // the returned path.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}
