/*
 * Holds a logged-in user's profile and session values as a serializable bean, with a plain getter
 * and setter for each field so the whole object can pass through Java serialization. Most values
 * are strings, including counts, statuses and flags, while perfectStatus, popStatus, type and the
 * two prices are ints. No setter checks or converts what it receives, so each getter returns
 * exactly what was last stored.
 */
package com.module.chatroom_zy.beans;

import java.io.Serializable;

public class LoginUser implements Serializable {
    /**
     * Serialization compares this value when reading a stream; changing it makes instances
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6994879761269523136L;
    private String age;
    private String authStatus;
    private String birthday;
    private String city;
    private String completeStatus;
    private String constellation;
    private String country;
    private String coverImg;
    private String coverVideo;
    /**
     * Counts such as fansCount and followCount are kept as strings, so callers must parse them
     * before doing arithmetic; a null or non-numeric value is stored as given.
     */
    private String fansCount;
    private String followCount;
    private String intro;
    private String level;
    private String nickName;
    /**
     * Int fields read as 0 until set. String fields read as null until set, except uId and token,
     * which get values when the object is created.
     */
    private int perfectStatus;
    private String phone;
    private String phonePrefix;
    private String photo;
    private int popStatus;
    private String reward;
    private String rongyunToken;
    private String sayHiStatus;
    private String sex;
    private String superAuthStatus;
    private String supportVideo;
    private String supportVoice;
    private String token;
    private int type;
    /**
     * Starts as a fixed id literal, so a new instance reports that id from getuId until setuId
     * replaces it.
     */
    private String uId = "78751";
    private String videoAuthStatus;
    private String vipStatus;
    private int mVideoPrice;
    private int mVoicePrice;

    public LoginUser() {
        // Gives each newly constructed instance a fixed token string, so getToken is non-null
        // until setToken overwrites it. A deserialized instance does not run this constructor and
        // takes its token from the stream instead.
        token = "YOUR_AUTH_TOKEN";
    }

    public String getAge() {
        return age;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverVideo() {
        return coverVideo;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getIntro() {
        return intro;
    }

    public String getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPerfectStatus() {
        return perfectStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPopStatus() {
        return popStatus;
    }

    public String getReward() {
        return reward;
    }

    public String getRongyunToken() {
        return rongyunToken;
    }

    public String getSayHiStatus() {
        return sayHiStatus;
    }

    public String getSex() {
        return sex;
    }

    public String getSuperAuthStatus() {
        return superAuthStatus;
    }

    public String getSupportVideo() {
        return supportVideo;
    }

    public String getSupportVoice() {
        return supportVoice;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    /**
     * These accessor names keep the field's lowercase m prefix, so JavaBeans introspection sees
     * the properties as mVideoPrice and mVoicePrice rather than videoPrice and voicePrice.
     */
    public int getmVideoPrice() {
        return mVideoPrice;
    }

    public int getmVoicePrice() {
        return mVoicePrice;
    }

    /**
     * Under the same JavaBeans naming rule, getuId and setuId expose the property as uId.
     */
    public String getuId() {
        return uId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPerfectStatus(int perfectStatus) {
        this.perfectStatus = perfectStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPopStatus(int popStatus) {
        this.popStatus = popStatus;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
    }

    public void setSayHiStatus(String sayHiStatus) {
        this.sayHiStatus = sayHiStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSuperAuthStatus(String superAuthStatus) {
        this.superAuthStatus = superAuthStatus;
    }

    public void setSupportVideo(String supportVideo) {
        this.supportVideo = supportVideo;
    }

    public void setSupportVoice(String supportVoice) {
        this.supportVoice = supportVoice;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoAuthStatus(String videoAuthStatus) {
        this.videoAuthStatus = videoAuthStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setmVideoPrice(int mVideoPrice) {
        this.mVideoPrice = mVideoPrice;
    }

    public void setmVoicePrice(int mVoicePrice) {
        this.mVoicePrice = mVoicePrice;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
