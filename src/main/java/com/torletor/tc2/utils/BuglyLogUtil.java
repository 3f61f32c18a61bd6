/*
 * Builds a comma-separated string of the logged-in user's id, the app version name and the device
 * model, and writes it to the Android debug log. logInfo triggers that build and discards the
 * string without using its own arguments, and reportError does nothing.
 */
package com.torletor.tc2.utils;

import android.os.Build;
import android.util.Log;

import com.torletor.app.App;

/**
 * 功能: 日志收集工具类
 */
public class BuglyLogUtil {
    /**
     * 拼接用户及设备信息
     *
     * @return 以逗号分隔的附加信息
     */
    private static String buildExtraLogInfo() {
        StringBuilder stringBuilder = new StringBuilder("");
        // The userId part appears only while a user is logged in, so a visitor gives
        // "versionName:<name>,device:<model>,". Every part keeps its trailing comma.
        if (App.getLoginUser() != null) {
            stringBuilder.append("userId:").append(App.getLoginUser().getuId()).append(",");
        }
        stringBuilder.append("versionName:").append(App.getVersionName(App.getAppContext()))
                .append(",");
        stringBuilder.append("device:").append(Build.MODEL).append(",");
        Log.d("BuglyLogUtil", "addExtraLogInfo: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public static void logInfo(String TAG, String message) {
        buildExtraLogInfo();
    }

    // 空实现
    public static void reportError(Throwable e) {
    }
}
