/*
 * Holds one user's profile, counters and status values. Public fields are read directly, while
 * private fields are reached through getters and setters, and a few fields offer both routes.
 * Nothing is validated, and the class is Serializable without a declared serialVersionUID.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class PersonalBean implements Serializable {

    private String endDate;
    /**
     * The public ints authStatus, vipStatus and onlineStatus have no accessors and read 0 until
     * assigned.
     */
    public int authStatus;
    public int currentIncome;
    public int fansCount;
    public int followCount;
    public int gift;
    /**
     * groupStatus is public and also has a getter and setter, and both routes reach the same
     * field.
     */
    public int groupStatus;
    private int identityAuthentication;
    private String ins;
    private String mobile;
    public String nickName;
    public String photo;
    public String coverImg;
    public String uId;
    public String videoLong;
    public int vipStatus;
    public int type;
    public String voiceLong;
    public String anchorman;
    public String tags;
    public int onlineStatus;
    private String whatsApp;
    private int personalCertificate;
    public int vipType;

    public String getEndDate() {
        return endDate;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public String getIns() {
        return ins;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPersonalCertificate() {
        return personalCertificate;
    }

    /**
     * phone is private and declared among the methods, and it is separate from mobile, with
     * nothing linking the two.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    /**
     * Returns videoCount, which is declared public further down, so it can also be read directly.
     */
    public String getVideoCount() {
        return videoCount;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setIdentityAuthentication(int identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPersonalCertificate(int personalCertificate) {
        this.personalCertificate = personalCertificate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    /**
     * balance is a public int with no accessor, so it reads 0 until assigned.
     */
    public int balance;
    /**
     * A String rather than an int, so the count arrives as text, and both setVideoCount and direct
     * assignment write it.
     */
    public String videoCount;

    @Override
    public String toString() {
        // Puts String values in single quotes and prints unset ones as null. vipType is the only
        // field it leaves out.
        return "PersonalBean{" +
                "authStatus=" + authStatus +
                ", currentIncome=" + currentIncome +
                ", fansCount=" + fansCount +
                ", followCount=" + followCount +
                ", gift=" + gift +
                ", nickName='" + nickName + '\'' +
                ", photo='" + photo + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", uId='" + uId + '\'' +
                ", videoLong='" + videoLong + '\'' +
                ", vipStatus=" + vipStatus +
                ", type=" + type +
                ", voiceLong='" + voiceLong + '\'' +
                ", anchorman='" + anchorman + '\'' +
                ", tags='" + tags + '\'' +
                ", onlineStatus=" + onlineStatus +
                ", whatsApp='" + whatsApp + '\'' +
                ", ins='" + ins + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identityAuthentication=" + identityAuthentication +
                ", personalCertificate=" + personalCertificate +
                ", endDate='" + endDate + '\'' +
                ", balance=" + balance +
                ", phone='" + phone + '\'' +
                ", videoCount='" + videoCount + '\'' +
                ", groupStatus=" + groupStatus +
                '}';
    }
}
