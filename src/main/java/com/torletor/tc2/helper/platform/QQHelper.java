package com.torletor.tc2.helper.platform;

import android.content.pm.PackageManager;

import com.torletor.app.App;

/**
 * Checks for the QQ client, through which customer service is reached.
 */
public class QQHelper {
    public static final QQHelper instance = new QQHelper();

    public boolean isQQInstalled() {
        try {
            App.getAppContext().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
