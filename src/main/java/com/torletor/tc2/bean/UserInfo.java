/*
 * Serializable data holder for a user profile: 25 private fields, each with a plain getter and
 * setter, and a toString that prints every field in declaration order. Being Serializable lets it
 * be written with Java serialization, for example as a Serializable extra.
 */
package com.torletor.tc2.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping members changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class UserInfo implements Serializable {


    /**
     * videoLong and voiceLong are Strings; callers must parse them before doing any arithmetic.
     */
    private String videoLong;
    private String birthday;
    private String coverImg;
    private String phone;
    /**
     * Unset ints read as 0 and unset Strings as null, so a missing count looks the same as a real
     * zero.
     */
    private int giftCount;
    private int uId;
    /**
     * isAuth, isVip, isSuperAuth and isVideoAuth are ints rather than booleans, so any int value
     * is stored as given.
     */
    private int isAuth;
    private String city;
    private int isVip;
    private String voiceLong;
    private int supportVoice;
    private int supportVideo;
    private String userName;
    private int fansCount;
    private int followCount;
    private String intro;
    private int sex;
    private String coverVideo;
    private int isSuperAuth;
    private String nickName;
    private String country;
    private int isVideoAuth;
    private String photo;
    private int level;
    /**
     * age is stored independently of birthday; nothing here derives one from the other.
     */
    private int age;


    public String getVideoLong() {
        return videoLong;
    }

    public void setVideoLong(String videoLong) {
        this.videoLong = videoLong;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * Under JavaBeans naming, getUId and setUId describe a property called UId, not uId, because a
     * name that starts with two capitals is left unchanged when decapitalized.
     */
    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public int getIsAuth() {
        return isAuth;
    }

    /**
     * Setters store any value unchecked; negative levels, ages or counts are kept as passed.
     */
    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVoiceLong() {
        return voiceLong;
    }

    public void setVoiceLong(String voiceLong) {
        this.voiceLong = voiceLong;
    }

    public int getSupportVoice() {
        return supportVoice;
    }

    public void setSupportVoice(int supportVoice) {
        this.supportVoice = supportVoice;
    }

    public int getSupportVideo() {
        return supportVideo;
    }

    public void setSupportVideo(int supportVideo) {
        this.supportVideo = supportVideo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCoverVideo() {
        return coverVideo;
    }

    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }

    public int getIsSuperAuth() {
        return isSuperAuth;
    }

    public void setIsSuperAuth(int isSuperAuth) {
        this.isSuperAuth = isSuperAuth;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIsVideoAuth() {
        return isVideoAuth;
    }

    public void setIsVideoAuth(int isVideoAuth) {
        this.isVideoAuth = isVideoAuth;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are printed bare. A null String
        // prints as the word null inside the quotes, so nickName null gives nickName='null' and
        // looks the same as the literal text "null".
        return "UserInfo{" +
                "videoLong='" + videoLong + '\'' +
                ", birthday='" + birthday + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", phone='" + phone + '\'' +
                ", giftCount=" + giftCount +
                ", uId=" + uId +
                ", isAuth=" + isAuth +
                ", city='" + city + '\'' +
                ", isVip=" + isVip +
                ", voiceLong='" + voiceLong + '\'' +
                ", supportVoice=" + supportVoice +
                ", supportVideo=" + supportVideo +
                ", userName='" + userName + '\'' +
                ", fansCount=" + fansCount +
                ", followCount=" + followCount +
                ", intro='" + intro + '\'' +
                ", sex=" + sex +
                ", coverVideo='" + coverVideo + '\'' +
                ", isSuperAuth=" + isSuperAuth +
                ", nickName='" + nickName + '\'' +
                ", country='" + country + '\'' +
                ", isVideoAuth=" + isVideoAuth +
                ", photo='" + photo + '\'' +
                ", level=" + level +
                ", age=" + age +
                '}';
    }
}
