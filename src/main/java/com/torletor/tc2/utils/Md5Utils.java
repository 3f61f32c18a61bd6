/*
 * Hashes a file with MD5 while reading it in 8 KB chunks, so the whole file is never held in
 * memory. The digest comes back as 32 lowercase hex characters.
 */
package com.torletor.tc2.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * MD5 hex of a file's bytes; "" when it cannot be read.
     */
    public static String fileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) digest.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // b & 0xff keeps bytes above 127 from printing as negative numbers, so each byte
            // becomes exactly two hex digits.
            for (byte b : digest.digest()) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
