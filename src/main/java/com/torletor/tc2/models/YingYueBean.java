/*
 * Holds one url string, null until set, behind plain accessors.
 */
package com.torletor.tc2.models;

/**
 * An engagement picture.
 */
public class YingYueBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
