/*
 * Holds one engagement record as fifteen fields, each with a plain getter and setter; nothing is
 * derived or validated, so each value is whatever was last set.
 */
package com.torletor.tc2.models;

/**
 * Details of an engagement.
 */
public class EInfo {
    /**
     * id is an int that is 0 until set, so a record whose id is still unset cannot be told apart
     * from one with id 0.
     */
    private int id;
    private String nickName;
    private String photo;
    /**
     * age and distance are Strings, so any numeric comparison on them needs parsing first.
     */
    private String age;
    /**
     * browse, commentcount, credit and engcount are int counters that start at 0; their setters
     * accept any int, negatives included.
     */
    private int browse;
    private int commentcount;
    /**
     * consume is a String while the counters are ints, so mixing them in arithmetic needs
     * conversion.
     */
    private String consume;
    private int credit;
    private String distance;
    private int engcount;
    /**
     * img and photo are separate string fields, and setting one leaves the other untouched.
     */
    private String img;
    private String places;
    private String statement;
    /**
     * type is a String here, unlike the int type fields of other models in this package such as
     * Gift and ChargeEvent.
     */
    private String type;
    /**
     * xztime is kept as the text it was given; no date parsing happens here.
     */
    private String xztime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getEngcount() {
        return engcount;
    }

    public void setEngcount(int engcount) {
        this.engcount = engcount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXztime() {
        return xztime;
    }

    public void setXztime(String xztime) {
        this.xztime = xztime;
    }
}
