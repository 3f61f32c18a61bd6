package com.torletor.tc2.utils;

import java.security.MessageDigest;

/**
 * MD5 hex of a text: the key of an upload (by path or title) and the form in which passwords are
 * sent.
 */
public class FileKeys {

    public static String getKey(String text) {
        return md5(text);
    }

    public static String encode(String password) {
        return md5(password);
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }
}
