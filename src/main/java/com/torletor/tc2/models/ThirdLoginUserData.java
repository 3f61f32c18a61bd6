package com.torletor.tc2.models;

/**
 * Profile data of a third-party login.
 */
public class ThirdLoginUserData {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
