/*
 * Keeps values in public static fields, so one copy is shared by the whole process and any code
 * can read or overwrite it. Every field starts null, or 0 for chatTimeList, until it is assigned,
 * and readers must allow for that.
 */
package com.torletor.tc2.models;

import com.alibaba.fastjson.JSONObject;

/**
 * Server-configured URLs and flags, filled from the config answer by ConfigUtils.
 */
public class WebUrlModel {
    public static String helpUrl;
    public static String imgPrefix;
    public static String aboutUs;
    public static String registUrl;
    public static String shortVideo;
    public static String userVideo;
    public static String vipUserVideo;
    public static String videoPrefix;
    public static String invite;
    public static String christmasTree;
    public static String chatEveryLimit;
    public static int chatTimeList;
    /**
     * chatTimeList is the only int field here; it reads 0 until it is assigned.
     */
    public static String recruitUrl;
    public static String limitSendCount;
    public static String serviceMessage;
    public static String OpenVIPpage;
    public static String userAgreement;
    public static String userAgreementNew;
    public static String riskwarning;
    public static String proclamation;
    /**
     * These four hold fastjson JSONObject values rather than strings, so readers look up keys in
     * them.
     */
    public static JSONObject chatTipShowConfig;
    public static JSONObject fateSpeedMatchOne;
    public static JSONObject fateSpeedMatchTwo;
    public static JSONObject fateSpeedMatchImages;
    public static String meWeixinNotVipTip;
    /**
     * pageSize is a String, so callers must parse it before using it as a number.
     */
    public static String pageSize;
}
