/*
 * Serializable pairing of a sent comment and its reply, each stored as a name plus text, with
 * accessors.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class CommentBean implements Serializable{

    private String sendName;
    private String sendComment;
    /**
     * The reply fields are independent of the send fields, so either pair can be null on its own.
     */
    private String replayName;
    private String replayContent;

    public String getReplayContent() {
        return replayContent;
    }

    public String getReplayName() {
        return replayName;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getSendName() {
        return sendName;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public void setReplayName(String replayName) {
        this.replayName = replayName;
    }

    public void setSendComment(String sendComment) {
        this.sendComment = sendComment;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
}
