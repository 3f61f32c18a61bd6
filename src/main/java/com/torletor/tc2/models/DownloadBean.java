/*
 * Pairs a url with an md5 string; both are stored as given, and the md5 is never compared or
 * checked here.
 */
package com.torletor.tc2.models;

/**
 * Resource pack to download.
 */
public class DownloadBean {
    private String url;
    private String md5;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
