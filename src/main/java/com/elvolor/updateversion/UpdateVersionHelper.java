/*
 * Asks the server for version info, compares it with the installed version code, then downloads or
 * offers the update. One shared instance comes from getInstance. checkUpdate stores the context
 * and the fetched versionInfo, which downloadApk and showUpdateDialog both read, so those two act
 * only after a successful check. On Wi-Fi a newer version goes straight to downloadApk; on other
 * connections a dialog asks first.
 */
package com.elvolor.updateversion;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvolor.AppContext;
import com.elvolor.HomeActivity;
import com.elvolor.bean.ResponseEntity;
import com.elvolor.bean.VersionInfoEntity;
import com.elvolor.common.CConfig;
import com.elvolor.common.RetrofitClient;
import com.elvolor.common.dialog.CustomDialog;
import com.elvolor.common.utils.ConversionUtils;
import com.elvolor.common.utils.NetWorkUtils;
import com.elvolor.common.utils.SPUtils;
import com.elvolor.common.utils.ToastUtils;
import com.evbevo.AppUtils;
import com.evbevo.FileUtils;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateVersionHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile UpdateVersionHelper instance;

    private VersionInfoEntity versionInfo;

    private Context context;

    public static UpdateVersionHelper getInstance() {
        if (instance == null) {
            synchronized (UpdateVersionHelper.class) {
                // Checking again under the lock stops two threads that both saw null from creating
                // two instances.
                if (instance == null) {
                    instance = new UpdateVersionHelper();
                }
            }
        }
        return instance;
    }

    private void downloadApk() {
        String apkUrl = versionInfo.getUrl();
        // 得到文件名字
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
        File apkFile = new File(CConfig.versionDir, fileName);
        // 检测文件是否存在
        if (apkFile.isFile() && apkFile.exists()) {
            showUpdateDialog();
        } else {
            Intent service = new Intent(AppContext.instance, DownloadService.class);
            service.putExtra("apk_url", apkUrl);
            context.startService(service);
        }
    }

    public void checkUpdate(Context context) {
        this.context = context;
        RetrofitClient.getInstance().getApiService()
                .getVersionInfo("update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<VersionInfoEntity>>() {
                    @Override
                    public void call(ResponseEntity<VersionInfoEntity> versionInfoEntityResponseEntity) {
                        if (versionInfoEntityResponseEntity.getCode() == 200) {
                            versionInfo = versionInfoEntityResponseEntity.getResult();
                            // A 200 response without a result does nothing.
                            if (versionInfo == null) {
                                return;
                            }
                            // 在有新版本的情况下走逻辑处理
                            String serverVersionCode = versionInfo.getVersion().replace(".", "");

                            if (ConversionUtils.toInt(serverVersionCode) > AppUtils.getVersionCode(AppContext.instance)) {

                                // Saved through SPUtils only when the server version is higher.
                                SPUtils.putString("server_version_code", serverVersionCode);
                                //网络可用情况再弹出新版提示框
                                if (NetWorkUtils.isConnected(AppContext.instance)) {
                                    if (NetWorkUtils.isWifi(AppContext.instance)) {
                                        downloadApk();
                                    } else {
                                        showUpdateDialog();
                                    }
                                }
                            } else {
                                // When called from HomeActivity an up-to-date result stays silent;
                                // from any other context it shows a toast.
                                if (!(UpdateVersionHelper.this.context instanceof HomeActivity)) {
                                    ToastUtils.show("当前版本为最新版本");
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 忽略异常
                    }
                });
    }

    public void showUpdateDialog() {
        // Without a completed check there is nothing to describe, so no dialog appears.
        if (versionInfo == null) {
            return;
        }
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitle("版本更新");
        customDialog.setMessage(versionInfo.getIntroduction());
        customDialog.setOkButton("更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
                String apkUrl = versionInfo.getUrl();
                String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
                File apkFile = new File(CConfig.versionDir, fileName);
                // An APK already in versionDir is installed rather than downloaded again.
                if (apkFile.isFile() && apkFile.exists()) {
                    //安装项目
                    FileUtils.installApk(AppContext.instance, apkFile);
                } else {
                    if (NetWorkUtils.isConnected(AppContext.instance)) {
                        // On mobile data a second dialog confirms before downloading. On Wi-Fi the
                        // download starts at once. With no connection the tap only closes the
                        // dialog.
                        if (!NetWorkUtils.isWifi(AppContext.instance)) {
                            final CustomDialog customDialogNetwork = new CustomDialog(context);
                            customDialogNetwork.setTitle("温馨提示");
                            customDialogNetwork.setMessage("当前网络为移动网络状态，您确定更新吗?");
                            customDialogNetwork.setOkButton("更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialogNetwork.cancel();
                                    downloadApk();
                                }
                            });
                            customDialogNetwork.setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialogNetwork.cancel();
                                }
                            });
                            customDialogNetwork.setCancelable(false);
                            customDialogNetwork.setCanceledOnTouchOutside(false);
                            customDialogNetwork.show();
                        } else {
                            downloadApk();
                        }
                    }
                }
            }
        });
        // For a forced update, Wi-Fi hides the cancel button and mobile data still offers one.
        // With no connection neither setter is called.
        if (versionInfo.getForce() == 1) {//强制更新
            if (NetWorkUtils.isConnected(AppContext.instance)) {
                if (!NetWorkUtils.isWifi(AppContext.instance)) {
                    customDialog.setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.cancel();
                        }
                    });
                } else {
                    customDialog.setCancelVisible(false);
                }
            }
        } else {
            customDialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.cancel();
                }
            });
        }
        // The back key and outside touches cannot dismiss it, so the user must press a button.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

}
