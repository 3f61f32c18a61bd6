/*
 * Describes the foreground-service notification: title, description, icon resource and click
 * listener. It is built either fluently, through ini() and chained setters that each return the
 * same object, or through the public constructors. The getters turn a null title or description
 * into an empty string.
 */
package com.torletor.tc2.keeplive.config;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 保活相关配置处理
 */
public class ForegroundNotification implements Serializable {
    private String title;
    private String description;//描述
    /*前台服务的图标*/
    private int iconRes;
    /*前台服务notification被点击的监听*/
    private ForegroundNotificationClickListener foregroundNotificationClickListener;

    private ForegroundNotification() {
    }

    /**
     * Example: ForegroundNotification.ini().title("T").icon(r) leaves description null, so
     * getDescription returns "".
     */
    public static ForegroundNotification ini() {
        return new ForegroundNotification();
    }

    public ForegroundNotification description(@NonNull String description) {
        this.description = description;
        return this;
    }

    public ForegroundNotification foregroundNotificationClickListener(@NonNull ForegroundNotificationClickListener foregroundNotificationClickListener) {
        this.foregroundNotificationClickListener = foregroundNotificationClickListener;
        return this;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public ForegroundNotificationClickListener getForegroundNotificationClickListener() {
        return foregroundNotificationClickListener;
    }

    /**
     * Returns 0 when no icon was set.
     */
    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public ForegroundNotification icon(@NonNull int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ForegroundNotification title(@NonNull String title) {
        this.title = title;
        return this;
    }

    public ForegroundNotification(String title, String description, int iconRes, ForegroundNotificationClickListener foregroundNotificationClickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.foregroundNotificationClickListener = foregroundNotificationClickListener;
    }

    /**
     * Leaves the click listener null, so getForegroundNotificationClickListener returns null for
     * objects built this way.
     */
    public ForegroundNotification(String title, String description, int iconRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }
}
