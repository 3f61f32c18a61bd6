/*
 * Holds one matched user's values as public fields with no methods, read and written directly.
 */
package com.torletor.tc2.models;

public class MatchModel {
    public int age;
    public String country;
    public String distance;
    public String nationalFlag;
    public String nickName;
    public int onlineStatus;
    public String photo;
    public int sex;
    public int videoPrice;
    public String uId;
}
