/*
 * Public fields for one user's gift entry, with no accessors or checks.
 */
package com.torletor.tc2.models;

public class RecAndSendGiftModel {
    public String nickName;
    public String photo;
    public int sex;
    public int uId;
    public int giftNum;
    public int giftPrice;
}
