/*
 * Holds a phone string and an integer user id, read and written through plain accessors.
 */
package com.torletor.tc2.models;

public class BandMobile {

    private String phone;
    private int uId;

    public String getPhone() {
        return phone;
    }

    public int getUId() {
        return uId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }
}
