/*
 * Pairs an int type with a videoUrl string; type is 0 and videoUrl is null until their setters
 * run.
 */
package com.torletor.tc2.models;

/**
 * Caller cover for the ringing screen.
 */
public class VideoPhoto {
    private int type;
    private String videoUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
