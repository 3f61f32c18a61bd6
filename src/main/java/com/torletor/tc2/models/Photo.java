/*
 * Holds one image entry through plain accessors: a String id, an int isLock flag and a URL. It is
 * Serializable, and isLock reads 0 until set.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class Photo implements Serializable {
    private String id;
    private int isLock;
    private String url;

    public String getId() {
        return id;
    }

    public int getIsLock() {
        return isLock;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
