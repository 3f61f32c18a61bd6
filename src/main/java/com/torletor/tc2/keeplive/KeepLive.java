/*
 * Holds keep-alive settings in public static fields that other code reads and writes; enabled
 * starts true, while the mode, notification style and callback stay null until assigned.
 */
package com.torletor.tc2.keeplive;

import com.torletor.tc2.keeplive.config.ForegroundNotification;
import com.torletor.tc2.keeplive.config.KeepLiveCallback;

/**
 * 保活配置类
 */
public final class KeepLive {

    /*保活服务是否启动的真实状态:true为启动，false为停止*/
    public static boolean enabled = true;

    /*保活类型*/
    public static RunMode runMode;

    /*前台服务的样式*/
    public static ForegroundNotification foregroundNotification;

    /**
     * 保活服务的回调监听
     */
    public static KeepLiveCallback keepLiveCallback;

    public enum RunMode {
        ENERGY, //省电利器
        ROGUE //流氓
    }
}
