/*
 * Handles a message whose obj is an ArrayVersionInfo. It turns the server version into an integer
 * and compares it with the installed version code. It then starts a download, reuses a cached APK
 * under AppConfig.VERSION_DIR, or deletes that directory when no newer version exists. Any
 * exception along the way is printed, and handling of the message ends there.
 */
package com.evbevo;

import android.os.Handler;
import android.os.Message;

import com.jaltarel.ArrayVersionInfo;
import com.jaltarel.ArrayVersionInfo.VersionInfo;

import java.io.File;

class StartupController extends Handler{
    final ApkDownloader checker;
    StartupController(ApkDownloader checker)
    {
        super();
        this.checker=checker;
    }
    @Override
    public void handleMessage(Message msg) {
        ArrayVersionInfo info = (ArrayVersionInfo) msg.obj;
        if (info != null) {
            VersionInfo result = info.getResult();
            if (result != null) {
                try {
                    String strUrl = result.getUrl();
                    String serStrCode = result.getVersion();
                    System.out.println("strUrl=" + strUrl + ",serStrCode=" + serStrCode);

                    // Dots and V or v are removed and the remaining digits are read as one number:
                    // "V1.2.3" becomes "123" and then 123.
                    serStrCode = serStrCode.replaceAll("\\.", "");
                    serStrCode = serStrCode.replaceAll("V", "");
                    serStrCode = serStrCode.replaceAll("v", "");

                    int serverCode = Integer.valueOf(serStrCode);
                    int localCode = AppUtils.getVersionCode(checker.context);
                    // The force flag is stored on ApkDownloader whether or not an update follows.
                    ApkDownloader.forceUpdate = result.getForce();
                    String introduction = result.getIntroduction();
                    String targetDir = AppConfig.VERSION_DIR;
                    // The cached file name is the cleaned version, a dash, then the APK name, for
                    // example "123-app.apk".
                    String targetFileName = serStrCode + "-" + checker.apkName;
                    File apkFile = new File(targetDir, targetFileName);

                    if (serverCode > localCode) {
                        UpdateDownloadTask downloadTask = new UpdateDownloadTask();
                        // Without the isDownloadVersion preference or an existing file, the APK is
                        // downloaded straight away.
                        if (AppPreferences.getInstance(checker.context).isDownloadVersion()) {
                            if (apkFile.exists()) {
                                checker.downloadHandler = new CacheCheckHandler(this, checker.context.getMainLooper(), apkFile);
                                // The text before the first dash is compared with the cleaned
                                // server version. A match starts StartupMessageThread; otherwise
                                // the file is deleted and downloaded again.
                                String[] lastCache = targetFileName.split("-");
                                String lastCacheVerCode = lastCache[0];
                                if (lastCacheVerCode != null && lastCacheVerCode.equals(serStrCode)) {
                                    new StartupMessageThread(this).start();
                                } else {
                                    apkFile.delete();
                                    downloadTask.startUpdate(checker.context, strUrl, targetFileName, introduction);
                                }
                            } else {
                                downloadTask.startUpdate(checker.context, strUrl, targetFileName, introduction);
                            }
                        } else {
                            downloadTask.startUpdate(checker.context, strUrl, targetFileName, introduction);
                        }
                    } else {
                        // The installed version is current or newer, so the whole version
                        // directory is removed.
                        File f = new File(targetDir);
                        if (f.exists()) {
                            AppUtils.deleteRecursively(f);
                        }
                    }
                } catch (Exception e) {
                    // A version string with other characters makes Integer.valueOf throw, which
                    // lands here.
                    e.printStackTrace();
                }
            }
        }
        super.handleMessage(msg);
    }
}
