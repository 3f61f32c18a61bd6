package com.torletor.app;

/**
 * The match keys are built on each call, from the user logged in at that moment.
 */
public class MatchConstants {
    // Preference keys are scoped to the logged-in user's id
    public static String matchDefaultTime() { return "matchdefaulttime" + App.getLoginUser().getuId(); }
    public static String matchCount() { return "matchcount" + App.getLoginUser().getuId(); }
    public static String matchTime() { return "matchtime" + App.getLoginUser().getuId(); }
    public static String matchLeftTime() { return "matchlefttime" + App.getLoginUser().getuId(); }
    public static String startAge = "20";
    public static String minAge = "18";
    public static String maxAge = "30";
    public static int defaultDistance = 34;
}
