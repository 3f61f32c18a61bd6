package com.torletor.tc2.models;

/**
 * VIP state of the user.
 */
public class VipInfo {
    public int status;
    public String count;
    public String days;
    public String endTime;

}
