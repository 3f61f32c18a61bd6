/*
 * Pairs a nickname with a content string for one ticker row; both start null and are stored as
 * given.
 */
package com.torletor.tc2.models;

/**
 * A row of the recharge notice ticker.
 */
public class MobileMoney {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
