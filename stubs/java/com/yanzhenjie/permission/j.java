/*
 * Stand-in for AndPermission 1.x's SettingDialog (not served by any registry) under its obfuscated
 * name: e = setTitle, b = setMessage, d = setPositiveButton (opens the app's system settings),
 * c = setNegativeButton, f = show.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class j {
    private final Activity activity;
    private final int requestCode;
    private final AlertDialog.Builder builder;

    j(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        builder = new AlertDialog.Builder(activity).setCancelable(false);
    }

    public j e(String title) {
        builder.setTitle(title);
        return this;
    }

    public j b(String message) {
        builder.setMessage(message);
        return this;
    }

    public j d(String text) {
        builder.setPositiveButton(text, (dialog, which) -> activity.startActivityForResult(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)), requestCode));
        return this;
    }

    public j c(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public void f() {
        builder.show();
    }
}
