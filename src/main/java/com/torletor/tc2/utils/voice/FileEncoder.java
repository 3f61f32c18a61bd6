/*
 * Reads a whole file into memory and returns it as one Base64 line, since NO_WRAP adds no line
 * breaks. The output is about 4/3 of the file size, so 30000 bytes become 40000 characters. One
 * shared instance is used, and a read failure reaches the caller as IOException.
 */
package com.torletor.tc2.utils.voice;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file's bytes as Base64 text, for the chat archive records sent over the socket.
 */
public class FileEncoder {
    private static final FileEncoder instance = new FileEncoder();

    public static FileEncoder getInstance() {
        return instance;
    }

    public String encode(Context context, String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
