/*
 * Stand-in for AndPermission 1.x's AndPermission (not served by any registry) under its obfuscated
 * name: c = with(Activity), b = hasAlwaysDeniedPermission, a = defaultSettingDialog. Works with the
 * platform permission API.
 */
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class a {
    public static i_2 c(Activity activity) {
        return new i_2(activity);
    }

    /** True when one of the denied permissions may not be asked for again ("don't ask again"). */
    public static boolean b(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    public static j a(Activity activity, int requestCode) {
        return new j(activity, requestCode);
    }
}
