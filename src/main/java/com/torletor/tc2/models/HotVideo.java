/*
 * Holds one short video post as fifteen private fields with getters and setters; implementing
 * Serializable lets the whole object go through Java serialization.
 */
package com.torletor.tc2.models;

/**
 * A short video post.
 */
public class HotVideo implements java.io.Serializable {
    /**
     * Every field is a primitive or a String, which keeps the class serializable; a new field of
     * another type must also be serializable, or writing the object throws
     * NotSerializableException.
     */
    private int id;
    /**
     * goddessId and targetId are separate ints, and setting one does not change the other.
     */
    private int goddessId;
    private int targetId;
    private String nickName;
    private String photo;
    private String cover;
    /**
     * url, cover and photo are plain strings stored exactly as given.
     */
    private String url;
    private String content;
    private int count;
    private String country;
    private String nationalFlag;
    /**
     * isLock is an int rather than a boolean, so callers test it against a code; it is 0 until
     * set.
     */
    private int isLock;
    /**
     * likeNum is a plain int that its setter overwrites; nothing here increments it, so any change
     * must be written as the full new count.
     */
    private int likeNum;
    /**
     * zanStatus is an int status that is 0 until set, and it is not tied to likeNum: changing one
     * leaves the other as it was.
     */
    private int zanStatus;
    /**
     * voicePrice is an int that starts at 0, so an unset price reads the same as a price of 0.
     */
    private int voicePrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoddessId() {
        return goddessId;
    }

    public void setGoddessId(int goddessId) {
        this.goddessId = goddessId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getZanStatus() {
        return zanStatus;
    }

    public void setZanStatus(int zanStatus) {
        this.zanStatus = zanStatus;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(int voicePrice) {
        this.voicePrice = voicePrice;
    }
}
