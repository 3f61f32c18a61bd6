/*
 * Holds one list entry: an int id and six strings (nickName, photo, distance, places, statement
 * and xztime), each behind a plain getter and setter.
 */
package com.torletor.tc2.models;

/**
 * An engagement of the list.
 */
public class YHMgrBean {
    /**
     * id is 0 until set; the strings stay null until set, so readers must handle null text.
     */
    private int id;
    private String nickName;
    private String photo;
    /**
     * distance is a String, not a number, so sorting or arithmetic on it needs parsing first.
     */
    private String distance;
    private String places;
    private String statement;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    /**
     * Like the other accessors, these only store and return the value, with no check or
     * conversion.
     */
    public String getXztime() {
        return xztime;
    }

    public void setXztime(String xztime) {
        this.xztime = xztime;
    }
}
