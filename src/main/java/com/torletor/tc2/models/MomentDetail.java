/*
 * Holds one feed entry's detail as private fields behind plain getters and setters: author
 * profile, text, a list of photo strings, a time, counters and flags. Unlike Moment, age and the
 * counts are ints and dynamicPhoto is a List, so callers need no string parsing. toString renders
 * a subset of the fields.
 */
package com.torletor.tc2.models;

import java.util.List;

public class MomentDetail {

    private int age;
    private int commentNum;
    private String dynamicContent;
    /**
     * The getter returns and the setter stores the same List reference, so changes made through
     * getDynamicPhoto show up in this object. The field stays null until it is set.
     */
    private List<String> dynamicPhoto;
    private String dynamicTime;
    private int level;
    private int likeNum;
    private String nickName;
    private String photo;
    private int sex;
    private int vipStatus;
    private int zanStatus;

    public int getAge() {
        return age;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public List<String> getDynamicPhoto() {
        return dynamicPhoto;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public int getLevel() {
        return level;
    }

    public int getLikeNum() {
        return likeNum;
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

    public int getVipStatus() {
        return vipStatus;
    }

    public int getZanStatus() {
        return zanStatus;
    }

    public String getuId() {
        return uId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setDynamicPhoto(List<String> dynamicPhoto) {
        this.dynamicPhoto = dynamicPhoto;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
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

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setZanStatus(int zanStatus) {
        this.zanStatus = zanStatus;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * It is declared after the accessors that use it, which Java allows, and it stays null until
     * setuId runs.
     */
    private String uId;

    @Override
    public String toString() {
        // Puts String values in single quotes and prints dynamicPhoto through the List's own
        // toString. sex, zanStatus and uId do not appear in the output.
        return "MomentDetail{" +
                "age=" + age +
                ", commentNum=" + commentNum +
                ", dynamicContent='" + dynamicContent + '\'' +
                ", dynamicPhoto=" + dynamicPhoto +
                ", dynamicTime='" + dynamicTime + '\'' +
                ", level=" + level +
                ", likeNum=" + likeNum +
                ", nickName='" + nickName + '\'' +
                ", photo='" + photo + '\'' +
                ", vipStatus=" + vipStatus +
                '}';
    }
}
