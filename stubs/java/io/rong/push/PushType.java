/*
 * Stand-in for RongCloud's PushType (not served by any registry): the channel a push came through.
 * Plain stand-in: no push service runs here.
 */
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO, GOOGLE_FCM, UNKNOWN
}
