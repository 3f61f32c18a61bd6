/*
 * Holds an int id and two strings, url and cover, as plain properties.
 */
package com.torletor.tc2.models;

/**
 * An own photo or video.
 */
public class UserPhoto {
    /**
     * id is 0 until setId runs; url and cover stay null until set, and nothing here checks either
     * of them.
     */
    private int id;
    private String url;
    private String cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
