package com.torletor.tc2.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {


    /**
     * @param zipFile      解压文件
     * @param zipDestPath  解压文件目录地址
     * @throws Exception
     */
    public static void unzip(String zipFile, String zipDestPath) throws Exception {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        // The destination is canonicalised once. Each entry's canonical path is checked against
        // it, so names using ".." or links that resolve outside are skipped.
        String destCanonicalPath = new File(zipDestPath + File.separator).getCanonicalPath();
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            String name = entry.getName();
            if (entry.isDirectory()) {  //文件夹的时候
                // Directory entry names end with "/", which is stripped: "a/b/" becomes "a/b".
                name = name.substring(0, name.length() - 1);
                File folder = new File(zipDestPath + File.separator + name);
                // 跳过指向解压目录之外的条目
                if (!isInside(destCanonicalPath, folder)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                Log.e("ZipUtil", zipDestPath + File.separator + name);

                File file = new File(zipDestPath + File.separator + name);
                // 跳过指向解压目录之外的条目
                if (!isInside(destCanonicalPath, file)) {
                    continue;
                }
                if (!file.exists()) {
                    Log.e("ZipUtil", "Create the file:" + zipDestPath + File.separator + name);
                    // Parents are created here because an archive may list a file without its
                    // directory entries.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                //解压文件创建输出流
                FileOutputStream fos = new FileOutputStream(file);
                int len;
                byte[] buf = new byte[1024];
                // read returns -1 at the end of the current entry, not of the archive.
                // getNextEntry then moves on.
                while ((len = zis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();
    }

    private static boolean isInside(String destCanonicalPath, File target) throws IOException {
        String path = target.getCanonicalPath();
        // Appending the separator keeps a sibling such as "/data/out2" from matching "/data/out".
        return path.equals(destCanonicalPath) || path.startsWith(destCanonicalPath + File.separator);
    }
}
