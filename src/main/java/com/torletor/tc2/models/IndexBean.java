/*
 * Holds one listed user as fourteen private fields with getters and setters; nothing is derived or
 * checked.
 */
package com.torletor.tc2.models;

/**
 * A user of the home lists.
 */
public class IndexBean {
    /**
     * uId is an int whose accessors are named getUId and setUId; Goddess keeps its uid as a
     * String.
     */
    private int uId;
    private String nickName;
    private String photo;
    /**
     * age, distance and heights are Strings, so sorting by them compares text unless they are
     * parsed: "9" sorts after "10".
     */
    private String age;
    private String city;
    private String distance;
    private String heights;
    /**
     * level and sex are ints that start at 0.
     */
    private int level;
    private String occupation;
    /**
     * onlineStatus, sayHi and vipStatus are int codes, not booleans; each is 0 until set, and the
     * reader tests it against codes.
     */
    private int onlineStatus;
    private int sayHi;
    private int sex;
    /**
     * videoPrice is an int, so an unset price reads as 0, the same as a price explicitly set to 0.
     */
    private int videoPrice;
    private int vipStatus;

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHeights() {
        return heights;
    }

    public void setHeights(String heights) {
        this.heights = heights;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getSayHi() {
        return sayHi;
    }

    public void setSayHi(int sayHi) {
        this.sayHi = sayHi;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
