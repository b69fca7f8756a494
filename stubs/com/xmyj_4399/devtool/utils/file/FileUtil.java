// Stand-in for the devtool library (not served): file existence and size.
package com.xmyj_4399.devtool.utils.file;

import java.io.File;

public class FileUtil {

    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    /** The length of a file, or the total of the files under a directory. */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
