/*
 * Holds one feed entry with its author's profile and counters as private fields behind plain
 * getters and setters. It is Serializable without a declared serialVersionUID. The count types are
 * mixed: commentNum and likeNum are Strings, lookNum is a nullable Long, and level, sex and the
 * status flags are ints. The two price fields are ints inside but exposed as Integer, so each get
 * boxes and each set unboxes.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class Moment implements Serializable {

    /**
     * age is a String here, while MomentDetail keeps it as an int.
     */
    private String age;
    private String city;
    private String commentNum;
    private String dynamicContent;
    private String dynamicId;
    private String dynamicPhoto;
    private String dynamicTime;
    /**
     * isFocus and zanStatus are int flags, and any int is accepted with no range check.
     */
    private int isFocus;
    private int level;
    private String likeNum;
    /**
     * As a boxed Long it reads null when never set, unlike the int fields, so a caller unboxing it
     * must check first.
     */
    private Long lookNum;
    private String nickName; //昵称
    private String photo;
    private int sex;
    private int videoPrice;
    private int vipStatus;
    private int voicePrice;
    private int zanStatus;  //点赞状态
    private String uId;

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicPhoto() {
        return dynamicPhoto;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getLevel() {
        return level;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public Long getLookNum() {
        return lookNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Boxes the int on return, so the result is never null and an unset price reads as 0.
     */
    public Integer getVideoPrice() {
        return videoPrice;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public Integer getVoicePrice() {
        return voicePrice;
    }

    public int getZanStatus() {
        return zanStatus;
    }

    public String getuId() {
        return uId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicPhoto(String dynamicPhoto) {
        this.dynamicPhoto = dynamicPhoto;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setLookNum(Long lookNum) {
        this.lookNum = lookNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws a NullPointerException here,
     * and setVoicePrice behaves the same way.
     */
    public void setVideoPrice(Integer videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setVoicePrice(Integer voicePrice) {
        this.voicePrice = voicePrice;
    }

    public void setZanStatus(int zanStatus) {
        this.zanStatus = zanStatus;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
