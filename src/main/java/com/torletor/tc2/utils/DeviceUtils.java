package com.torletor.tc2.utils;

/**
 * Device helper held by AppServices; nothing of it is used yet.
 */
public class DeviceUtils {
}
