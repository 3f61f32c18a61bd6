/*
 * Shows messages through one static Toast. It is created on first use from the application context
 * and afterwards reused with new text and duration, so a new message replaces the one on screen
 * instead of queueing behind it.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;


    public static void showLong(Context context, String str) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
            // Bottom gravity with a 100 px vertical offset; the reuse branch sets it again so both
            // branches place the toast the same way.
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.show();
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(str);
            toast.show();
        }


    }

    public static void showShort(Context context, String str) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.show();
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(str);
            toast.show();
        }


    }
}
