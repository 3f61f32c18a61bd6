/*
 * Fetches a URL over HTTP into a file named by the MD5 hex of the URL (through FileKeys.md5) and
 * reports success as a boolean. Videos go to FilePaths.videoDir as .mp4 and images to
 * FilePaths.photoDir as .png. The same URL always maps to the same file, so a repeated call finds
 * that file and skips the network.
 */
package com.torletor.tc2.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads of shared media into the app's photo and video folders, named by the MD5 of the URL.
 * Runs on the caller's (worker) thread.
 */
public class FileCache {

    public static String hashKey(String url) {
        return FileKeys.md5(url);
    }

    public static String getFileName(String url) {
        return hashKey(url);
    }

    public static boolean downloadVideo(String url) {
        return download(url, new File(FilePaths.videoDir, hashKey(url) + ".mp4"));
    }

    public static boolean downloadImage(String url) {
        return download(url, new File(FilePaths.photoDir, hashKey(url) + ".png"));
    }

    /**
     * getFileName returns the same key as hashKey, so this writes the same file as downloadImage
     * and returns true at once if that has already run.
     */
    public static boolean saveImage(String url) {
        return download(url, new File(FilePaths.photoDir, getFileName(url) + ".png"));
    }

    /**
     * An existing file counts as downloaded.
     */
    private static boolean download(String url, File file) {
        if (file.exists() && file.length() > 0) return true;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Only status 200 is accepted. The output file is not opened before this check, so a
            // refused request leaves nothing on disk.
            if (conn.getResponseCode() != 200) return false;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file, since a leftover non-empty file would be taken as
            // complete on the next call.
            file.delete();
            return false;
        }
    }
}
