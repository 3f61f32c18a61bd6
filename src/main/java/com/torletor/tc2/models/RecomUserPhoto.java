package com.torletor.tc2.models;

/**
 * A recommended user.
 */
public class RecomUserPhoto {
    private String nickName;
    private String photo;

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
