/*
 * Carries a user's ID, wealth level and badge image; the fields are public, so writing them
 * directly has the same effect as the setters.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

/**
 * @description: 获取财富等级实体类
 */
public class WealthLv {
    public String img;//财富等级图片
    public long userId;//用户Id
    public int wealthLevel;//用户财富等级

    public String getImg() {
        return img;
    }

    public long getUserId() {
        return userId;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
