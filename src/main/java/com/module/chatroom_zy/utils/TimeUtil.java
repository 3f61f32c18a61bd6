/*
 * Splits a count of seconds into hours, minutes and seconds.
 */
package com.module.chatroom_zy.utils;

public class TimeUtil {

    /**
     * 秒数拆成 {时, 分, 秒}，例如 3725 得到 {1, 2, 5}
     */
    public static int[] getTime(Integer seconds) {
        // Unboxing a null Integer throws.
        int total = seconds;
        return new int[]{total / 3600, total % 3600 / 60, total % 60};
    }
}
