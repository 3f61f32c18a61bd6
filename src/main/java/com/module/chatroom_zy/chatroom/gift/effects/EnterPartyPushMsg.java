/*
 * Mutable record holding a user's id, name and portrait url, an effect type with its resource url,
 * and a WealthLv value. The fields are public and also have getters and setters, so both paths
 * read and write the same state.
 */
package com.module.chatroom_zy.chatroom.gift.effects;

import android.text.TextUtils;

public final class EnterPartyPushMsg {

    /**
     * userId
     */
    public long userId;
    /**
     * userName
     */
    public String userName;

    /**
     * 用户头像地址
     */
    public String portrait;

    public int effectType;
    public String effectResourceUrl;

    public WealthLv wealthLv;

    public WealthLv getWealthLv() {
        return wealthLv;
    }

    public void setWealthLv(WealthLv wealthLv) {
        this.wealthLv = wealthLv;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getEffectResourceUrl() {
        return effectResourceUrl;
    }

    public void setEffectResourceUrl(String effectResourceUrl) {
        this.effectResourceUrl = effectResourceUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(final long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    /**
     * True only when userName is neither null nor empty, since TextUtils.isEmpty covers both
     * cases; a name made only of spaces still counts as present.
     */
    public boolean hasUserName() {
        return !TextUtils.isEmpty(userName);
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
