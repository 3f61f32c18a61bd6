/*
 * Rate-limits calls through one static last-call time that every caller shares.
 */
package com.torletor.tc2.utils;

/**
 * 防抖动工具类
 * 用于限制点击事件的频率，防止用户快速连续点击
 */
public class ClickThrottle {

    private static long lastCallTime = 0;
    
    /**
     * 检查是否超过指定的时间间隔
     * @param interval 时间间隔(毫秒)
     * @return boolean 是否超过时间间隔
     */
    public static synchronized boolean isIntervalElapsed(int interval) {
        long currentTime = System.currentTimeMillis();
        // Rejected calls also reset the timer: with interval 500, calls 300 ms and then 600 ms
        // apart give false, then true.
        boolean intervalElapsed = currentTime - lastCallTime > interval;
        lastCallTime = currentTime; 
        return intervalElapsed;
    }
}
