/*
 * Keeps one user's record as private fields, mostly Strings with a few int flags, counts and
 * prices. The fields are read and written through getters and setters that check nothing, so null
 * or any text passes straight through. The one accessor with logic is getVipStatus. It takes a key
 * suffix and asks a switch on AppServicesHolder.appServices before falling back to the stored
 * vipStatus. The class is Serializable under a pinned serialVersionUID.
 */
package com.torletor.tc2.models;

import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.utils.StringUtils;

import java.io.Serializable;

public class LoginUser implements Serializable {

    /**
     * Java serialization compares this pinned number with the one in a stream, so changing it
     * makes data written under the old value fail with an InvalidClassException. Keeping it fixed
     * lets fields be added or removed while older streams still load, with any absent fields left
     * at their defaults.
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
     * fansCount and followCount are Strings, so a caller doing arithmetic must parse them first,
     * and that parse fails on null or non-numeric text.
     */
    private String fansCount;
    private String followCount;
    private String intro;
    private String level;
    /**
     * This int sits beside the String completeStatus as a separate field, and nothing in this
     * class keeps the two in step.
     */
    private int newCompleteStatus;
    private String nickName;
    private int perfectStatus;
    private String phone;
    private String phonePrefix;
    private String photo;
    private int popStatus;
    private String reward;
    private String rongyunToken;
    private String sex;
    /**
     * supportVideo and supportVoice are Strings, not booleans, so any test on them compares text.
     */
    private String superAuthStatus;
    private String supportVideo;
    private String supportVoice;
    private String token;
    private int type;
    private String videoAuthStatus;
    /**
     * Only setVipStatus writes this field and there is no plain getter for it, so every read goes
     * through getVipStatus(String) and may be overridden by the switch.
     */
    private String vipStatus;
    private int vipType;
    /**
     * The prices are ints with no unit or range enforced here, so when never set they read as 0
     * rather than null, unlike the String fields.
     */
    private int mVideoPrice;
    private int mVoicePrice;
    private String uId;
    private String sayHiStatus;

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

    public int getNewCompleteStatus() {
        return newCompleteStatus;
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

    public String getSayHiStatus() { return sayHiStatus; }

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

    /**
     * Builds the switch name from the suffix: str "home" gives "isNotVip_home", while a str that
     * StringUtils.isNotEmpty rejects leaves the bare "isNotVip". The stored vipStatus comes back
     * only when that switch is off, so a caller sees the override only by passing the same suffix
     * the switch was set under.
     */
    public String getVipStatus(String str) {
        String temp = "";
        if (StringUtils.isNotEmpty(str))
            temp = "_" + str;
        // a stored "isNotVip" flag for this key forces the status to "1"
        if (AppServicesHolder.appServices.isSwitchEnabled("isNotVip" + temp))
            return "1";
        else
            return vipStatus;
    }

    public int getVipType() {
        return vipType;
    }

    public int getmVideoPrice() {
        return mVideoPrice;
    }

    public int getmVoicePrice() {
        return mVoicePrice;
    }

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

    public void setNewCompleteStatus(int newCompleteStatus) {
        this.newCompleteStatus = newCompleteStatus;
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

    public void setSayHiStatus(String sayHiStatus) { this.sayHiStatus = sayHiStatus; }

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

    /**
     * Stores the raw value only, and getVipStatus can still report "1" whatever is set here.
     */
    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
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
     * Returns the same constant the serialization runtime reads. It is static, so it touches no
     * instance and is not a bean property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
