/*
 * Fixed file locations under the external storage root, all computed once when the class is first
 * loaded. The timestamped names for videoFile, editedVideoFile and uploadVideoFile therefore stay
 * the same for the life of the process. They do not change on each use.
 */
package com.torletor.tc2.utils;

import android.os.Environment;

/**
 * DESC    : 项目中的文件存放路径
 */
public class FilePaths {
    public static final String videoDir = Environment.getExternalStorageDirectory() + "/hotok_video/";
    public static final String photoDir = Environment.getExternalStorageDirectory() + "/hotok_photo/";
    /**
     * defaultVideoDir is the same string as videoDir.
     */
    public static final String defaultVideoDir = videoDir;
    public static final String videoFile = videoDir + "hotok_video" + System.currentTimeMillis() + ".mp4";
    public static final String editedVideoFile = videoDir + "hotok_video_edit" + System.currentTimeMillis() + ".mp4";
    /**
     * compressDir and the four names below it all sit inside videoDir.
     */
    public static final String compressDir = videoDir + "compress/";
    public static final String uploadVideoFile = videoDir + "hotok_video_upload" + System.currentTimeMillis() + ".mp4";
    public static final String capturedFramePath = videoDir + "captured_frame.jpg";
    public static final String trimmedVideoPath = videoDir + "trimmed.mp4";
    public static final String updateApkPath = videoDir + "update-release.apk";
}
