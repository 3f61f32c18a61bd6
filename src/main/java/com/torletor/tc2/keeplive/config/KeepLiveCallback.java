package com.torletor.tc2.keeplive.config;

/**
 * 保活类的一些监听
 */
public interface KeepLiveCallback {

    /*前台服务启动*/
    void onStart();

    /*前台服务停止*/
    void onStop();
}
