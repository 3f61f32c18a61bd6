/*
 * Holds four contact strings, one per channel, each null until set; no format or length check is
 * made on any of them.
 */
package com.torletor.tc2.models;

/**
 * Contact numbers shown on a profile.
 */
public class ContactInfo {
    private String facebook;
    private String instagram;
    /**
     * Because phone is kept as a String, leading zeros or a plus sign are kept unchanged.
     */
    private String phone;
    private String whats;

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWhats() {
        return whats;
    }

    public void setWhats(String whats) {
        this.whats = whats;
    }
}
