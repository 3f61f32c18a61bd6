/*
 * Single-method callback given a Context and an Intent when the foreground-service notification is
 * clicked.
 */
package com.torletor.tc2.keeplive.config;

import android.content.Context;
import android.content.Intent;

/**
 * 前台服务通知监听
 */
public interface ForegroundNotificationClickListener {
    void onNotificationClick(Context context, Intent intent);
}
