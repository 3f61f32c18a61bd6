/*
 * Stand-in for AndPermission 1.x's AndPermission (not served by any registry): with(Activity),
 * hasAlwaysDeniedPermission and defaultSettingDialog. Works with the platform permission API.
 */
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class AndPermission {
    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** True when one of the denied permissions may not be asked for again ("don't ask again"). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }
}
