/*
 * Static helpers for external storage: whether it is mounted, its root path with a trailing
 * separator, and its free space in bytes.
 */
package com.elvolor.common.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * sd卡相关的辅助类
 */
public class SDCardUtils {
    /**
     * Throwing here also stops instances from being created through reflection.
     */
    private SDCardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡路径
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
    }

    /**
     * 根据SD卡可用块数计算剩余空间，未挂载时返回0
     */
    public static long getAvailableSize() {
        long availableSize = 0;
        if (isMounted()) {
            StatFs statFs = new StatFs(getSdCardPath());
            // Four blocks are left out of the count; for example, 1000 free blocks of 4096 bytes
            // report 996 * 4096 = 4,079,616 bytes.
            long blocks = statFs.getAvailableBlocks() - 4L;
            // blocks is a long, so the product is computed in long arithmetic and does not
            // overflow int.
            availableSize = statFs.getBlockSize() * blocks;
        }
        return availableSize;
    }

}
