/*
 * Mutable user profile mapped by fastjson. Id, nickname, portrait, gender and age are serialized.
 * Identity, status, birthday, constellation, band, card image, city and province are marked
 * serialize=false, so they can be read from JSON but are left out when the object is written. The
 * public no-argument constructor and getter/setter pairs are what fastjson's bean mapping uses.
 */
package com.module.chatroom_zy.chatroom.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class User {

    private long userId;
    private String nickname;
    private String portrait;
    private int gender;

    /**
     * serialize=false excludes the field from JSON output only; deserialize keeps its default, so
     * incoming values are still set.
     */
    @JSONField(serialize = false)
    private int identity;

    @JSONField(serialize = false)
    private int status;
    @JSONField(serialize = false)
    private String birthday;
    @JSONField(serialize = false)
    private String constellation;
    @JSONField(serialize = false)
    private String band;
    @JSONField(serialize = false)
    private String cardImage;
    /**
     * Property names follow these accessors as they stand, so JSON keys must match them exactly.
     */
    @JSONField(serialize = false)
    private String city52000_1;
    @JSONField(serialize = false)
    private String province52000_1;

    /**
     * age is serialized, unlike the fields above it.
     */
    private int age;

    /**
     * Kept public and empty so fastjson can create the bean before calling its setters.
     */
    public User() {
    }

    public int getAge() {
        return age;
    }

    public String getBand() {
        return band;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getCity52000_1() {
        return city52000_1;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getGender() {
        return gender;
    }

    public int getIdentity() {
        return identity;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getProvince52000_1() {
        return province52000_1;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public void setCity52000_1(String city52000_1) {
        this.city52000_1 = city52000_1;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setProvince52000_1(String province52000_1) {
        this.province52000_1 = province52000_1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
