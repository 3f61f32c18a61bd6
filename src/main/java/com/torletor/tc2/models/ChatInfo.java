/*
 * Serializable record of one chat partner's profile and chat statistics, reached through
 * accessors.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    /**
     * Every field, counts and durations included, is a String, so numeric use needs parsing plus a
     * null check, because unset fields are null.
     */
    private String photo;
    private String payMoney;
    private String chatUserCount;
    private String payCount;
    private String videoLong;
    private String nickName;
    private String uId;
    private String voiceLong;

    public String getChatUserCount() {
        return chatUserCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayCount() {
        return payCount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoLong() {
        return videoLong;
    }

    public String getVoiceLong() {
        return voiceLong;
    }

    /**
     * The accessor pair uses a lowercase u (getuId/setuId) while the field is named uId.
     */
    public String getuId() {
        return uId;
    }

    public void setChatUserCount(String chatUserCount) {
        this.chatUserCount = chatUserCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setVideoLong(String videoLong) {
        this.videoLong = videoLong;
    }

    public void setVoiceLong(String voiceLong) {
        this.voiceLong = voiceLong;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
