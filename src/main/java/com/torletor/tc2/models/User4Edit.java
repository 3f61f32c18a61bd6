/*
 * Gathers the profile fields of one user. Most are public strings or ints that are read and
 * written directly, while photo, constellation and city are private behind getters and setters.
 */
package com.torletor.tc2.models;

/**
 * Own profile for editing.
 */
public class User4Edit {
    /**
     * The ints are 0 when unassigned; every String field, public or private, stays null until it
     * is assigned.
     */
    public int perfectStatus;
    private String photo;
    public String coverImg;
    private String constellation;
    private String city;
    public String nickName;
    public int sex;
    public String birthday;
    public String country;
    public String occupation;
    public String language;
    public String relationship;
    public String contactPhone;
    public String ins;
    public String faceBook;
    public String whatsApp;
    public String heights;
    public String weights;

    /**
     * These accessors only store or return the field; they add no check or conversion.
     */
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
