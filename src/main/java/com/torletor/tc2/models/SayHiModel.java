/*
 * Public fields for one user's summary; uId and age are Strings here, while sex and the status and
 * level fields are ints.
 */
package com.torletor.tc2.models;

public class SayHiModel {
    public String coverImg;
    public String nickName;
    public String city;
    public String age;
    public int sex;
    public String uId;
    public int supportVoice;
    public int supportVideo;
    public int onlineStatus;
    public int authStatus;
    public int level;
    public int vipStatus;
}
