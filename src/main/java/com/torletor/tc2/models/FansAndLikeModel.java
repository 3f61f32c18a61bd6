/*
 * Mixes public fields (uId, nickName, photo, age, sex), read and written directly, with private
 * ones (city, occupation, relationship) that are reached only through accessors.
 */
package com.torletor.tc2.models;

/**
 * A row of the follow/fans lists.
 */
public class FansAndLikeModel {
    public String uId;
    public String nickName;
    public String photo;
    public String age;
    /**
     * sex is the only int field and is 0 until assigned.
     */
    public int sex;
    private String city;
    private String occupation;
    private String relationship;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
