/*
 * Holds one comment: author photo, nickname and id, comment text, time, a reply nickname and the
 * comment's own id, all Strings with accessors.
 */
package com.torletor.tc2.models;

public class Comment {

    private String photo;
    private String time;
    private String comment;
    /**
     * Kept apart from nickName and stays null unless it is set.
     */
    private String replyNickName;
    private String nickName;
    private String uId;
    private String commentId;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getTime() {
        return time;
    }

    /**
     * The accessor pair uses a lowercase u (getuId/setuId) for the uId field.
     */
    public String getuId() {
        return uId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
