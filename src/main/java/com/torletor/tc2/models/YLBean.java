/*
 * Holds name, photo and url strings, each behind a plain getter and setter; all three are null
 * until set, and nothing here checks their form.
 */
package com.torletor.tc2.models;

/**
 * A home video.
 */
public class YLBean {
    private String name;
    private String photo;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
