/*
 * Static launchers for activities. start and startWithExtra build an explicit intent with the
 * CLEAR_TOP and NEW_TASK flags, and startWithExtra also adds a String under "extra".
 * startWithCompat instead hands a flagless intent to IntentLauncher.launch.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.content.Intent;

import com.torletor.tc2.manager.IntentLauncher;

public class ActivityStarter {

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 带数据的启动方法
     *
     * @param context 上下文
     * @param cls     启动目标Activity
     * @param extra   携带的数据
     */
    public static void startWithExtra(Context context, Class<?> cls, String extra) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("extra", extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithCompat(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Unlike the other two methods, this one sets no flags before delegating.
        IntentLauncher.launch(context, intent);
    }
}
