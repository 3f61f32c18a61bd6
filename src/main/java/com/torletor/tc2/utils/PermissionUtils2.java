/*
 * Groups Android permission names into arrays and checks or requests them at runtime for an
 * Activity. checkAndRequestPermissions ties the parts together. Below API 23 it reports success at
 * once. Otherwise it asks hasPermissions, and if any permission in the array is missing, it starts
 * the system request with the caller's request code and returns false. The user's answer arrives
 * later through the Activity's permission result callback with that request code.
 */
package com.torletor.tc2.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionUtils2 {

    public static final String[] RECORD_AUDIO_PERMISSIONS = {
        Manifest.permission.RECORD_AUDIO
    };

    public static final String[] GET_ACCOUNTS_PERMISSIONS = {
        Manifest.permission.GET_ACCOUNTS
    };

    public static final String[] PHONE_STATE_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] CALL_PHONE_PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    public static final String[] CAMERA_PERMISSIONS = {
            android.Manifest.permission.CAMERA
    };

    public static final String[] FINE_LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static final String[] COARSE_LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] READ_STORAGE_PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] WRITE_STORAGE_PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] READ_CONTACTS_PERMISSIONS = {
            android.Manifest.permission.READ_CONTACTS
    };

    public static final String[] MIXED_PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WAKE_LOCK,
        Manifest.permission.DISABLE_KEYGUARD,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static boolean hasPermissions(Activity context, String[] permissions) {
        try {
            // For two or more entries, each denied permission is collected and any denial returns
            // false; for example, camera granted and storage denied gives false.
            if (permissions.length > 1) {
                // Check if all permissions are granted
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permissions[i]);
                    }
                }
                if (permissionList.size() > 0) {
                    permissionList.clear();
                    return false;
                }
                return true;
            } else if (permissions.length == 1) {
                // Check if only one permission is granted
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            // An empty array or a thrown exception falls through to return true, so callers treat
            // it as granted.
            e.printStackTrace();
        }
        // 空权限列表或检查出错时视为已授权
        return true;
    }

    public static void requestPermissions(Activity context, String[] permissions, int requestCode) {
        // Returns at once; the dialog is shown and the result goes to the Activity callback keyed
        // by requestCode.
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    public static boolean checkAndRequestPermissions(Activity context, String[] permissions, int requestCode) {
        // Runtime permissions start at API 23; earlier versions grant at install time, so true is
        // returned without checking.
        if (Build.VERSION.SDK_INT < 23) {
            Log.e("PermissionUtils", "Build.VERSION.SDK_INT < 23");
            // 6.0以下无需动态申请权限
            return true;
        } else {
            if (!hasPermissions(context, permissions)) {
                // 弹框请求权限
                Log.e("PermissionUtils", "弹窗：是否同意授权");
                requestPermissions(context, permissions, requestCode);
                // false means a request was started, not that the user refused.
                return false;
            } else {
                // 已经获取到了权限
                Log.e("PermissionUtils", "已有权限");
                return true;
            }
        }
    }

}
