/*
 * Holds a row id, a user_id string and an im_count int.
 */
package com.torletor.tc2.models;

/**
 * Stored count of sent IM messages per user.
 */
public class IMChatCount {
    private int id;
    private String user_id;
    /**
     * im_count changes only through setIm_count; nothing here adds to it, so a caller must read
     * the count, add to it and write it back.
     */
    private int im_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIm_count() {
        return im_count;
    }

    public void setIm_count(int im_count) {
        this.im_count = im_count;
    }
}
