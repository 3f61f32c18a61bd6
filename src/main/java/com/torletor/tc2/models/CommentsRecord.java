/*
 * Pairs a uid string with a comments string; both start null, change only through the setters and
 * are never checked.
 */
package com.torletor.tc2.models;

/**
 * A stored engagement comment.
 */
public class CommentsRecord {
    private String uid;
    private String comments;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
