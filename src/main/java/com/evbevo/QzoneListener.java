package com.evbevo;

class QzoneListener implements com.tencent.tauth.b{
    QzoneListener(QzoneShareTask qzoneShareTask)
    {
        task=qzoneShareTask;
    }
    
    final QzoneShareTask task;

    @Override
    public void a() {
        AppUtils.showToast(task.dialog.context, "取消分享");
    }

    @Override
    public void a(com.tencent.tauth.d error) {
        AppUtils.showToast(task.dialog.context, "分享出错");
    }

    @Override
    public void a(Object response) {
        AppUtils.showToast(task.dialog.context, "分享成功");
    }

}
