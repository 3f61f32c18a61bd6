/*
 * Static helpers that start an activity from any Context. Each builds an explicit intent, attaches
 * zero to two extras, and sets FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_NEW_TASK. NEW_TASK lets
 * callers pass a non-activity context, and CLEAR_TOP removes activities above an existing instance
 * of the target in its task. The target must read back the same keys and value types written here.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torletor.tc2.ui.activitys.RechargeActivity;

public class ActivityNavigator {
    /**
     * Opens RechargeActivity and passes both strings under keys spelled exactly like the parameter
     * names.
     */
    public static void startRecharge(Context context, String choosemodel, String comesource) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("choosemodel", choosemodel);
        intent.putExtra("comesource", comesource);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The key "extra" also carries a String or a boolean in the sibling methods, so the
        // receiver must use the getter for the type this method stored, here getBundleExtra.
        intent.putExtra("extra", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithExtra(Context context, Class<?> cls, String uid) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("extra", uid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, String uid, String curLongitude) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("extra", uid);
        // The second value goes under "extra1", while the first keeps the shared "extra" key, so
        // the receiver reads it the same way as after startActivityWithExtra.
        intent.putExtra("extra1", curLongitude);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithSource(Context context, Class<?> cls, String source) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("sourceextra", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithSourceAndFlag(Context context, Class<?> cls, String source, boolean flag) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("sourceextra", source);
        // Stores the boolean under "extra"; on the receiving side getBooleanExtra returns its
        // supplied default if the launch came from a method that stored another type there.
        intent.putExtra("extra", flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
