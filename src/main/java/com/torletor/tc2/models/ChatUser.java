/*
 * Serializable subset of a chat partner's data: photo, pay amount, nickname and user id, all
 * Strings with accessors.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class ChatUser implements Serializable {

    private String photo;
    private String payMoney;
    private String nickName;
    private String uId;

    public String getNickName() {
        return nickName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * The accessor pair uses a lowercase u (getuId/setuId) for the uId field.
     */
    public String getuId() {
        return uId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
