/*
 * Mutable bag of values with accessors: user and target ids, a room number, a type code, minute
 * count, balance, a price kept as a String, ip and OS version strings, and a boolean flag. Unset
 * fields are null, 0 or false.
 */
package com.torletor.tc2.models;

public class ChatDeduction {

    /**
     * The price is text, so any arithmetic with the int balance or minuteCount must parse it first
     * and handle null.
     */
    private String gradePrice;
    private int targetId;
    private int uId;
    private int type;
    private String roomNum;
    private int minuteCount;
    private int balance;
    private String ip;
    private String osVersion;
    private boolean flag;

    public int getBalance() {
        return balance;
    }

    public String getGradePrice() {
        return gradePrice;
    }

    public String getIp() {
        return ip;
    }

    public int getMinuteCount() {
        return minuteCount;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public int getUId() {
        return uId;
    }

    /**
     * The boolean getter uses the JavaBean "is" form rather than getFlag.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setGradePrice(String gradePrice) {
        this.gradePrice = gradePrice;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMinuteCount(int minuteCount) {
        this.minuteCount = minuteCount;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The parameter is named UId, but it sets the uId field that getUId returns.
     */
    public void setUId(int UId) {
        this.uId = UId;
    }
}
