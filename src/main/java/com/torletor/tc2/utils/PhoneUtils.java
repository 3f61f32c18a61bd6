/*
 * Rejects null, and because matches requires the whole string to fit the pattern, spaces or a
 * leading + fail.
 */
package com.torletor.tc2.utils;

/**
 * 手机号校验：11 位数字，以 1 开头
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
