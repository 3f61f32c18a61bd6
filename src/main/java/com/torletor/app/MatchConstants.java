package com.torletor.app;

/**
 * These keys are built once, when the class is first loaded, so a user must be logged in before
 * then; later logins keep that id.
 */
public class MatchConstants {
    // Preference keys are scoped to the logged-in user's id
    public static final String matchDefaultTime = "matchdefaulttime" + App.getLoginUser().getuId();
    public static final String matchCount = "matchcount" + App.getLoginUser().getuId();
    public static final String matchTime = "matchtime" + App.getLoginUser().getuId();
    public static final String matchLeftTime = "matchlefttime" + App.getLoginUser().getuId();
    public static String startAge = "20";
    public static String minAge = "18";
    public static String maxAge = "30";
    public static int defaultDistance = 34;
}
