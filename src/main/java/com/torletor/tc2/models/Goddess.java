/*
 * Holds one featured user; uid and the three status ints are public fields with no accessors,
 * while the other ten fields are private behind getters and setters.
 */
package com.torletor.tc2.models;

/**
 * A featured user.
 */
public class Goddess {
    /**
     * uid is a String here, while IndexBean holds its user id as an int, so the two cannot be
     * compared directly without conversion.
     */
    public String uid;
    private String nickName;
    private String photo;
    /**
     * age and distance are Strings, so any numeric ordering on them needs parsing first.
     */
    private String age;
    private String city;
    private String country;
    private String distance;
    /**
     * level and sex are ints that start at 0.
     */
    private int level;
    private String nationalFlag;
    private String relationship;
    private int sex;
    /**
     * newStatus, onlineStatus and vipStatus are public ints that are 0 until assigned; with no
     * accessors, they are read and written directly.
     */
    public int newStatus;
    public int onlineStatus;
    public int vipStatus;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
