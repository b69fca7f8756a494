/*
 * Helpers for external storage: checking that it is mounted, measuring its free space, writing a
 * stream to a file, choosing the update download directory and launching the package installer for
 * an APK. getDownloadDir depends on hasSdCardSpace, which depends on getSdCardAvailableMb and
 * isSdCardMounted.
 */
package com.evbevo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static File saveStreamToFile(Context context, String filename, InputStream is, String path) {
        File result = null;

        // Returns null without writing when storage is not mounted; if writing fails, the File
        // object is still returned although its contents may be incomplete.
        if (isSdCardMounted()) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            result = new File(dir, filename);
            // An existing file of the same name is deleted first, so the stream replaces it rather
            // than adding to it.
            if (result.exists()) {
                result.delete();
            }

            try (FileOutputStream fos = new FileOutputStream(result)) {
                byte[] buf = new byte[2048];
                int read;
                // Copies in 2048-byte chunks until read returns -1; the input stream is not closed
                // here and stays the caller's to close.
                while ((read = is.read(buf)) != -1) {
                    fos.write(buf, 0, read);
                }
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("tag", "NO SDCard.");
        }

        return result;
    }

    /** Trigger APK install via file:// URI with NEW_TASK flag. */
    public static void installApk(Context context, File apkFile) {
        Uri apkUri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getSdCardAvailableMb() {
        long available = 0;
        if (isSdCardMounted()) {
            try {
                File sdCard = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(sdCard.getPath());
                long blockSize = stat.getBlockSize();
                long blocks = stat.getAvailableBlocks();
                // Integer division truncates: 3000 blocks of 4096 bytes is 12,288,000 bytes, which
                // gives 11 MB, and anything under 1 MB gives 0.
                available = (blocks * blockSize) / 1024 / 1024; // MB
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return available;
    }

    public static boolean hasSdCardSpace() {
        // Because of that truncation, less than 1 MB free counts as no space.
        return getSdCardAvailableMb() > 0;
    }

    public static String getDownloadDir() {
        String path = null;
        // Returns null when there is no space; mkdir creates only the last path component, so its
        // parent must already exist.
        if (hasSdCardSpace()) {
            File dir = new File(AppConfig.VERSION_DIR);
            if (!dir.exists()) {
                dir.mkdir();
            }
            path = dir.getPath();
        }
        return path;
    }
}
