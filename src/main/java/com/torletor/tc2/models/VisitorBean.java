/*
 * Holds three int counters, count, cityCount and nearGirl, plus photo and uId strings, each behind
 * a plain getter and setter.
 */
package com.torletor.tc2.models;

/**
 * A recent visitor.
 */
public class VisitorBean {
    /**
     * The counters are 0 when never set, so a missing value reads as zero.
     */
    private int count;
    private int cityCount;
    private int nearGirl;
    private String photo;
    private String uId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public int getNearGirl() {
        return nearGirl;
    }

    public void setNearGirl(int nearGirl) {
        this.nearGirl = nearGirl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * These accessors are getUId and setUId with a capital U, unlike getuId and setuId in
     * RecomUserPhoto.
     */
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
