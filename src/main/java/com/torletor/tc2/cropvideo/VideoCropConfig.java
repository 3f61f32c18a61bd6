package com.torletor.tc2.cropvideo;

/**
 * Longest clip, in seconds, that VideoTrimmerView lets the user keep.
 */
public class VideoCropConfig {
    private static int maxDuration = 15;

    public static void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public static int getMaxDuration() {
        return maxDuration;
    }
}
