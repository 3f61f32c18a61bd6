/*
 * Holds three strings, uId, nickName and photo, as plain properties. The uId accessors are named
 * getuId and setuId, keeping the field's lowercase first letter after get and set.
 */
package com.torletor.tc2.models;

/**
 * A recommended user.
 */
public class RecomUserPhoto {
    private String uId;
    private String nickName;
    private String photo;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
