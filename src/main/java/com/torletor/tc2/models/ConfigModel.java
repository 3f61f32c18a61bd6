/*
 * Every setting is a public field with no accessors, so readers and writers touch the fields
 * directly.
 */
package com.torletor.tc2.models;

/**
 * Answer of the config request; the JSON-valued fields arrive as JSON text.
 */
public class ConfigModel {
    public String helpUrl;
    public String imgPrefix;
    public String aboutUs;
    public String registUrl;
    public String shortVideo;
    public String userVideo;
    public String vipUserVideo;
    public String videoPrefix;
    public String invite;
    public String christmasTree;
    public String chatEveryLimit;
    /**
     * chatTimeList is the one int field; every other field is a String, so values such as pageSize
     * or limitSendCount stay text and the reader must convert them if it needs a number.
     */
    public int chatTimeList;
    public String recruitUrl;
    public String limitSendCount;
    public String serviceMessage;
    public String OpenVIPpage;
    public String userAgreement;
    public String userAgreementNew;
    public String riskwarning;
    public String proclamation;
    public String chatTipShowConfig;
    public String fateSpeedMatchOne;
    public String fateSpeedMatchTwo;
    public String fateSpeedMatchImages;
    public String meWeixinNotVipTip;
    public String pageSize;
    public String tabsOne;
    public String tabsTwo;
}
