/*
 * Pairs a URL string with a message string; both are plain properties without validation and stay
 * null until their setters run.
 */
package com.torletor.tc2.models;

/**
 * Customer service link.
 */
public class QQBean {
    private String url;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
