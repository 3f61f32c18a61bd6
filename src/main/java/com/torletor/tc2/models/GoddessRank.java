/*
 * Carries the same seven fields and accessors as CostRank (user id, nickname, photo, sex, age,
 * city and value), each stored as given.
 */
package com.torletor.tc2.models;

/**
 * A row of a charm ranking.
 */
public class GoddessRank {
    /**
     * The accessors for uId are named getuId and setuId.
     */
    private String uId;
    private String nickName;
    private String photo;
    private int sex;
    private String age;
    private String city;
    /**
     * value is a String, so sorting rows by it compares text: "9" sorts after "10" unless the
     * values are parsed first.
     */
    private String value;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
