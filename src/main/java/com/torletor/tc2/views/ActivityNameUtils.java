/*
 * Returns activity class names as strings, with an empty string when the name is not known.
 */
package com.torletor.tc2.views;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 界面类名工具
 */
public class ActivityNameUtils {

    // context 所属界面的完整类名
    public static String getActivityName(Context context) {
        // Gives the runtime class of whatever context is passed, so an application context yields
        // its Application class.
        return context == null ? "" : context.getClass().getName();
    }

    // 当前任务栈顶界面的完整类名，取不到时为空串
    public static String getTopActivityName(Context context) {
        // The context must be non-null here. On Android 5.0 and later, getRunningTasks returns
        // only the caller's own tasks.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
