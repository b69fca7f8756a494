/*
 * Shows a fixed toast on the sharing dialog's context for each Qzone outcome: cancelled, error or
 * success. The UiError and the response object are not read.
 */
package com.evbevo;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QzoneListener implements IUiListener{
    QzoneListener(QzoneShareTask qzoneShareTask)
    {
        task=qzoneShareTask;
    }
    
    final QzoneShareTask task;

    @Override
    public void onCancel() {
        AppUtils.showToast(task.dialog.context, "取消分享");
    }

    @Override
    public void onError(UiError error) {
        AppUtils.showToast(task.dialog.context, "分享出错");
    }

    @Override
    public void onComplete(Object response) {
        AppUtils.showToast(task.dialog.context, "分享成功");
    }

}
