/*
 * Downloads an APK named by the "apk_url" intent extra into CConfig.versionDir and posts the saved
 * path on RxBus. The file name is the URL's last path segment. writeBodyToFile checks free space,
 * streams the body to disk and reports whether it worked. A failed write or a request error
 * deletes the file at that path, and nothing is posted in those cases.
 */
package com.elvolor.updateversion;

import android.app.IntentService;
import android.content.Intent;

import com.elvolor.common.CConfig;
import com.elvolor.common.RetrofitClient;
import com.elvolor.common.RxBus;
import com.elvolor.common.utils.SDCardUtils;
import com.elvolor.common.utils.ToastUtils;
import com.evbevo.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without mounted external storage no request is made and only a toast is shown.
        if (SDCardUtils.isMounted()) {
            final String apkUrl = intent.getStringExtra("apk_url");

            // Example: ".../app-2.1.apk" gives "app-2.1.apk". A URL with no slash is used whole,
            // because lastIndexOf returns -1.
            final String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());

            // subscribeOn and observeOn both use io threads, so the request and the file write run
            // off the service's worker thread, and onHandleIntent returns right after subscribing.
            RetrofitClient.getInstance().getApiService()
                    .downloadStream(apkUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<ResponseBody>() {
                        @Override
                        public void call(ResponseBody responseBody) {
                            boolean hasSucceed = writeBodyToFile(responseBody, fileName);
                            if (hasSucceed) {
                                // 下载成功
                                RxBus.getInstance().post(new VersionDownloadEvent("success", CConfig.versionDir + File.separator + fileName));
                            } else {
                                AppUtils.deleteRecursively(new File(CConfig.versionDir + File.separator + fileName));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // 发生异常
                            AppUtils.deleteRecursively(new File(CConfig.versionDir + File.separator + fileName));
                        }
                    });

        } else {
            ToastUtils.show("没有SD卡或SD卡不可用！");
        }
    }

    private boolean writeBodyToFile(ResponseBody responseBody, String fileName) {
        InputStream is = null;
        FileOutputStream fos = null;
        // OkHttp reports -1 when the length is unknown, so the space check below then passes.
        long contentLength = responseBody.contentLength();

        if (SDCardUtils.getAvailableSize() < contentLength) {
            ToastUtils.show("SD卡容量不足，下载失败！");
            return false;
        } else {
            AppUtils.ensureDirectory(CConfig.versionDir);
        }

        try {
            is = responseBody.byteStream();
            File newFile = new File(CConfig.versionDir, fileName);
            fos = new FileOutputStream(newFile);
            // Copies in 10 KB chunks until read returns -1 at the end of the stream.
            final int bufferSize = 10 * 1024;
            byte[] buf = new byte[bufferSize];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Runs on every path, including the early return after an IOException.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
